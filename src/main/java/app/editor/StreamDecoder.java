/*
 * Holds a decoder's state for a TextEditorPanel: token and line bounds, a depth, a state value and
 * flags, byte and char buffers and a current ChainNode. The private fields are read and written by
 * other code through static get and set pairs that take the decoder, and offset, buffer and chars
 * are protected for subclasses. No decoding steps are in this class, so callers must keep these
 * values consistent themselves.
 */
package app.editor;

public class StreamDecoder {
  private final TextEditorPanel owner;
  private int tokenStart;
  private int tokenEnd;
  private int lineStart;
  private int lineEnd;
  private int depth;
  protected int offset;
  protected byte[] buffer;
  protected char[] chars;
  private int bufferLen;
  private byte[] bytes;
  private char[] charBuffer;
  private int state;
  private int flags;
  private ChainNode current;

  public StreamDecoder(TextEditorPanel owner) {
    this.owner = owner;
    // buffer and chars start with room for 10 entries; bytes and charBuffer stay null until set.
    this.buffer = new byte[10];
    this.chars = new char[10];
    // lineEnd starts at -1 while lineStart starts at 0.
    this.lineEnd = -1;
  }

  static int getFlags(StreamDecoder decoder) {
    return decoder.flags;
  }

  static void setBytes(StreamDecoder decoder, byte[] bytes) {
    decoder.bytes = bytes;
  }

  static void setCharBuffer(StreamDecoder decoder, char[] charBuffer) {
    decoder.charBuffer = charBuffer;
  }

  static void setTokenEnd(StreamDecoder decoder, int tokenEnd) {
    decoder.tokenEnd = tokenEnd;
  }

  static void setCurrent(StreamDecoder decoder, ChainNode current) {
    decoder.current = current;
  }

  static int getTokenEnd(StreamDecoder decoder) {
    return decoder.tokenEnd;
  }

  static void setTokenStart(StreamDecoder decoder, int tokenStart) {
    decoder.tokenStart = tokenStart;
  }

  static int getLineStart(StreamDecoder decoder) {
    return decoder.lineStart;
  }

  static void setBufferLen(StreamDecoder decoder, int bufferLen) {
    decoder.bufferLen = bufferLen;
  }

  static int getLineEnd(StreamDecoder decoder) {
    return decoder.lineEnd;
  }

  static void setFlags(StreamDecoder decoder, int flags) {
    decoder.flags = flags;
  }

  static char[] getCharBuffer(StreamDecoder decoder) {
    return decoder.charBuffer;
  }

  static void setLineEnd(StreamDecoder decoder, int lineEnd) {
    decoder.lineEnd = lineEnd;
  }

  static byte[] getBytes(StreamDecoder decoder) {
    return decoder.bytes;
  }

  static void setLineStart(StreamDecoder decoder, int lineStart) {
    decoder.lineStart = lineStart;
  }

  static int getTokenStart(StreamDecoder decoder) {
    return decoder.tokenStart;
  }

  static void setDepth(StreamDecoder decoder, int depth) {
    decoder.depth = depth;
  }

  static ChainNode getCurrent(StreamDecoder decoder) {
    return decoder.current;
  }

  static void setState(StreamDecoder decoder, int state) {
    decoder.state = state;
  }

  static int getDepth(StreamDecoder decoder) {
    return decoder.depth;
  }

  static int getState(StreamDecoder decoder) {
    return decoder.state;
  }

  static int getBufferLen(StreamDecoder decoder) {
    return decoder.bufferLen;
  }
}
