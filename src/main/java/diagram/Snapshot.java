/*
 * Plain holder of visibility, origin, zoom, a node and an edge.
 */
package diagram;

import app.bits.Edge;
import app.bits.TextLabel;

/*
 *  Holds values of diagram state
 */
public class Snapshot {
    public boolean visible;
    public double originX;
    public double originY;
    public double zoom;
    public TextLabel node;
    public Edge path;
}
