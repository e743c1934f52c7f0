/*
 * Public byte and char arrays with a count, bound to a TextEditorPanel.
 */
package app.editor;

public class ScratchBuffer {
   private final TextEditorPanel owner;
   public byte[] bytes;
   public char[] chars;
   public int count;

   public ScratchBuffer(TextEditorPanel owner) {
      this.owner = owner;
   }
}
