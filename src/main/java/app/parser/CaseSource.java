/*
 * Holds a string's default-charset bytes, an offset and a case-insensitivity flag. The
 * two-argument constructor delegates with ignoreCase set to false.
 */
package app.parser;

class CaseSource
{
  private byte[] bytes;
  private int offset;
  private boolean ignoreCase;
  
  public CaseSource(String text, int offset)
  {
    this(text,offset,false);
  }
  
  public CaseSource(String text, int offset, boolean ignoreCase)
  {
    bytes = text.getBytes();
    this.offset=offset;
    this.ignoreCase=ignoreCase;
  }
  
  static byte[] getBytes( CaseSource o ) { return o.bytes; }
  static int getOffset( CaseSource o ) { return o.offset; }
}
