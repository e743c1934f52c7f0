/*
 * A label that reports zero minimum and preferred width while keeping the height its text needs,
 * so containers can shrink it below its text width.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.JLabel;

class CompactLabel extends JLabel {
    public CompactLabel(String text) {
        super(text);
    }

    public Dimension getMinimumSize() {
        Dimension size = super.getMinimumSize();
        size.width = 0;
        return size;
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = 0;
        return size;
    }
}
