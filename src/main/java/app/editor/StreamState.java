/*
 * Package-visible positions, counts, byte and char arrays and an int table, bound to a
 * TextEditorPanel.
 */
package app.editor;

class StreamState {
   private final TextEditorPanel owner;
   int start;
   int end;
   int position;
   int length;
   byte[] bytes;
   char[] chars;
   int count;
   int index;
   int offset;
   int limit;
   int[] table;

   StreamState(TextEditorPanel owner) {
      this.owner = owner;
   }
}
