/*
 * Drawing surface for diagram pages. Once a DiagramEditor is attached, each Swing paint call is
 * handed to its paintPages with this canvas and the Graphics cast to Graphics2D. Before attach is
 * called, nothing is drawn.
 */
package diagram;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 *
 * Extended panel class which handles resizing and scrolling
 */
public class PageCanvas extends JPanel implements ViewportHost {

    public PageCanvas() {
        super();
    }

    /**
     * Only this constructor sets a preferred size and turns on autoscrolling; the no-argument one
     * leaves both at JPanel defaults.
     */
    public PageCanvas(int width, int height) {
        super();
        setPreferredSize(new Dimension(width, height));
        setAutoscrolls(true);
    }
    private DiagramEditor painter = null;

    public Component getComponent() {
        return this;
    }

    public void paintComponent(Graphics argument) {
        if (painter != null) {
            painter.paintPages(this, (Graphics2D) argument, false);
        }
    }

    public void attach(DiagramEditor argument) {
        painter = argument;
    }

}
