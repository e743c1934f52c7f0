package diagram;

import geometry.Vector3D;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles mouse actions for a specific component.
 */
final class DiagramMouseHandler extends MouseAdapter {

    private final DiagramEditor owner;

    DiagramMouseHandler(DiagramEditor parent) {
        owner = parent;
    }

    /**
     * Handle a mouse pressed event in the specified component.
     */
    public void mousePressed(MouseEvent mouseevent) {
        // Determine the source component of the mouse event.
        final Component component = mouseevent.getComponent();
        component.requestFocus();
        final View view = owner.viewFor(component);
        final int i = owner.mouseFlags = owner.mouseFlagsFor(mouseevent.getModifiers(), view);
        // Ignore the event if the view has no image yet.
        if (view.buffer == null) {
            return;
        }
        // Get the coordinates of the mouse and translate
        // the position into the local model system.
        final int j = mouseevent.getX(), k = mouseevent.getY();
        if ((owner.mode == 2) && (owner.layoutTarget != null)) {
            if (((i & 4) != 0) && owner.layoutTarget.hasFlags(2)) {
                owner.extendLayout(j, k, view);
            } else if (owner.finishLayout(j, k, view)) {
                owner.mode = 0;
            }
            return;
        }
        if (owner.mode != 0) {
            return;
        }
        if ((i & 1) != 0) {
            owner.mode = 1;
            if (!owner.startArea(j, k, view)) {
                owner.mode = 0;
            }
        } else if ((i & 2) != 0) {
            owner.mode = 2;
            if (!owner.startLayout(j, k, view)) {
                owner.mode = 0;
            }
        } else if ((i & 0x7f8) != 0) {
            owner.mode = 3;
            if (mouseevent.getClickCount() == 2) {
                if (owner.selectedLink != null) {
                    owner.editLink(owner.selectedLink);
                    owner.mode = 0;
                    return;
                } else if (owner.selectedNode != null) {
                    owner.editNode(owner.selectedNode);
                    owner.mode = 0;
                    return;
                }
            } else {
                owner.selectAt(j, k, i, view);
            }
        }
        // Set the mouse position.
        final Vector3D v = new Vector3D(j, k, 0.0);
        v.transform(view.inverse);
        owner.updateCursor(v.x, v.y, v.z, true);
    }

    /**
     * Handle a mouse released event in the specified component.
     */
    public void mouseReleased(MouseEvent mouseevent) {
        // Determine the source component of the mouse event.
        final Component component = mouseevent.getComponent();
        final View view = owner.viewFor(component);
        if (view.buffer == null) {
            view.checkResize();
        }
        // Get the coordinates of the mouse and translate
        // the position into the local model system.
        final int i = mouseevent.getX(), k = mouseevent.getY();
        final Vector3D v = new Vector3D(i, k, owner.mouseDepth);
        v.transform(view.inverse);
        // Restore the original cursor icon.
        if (owner.cursorOwner != null) {
            owner.cursorOwner.setCursor(owner.savedCursor);
            owner.savedCursor = null;
            owner.cursorOwner = null;
        }
        if (DiagramEditor.isPanning()) {
            DiagramEditor.setPanning(false);
            view.suspendZoom(false);
            view.component.repaint();
        }
        if (owner.mode == 1) {
            // Reset the area object.
            owner.areaSelection = null;
            // Signal change.
            owner.setModified(true);
        } else if (owner.mode == 2) {
            return;
        } else if (owner.mode == 3) {
            owner.dragHandle = -1;
            if (owner.moved) {
                owner.setModified(true);
            }
        } else if (owner.mode == 4) {
            // Set to the new state.
            owner.finishLink(view);
        }
        owner.mode = 0;
        owner.moved = false;
        // Set the mouse position.
        owner.updateCursor(v.x, v.y, v.z, true);
    }
}
