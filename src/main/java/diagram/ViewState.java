package diagram;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A class representing a listenable position value.
 */
public abstract class ViewState {

    /**
     * The listeners of value changes.
     */
    protected Vector listeners = new Vector(1, 0);

    /**
     * Current X value of position.
     */
    protected double centerX;

    /**
     * Current Y value of position.
     */
    protected double centerY;

    /**
     * Add a listener for this ViewState object.
     */
    public void addListener(final ViewListener2 listener) {
        listeners.addElement(listener);
        listener.setSource(this);
        listener.onPositionChanged(centerX, centerY);
    }

    /**
     * Return the current Y-value.
     */
    public double getY() {
        return centerY;
    }

    /**
     * Return the current X-value.
     */
    public double getX() {
        return centerX;
    }

    /**
     * Remove a listener for this ViewState object.
     */
    public void removeListener(final ViewListener2 listener) {
        listener.setSource(null);
        listeners.removeElement(listener);
    }

    /**
     * Sets the fitToPage flag equal to the specified value.
     */
    public abstract void setFitToPage(final boolean state);

    /**
     * Performs whatever action is needed to change the displayed position value.
     */
    public abstract void applyPosition(final double x, final double y);

    /**
     * Set the current position values.
     */
    public void setPosition(final double x, final double y, final ViewListener2 listener) {
        centerX = x;
        centerY = y;
        // Notify all change listeners.
        final Enumeration enumeration = listeners.elements();
        while (enumeration.hasMoreElements()) {
            final ViewListener2 listeners2 = (ViewListener2) enumeration.nextElement();
            if (listeners2 != listener) {
                listeners2.onPositionChanged(x, y);
            }
        }
        // Set current position to the new values.
        applyPosition(x, y);
    }
}
