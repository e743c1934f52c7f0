package diagram;

/**
 * A ViewState subclass bound to a view.
 */
final class ViewStateBinding extends ViewState {

    private final View owner;

    ViewStateBinding(View parent) {
        owner = parent;
    }

    /**
     * Sets the fitToPage flag equal to the specified value.
     */
    public void setFitToPage(boolean state) {
        owner.suspendZoom(state);
    }

    /**
     * Performs whatever action is needed to change the displayed position value.
     */
    public void applyPosition(double x, double y) {
        View.rotateTo(owner, x, y);
    }
}
