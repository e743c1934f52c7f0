package app.parser;

import app.editor.CharUtil;
import app.ui.AppSettings;

/**
 * A class that implements the {@code WordMarker} interface to process an array of characters and their
 * corresponding states, marking word boundaries based on character classes and bitwise operations.
 *
 * This implementation iterates over the array of states, clearing the low seven bits and
 * setting specific flags to mark the start and end of words.
 */
public class WordBoundaryMarker implements WordMarker {
  public int markWords(AppSettings settings, byte[] text, char[] lines, int length, int keepmask) {
    for (int i = 0; i < length; i++) {
      lines[i] &= 0xFF80;
    }

    int pos = 0;
    while (pos < length && (lines[pos] & 0x80) != 0) {pos++;}

    for (; pos < length; pos++) {
      if (text[pos] > 32) {
        lines[pos] |= 0x0010;
        if ((CharUtil.charTypes[text[pos]] & 3) != 0) {
          while (pos + 1 < length && (CharUtil.charTypes[text[pos + 1] & 255] & 0xb) != 0) {
            pos++;
          }
        }
        lines[pos] |= 0x0020;
      }
    }
    return 0;
  }
}
