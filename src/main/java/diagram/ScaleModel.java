/*
 * Zoom model bound to a View: enabling is passed to suspendZoom, and each applied value zooms the
 * view and then relays it out.
 */
package diagram;

/**
 *
 * Zoom level model bound to a figure.
 */
final class ScaleModel extends ValueModel {

    ScaleModel(View ptr) {
        super();
        source = ptr;
    }
    private final View source;

    public void setEnabled(boolean enabled) {
        source.suspendZoom(enabled);
    }

    public void applyValue(double value1) {
        View.zoomTo(source, value1);
        View.relayout(source);
    }

}
