/*
 * Sends user scroll bar moves from a PageScrollPane to its DiagramEditor by reading both bars and
 * calling scrollTo, with the pane passed as both trailing arguments.
 */
package diagram;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 *
 * Listener class for scroll pane scrollbars
 */
final class ScrollListener
        implements AdjustmentListener {

    ScrollListener(PageScrollPane argument) {
        super();
        scrollPane = argument;
    }
    private final PageScrollPane scrollPane;

    public void adjustmentValueChanged(AdjustmentEvent argument) {
        // Events fired while the pane sets bar values itself are dropped, so programmatic updates
        // are not echoed back.
        if (scrollPane.adjusting) {
            return;
        }
        double adjX = scrollPane.horizontalBar.getValue();
        double adjY = scrollPane.verticalBar.getValue();

        // The position is forwarded only once an editor is attached and only when a bar value
        // differs from the stored offset.
        if (scrollPane.pageSource != null
                && (adjX != scrollPane.scrollX
                || adjY != scrollPane.scrollY)) {
            scrollPane.scrollX = adjX;
            scrollPane.scrollY = adjY;
            scrollPane.pageSource.scrollTo(scrollPane.scrollX, scrollPane.scrollY,
                    scrollPane, scrollPane);
        }
    }
}
