/*
 * Supplies a root node and builds an edge from two nodes and points.
 */
package diagram;

import app.bits.Edge;
import app.bits.TextLabel;
import geometry.Vector3D;

public interface PathSource {

    public TextLabel getRoot();

    public Edge buildPath(TextLabel n1, TextLabel n2, Vector3D[] p);

}

/* Class PathSource */
