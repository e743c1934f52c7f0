/*
 * Plain public-field record describing one token and its raw bytes.
 */
package app.parser;

public class Token
{
   public String text;
   public byte[] raw;
   public int kind;
   public boolean hasValue;
   public boolean negated;
   public boolean terminal;
   public int position;
}
