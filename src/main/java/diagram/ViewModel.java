package diagram;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Class which encapsulates the scroll position for the Scrollable object.
 */
public abstract class ViewModel {

    public ViewModel() {
        super();
        listeners = new Vector(1, 0);
    }
    protected Vector listeners;
    protected double valueX;
    protected double valueY;
    protected double rectLeft;
    protected double rectTop;
    protected double rectRight;
    protected double rectBottom;

    public void addListener(ViewListener consumer) {
        listeners.addElement(consumer);
        consumer.setModel(this);
        consumer.valueChanged(valueX, valueY);
    }

    public double getValueX() {
        return valueX;
    }

    public double getValueY() {
        return valueY;
    }

    public void removeListener(ViewListener argument) {
        argument.setModel(null);
        listeners.removeElement(argument);
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void applyValues(double value, double value1);

    /**
     * Sets the position and notifies all listeners except the given one.
     *
     * @param valueX1
     * @param valueY1
     * @param argument
     */
    public void setValues(double valueX1, double valueY1, ViewListener argument) {
        valueX = valueX1;
        valueY = valueY1;
        Enumeration enumeration = listeners.elements();
        while (enumeration.hasMoreElements()) {
            ViewListener listener = (ViewListener) enumeration.nextElement();
            if (listener != argument) {
                listener.valueChanged(valueX1, valueY1);
            }
        }
        applyValues(valueX1, valueY1);
    }

    /**
     * Sets the bounds and notifies all listeners if they changed.
     *
     * @param left
     * @param top
     * @param width
     * @param height
     */
    public void setRect(double left, double top, double width, double height) {
        if (rectLeft == left && rectTop == top && rectRight == width && rectBottom == height) {
            return;
        }

        rectLeft = left;
        rectTop = top;
        rectRight = width;
        rectBottom = height;

        Enumeration enumeration = listeners.elements();
        while (enumeration.hasMoreElements()) {
            ViewListener consumer = (ViewListener) enumeration.nextElement();
            consumer.rectChanged(left, top, width, height);
        }
    }
}
