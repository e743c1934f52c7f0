package diagram;

/**
 *
 * Interface for listeners notified of changes to the value of a ValueModel.
 */
public interface ValueListener {

    /**
     * Sets the model this listener is attached to.
     *
     * @param model
     */
    public void setModel(ValueModel model);

    /**
     * Notification that the value of the model has changed.
     *
     * @param value  new value of the model
     */
    public void valueChanged(double value);
}
