/*
 * Runs WordBoundaryMarker over one line and renders each byte's start (0x10) and end (0x20) flags
 * as a letter, so one string shows where words begin and end.
 */
package app.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordBoundaryMarkerTest {

  @Test
  public void wordsStartWithALetterOrUnderscoreAndRunOverDigits() {
    byte[] text = "x_1 =9ab$".getBytes();
    char[] flags = new char[text.length];
    // No settings are passed; the marker is given null.
    new WordBoundaryMarker().markWords(null, text, flags, text.length, 0);
    StringBuffer marks = new StringBuffer();
    for (int i = 0; i < text.length; i++) {
      boolean start = (flags[i] & 0x10) != 0, end = (flags[i] & 0x20) != 0;
      marks.append(start && end ? 'B' : start ? 's' : end ? 'e' : '.');
    }
    // s = word start, e = word end, B = a one-character word: a digit or '$' stands alone
    assertEquals("s.e.BBseB", marks.toString());
  }
}
