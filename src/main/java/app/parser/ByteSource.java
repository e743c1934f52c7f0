/*
 * Holds a string's bytes, encoded with the platform default charset, together with a starting
 * offset, read through static accessors.
 */
package app.parser;

class ByteSource
{
  private byte[] bytes;
  private int offset;
  
  public ByteSource(String text, int offset)
  {
    bytes = text.getBytes();
    this.offset=offset;
  }
  
  /**
   * Returns the internal array itself, so changes made through it affect this object.
   */
  static byte[] getBytes( ByteSource o ) { return o.bytes; }
  static int getOffset( ByteSource o ) { return o.offset; }
}
