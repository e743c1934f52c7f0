package diagram;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse pressed/released handler for viewport.
 */
final class ViewportPressHandler extends MouseAdapter {

    private final ViewportPanel viewport;

    ViewportPressHandler(ViewportPanel parent) {
        viewport = parent;
    }

    /**
     * Handle the mouse pressed event.
     */
    public void mousePressed(MouseEvent mouseevent) {
        if (ViewportPanel.isDragging(viewport)) {
            return;
        }
        ViewportPanel.setDragging(viewport, true);
        // Get point where button was first pressed.
        final int i = mouseevent.getX(), j = mouseevent.getY();
        // Save current values.
        ViewportPanel.setDragStartX(viewport, i - ViewportPanel.getPageRect(viewport).x + ViewportPanel.getFrameRect(viewport).x);
        ViewportPanel.setDragStartY(viewport, j - ViewportPanel.getPageRect(viewport).y + ViewportPanel.getFrameRect(viewport).y);
    }

    /**
     * Handle the mouse button being released.
     */
    public void mouseReleased(MouseEvent mouseevent) {
        // Call mouseDragged() here too, so that a release without
        // moving the mouse also updates the position.
        ViewportPanel.getDragHandler(viewport).mouseDragged(mouseevent);
        ViewportPanel.setDragging(viewport, false);
        viewport.repaint();
        // De-activate the listener.
        if (ViewportPanel.getListener(viewport) != null) {
            ViewportPanel.getListener(viewport).setEnabled(false);
            ViewportPanel.getListener(viewport).setValues(ViewportPanel.getOffsetX(viewport), ViewportPanel.getOffsetY(viewport), viewport);
        }
    }
}
