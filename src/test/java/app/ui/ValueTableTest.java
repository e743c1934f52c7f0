/*
 * Paints a ValueTable filled through setValues into an off-screen image and checks that some pixel
 * is no longer white, using PostScriptExporterTest.firstInkRow to find the ink.
 */
package app.ui;

import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The editor window's status cells: FileSearch hands them its counts through setValues. */
public class ValueTableTest {

    @Test
    public void valuesThatAreSetArePainted() {
        ValueTable table = new ValueTable(null);
        table.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        table.setBackground(Color.white);
        table.setForeground(Color.black);
        table.setValues(new int[] { 12, 3, 40, 5, 600 }, 5);
        // The table is sized to match the 200 by 20 image, so what it paints lands inside the
        // scanned area.
        table.setSize(200, 20);
        BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        table.paint(g);
        g.dispose();
        // firstInkRow returns -1 only if every pixel stayed white, that is, if nothing was
        // painted.
        assertNotEquals(-1, PostScriptExporterTest.firstInkRow(image, 0, 200));
    }
}
