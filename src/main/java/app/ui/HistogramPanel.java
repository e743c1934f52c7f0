package app.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * This internal class is responsible for drawing bar charts.
 */
class HistogramPanel extends JComponent {

    /**
     * the model
     */
    private final PrintPreview model;

    /**
     * offset of 0 item (x for non-vertical, y for vertical)
     */
    private int plotStart;

    /**
     * offset for axis (y for non-vertical, x for vertical)
     */
    private int plotOffset;

    /**
     * size of one data item
     */
    private int cellSize;

    /**
     * Creates a new bar chart panel for the given model.
     */
    public HistogramPanel(PrintPreview model) {
        this.model = model;
        setDoubleBuffered(false);
        addMouseMotionListener(new GraphDragMouseListener(this));
        addMouseListener(new TableClickHandler(this));
    }

    static PrintPreview getModel(HistogramPanel panel) {
        return panel.model;
    }

    static int getPlotStart(HistogramPanel panel) {
        return panel.plotStart;
    }

    static int getCellSize(HistogramPanel panel) {
        return panel.cellSize;
    }

    static int getPlotOffset(HistogramPanel panel) {
        return panel.plotOffset;
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public boolean isManagingFocus() {
        return true;
    }

    public boolean isOpaque() {
        return true;
    }

    public void paintComponent(Graphics graphics) {
        int width = getWidth();
        int height = getHeight();

        graphics.setColor(Color.white);
        graphics.fillRect(0, 0, width, height);

        // in vertical mode the roles of width and height are swapped
        if (PrintPreview.isVertical(model)) {
            height = width;
            width = getHeight();
        }

        FontMetrics fontMetrics = graphics.getFontMetrics();
        int fontHeight = fontMetrics.getHeight();
        int fontAscent = fontMetrics.getAscent();
        int tickSize = (fontHeight + 3) / 4;
        int maxValueStringLength = (int) (Math.log(PrintPreview.getMaxValue(model)) / 2.30258509299) + 1;
        int maxValueSpace = fontMetrics.stringWidth("") * maxValueStringLength;
        int maxLabelStringLength = (int) (Math.log(PrintPreview.getValues(model).length + 1) / 2.30258509299) + 1;
        int maxLabelSpace = fontMetrics.stringWidth("") * maxLabelStringLength;
        int legendWidth = 0;
        int legendHeight = 0;
        boolean showLegend = PrintPreview.isShowLabels(model) && PrintPreview.getSelectedCount(model) > 1;

        // Reserve space for the label legend (name of label at left, color at right)

        if (showLegend) {
            for (int i = 0; i < PrintPreview.getLabels(model).length; i++) {
                if (PrintPreview.getSelected(model)[i]) {
                    int labelWidth = fontMetrics.stringWidth(PrintPreview.getLabels(model)[i]);
                    if (labelWidth > legendWidth) {
                        legendWidth = labelWidth;
                    }
                }
            }
            legendWidth += fontAscent * 4;
            legendHeight = fontHeight * PrintPreview.getSelectedCount(model) + fontAscent;
        }

        // Determine size of x (or y, for vertical) axis

        int minStart = 0;
        int start;
        if (PrintPreview.isVertical(model)) {
            start = minStart + legendHeight;
        } else {
            start = minStart + legendWidth;
        }
        int lowValueSpace = fontAscent / 2;

        // Add top space if there is some value to display

        if (PrintPreview.isShowValues(model)) {
            start += fontHeight + lowValueSpace;
        }

        // Reserve space for left column

        int valueColumnSpace = tickSize * 2 + maxValueSpace;
        if (PrintPreview.isShowBorders(model)) {
            if (PrintPreview.isVertical(model)) {
                start += fontHeight + lowValueSpace;
            } else {
                start += valueColumnSpace + lowValueSpace;
                if (valueColumnSpace * 2 < maxLabelSpace) {
                    start += (maxLabelSpace + 1) / 2 - valueColumnSpace;
                }
            }
        }
        int dataSize = width - start;

        // Compute bottom space

        int offset = 0;
        if (PrintPreview.isShowBorders(model)) {
            if (PrintPreview.isVertical(model)) {
                offset += maxLabelSpace + tickSize * 2 + lowValueSpace;
            } else {
                offset += fontHeight + tickSize * 2 + lowValueSpace;
            }
        }
        if (PrintPreview.isShowValues(model)) {
            offset += fontHeight + lowValueSpace;
        }
        int extent = height - offset;
        int stop = height - offset - fontHeight * 4 / 7 - 3;

        // Check for normalizing

        if (PrintPreview.isNormalized(model)) {
            PrintPreview.setNormalized(model, false);

            int rowCount = PrintPreview.getValues(model).length - 1;
            if (rowCount < 1) {
                rowCount = 1;
            }

            PrintPreview.setPageSize(model, dataSize / ((int) (rowCount * PrintPreview.getSelectedCount(model)
                    / PrintPreview.getZoomFactor(model)) + PrintPreview.getSelectedCount(model)));
            if (PrintPreview.isShowBorders(model)) {
                int fittingPageSize = (dataSize - (maxLabelSpace + 1) / 2) / ((int) (rowCount * PrintPreview.getSelectedCount(model)
                        / PrintPreview.getZoomFactor(model)) + (int) (PrintPreview.getSelectedCount(model) + 1.5) / 2);

                if (fittingPageSize < PrintPreview.getPageSize(model)) {
                    PrintPreview.setPageSize(model, fittingPageSize);
                }
            }
            if (PrintPreview.getPageSize(model) < 2) {
                PrintPreview.setPageSize(model, 2);
            }
        }

        // Update adjustment values

        int maxPixelSize = dataSize / PrintPreview.getSelectedCount(model);
        if (maxPixelSize < 2) {
            maxPixelSize = 2;
        }
        if (PrintPreview.getPageSize(model) > maxPixelSize) {
            PrintPreview.setPageSize(model, maxPixelSize);
        }
        if ((PrintPreview.getPageSize(model) != PrintPreview.getHScrollBar(model).getValue()) || (maxPixelSize + 1 != PrintPreview.getHScrollBar(model).getMaximum())) {
            PrintPreview.getHScrollBar(model).setValues(PrintPreview.getPageSize(model), 1, 2, maxPixelSize + 1);

            PrintPreview.getHScrollBar(model).setBlockIncrement(4);
        }
        int pixelWidth = PrintPreview.getPageSize(model) * PrintPreview.getSelectedCount(model);
        int pixelSize = (int) (pixelWidth / PrintPreview.getZoomFactor(model) + 0.5);
        int maxVisibleElements = 1 + (dataSize - (pixelWidth + maxLabelSpace + 1) / 2) / pixelSize;
        int visibleLimit = 1 + (dataSize - pixelWidth) / pixelSize;
        if (visibleLimit < maxVisibleElements) {
            maxVisibleElements = visibleLimit;
        }
        if (maxVisibleElements > PrintPreview.getValues(model).length) {
            maxVisibleElements = PrintPreview.getValues(model).length;
        }
        if (PrintPreview.getScrollOffset(model) > PrintPreview.getValues(model).length - maxVisibleElements) {
            PrintPreview.setScrollOffset(model, PrintPreview.getValues(model).length - maxVisibleElements);
        }

        if ((PrintPreview.getScrollOffset(model) != PrintPreview.getVScrollBar(model).getValue()) || (maxVisibleElements != PrintPreview.getVScrollBar(model).getVisibleAmount()) || PrintPreview.isDataReady(model)) {
            PrintPreview.getVScrollBar(model).setValues(PrintPreview.getScrollOffset(model), maxVisibleElements, 0, PrintPreview.getValues(model).length);
            PrintPreview.getVScrollBar(model).setBlockIncrement(maxVisibleElements - 1);
        }
        PrintPreview.setDataReady(model, false);
        PrintPreview.setVisibleCount(model, maxVisibleElements);

        // Draw graph

        int endRow = PrintPreview.getScrollOffset(model) + maxVisibleElements;
        if (endRow > PrintPreview.getValues(model).length) {
            endRow = PrintPreview.getValues(model).length;
        }

        plotStart = start;
        if (PrintPreview.isVertical(model)) {
            plotOffset = offset;
        } else {
            plotOffset = extent;
        }
        cellSize = pixelSize;

        // Draw selected range (if any)

        if (PrintPreview.getStartIndex(model) != -1) {
            int dataStart = start + (PrintPreview.getStartIndex(model) - PrintPreview.getScrollOffset(model)) * pixelSize;
            if (dataStart < start) {
                dataStart = start;
            }
            int dataEnd = start + (PrintPreview.getEndIndex(model) - PrintPreview.getScrollOffset(model)) * pixelSize + pixelWidth;
            if (PrintPreview.getEndIndex(model) > endRow) {
                dataEnd = start + dataSize;
            }
            graphics.setColor(Color.yellow);
            if (PrintPreview.isVertical(model)) {
                graphics.fillRect(offset, dataStart, extent - 1, dataEnd - dataStart + 1);
            } else {
                graphics.fillRect(dataStart, 1, dataEnd - dataStart + 1, extent - 1);
            }
        }

        // Draw hover range (if any)

        if ((PrintPreview.getHoverFirst(model) != -2) && (PrintPreview.getHoverFirst(model) <= PrintPreview.getHoverLast(model))) {
            int dataStart = start + (PrintPreview.getHoverFirst(model) - PrintPreview.getScrollOffset(model)) * pixelSize;
            if (dataStart < start) {
                dataStart = start;
            }
            int dataEnd = start + (PrintPreview.getHoverLast(model) - PrintPreview.getScrollOffset(model)) * pixelSize + pixelWidth;
            if (PrintPreview.getHoverLast(model) > endRow) {
                dataEnd = start + dataSize;
            }

            graphics.setColor(Color.black);
            if (PrintPreview.isVertical(model)) {
                graphics.drawRect(offset, dataStart, extent - 1, dataEnd - dataStart);
            } else {
                graphics.drawRect(dataStart, 1, dataEnd - dataStart, extent - 1);
            }

            graphics.setColor(Color.gray);
            if (PrintPreview.isVertical(model)) {
                graphics.drawRect(offset + 1, dataStart + 1, extent - 3, dataEnd - dataStart - 2);
            } else {
                graphics.drawRect(dataStart + 1, 2, dataEnd - dataStart - 2, extent - 3);
            }
        }

        // Draw bars

        int rowPosition = start;
        for (int row = PrintPreview.getScrollOffset(model); row < endRow; row++) {

            // Draw marker for rows that are not visible

            if ((PrintPreview.getRowVisible(model) != null) && (!PrintPreview.getRowVisible(model)[row])) {
                graphics.setColor(Color.lightGray);
                int markerSize = pixelWidth + 1;
                if (row + 1 < PrintPreview.getValues(model).length && !PrintPreview.getRowVisible(model)[row + 1]) {
                    markerSize = pixelSize;
                }
                if (PrintPreview.isVertical(model)) {
                    graphics.fillRect(offset, rowPosition, extent - 3, markerSize);
                } else {
                    graphics.fillRect(rowPosition, 3, markerSize, extent - 3);
                }
            }

            int barPosition = rowPosition;
            for (int j = 0; j < PrintPreview.getValues(model)[0].length; j++) {
                if (PrintPreview.getSelected(model)[j]) {
                    double weight = PrintPreview.getSelectedCount(model) > 1 ? PrintPreview.getWeights(model)[j] : 1.0;
                    int barLength = (int) (stop * PrintPreview.getValues(model)[row][j] * weight / PrintPreview.getMaxValue(model));

                    graphics.setColor(PrintPreview.getColors(model)[j]);
                    if (PrintPreview.isVertical(model)) {
                        graphics.fillRect(offset, barPosition, barLength, PrintPreview.getPageSize(model));
                    } else {
                        graphics.fillRect(barPosition, extent - barLength, PrintPreview.getPageSize(model), barLength);
                    }
                    graphics.setColor(Color.black);
                    if (PrintPreview.isVertical(model)) {
                        graphics.drawRect(offset, barPosition, barLength, PrintPreview.getPageSize(model));
                    } else {
                        graphics.drawRect(barPosition, extent - barLength, PrintPreview.getPageSize(model), barLength);
                    }
                    barPosition += PrintPreview.getPageSize(model);
                }
            }
            rowPosition += pixelSize;
        }

        // Draw axis

        graphics.setColor(Color.black);
        if (PrintPreview.isVertical(model)) {
            graphics.drawLine(offset, start, offset + stop, start);
        } else {
            graphics.drawLine(start, extent, start, extent - stop);
        }

        // Draw row scale and value scale

        if (PrintPreview.isShowBorders(model)) {
            int axisWidth = fontMetrics.stringWidth("") * maxLabelStringLength + lowValueSpace;
            int labelDistance;
            if (PrintPreview.isVertical(model)) {
                labelDistance = 1 + (fontAscent + lowValueSpace) / pixelSize;
            } else {
                labelDistance = 1 + axisWidth / pixelSize;
            }
            double scale2 = Math.pow(10.0, Math.floor(Math.log(labelDistance) / 2.30258509299));
            double ratio = labelDistance / scale2;
            double scale;
            if (ratio < 1.000000001) {
                scale = 1.0;
            } else if (ratio < 2.000000001) {
                scale = 2.0;
            } else if (ratio < 5.000000001) {
                scale = 5.0;
            } else {
                scale = 10.0;
            }
            int tickFreq = (int) (scale * scale2 + 0.1);
            int tickPosition = start;
            int labelStart;
            if (PrintPreview.isVertical(model)) {
                labelStart = offset - tickSize * 2;
            } else {
                labelStart = extent + tickSize * 2 + fontAscent + 1;
            }
            for (int index = PrintPreview.getScrollOffset(model); index < endRow; index++) {
                int tickLength = tickSize;
                int center = tickPosition + pixelWidth / 2;
                if ((index + 1) % tickFreq == 0) {
                    tickLength *= 2;
                    String str = Integer.toString(index + 1);
                    int textWidth = fontMetrics.stringWidth(str);
                    if (PrintPreview.isVertical(model)) {
                        graphics.drawString(str, labelStart - textWidth, center + lowValueSpace);
                    } else {
                        graphics.drawString(str, center - textWidth / 2, labelStart);
                    }
                }
                if (PrintPreview.isVertical(model)) {
                    graphics.drawLine(offset - tickLength, center, offset, center);
                } else {
                    graphics.drawLine(center, extent, center, extent + tickLength);
                }
                tickPosition += pixelSize;
            }

            int valueLabelCount;
            if (PrintPreview.isVertical(model)) {
                valueLabelCount = stop / (maxValueSpace + lowValueSpace);
            } else {
                valueLabelCount = stop / (fontAscent + lowValueSpace);
            }
            int valueDistance = 1 + (int) (PrintPreview.getMaxValue(model) / valueLabelCount);
            double valueScale2 = Math.pow(10.0, Math.floor(Math.log(valueDistance) / 2.30258509299));
            double valueRatio = valueDistance / valueScale2 + 1e-05;
            double valueScale;
            if (valueRatio < 1.001) {
                valueScale = 1.0;
            } else if (valueRatio < 2.001) {
                valueScale = 2.0;
            } else if (valueRatio < 5.001) {
                valueScale = 5.0;
            } else {
                valueScale = 10.0;
            }
            int valueFreq = (int) (valueScale * valueScale2 + 0.1);

            if (valueFreq < 1) {
                valueFreq = (int) PrintPreview.getMaxValue(model) + 1;
            }

            double lineDistance = stop * valueFreq / PrintPreview.getMaxValue(model);

            for (int index = valueFreq; index <= (int) PrintPreview.getMaxValue(model); index += valueFreq) {
                int linePosition;
                if (PrintPreview.isVertical(model)) {
                    linePosition = offset + (int) (stop * index / PrintPreview.getMaxValue(model));
                } else {
                    linePosition = (int) (extent - stop * index / PrintPreview.getMaxValue(model));
                }
                if (PrintPreview.isVertical(model)) {
                    graphics.drawLine(linePosition, start - tickSize, linePosition, start);
                } else {
                    graphics.drawLine(start - tickSize, linePosition, start, linePosition);
                }
                String str = Integer.toString(index);
                int textWidth = fontMetrics.stringWidth(str);
                if (PrintPreview.isVertical(model)) {
                    graphics.drawString(str, linePosition - textWidth / 2, start - tickSize - 1);
                } else {
                    graphics.drawString(str, start - tickSize - textWidth, linePosition + lowValueSpace);
                }
            }
        }

        // Draw label legend (name of label at left, color at right)

        if (showLegend) {
            int gap0 = 0;
            int gap;
            if (PrintPreview.isVertical(model)) {
                gap0 = (height + legendWidth) / 2;
                gap = fontAscent + lowValueSpace;
            } else {
                gap = (height - legendHeight) / 2 + fontAscent;
            }
            for (int i = 0; i < PrintPreview.getLabels(model).length; i++) {
                if (PrintPreview.getSelected(model)[i]) {
                    int textWidth = fontMetrics.stringWidth(PrintPreview.getLabels(model)[i]);
                    if (PrintPreview.isVertical(model)) {
                        graphics.drawString(PrintPreview.getLabels(model)[i], gap0 - textWidth - fontAscent * 3, gap);
                    } else {
                        graphics.drawString(PrintPreview.getLabels(model)[i], legendWidth - textWidth - fontAscent * 3, gap);
                    }

                    graphics.setColor(PrintPreview.getColors(model)[i]);

                    int boxEnd = PrintPreview.isVertical(model) ? gap0 : legendWidth;

                    graphics.fillRect(boxEnd - fontAscent * 5 / 2, gap - fontAscent, fontAscent * 3 / 2, fontAscent);

                    graphics.setColor(Color.black);
                    graphics.drawRect(boxEnd - fontAscent * 5 / 2, gap - fontAscent, fontAscent * 3 / 2, fontAscent);

                    gap += fontHeight;
                }
            }

            if (PrintPreview.isVertical(model)) {
                graphics.drawLine(0, legendHeight, height, legendHeight);
            } else {
                graphics.drawLine(legendWidth, 0, legendWidth, height);
            }
        }

        // Write file name and header string

        if (PrintPreview.isShowValues(model)) {
            String header = xorText("");

            if (PrintPreview.getSelectedCount(model) == 1) {
                for (int i = 0; i < PrintPreview.getSelected(model).length; i++) {
                    if (PrintPreview.getSelected(model)[i]) {
                        header = PrintPreview.getLabels(model)[i];
                        break;
                    }
                }
            }

            String bottomText;
            String sideText;
            if (PrintPreview.isVertical(model)) {
                bottomText = header;
                sideText = PrintPreview.getFileName(model);
            } else {
                bottomText = PrintPreview.getFileName(model);
                sideText = header;
            }

            int visibleRows = maxVisibleElements;
            if (PrintPreview.getValues(model).length < visibleRows) {
                visibleRows = PrintPreview.getValues(model).length;
            }
            int rowsExtent = (visibleRows - 1) * pixelSize + pixelWidth;

            int textY;
            int textX;
            if (PrintPreview.isVertical(model)) {
                textY = legendHeight + fontAscent + lowValueSpace;
                textX = offset + (extent - fontMetrics.stringWidth(bottomText)) / 2;
            } else {
                textY = height - fontHeight + fontAscent / 2;
                textX = start + (rowsExtent - fontMetrics.stringWidth(bottomText)) / 2;
                if (textX < start) {
                    textX = start;
                }
            }
            graphics.drawString(bottomText, textX, textY);

            int rotatedX;
            int rotatedY;
            if (PrintPreview.isVertical(model)) {
                rotatedX = fontAscent + lowValueSpace;
                int textWidth = fontMetrics.stringWidth(sideText);
                rotatedY = start + (rowsExtent + textWidth) / 2;
                if (rotatedY < start + textWidth) {
                    rotatedY = start + textWidth;
                }
            } else {
                rotatedX = legendWidth + fontAscent / 2 + fontMetrics.getAscent();
                rotatedY = (extent + fontMetrics.stringWidth(sideText)) / 2;
            }
            Graphics2D graphics2D = (Graphics2D) graphics;
            graphics2D.translate(rotatedX, rotatedY);
            graphics2D.rotate(-Math.PI / 2);
            graphics2D.drawString(sideText, 0, 0);
        }
    }

    /**
     * Decodes a text string that is stored in encoded form.
     *
     * @param text text to decode
     * @return decoded text
     */
    private static String xorText(String text) {
        int i;
        char result[];
        char c;

        result = text.toCharArray();
        for (i = 0;
             i < text.length();
             i++) {
            c = result[i];
            result[i] = (char) (c ^ (i % 5 == 0 ? 0x46 : i % 5 == 1 ? 0x53 : i % 5 == 2 ? 0x75 : i % 5 == 3 ? 0x49 : 0x26));
        }
        return new String(result);
    }
}
