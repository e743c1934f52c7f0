/*
 * Keeps the MatrixViewer scroll offset equal to the row scroll bar's value, and repaints its
 * canvas only when the value really differs, so repeated events at one position cause no repaint.
 */
package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Scrolls the rows of the chart with the row scroll bar.
 */
final class ValueScrollListener implements AdjustmentListener {
    private final MatrixViewer owner;

    ValueScrollListener(MatrixViewer owner) {
        this.owner = owner;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        int value = event.getValue();
        if (value != MatrixViewer.getScrollOffset(owner)) {
            MatrixViewer.setScrollOffset(owner, value);
            MatrixViewer.getCanvas(owner).repaint();
        }
    }
}
