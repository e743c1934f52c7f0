/*
 * Pairs a public name with a public char array.
 */
package app.editor;

class NamedChars {
   public String name;
   public char[] chars;
}
