/*
 * Turns mouse drags and moves over a HistogramPanel into a selected index range and a status-bar
 * readout on the MatrixViewer model behind it. A pixel position along the plot axis, x or y
 * depending on the model's orientation, becomes a data index: subtract the plot start, divide by
 * the cell size, add the scroll offset. A drag keeps the cursor index as a fixed anchor and
 * stretches the start and end toward the pointer, notifying selection listeners only when the
 * range changes. A move records the hovered index and lists the selected columns' values at it.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class GraphDragMouseListener implements MouseMotionListener {
    private final HistogramPanel owner;

    GraphDragMouseListener(HistogramPanel owner) {
        this.owner = owner;
    }

    public void mouseDragged(MouseEvent event) {
        int ind = event.getX();
        // Vertical models lay cells out along y, so the y coordinate replaces x.
        if (MatrixViewer.isVertical(HistogramPanel.getModel(owner)))
            ind = event.getY();
        // Example: scroll offset 10, plot start 30, cell size 4 and pointer 47 give 10 + 17/4 =
        // 14. Integer division truncates toward zero, so pointer 27 gives 10 + 0 = 10.
        ind = MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)) + (ind - HistogramPanel.getPlotStart(owner)) / HistogramPanel.getCellSize(owner);
        // Clamping to the first and last visible index keeps a drag beyond either end of the plot
        // inside the visible window.
        if (ind < MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)))
            ind = MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner));
        if (ind > MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)) + MatrixViewer.getVisibleCount(HistogramPanel.getModel(owner)) - 1)
            ind = MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)) + MatrixViewer.getVisibleCount(HistogramPanel.getModel(owner)) - 1;
        boolean needUpdate = false;
        // A cursor index of -1 means no anchor yet. The first drag event collapses the range to
        // the pointer's index and makes that index the anchor.
        if (MatrixViewer.getCursorIndex(HistogramPanel.getModel(owner)) == -1) {
            MatrixViewer.setEndIndex(HistogramPanel.getModel(owner), ind);
            MatrixViewer.setStartIndex(HistogramPanel.getModel(owner), ind);
            MatrixViewer.setCursorIndex(HistogramPanel.getModel(owner), ind);
            needUpdate = true;
        } else {
            int oldStart = MatrixViewer.getStartIndex(HistogramPanel.getModel(owner));
            int oldEnd = MatrixViewer.getEndIndex(HistogramPanel.getModel(owner));
            // The anchor is always one end of the range. With anchor 14, pointer 11 gives range
            // 11..14, and pointer 17 gives 14..17.
            if (ind < MatrixViewer.getCursorIndex(HistogramPanel.getModel(owner))) {
                MatrixViewer.setStartIndex(HistogramPanel.getModel(owner), ind);
                MatrixViewer.setEndIndex(HistogramPanel.getModel(owner), MatrixViewer.getCursorIndex(HistogramPanel.getModel(owner)));
            } else {
                MatrixViewer.setEndIndex(HistogramPanel.getModel(owner), ind);
                MatrixViewer.setStartIndex(HistogramPanel.getModel(owner), MatrixViewer.getCursorIndex(HistogramPanel.getModel(owner)));
            }
            // Only a change to either end counts, so dragging inside one cell does not fire the
            // selection again.
            if (oldStart != MatrixViewer.getStartIndex(HistogramPanel.getModel(owner)) || oldEnd != MatrixViewer.getEndIndex(HistogramPanel.getModel(owner)))
                needUpdate = true;
        }
        if (needUpdate) {
            MatrixViewer.fireSelectionOf(HistogramPanel.getModel(owner));
            owner.repaint();
        }
    }

    public void mouseMoved(MouseEvent event) {
        int ind = event.getX();
        if (MatrixViewer.isVertical(HistogramPanel.getModel(owner)))
            ind = event.getY();
        // Unlike a drag, a pointer before the plot start is ignored, not clamped. Past this check
        // the index can't fall below the scroll offset, so only the upper clamp follows.
        if (ind < HistogramPanel.getPlotStart(owner))
            return;
        ind = MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)) + (ind - HistogramPanel.getPlotStart(owner)) / HistogramPanel.getCellSize(owner);
        if (ind > MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)) + MatrixViewer.getVisibleCount(HistogramPanel.getModel(owner)) - 1)
            ind = MatrixViewer.getScrollOffset(HistogramPanel.getModel(owner)) + MatrixViewer.getVisibleCount(HistogramPanel.getModel(owner)) - 1;
        // The press index holds the last hovered index, so the status text is rebuilt only when
        // the pointer enters a new cell.
        if (ind == MatrixViewer.getPressIndex(HistogramPanel.getModel(owner)))
            return;
        MatrixViewer.setPressIndex(HistogramPanel.getModel(owner), ind);
        // The status text is the file name, the 1-based index, then each selected column's label
        // and its formatted value at that index.
        StringBuffer buf = new StringBuffer(MatrixViewer.getFileName(HistogramPanel.getModel(owner)));
        buf.append(new StringBuffer(" ").append(ind + 1).toString());
        for (int j = 0; j < MatrixViewer.getLabels(HistogramPanel.getModel(owner)).length; ++j) {
            if (MatrixViewer.getSelected(HistogramPanel.getModel(owner))[j]) {
                buf.append(new StringBuffer(decode("")).append(MatrixViewer.getLabels(HistogramPanel.getModel(owner))[j]).append(" ").append(MatrixViewer.getFormat().format(MatrixViewer.getValues(HistogramPanel.getModel(owner))[ind][j])).toString());
                // A column's weight is appended only when more than one column is selected and
                // that weight is not 1.0.
                if (MatrixViewer.getSelectedCount(HistogramPanel.getModel(owner)) > 1 && MatrixViewer.getWeights(HistogramPanel.getModel(owner))[j] != 1.0)
                    buf.append(new StringBuffer("").append(MatrixViewer.getWeights(HistogramPanel.getModel(owner))[j]).toString());
            }
        }
        MatrixViewer.getStatusLabel(HistogramPanel.getModel(owner)).setText(new String(buf));
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Each character is XORed with the key at its index mod 5, so the key repeats every
            // five characters and a second pass restores the input.
            switch (j % 5) {
                case 0:
                    c ^= 'X';
                    break;

                case 1:
                    c ^= '\006';
                    break;

                case 2:
                    c ^= '2';
                    break;

                case 3:
                    c ^= 'Q';
                    break;

                default:
                    c ^= 'P';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
