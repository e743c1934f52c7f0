/*
 * Holds a double value, starting at 1.0, and a list of ValueListeners. addListener tells the
 * listener its model and sends it the current value at once. setValue stores the value, notifies
 * every listener except the caller, and then calls the applyValue hook so a subclass can act on
 * it.
 */
package diagram;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Holds a value and notifies its listeners of changes.
 */
public abstract class ValueModel {

    public ValueModel() {
        super();
        listeners = new Vector(1, 0);
        value = 1.0;
    }
    protected Vector listeners;
    protected double value;

    public void addListener(ValueListener consumer) {
        listeners.addElement(consumer);
        consumer.setModel(this);
        consumer.valueChanged(value);
    }

    public double getValue() {
        return value;
    }

    public void removeListener(ValueListener argument) {
        argument.setModel(null);
        listeners.removeElement(argument);
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void applyValue(double value1);

    /**
     * Sets the value and notifies all listeners except the given one.
     *
     * @param value1
     * @param argument
     */
    public void setValue(double value1, ValueListener argument) {
        this.value = value1;
        Enumeration enumeration = listeners.elements();
        while (enumeration.hasMoreElements()) {
            ValueListener listener = (ValueListener) enumeration.nextElement();
            // Skipping the caller keeps a listener that started the change, such as ZoomPanel,
            // from being called back with its own value.
            if (listener != argument) {
                listener.valueChanged(value1);
            }
        }
        // The subclass hook runs only after all other listeners have seen the new value.
        applyValue(value1);
    }

}
