/*
 * Callback that draws a diagram's edges as paths and its nodes.
 */
package diagram;

import app.bits.Edge;
import app.bits.TextLabel;

public interface Painter {

    void drawPath(Edge edge);

    void drawNode(TextLabel node);

}
