/*
 * A white line border whose color can be changed later, and which can paint itself straight onto a
 * component outside the normal paint cycle.
 */
package app.editor;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;

public class HighlightBorder extends LineBorder {
    public HighlightBorder(int thickness) {
        super(Color.white, thickness);
    }

    public void paintBorderOn(JComponent comp) {
        // getGraphics returns null when the component is not displayable, and then nothing is
        // drawn.
        Graphics g = comp.getGraphics();
        comp.getParent();
        if (g != null)
            paintBorder(comp, g, 0, 0, comp.getWidth(), comp.getHeight());
    }

    /**
     * Sets LineBorder's protected color field; the change shows at the next paint.
     */
    public void setLineColor(Color color) {
        lineColor = color;
    }
}
