/*
 * Mutable record holding a byte array, a length, a name and a flag. It is read and written only
 * through static accessors that take the instance. Nothing ties length to the array's size.
 */
package app.parser;

class ResultData
{
  private byte[] data;
  private int length;
  private String name;
  private boolean flag;
  
  static byte[] getData( ResultData o ) { return o.data; }
  static int getLength( ResultData o ) { return o.length; }
  static String getName( ResultData o ) { return o.name; }
  static boolean isFlag( ResultData o ) { return o.flag; }
  
  static void setData( ResultData o, byte[] data ) { o.data = data; }
  static void setLength( ResultData o, int length ) { o.length = length; }
  static void setName( ResultData o, String name ) { o.name = name; }
  static void setFlag( ResultData o, boolean flag ) { o.flag = flag; }
}
