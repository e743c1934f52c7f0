/*
 * The series index is the item's position in its popup menu, so the data menu must hold only
 * series items, in series order, with nothing before them.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows or hides a data series; the data menu holds one item per series, in series order.
 */
final class ToggleItemListener implements ActionListener {
    private final MatrixViewer owner;

    ToggleItemListener(MatrixViewer owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) event.getSource();
        int index = ((JPopupMenu) item.getParent()).getComponentIndex(item);
        MatrixViewer.getSelected(owner)[index] = item.getState();
        // After the flag changes, the scale is recomputed and normalized is set before the
        // repaint, so the chart is drawn with the new selection.
        MatrixViewer.computeScaleOf(owner);
        MatrixViewer.setNormalized(owner, true);
        MatrixViewer.getCanvas(owner).repaint();
    }
}
