package app.ui;

import java.awt.Dimension;

import javax.swing.JMenuBar;

/**
 * A menu bar that asks for no width of its own, so a packed window takes the width of its content.
 */
class MinWidthMenuBar extends JMenuBar {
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
