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
        if (PrintPreview.isVertical(HistogramPanel.getModel(owner)))
            ind = event.getY();
        ind = PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)) + (ind - HistogramPanel.getPlotStart(owner)) / HistogramPanel.getCellSize(owner);
        if (ind < PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)))
            ind = PrintPreview.getScrollOffset(HistogramPanel.getModel(owner));
        if (ind > PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)) + PrintPreview.getVisibleCount(HistogramPanel.getModel(owner)) - 1)
            ind = PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)) + PrintPreview.getVisibleCount(HistogramPanel.getModel(owner)) - 1;
        boolean needUpdate = false;
        if (PrintPreview.getCursorIndex(HistogramPanel.getModel(owner)) == -1) {
            PrintPreview.setEndIndex(HistogramPanel.getModel(owner), ind);
            PrintPreview.setStartIndex(HistogramPanel.getModel(owner), ind);
            PrintPreview.setCursorIndex(HistogramPanel.getModel(owner), ind);
            needUpdate = true;
        } else {
            int oldStart = PrintPreview.getStartIndex(HistogramPanel.getModel(owner));
            int oldEnd = PrintPreview.getEndIndex(HistogramPanel.getModel(owner));
            if (ind < PrintPreview.getCursorIndex(HistogramPanel.getModel(owner))) {
                PrintPreview.setStartIndex(HistogramPanel.getModel(owner), ind);
                PrintPreview.setEndIndex(HistogramPanel.getModel(owner), PrintPreview.getCursorIndex(HistogramPanel.getModel(owner)));
            } else {
                PrintPreview.setEndIndex(HistogramPanel.getModel(owner), ind);
                PrintPreview.setStartIndex(HistogramPanel.getModel(owner), PrintPreview.getCursorIndex(HistogramPanel.getModel(owner)));
            }
            if (oldStart != PrintPreview.getStartIndex(HistogramPanel.getModel(owner)) || oldEnd != PrintPreview.getEndIndex(HistogramPanel.getModel(owner)))
                needUpdate = true;
        }
        if (needUpdate) {
            PrintPreview.fireSelectionOf(HistogramPanel.getModel(owner));
            owner.repaint();
        }
    }

    public void mouseMoved(MouseEvent event) {
        int ind = event.getX();
        if (PrintPreview.isVertical(HistogramPanel.getModel(owner)))
            ind = event.getY();
        if (ind < HistogramPanel.getPlotStart(owner))
            return;
        ind = PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)) + (ind - HistogramPanel.getPlotStart(owner)) / HistogramPanel.getCellSize(owner);
        if (ind > PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)) + PrintPreview.getVisibleCount(HistogramPanel.getModel(owner)) - 1)
            ind = PrintPreview.getScrollOffset(HistogramPanel.getModel(owner)) + PrintPreview.getVisibleCount(HistogramPanel.getModel(owner)) - 1;
        if (ind == PrintPreview.getPressIndex(HistogramPanel.getModel(owner)))
            return;
        PrintPreview.setPressIndex(HistogramPanel.getModel(owner), ind);
        StringBuffer buf = new StringBuffer(PrintPreview.getFileName(HistogramPanel.getModel(owner)));
        buf.append(new StringBuffer(" ").append(ind + 1).toString());
        for (int j = 0; j < PrintPreview.getLabels(HistogramPanel.getModel(owner)).length; ++j) {
            if (PrintPreview.getSelected(HistogramPanel.getModel(owner))[j]) {
                buf.append(new StringBuffer(decode("")).append(PrintPreview.getLabels(HistogramPanel.getModel(owner))[j]).append(" ").append(PrintPreview.getFormat().format(PrintPreview.getValues(HistogramPanel.getModel(owner))[ind][j])).toString());
                if (PrintPreview.getSelectedCount(HistogramPanel.getModel(owner)) > 1 && PrintPreview.getWeights(HistogramPanel.getModel(owner))[j] != 1.0)
                    buf.append(new StringBuffer("").append(PrintPreview.getWeights(HistogramPanel.getModel(owner))[j]).toString());
            }
        }
        PrintPreview.getStatusLabel(HistogramPanel.getModel(owner)).setText(new String(buf));
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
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
