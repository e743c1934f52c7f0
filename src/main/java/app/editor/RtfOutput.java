/*
 * Holds the result of RTF parsing: the text bytes, one feature char per byte, and the count of
 * entries in use.
 */
package app.editor;

import java.io.Serializable;

public class RtfOutput
implements Serializable
{

  public byte bytes[];
  public char chars[];
  public int length;
}
