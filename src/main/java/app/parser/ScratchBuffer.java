package app.parser;

/**
 * A utility class that serves as a scratch buffer.
 *
 * This class provides temporary storage for byte, integer, and character data,
 * along with an associated count to track the number of elements in use.
 * Users of this class can manage the buffer's contents as required during
 * runtime by manipulating the provided arrays and count field directly.
 */
public class ScratchBuffer {
  public byte[] bytes;
  public int[] ints;
  public char[] chars;
  public int count;
}
