package diagram;

/**
 * An interface for processing changes in a position value.
 */
public interface ViewListener2 {

    /**
     * Attach a ViewState object.
     */
    public void setSource(final ViewState view);

    /**
     * Called when the position changes.
     */
    public void onPositionChanged(final double x, final double y);
}
