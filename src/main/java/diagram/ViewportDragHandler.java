/*
 * Moves the page rectangle of a ViewportPanel while the mouse is dragged and keeps it inside the
 * frame rectangle. It erases the old outline by redrawing it in the page color, then draws the new
 * outline in a contrasting color. It converts the new pixel position back into model offsets and
 * passes them to the panel's ViewModel. ViewportPressHandler sets the dragging flag and drag start
 * beforehand, and it calls mouseDragged once more on release.
 */
package diagram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse drag (moved) handler for a viewport.
 */
final class ViewportDragHandler extends MouseMotionAdapter {

    private final ViewportPanel viewport;

    ViewportDragHandler(ViewportPanel parent) {
        viewport = parent;
    }

    /**
     * Handle the mouse dragged event.
     */
    public void mouseDragged(MouseEvent mouseevent) {
        // See if we are dragging, if not, simply return.
        if (!ViewportPanel.isDragging(viewport)) {
            // Only the press handler sets the flag, so motion without a press on this panel is
            // ignored.
            return;
        }
        // Get current point.
        int i = mouseevent.getX(), j = mouseevent.getY();
        // Clamp point to within the frame rectangle.
        if (i < ViewportPanel.getDragStartX(viewport)) {
            // dragStart holds the press point minus the page's offset within the frame, so i minus
            // dragStart is the page's new offset. Clamping keeps that offset between zero and
            // frame width minus page width.
            i = ViewportPanel.getDragStartX(viewport);
        }
        if ((i - ViewportPanel.getDragStartX(viewport) + ViewportPanel.getPageRect(viewport).width) > ViewportPanel.getFrameRect(viewport).width) {
            // For example, with frame width 200, page width 50 and drag start 10, i is capped at
            // 160, which gives an offset of 150.
            i = ViewportPanel.getFrameRect(viewport).width + ViewportPanel.getDragStartX(viewport) - ViewportPanel.getPageRect(viewport).width;
        }
        if (j < ViewportPanel.getDragStartY(viewport)) {
            j = ViewportPanel.getDragStartY(viewport);
        }
        if ((j - ViewportPanel.getDragStartY(viewport) + ViewportPanel.getPageRect(viewport).height) > ViewportPanel.getFrameRect(viewport).height) {
            j = ViewportPanel.getFrameRect(viewport).height + ViewportPanel.getDragStartY(viewport) - ViewportPanel.getPageRect(viewport).height;
        }
        // Draw new position.
        final Graphics g = viewport.getGraphics();
        g.setPaintMode();
        // Remove old position.
        g.setColor(ViewportPanel.getPageColor(viewport));
        g.drawRect(ViewportPanel.getPageRect(viewport).x, ViewportPanel.getPageRect(viewport).y, ViewportPanel.getPageRect(viewport).width, ViewportPanel.getPageRect(viewport).height);
        ViewportPanel.getPageRect(viewport).x = i - ViewportPanel.getDragStartX(viewport) + ViewportPanel.getFrameRect(viewport).x;
        ViewportPanel.getPageRect(viewport).y = j - ViewportPanel.getDragStartY(viewport) + ViewportPanel.getFrameRect(viewport).y;
        // Any color channel of 16 or more gives a black outline, otherwise white, the same choice
        // paintComponent makes.
        if ((ViewportPanel.getPageColor(viewport).getRGB() & 0xf0f0f0) != 0) {
            g.setColor(Color.black);
        } else {
            g.setColor(Color.white);
        }
        if (ViewportPanel.isOutlined(viewport)) {
            g.drawRect(ViewportPanel.getFrameRect(viewport).x, ViewportPanel.getFrameRect(viewport).y, ViewportPanel.getFrameRect(viewport).width, ViewportPanel.getFrameRect(viewport).height);
        }
        g.drawRect(ViewportPanel.getPageRect(viewport).x, ViewportPanel.getPageRect(viewport).y, ViewportPanel.getPageRect(viewport).width, ViewportPanel.getPageRect(viewport).height);
        // Update key values based on drag amount.
        final double xll = ViewportPanel.getModelWidth(viewport) / ViewportPanel.getFrameRect(viewport).width, ylr = ViewportPanel.getModelHeight(viewport) / ViewportPanel.getFrameRect(viewport).height;
        ViewportPanel.setOffsetX(viewport, (ViewportPanel.getPageRect(viewport).x - ViewportPanel.getFrameRect(viewport).x) * xll + 0.5);
        ViewportPanel.setOffsetY(viewport, (ViewportPanel.getPageRect(viewport).y - ViewportPanel.getFrameRect(viewport).y) * ylr + 0.5);
        // Activate the listener.
        if (ViewportPanel.getListener(viewport) != null) {
            // The model is enabled while dragging, and the release handler disables it after its
            // final update.
            ViewportPanel.getListener(viewport).setEnabled(true);
            ViewportPanel.getListener(viewport).setValues(ViewportPanel.getOffsetX(viewport), ViewportPanel.getOffsetY(viewport), viewport);
        }
    }
}
