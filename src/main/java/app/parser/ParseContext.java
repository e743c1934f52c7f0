/*
 * Mutable parsing record holding the current token, a data buffer, index, size and mark positions,
 * and an active flag. Every field is read and written only through static methods that take the
 * instance as their first argument. With no constructor, fields start at null, zero or false until
 * set.
 */
package app.parser;

class ParseContext
{
  private Token token;
  private int index, size, mark;
  private byte[] data;
  private byte[][] table;
  
  
  private boolean active;
  
  static Token getToken( ParseContext o ) { return o.token; }
  static byte[] getData( ParseContext o ) { return o.data; }
  static boolean isActive( ParseContext o ) { return o.active; }
  
  static void setActive( ParseContext o, boolean active )
  {
	  o.active = active;
  }
  
  static void setData( ParseContext o, byte[] data )
  {
	  o.data = data;
  }
  
  static int getSize( ParseContext o ) { return o.size; }
  
  static void setSize( ParseContext o, int size )
  {
	  o.size = size;
  }
  
  static int getIndex( ParseContext o ) { return o.index; }
  static int getMark( ParseContext o ) { return o.mark; }
  static void setMark( ParseContext o, int mark ) { o.mark = mark; }
  
  static void setIndex( ParseContext o, int index )
  {
	  o.index = index;
  }
  
  static void setToken( ParseContext o, Token token )
  {
	  o.token = token;
  }
  
}
