package diagram;

/**
 *
 * Class which encapsulates the scroll position for an Scrollable object.
 */
final class ViewModelAdapter extends ViewModel {

    ViewModelAdapter(View argument) {
        super();
        source = argument;
    }
    private final View source;

    @Override
    public void applyValues(double x, double y) {
        source.dragTo(x, y);
    }

    @Override
    public void setEnabled(boolean enabled) {
        source.suspendZoom(enabled);
    }
}
