/*
 * Checks what TextChecker.parseArgs returns for an empty argument list (0) and for a single
 * unrecognised option (FLAG_FIRST).
 */
package app.editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Command-line options (TextChecker.parseArgs, called first by Grasp.main). The option names are
 * hidden, so only argument lists that match none of them are tried.
 */
public class TextCheckerTest {
  @Test
  public void noArgumentsStartTheWindowAndAnUnknownOneStops() {
    assertEquals(0, TextChecker.parseArgs(new String[0]));
    assertEquals(TextChecker.FLAG_FIRST, TextChecker.parseArgs(new String[] { "no-such-option" }));
  }
}
