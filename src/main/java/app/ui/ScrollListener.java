/*
 * Copies the scroll bar's value into MatrixViewer's page size and repaints the canvas only when
 * the value differs, so repeated events with the same value cause no repaint.
 */
package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Sets the bar width of the chart from the horizontal scroll bar.
 */
final class ScrollListener implements AdjustmentListener {
    private final MatrixViewer owner;

    ScrollListener(MatrixViewer owner) {
        this.owner = owner;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        int value = event.getValue();
        if (value != MatrixViewer.getPageSize(owner)) {
            MatrixViewer.setPageSize(owner, value);
            MatrixViewer.getCanvas(owner).repaint();
        }
    }
}
