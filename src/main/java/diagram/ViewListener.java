package diagram;

/**
 *
 * Interface View listeners implement to receive notification of changes to
 * scrollbar positions.
 */
public interface ViewListener {

    /**
     * Sets the model this listener is attached to.
     *
     * @param model
     */
    public void setModel(ViewModel model);

    /**
     * Update positions of scrollbars referenced by this listener.
     *
     * @param x  position of the viewport in the view or panel
     * @param y  position of the viewport in the view or panel
     */
    public void valueChanged(double x, double y);

    /**
     * Notification that the bounds have changed.
     *
     * @param originX
     * @param originY
     * @param width
     * @param height
     */
    public void rectChanged(double originX, double originY, double width, double height);
}
