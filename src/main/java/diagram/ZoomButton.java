/*
 * Button carrying the numeric zoom factor that the zoom button listener reads when it is clicked.
 */
package diagram;

import javax.swing.JButton;

/**
 *
 * Zoom buttons for diagram
 */
public class ZoomButton extends JButton {

    public double value;

    public ZoomButton(String text, double value) {
        super(text);
        this.value = value;
    }
}
