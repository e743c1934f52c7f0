package diagram;

import app.bits.Edge;
import app.bits.TextLabel;
import geometry.Vector3D;

/**
 * The default TextLabel factory.
 */
final class DefaultElementFactory implements PathSource {

    /**
     * Create a new path.
     */
    public Edge buildPath(TextLabel start, TextLabel end, Vector3D points[]) {
        return new Edge(start, end, points);
    }

    /**
     * Return a new root node.
     */
    public TextLabel getRoot() {
        return new TextLabel();
    }
}
