package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * An instance of this components can display column/value pairs. NOTE: while this component is
 * displaying its values, it should only be repainted by paintValues().
 */
class ValueTable
        extends JComponent {

    /**
     * the model containing the table
     */
    private final FileSearch model;

    /**
     * height of a row in pixels.
     */
    private int rowHeight;
    /**
     * ascent of the font.
     */
    private int ascent;
    /**
     * column labels
     */
    private String[] labels;
    /**
     * number of columns
     */
    private int columnCount;
    /**
     * minimum widths of each column (in characters)
     */
    private int[] minWidths;
    /**
     * current widths of each column (in characters)
     */
    private int[] valueWidths;
    /**
     * current values which are shown in the columns
     */
    private int[] values;
    /**
     * columns that have to be repainted
     */
    private boolean[] changed;
    /**
     * left/right x-position of the columns (enlarged by 2 elements)
     */
    private int columnEdges[];
    /**
     * true once values have been updated after the first full paint.
     */
    private boolean ready;
    /**
     * true when component is fully painted at least once.
     */
    private boolean painted;
    /**
     * a temporary rectangle.
     */
    private Rectangle clipBounds;

    /**
     * Creates a new value table.
     *
     * @param model the model containing the table
     */
    ValueTable(FileSearch model) {

        this.model = model;

        labels = new String[]{xorText(""), xorText(""), xorText(""), xorText(""),
                xorText("")
        };

        minWidths = new int[labels.length];
        valueWidths = new int[labels.length];
        values = new int[labels.length];
        changed = new boolean[labels.length];
        columnEdges = new int[labels.length * 2 + 1];
        clipBounds = new Rectangle();
    }

    /**
     * Computes the minimum required column valueWidths for the given values.
     *
     * @param count number of values
     *
     * @return true if any column changed valueWidths
     */
    private boolean updateWidths(int count) {

        boolean result;

        result = false;
        for (int i = 0;
             i < count;
             i++) {
            int width;

            width = Integer.toString(values[i]).length();
            if (width < minWidths[i]) {
                width = minWidths[i];
            }

            if (valueWidths[i] != width) {
                result = true;
            }

            valueWidths[i] = width;
        }
        return result;
    }

    /**
     * Paints this component at the given offset with or without labels
     *
     * @param graphics graphics context to use
     * @param x x offset
     * @param y y offset
     * @param full true for painting values and labels, false for painting changed values only
     */
    public void paintValues(Graphics graphics, int x, int y, boolean full) {
        int baseY;

        graphics.setColor(getBackground());

        getBounds(clipBounds);
        clipBounds.x = x;
        clipBounds.y = y;

        baseY = y + ascent + (clipBounds.height - rowHeight) / 2;

        if (!full) {
            for (int i = 0;
                 i < labels.length;
                 i++) {
                if (!changed[i]) {
                    continue;
                }
                graphics.fillRect(clipBounds.x + columnEdges[2 * i + 1], clipBounds.y, columnEdges[2 * i + 2] - columnEdges[2 * i + 1], clipBounds.height);
            }
        } else {
            graphics.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        }

        graphics.setColor(getForeground());

        if (full) {
            for (int i = 0;
                 i < columnCount;
                 i++) {
                graphics.drawString(labels[i], x + columnEdges[2 * i], baseY);
            }
        }

        for (int i = 0;
             i < columnCount;
             i++) {
            if (!full && !changed[i]) {
                continue;
            }
            graphics.drawString(Integer.toString(values[i]), x + columnEdges[2 * i + 1], baseY);
        }
    }

    public Dimension getPreferredSize() {
        return new Dimension(columnEdges[2 * labels.length], rowHeight);
    }

    public boolean isOpaque() {
        return true;
    }

    public void paint(Graphics graphics) {
        paintComponent(graphics);
    }

    public void paintComponent(Graphics graphics) {
        paintValues(graphics, 0, 0, true);
        painted = true;
    }

    /**
     * Repaints all visible elements.
     *
     * @param full if true, labels are painted too
     */
    private void repaintVisible(boolean full) {

        if (!ready || !isShowing()) {
            return;
        }
        if (!FileSearch.isFrontmost(model)) {
            computeVisibleRect(clipBounds);
            paintImmediately(clipBounds);
            return;
        }

        Component topLevel;
        Graphics graphics;
        Point location;
        Point topLevelLocation;
        int xOffset;
        int yOffset;

        topLevel = getTopLevelAncestor();
        location = getLocationOnScreen();
        topLevelLocation = topLevel.getLocationOnScreen();
        graphics = topLevel.getGraphics();
        xOffset = location.x - topLevelLocation.x;
        yOffset = location.y - topLevelLocation.y;
        computeVisibleRect(clipBounds);
        if (clipBounds.width <= 0 || clipBounds.height <= 0) {
            graphics.dispose();
            return;
        }
        clipBounds.x += xOffset;
        clipBounds.y += yOffset;
        graphics.setClip(clipBounds);
        graphics.setFont(getFont());
        paintValues(graphics, xOffset, yOffset, full);
        graphics.dispose();
    }

    public void setFont(Font f) {

        super.setFont(f);

        updateWidths(columnCount);
        layoutColumns(columnCount);
        repaint();
    }

    /**
     * determines the column positions and the row height.
     *
     * @param count number of columns
     */
    private void layoutColumns(int count) {

        FontMetrics metrics;

        metrics = getFontMetrics(getFont());

        columnEdges[0] = 2;

        for (int i = 0;
             i < count;
             i++) {
            columnEdges[2 * i + 1] = columnEdges[2 * i] + metrics.stringWidth(labels[i]);
            columnEdges[2 * i + 2] = columnEdges[2 * i + 1] + metrics.stringWidth("") * (valueWidths[i] + 1);
        }

        rowHeight = metrics.getHeight();
        ascent = metrics.getAscent();
    }

    /**
     * Sets the value in the table and updates the graphical representation. Only values which
     * changed are redrawn.
     *
     * @param newValues values to display
     * @param count number of values
     */
    public void setValues(int newValues[], int count) {

        boolean repaint;

        repaint = count != columnCount;
        for (int i = 0;
             i < count;
             i++) {
            changed[i] = newValues[i] != values[i];
            repaint |= changed[i];
            values[i] = newValues[i];
        }

        if (!repaint) {
            return;
        }

        repaint = count != columnCount | updateWidths(count);
        if (repaint) {
            layoutColumns(count);
        }

        columnCount = count;

        if (!painted) {
            return;
        }

        if (!ready) {
            repaint();
        } else {
            repaintVisible(repaint);
        }

        ready = true;
    }

    /**
     * Recomputes the column layout when the UI is updated.
     */
    public void updateUI() {
        updateWidths(columnCount);
        layoutColumns(columnCount);
        super.updateUI();
    }

    /**
     * Decodes a text string that is stored in encoded form.
     *
     * @param text text to decode
     *
     * @return decoded text
     */
    private static String xorText(String text) {
        int i;
        char result[];
        char c;

        result = text.toCharArray();
        for (i = 0;
             i < text.length();
             i++) {
            c = result[i];
            result[i] = (char) (c ^ (i % 5 == 0 ? 0x01 : i % 5 == 1 ? 0x69 : i % 5 == 2 ? 0x5B : i % 5 == 3 ? 0x45 : 0x5D));
        }
        return new String(result);
    }
}
