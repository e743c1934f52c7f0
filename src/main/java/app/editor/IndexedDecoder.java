/*
 * FileDecoder that also tracks a current and a last index, both starting at -1, read and set
 * through static methods that take the decoder.
 */
package app.editor;

public class IndexedDecoder extends FileDecoder {
  private final ConsoleEditor archiveContext;
  private int currentIndex;
  private int lastIndex;

  public IndexedDecoder(ConsoleEditor archiveContext) {
    super(archiveContext);
    this.archiveContext = archiveContext;
    this.currentIndex = -1;
    this.lastIndex = -1;
  }

  static int getCurrentIndex(IndexedDecoder decoder) {
    return decoder.currentIndex;
  }

  static void setCurrentIndex(IndexedDecoder decoder, int index) {
    decoder.currentIndex = index;
  }

  static int getLastIndex(IndexedDecoder decoder) {
    return decoder.lastIndex;
  }

  static void setLastIndex(IndexedDecoder decoder, int index) {
    decoder.lastIndex = index;
  }
}
