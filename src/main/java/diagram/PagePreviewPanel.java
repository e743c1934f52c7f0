/*
 * Paints a print preview as a grid of pagesWide by pagesHigh white pages, each filled by the
 * session's Printable with its own page index. Sizes, page format, scale mode and orientation all
 * come from the shared PrintPreviewPanel. The first paint also sets that session's page totals
 * from metrics and asks it to update its view.
 */
package diagram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The page preview area.
 */
public class PagePreviewPanel extends JPanel {

    private final PrintPreviewPanel session;

    protected boolean needsLayout;

    public PagePreviewPanel(PrintPreviewPanel cls) {
        super(false);
        session = cls;
        needsLayout = true;
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    protected synchronized void paintComponent(final Graphics g) {
        drawPages((Graphics2D) g);
        // The flag is cleared before updateView runs, so this setup happens on the first paint
        // only. The two extra zoom entries are added only when the metrics give more than one page
        // in total.
        if (needsLayout) {
            needsLayout = false;
            session.totalWide = session.metrics.getX();
            session.totalHigh = session.metrics.getY();
            session.pagesHigh = session.pagesWide = 1;
            if ((session.totalWide * session.totalHigh) > 1) {
                session.zoomCombo.addItem(decodeString(""));
                session.zoomCombo.addItem(decodeString(""));
            }
            session.updateView(true);
        }
    }

    protected void drawPages(final Graphics2D g2d) {
        final int w = getWidth();
        final int h = getHeight();
        g2d.setColor(getBackground());
        g2d.fillRect(0, 0, w, h);
        final Insets i = getInsets();
        double pw = session.pageFormat.getWidth(), h2 = session.pageFormat.getHeight();
        // For landscape, width and height are swapped so the preview shape matches the rotated
        // page.
        if (session.metrics.isLandscape()) {
            final double temp = pw;
            pw = h2;
            h2 = temp;
        }
        final int wt1 = session.pagesWide, h1 = session.pagesHigh;
        int pixW = 0, pixH = 0;
        // Mode 0 fits every page into the panel and keeps the aspect ratio. Modes 1 to 3 size
        // pages from the page format's 1/72-inch units: as is, times 100/72, or times the metrics'
        // width and height over 72.
        if (session.scaleMode == 0) {
            // Scale the pages to fit the panel.
            pixW = w / wt1 - i.left * wt1 - i.right;
            pixH = h / h1 - i.top * h1 - i.bottom;
            if (pixH < 0 || pixW < 0) {
                return;
            }
            // The limiting side is kept and the other side is shrunk. For example, a 612 by 792
            // page in a 400 by 400 cell gives 792/400 > 612/400, so pixW becomes
            // (int)(400*612/792+0.5) = 309.
            if ((h2 / pixH) > (pw / pixW)) {
                pixW = (int) (pixH * pw / h2 + 0.5);
            } else {
                pixH = (int) (pixW * h2 / pw + 0.5);
            }
        } else if (session.scaleMode == 1) {
            pixW = (int) (pw + 0.5);
            pixH = (int) (h2 + 0.5);
        } else if (session.scaleMode == 2) {
            pixW = (int) (pw * 100.0 / 72 + 0.5);
            pixH = (int) (h2 * 100.0 / 72 + 0.5);
        } else if (session.scaleMode == 3) {
            pixW = (int) (pw * session.metrics.getWidth() / 72 + 0.5);
            pixH = (int) (h2 * session.metrics.getHeight() / 72 + 0.5);
        }
        for (int a = 0; a < wt1; a++) {
            for (int b = 0; b < h1; b++) {
                // Free space is split into wt1 + 1 equal gaps so the pages sit evenly spaced. For
                // example, w = 1000 with two 300-pixel pages gives gaps of 133 and x values of 133
                // and 566.
                int x = (w - pixW * wt1) / (wt1 + 1) * (a + 1) + a * pixW, y = (h - pixH * h1) / (h1 + 1) * (b + 1) + b * pixH;
                g2d.setColor(Color.white);
                g2d.fillRect(x, y, pixW - 1, pixH - 1);
                g2d.setColor(Color.black);
                g2d.drawRect(x, y, pixW - 1, pixH - 1);
                final AffineTransform t = g2d.getTransform();
                final Shape clip = g2d.getClip();
                final Stroke stroke = g2d.getStroke();
                g2d.translate(x, y);
                if (session.metrics.isLandscape()) {
                    g2d.rotate(Math.PI / 2);
                }
                // Scaling maps page-format units onto the pixel box. For landscape, the earlier
                // rotation plus the translate by -pw brings the rotated page back inside the box.
                g2d.scale(pixW / pw, pixH / h2);
                if (session.metrics.isLandscape()) {
                    g2d.translate(0, -pw);
                }
                try {
                    // Pages are numbered row by row from pageIndex. With 2 pages wide, column 1 of
                    // row 1 gets index pageIndex + 3.
                    session.printable.print(g2d, session.pageFormat, b * wt1 + a + session.pageIndex);
                } catch (PrinterException pe) {
                    // Do nothing.
                }
                // Transform, clip and stroke are restored so the next page starts from the same
                // Graphics state as this one.
                g2d.setTransform(t);
                g2d.setClip(clip);
                g2d.setStroke(stroke);
            }
        }
    }

    /**
     * Each character is XORed with one of five values chosen by its position modulo 5, so the
     * result has the input's length.
     */
    private static String decodeString(String s) {
        final char[] chars = s.toCharArray();
        for (int j = 0, k = chars.length; j < k; j++) {
            final int l = chars[j];
            int i = 48;
            switch (j % 5) {
                case 0:
                    i = 11;
                    break;

                case 1:
                    i = 119;
                    break;

                case 2:
                    i = 117;
                    break;

                case 3:
                    i = 122;
                    break;
            }
            chars[j] = (char) (l ^ i);
        }
        return new String(chars);
    }
}
