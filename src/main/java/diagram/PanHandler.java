/*
 * Handles each drag or move over a view in three steps: it runs the editor's current drag
 * operation, maps the pointer through the view's inverse matrix to update the cursor, and scrolls
 * the view's layout toward the pointer if the pointer is outside the component. Scrolling turns on
 * the editor's static panning flag and suspends the view's zoom. Moving back inside turns panning
 * off, restores the zoom and repaints. mouseMoved calls mouseDragged, so the same handling applies
 * when no button is held.
 */
package diagram;

import geometry.Vector3D;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/*
*   PanHandler:  forwards drags to the active drag mode, updates the cursor position
*   and scrolls the view while the pointer is outside the component.
*
*/
final class PanHandler
        implements MouseMotionListener {
    private final DiagramEditor viewer;

    PanHandler(DiagramEditor viewer) {
        this.viewer = viewer;
    }

    public void mouseDragged(MouseEvent e) {
        Component source = e.getComponent();
        View host = viewer.viewFor(source);
        // Events that arrive while the view has no offscreen image are ignored.
        if (host.buffer == null)
            return;
        int x = e.getX();
        int y = e.getY();

        // drag modes: 1 endpoint, 2 bend, 3 label, 4 segment
        if (viewer.dragMode == 1)
            viewer.moveEndpoint(x, y, host);
        else if (viewer.dragMode == 2)
            viewer.moveBend(x, y, host, true);
        else if (viewer.dragMode == 3
                && (viewer.activeEdge != null || viewer.activeLabel != null))
            viewer.moveLabel(x, y, host);
        else if (viewer.dragMode == 4)
            viewer.moveSegment(x, y, host);

        // The pointer is paired with the editor's current depth and mapped back into diagram
        // coordinates through the view's inverse matrix.
        Vector3D point = new Vector3D(x, y, viewer.currentZ);
        point.transform(host.inverse);
        viewer.updateCursor(point.x, point.y, point.z, true);

        Dimension size = source.getSize();
        // The edges count as inside. Inside the component no scrolling happens, and only a pan
        // that is already running is ended.
        if (x >= 0 && x <= size.width && y >= 0 && y <= size.height) {
            if (DiagramEditor.isPanning()) {
                DiagramEditor.setPanning(false);
                host.suspendZoom(false);
                host.component.repaint();
            }
            return;
        }
        double originX = View.layoutOf(host).getValueX();
        double originY = View.layoutOf(host).getValueY();

        int width = size.width;
        int height = size.height;
        double dx = 0.0D;
        double dy = 0.0D;
        if (x < 0) {
            // The step is a third of the overshoot, widened by 2, using integer division that
            // truncates toward zero. For example, x = -10 gives (-12)/3 = -4, and x = width + 10
            // gives 12/3 = 4.
            dx = (x - 2) / 3;
        } else if (x > width) {
            dx = (x - width + 2) / 3;
        }
        if (y < 0) {
            dy = (y - 2) / 3;
        } else if (y > height) {
            dy = (y - height + 2) / 3;
        }
        // Each step is capped at a fifth of the component size; a 500-pixel-wide component allows
        // at most 100 per event.
        int divisor = 5;
        if (dx * divisor > width) {
            dx = width / divisor;
        } else if (dx * divisor < -width) {
            dx = -width / divisor;
        }
        if (dy * divisor > height) {
            dy = height / divisor;
        } else if (dy * divisor < -height) {
            dy = -height / divisor;
        }
        // The new origin is kept between 0 and the scaled world size plus the content size on each
        // axis.
        if (originX + dx < 0.0D) {
            dx = -originX;
        }
        if (originX + dx > viewer.worldWidth * View.scaleOf(host) + host.contentWidth) {
            dx = viewer.worldWidth * View.scaleOf(host) + host.contentWidth - originX;
        }
        if (originY + dy < 0.0D) {
            dy = -originY;
        }
        if (originY + dy > viewer.worldHeight * View.scaleOf(host) + host.contentHeight) {
            dy = viewer.worldHeight * View.scaleOf(host) + host.contentHeight - originY;
        }
        // The panning flag and zoom suspension are set only on the first scrolling step, so later
        // steps change only the layout values.
        if (dx != 0.0D || dy != 0.0D) {
            if (!DiagramEditor.isPanning()) {
                host.suspendZoom(true);
                DiagramEditor.setPanning(true);
            }
            View.layoutOf(host).setValues(originX + dx, originY + dy, null);
        }
    }

    public void handleEnter(MouseEvent e) {
        e.getComponent();
    }

    public void onRelease(MouseEvent e) {
        // A release resets the cursor to the zero point with the flag false.
        viewer.updateCursor(0.0D, 0.0D, 0.0D, false);
    }

    public void mouseMoved(MouseEvent e) {
        mouseDragged(e);
    }
}

/* Class PanHandler */
