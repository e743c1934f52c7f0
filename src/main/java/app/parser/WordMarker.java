package app.parser;

import app.ui.AppSettings;

/**
 * Interface for marking up words in a section of text.
 *
 * Implementations of this interface are responsible for processing an array
 * of words and modifying their state based on specific settings and masks.
 */
public interface WordMarker {
  public int markWords(AppSettings settings, byte[] text, char[] lines, int length, int keepmask);
}
