package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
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
    String error = new PostScriptExporter().export(text, new char[text.length], text.length, new AppSettings(),
        "doc.txt", PostScriptExporter.MODE_SAVE_RAW, dest, null);
    assertNull(error);
    String saved = new String(Files.readAllBytes(dest.toPath()), "ISO-8859-1");
    assertTrue(saved, saved.contains("first line"));
    assertTrue(saved, saved.contains("second (line)"));
    assertTrue(saved, saved.indexOf("first line") < saved.indexOf("second (line)"));
  }

  // with page numbers and two columns, the second column starts where the first column's text does
  @Test
  public void secondColumnStartsBelowThePageNumberLine() throws Exception {
    StringBuilder lines = new StringBuilder();
    for (int n = 0; n < 100; n++) {
      lines.append("WWWWWWWWWWWWWWWWWWWW\n");
    }
    byte[] text = lines.toString().getBytes("ISO-8859-1");
    AppSettings settings = new AppSettings();
    settings.setInt(41, 2);
    settings.setBool(11, true);
    PostScriptExporter exporter = new PostScriptExporter();
    try {
      // MODE_PRINT sets up the fields, then stops at MainWindow.beginWaitCursor() (MainWindow can't init here)
      exporter.export(text, new char[text.length], text.length, settings, "doc.txt", PostScriptExporter.MODE_PRINT, null, null);
    } catch (Throwable expected) {
    }
    BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB); // Letter in points
    Graphics2D g = page.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 612, 792);
    assertEquals(Printable.PAGE_EXISTS, exporter.print(g, new PageFormat(), 0));
    int pageNumberTop = firstInkRow(page, 0, 100);  // the page number "1" above column 1's text
    int firstColumnTop = firstInkRow(page, 100, 306);  // column 1's text, right of the page number
    int secondColumnTop = firstInkRow(page, 306, 612);  // column 2 starts at 315 points
    assertTrue(pageNumberTop + " " + firstColumnTop, pageNumberTop < firstColumnTop);
    assertEquals(firstColumnTop, secondColumnTop);
  }

  // the first row that holds a pixel other than white between fromX and toX, or -1
  static int firstInkRow(BufferedImage image, int fromX, int toX) {
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = fromX; x < toX; x++) {
        if ((image.getRGB(x, y) & 0xffffff) != 0xffffff) {
          return y;
        }
      }
    }
    return -1;
  }
}
