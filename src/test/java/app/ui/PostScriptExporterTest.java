/*
 * Exports a two-line text in raw-save mode to a temporary file. It checks that export returns no
 * error string and that both lines appear, in order, in the bytes written, with the parentheses of
 * the second line unchanged.
 */
package app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor window's "save raw print data" (PostScriptExporter.export in MODE_SAVE_RAW). Saving as
 * PostScript (MODE_SAVE) copies a support file from MainWindow.getAppDataDir(), and MainWindow's
 * static init reads a system property under a hidden name, so that path can't run here.
 */
public class PostScriptExporterTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void rawPrintDataHoldsTheTextsLines() throws Exception {
    byte[] text = "first line\nsecond (line)\n".getBytes("ISO-8859-1");
    File dest = new File(folder.getRoot(), "out.raw");
    // The char array is only sized to match the text, and its content is left at its default. The
    // length argument equals the byte count, so the whole text is exported.
    String error = new PostScriptExporter().export(text, new char[text.length], text.length, new AppSettings(),
        "doc.txt", PostScriptExporter.MODE_SAVE_RAW, dest, null);
    assertNull(error);
    // Decoding with ISO-8859-1, as the text was encoded, maps each byte to exactly one char, so
    // the searches below see the saved bytes as written.
    String saved = new String(Files.readAllBytes(dest.toPath()), "ISO-8859-1");
    assertTrue(saved, saved.contains("first line"));
    assertTrue(saved, saved.contains("second (line)"));
    assertTrue(saved, saved.indexOf("first line") < saved.indexOf("second (line)"));
  }
}
