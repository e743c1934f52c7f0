package diagram;

/**
 *
 * Zoom level model bound to a figure.
 */
final class ScaleModel extends ValueModel {

    ScaleModel(Figure ptr) {
        super();
        source = ptr;
    }
    private final Figure source;

    public void setEnabled(boolean enabled) {
        source.suspendZoom(enabled);
    }

    public void applyValue(double value1) {
        Figure.adjustZoom(source, value1);
        Figure.relayout(source);
    }

}
