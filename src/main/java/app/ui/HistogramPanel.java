/*
 * Paints a bar chart of the model's value matrix, where each row is a group of side-by-side bars
 * with one bar per selected column, laid out either horizontally or with the axes swapped in
 * vertical mode. paintComponent works in a fixed order. It reserves margins for the legend, titles
 * and scales, then derives the bar thickness (page size) and the visible row count and writes them
 * back into the model and its two scroll bars, and only then draws the selection, hover, bars,
 * axes, scales, legend and titles. Painting also clears the model's normalize and data-ready flags
 * and may clamp its page size and scroll offset, so each paint feeds the next. plotStart,
 * plotOffset and cellSize hold the layout of the latest paint for the static accessors.
 */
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
    private final MatrixViewer model;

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
    public HistogramPanel(MatrixViewer model) {
        this.model = model;
        setDoubleBuffered(false);
        // Both listeners receive this panel, so they can read the layout of the latest paint
        // through the static accessors below.
        addMouseMotionListener(new GraphDragMouseListener(this));
        addMouseListener(new TableClickHandler(this));
    }

    /**
     * These accessors return the layout recorded by the most recent paint; before the first paint
     * the ints are still zero.
     */
    static MatrixViewer getModel(HistogramPanel panel) {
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

    /**
     * Reporting opaque is consistent with paintComponent, which first fills the whole component
     * with white.
     */
    public boolean isOpaque() {
        return true;
    }

    public void paintComponent(Graphics graphics) {
        int width = getWidth();
        int height = getHeight();

        graphics.setColor(Color.white);
        graphics.fillRect(0, 0, width, height);

        // in vertical mode the roles of width and height are swapped
        if (MatrixViewer.isVertical(model)) {
            // After the swap, width is always the row axis and height the value axis: a 400x300
            // panel in vertical mode is laid out with width 300 and height 400.
            height = width;
            width = getHeight();
        }

        FontMetrics fontMetrics = graphics.getFontMetrics();
        int fontHeight = fontMetrics.getHeight();
        int fontAscent = fontMetrics.getAscent();
        // Tick length is a quarter of the font height, rounded up: a height of 15 gives (15+3)/4 =
        // 4.
        int tickSize = (fontHeight + 3) / 4;
        // Dividing the natural log by ln 10 gives log10, so this counts the decimal digits of the
        // maximum value: 250 gives 2.39, truncated to 2, plus 1, which is 3 digits.
        int maxValueStringLength = (int) (Math.log(MatrixViewer.getMaxValue(model)) / 2.30258509299) + 1;
        int maxValueSpace = fontMetrics.stringWidth("") * maxValueStringLength;
        // Same digit count for the 1-based row numbers, using the row count plus one: 50 rows
        // gives log10(51) = 1.7, which is 2 digits.
        int maxLabelStringLength = (int) (Math.log(MatrixViewer.getValues(model).length + 1) / 2.30258509299) + 1;
        int maxLabelSpace = fontMetrics.stringWidth("") * maxLabelStringLength;
        int legendWidth = 0;
        int legendHeight = 0;
        // The legend is shown only when labels are enabled and several columns are selected; with
        // a single selection its label is used as the header instead.
        boolean showLegend = MatrixViewer.isShowLabels(model) && MatrixViewer.getSelectedCount(model) > 1;

        // Reserve space for the label legend (name of label at left, color at right)

        if (showLegend) {
            for (int i = 0; i < MatrixViewer.getLabels(model).length; i++) {
                if (MatrixViewer.getSelected(model)[i]) {
                    int labelWidth = fontMetrics.stringWidth(MatrixViewer.getLabels(model)[i]);
                    if (labelWidth > legendWidth) {
                        legendWidth = labelWidth;
                    }
                }
            }
            // Four ascents are added to the widest selected label, so the widest text starts one
            // ascent in from the edge and ends three ascents before the divider, leaving room for
            // the color box.
            legendWidth += fontAscent * 4;
            // One text line per selected label, plus one ascent of padding.
            legendHeight = fontHeight * MatrixViewer.getSelectedCount(model) + fontAscent;
        }

        // Determine size of x (or y, for vertical) axis

        int minStart = 0;
        int start;
        if (MatrixViewer.isVertical(model)) {
            // The legend is a band across the top in vertical mode and a column on the left
            // otherwise, so the row axis starts after it.
            start = minStart + legendHeight;
        } else {
            start = minStart + legendWidth;
        }
        int lowValueSpace = fontAscent / 2;

        // Add top space if there is some value to display

        if (MatrixViewer.isShowValues(model)) {
            // This reserves room for the rotated side title drawn at the end.
            start += fontHeight + lowValueSpace;
        }

        // Reserve space for left column

        int valueColumnSpace = tickSize * 2 + maxValueSpace;
        if (MatrixViewer.isShowBorders(model)) {
            if (MatrixViewer.isVertical(model)) {
                start += fontHeight + lowValueSpace;
            } else {
                // In horizontal mode the value-scale column is reserved. If half the widest row
                // label is wider than that column, start moves further so the first centered row
                // label is not clipped: with a column of 10 and a label space of 30, 5 more pixels
                // are added.
                start += valueColumnSpace + lowValueSpace;
                if (valueColumnSpace * 2 < maxLabelSpace) {
                    start += (maxLabelSpace + 1) / 2 - valueColumnSpace;
                }
            }
        }
        // Pixels left along the row axis for the bar groups.
        int dataSize = width - start;

        // Compute bottom space

        int offset = 0;
        // offset is the margin before the value axis: row labels and ticks in vertical mode, or
        // the row numbers below the baseline otherwise.
        if (MatrixViewer.isShowBorders(model)) {
            if (MatrixViewer.isVertical(model)) {
                offset += maxLabelSpace + tickSize * 2 + lowValueSpace;
            } else {
                offset += fontHeight + tickSize * 2 + lowValueSpace;
            }
        }
        if (MatrixViewer.isShowValues(model)) {
            offset += fontHeight + lowValueSpace;
        }
        // In horizontal mode extent is the baseline y from which bars grow upward; in vertical
        // mode it is the band width used for highlights.
        int extent = height - offset;
        // Maximum bar length keeps about half a font height plus 3 pixels clear at the far end: a
        // height of 300, an offset of 40 and a font of 14 give 300-40-8-3 = 249.
        int stop = height - offset - fontHeight * 4 / 7 - 3;

        // Check for normalizing

        if (MatrixViewer.isNormalized(model)) {
            // Normalizing is a one-shot request; clearing the flag first means later paints keep
            // the page size chosen here.
            MatrixViewer.setNormalized(model, false);

            // The divisor counts roughly rowCount groups of bars scaled by zoom, plus one extra
            // group: with 11 rows, 2 selected columns and zoom 1 it is (int)(10*2/1)+2 = 22, so a
            // dataSize of 440 gives a page size of 20.
            int rowCount = MatrixViewer.getValues(model).length - 1;
            if (rowCount < 1) {
                rowCount = 1;
            }

            MatrixViewer.setPageSize(model, dataSize / ((int) (rowCount * MatrixViewer.getSelectedCount(model)
                    / MatrixViewer.getZoomFactor(model)) + MatrixViewer.getSelectedCount(model)));
            if (MatrixViewer.isShowBorders(model)) {
                // With borders, half a row label must also fit, and the extra term becomes about
                // half the selected count: for 2 columns (int)(3.5)/2 = 1, giving (440-15)/21 =
                // 20. The smaller of the two sizes is kept.
                int fittingPageSize = (dataSize - (maxLabelSpace + 1) / 2) / ((int) (rowCount * MatrixViewer.getSelectedCount(model)
                        / MatrixViewer.getZoomFactor(model)) + (int) (MatrixViewer.getSelectedCount(model) + 1.5) / 2);

                if (fittingPageSize < MatrixViewer.getPageSize(model)) {
                    MatrixViewer.setPageSize(model, fittingPageSize);
                }
            }
            if (MatrixViewer.getPageSize(model) < 2) {
                MatrixViewer.setPageSize(model, 2);
            }
        }

        // Update adjustment values

        int maxPixelSize = dataSize / MatrixViewer.getSelectedCount(model);
        if (maxPixelSize < 2) {
            maxPixelSize = 2;
        }
        if (MatrixViewer.getPageSize(model) > maxPixelSize) {
            MatrixViewer.setPageSize(model, maxPixelSize);
        }
        if ((MatrixViewer.getPageSize(model) != MatrixViewer.getHScrollBar(model).getValue()) || (maxPixelSize + 1 != MatrixViewer.getHScrollBar(model).getMaximum())) {
            // The horizontal scroll bar carries the page size, with an extent of 1 and a range of
            // 2 through maxPixelSize. It is reset only when out of sync, so user scrolling is not
            // overwritten on every paint.
            MatrixViewer.getHScrollBar(model).setValues(MatrixViewer.getPageSize(model), 1, 2, maxPixelSize + 1);

            MatrixViewer.getHScrollBar(model).setBlockIncrement(4);
        }
        // pixelWidth is the width of one row's group, and pixelSize is the step between rows after
        // zoom: a page size of 20, 2 columns and zoom 2 give a width of 40 and a step of 20.
        int pixelWidth = MatrixViewer.getPageSize(model) * MatrixViewer.getSelectedCount(model);
        int pixelSize = (int) (pixelWidth / MatrixViewer.getZoomFactor(model) + 0.5);
        // The last group's full width and half a row label must fit after the final step. With a
        // dataSize of 440, a width of 40, a step of 20 and a label space of 30: (440-35)/20 = 20,
        // plus 1, is 21 rows. The result is then capped by the row count.
        int maxVisibleElements = 1 + (dataSize - (pixelWidth + maxLabelSpace + 1) / 2) / pixelSize;
        int visibleLimit = 1 + (dataSize - pixelWidth) / pixelSize;
        if (visibleLimit < maxVisibleElements) {
            maxVisibleElements = visibleLimit;
        }
        if (maxVisibleElements > MatrixViewer.getValues(model).length) {
            maxVisibleElements = MatrixViewer.getValues(model).length;
        }
        // The scroll offset is clamped so the last page stays full instead of leaving empty space
        // after the final row.
        if (MatrixViewer.getScrollOffset(model) > MatrixViewer.getValues(model).length - maxVisibleElements) {
            MatrixViewer.setScrollOffset(model, MatrixViewer.getValues(model).length - maxVisibleElements);
        }

        // The vertical scroll bar (rows) is resynced when out of step or when the model's
        // data-ready flag is set; that flag is then cleared and the visible count is published to
        // the model.
        if ((MatrixViewer.getScrollOffset(model) != MatrixViewer.getVScrollBar(model).getValue()) || (maxVisibleElements != MatrixViewer.getVScrollBar(model).getVisibleAmount()) || MatrixViewer.isDataReady(model)) {
            MatrixViewer.getVScrollBar(model).setValues(MatrixViewer.getScrollOffset(model), maxVisibleElements, 0, MatrixViewer.getValues(model).length);
            MatrixViewer.getVScrollBar(model).setBlockIncrement(maxVisibleElements - 1);
        }
        MatrixViewer.setDataReady(model, false);
        MatrixViewer.setVisibleCount(model, maxVisibleElements);

        // Draw graph

        int endRow = MatrixViewer.getScrollOffset(model) + maxVisibleElements;
        if (endRow > MatrixViewer.getValues(model).length) {
            endRow = MatrixViewer.getValues(model).length;
        }

        plotStart = start;
        if (MatrixViewer.isVertical(model)) {
            // plotOffset holds the start of the value axis in vertical mode but the baseline in
            // horizontal mode.
            plotOffset = offset;
        } else {
            plotOffset = extent;
        }
        cellSize = pixelSize;

        // Draw selected range (if any)

        if (MatrixViewer.getStartIndex(model) != -1) {
            int dataStart = start + (MatrixViewer.getStartIndex(model) - MatrixViewer.getScrollOffset(model)) * pixelSize;
            if (dataStart < start) {
                dataStart = start;
            }
            int dataEnd = start + (MatrixViewer.getEndIndex(model) - MatrixViewer.getScrollOffset(model)) * pixelSize + pixelWidth;
            if (MatrixViewer.getEndIndex(model) > endRow) {
                dataEnd = start + dataSize;
            }
            graphics.setColor(Color.yellow);
            if (MatrixViewer.isVertical(model)) {
                graphics.fillRect(offset, dataStart, extent - 1, dataEnd - dataStart + 1);
            } else {
                graphics.fillRect(dataStart, 1, dataEnd - dataStart + 1, extent - 1);
            }
        }

        // Draw hover range (if any)

        if ((MatrixViewer.getHoverFirst(model) != -2) && (MatrixViewer.getHoverFirst(model) <= MatrixViewer.getHoverLast(model))) {
            int dataStart = start + (MatrixViewer.getHoverFirst(model) - MatrixViewer.getScrollOffset(model)) * pixelSize;
            if (dataStart < start) {
                dataStart = start;
            }
            int dataEnd = start + (MatrixViewer.getHoverLast(model) - MatrixViewer.getScrollOffset(model)) * pixelSize + pixelWidth;
            if (MatrixViewer.getHoverLast(model) > endRow) {
                dataEnd = start + dataSize;
            }

            graphics.setColor(Color.black);
            if (MatrixViewer.isVertical(model)) {
                graphics.drawRect(offset, dataStart, extent - 1, dataEnd - dataStart);
            } else {
                graphics.drawRect(dataStart, 1, dataEnd - dataStart, extent - 1);
            }

            graphics.setColor(Color.gray);
            if (MatrixViewer.isVertical(model)) {
                graphics.drawRect(offset + 1, dataStart + 1, extent - 3, dataEnd - dataStart - 2);
            } else {
                graphics.drawRect(dataStart + 1, 2, dataEnd - dataStart - 2, extent - 3);
            }
        }

        // Draw bars

        int rowPosition = start;
        for (int row = MatrixViewer.getScrollOffset(model); row < endRow; row++) {

            // Draw marker for rows that are not visible

            if ((MatrixViewer.getRowVisible(model) != null) && (!MatrixViewer.getRowVisible(model)[row])) {
                graphics.setColor(Color.lightGray);
                int markerSize = pixelWidth + 1;
                if (row + 1 < MatrixViewer.getValues(model).length && !MatrixViewer.getRowVisible(model)[row + 1]) {
                    markerSize = pixelSize;
                }
                if (MatrixViewer.isVertical(model)) {
                    graphics.fillRect(offset, rowPosition, extent - 3, markerSize);
                } else {
                    graphics.fillRect(rowPosition, 3, markerSize, extent - 3);
                }
            }

            int barPosition = rowPosition;
            // Columns are counted from the length of row 0; each selected column adds one bar of
            // page-size thickness next to the previous one.
            for (int j = 0; j < MatrixViewer.getValues(model)[0].length; j++) {
                if (MatrixViewer.getSelected(model)[j]) {
                    // Weights apply only when several columns are shown. Length scales the value
                    // by stop/max: stop 249, value 50, max 250 and weight 1 give 49 pixels.
                    double weight = MatrixViewer.getSelectedCount(model) > 1 ? MatrixViewer.getWeights(model)[j] : 1.0;
                    int barLength = (int) (stop * MatrixViewer.getValues(model)[row][j] * weight / MatrixViewer.getMaxValue(model));

                    graphics.setColor(MatrixViewer.getColors(model)[j]);
                    if (MatrixViewer.isVertical(model)) {
                        graphics.fillRect(offset, barPosition, barLength, MatrixViewer.getPageSize(model));
                    } else {
                        // Horizontal bars grow upward from the baseline extent.
                        graphics.fillRect(barPosition, extent - barLength, MatrixViewer.getPageSize(model), barLength);
                    }
                    graphics.setColor(Color.black);
                    if (MatrixViewer.isVertical(model)) {
                        graphics.drawRect(offset, barPosition, barLength, MatrixViewer.getPageSize(model));
                    } else {
                        graphics.drawRect(barPosition, extent - barLength, MatrixViewer.getPageSize(model), barLength);
                    }
                    barPosition += MatrixViewer.getPageSize(model);
                }
            }
            rowPosition += pixelSize;
        }

        // Draw axis

        graphics.setColor(Color.black);
        if (MatrixViewer.isVertical(model)) {
            graphics.drawLine(offset, start, offset + stop, start);
        } else {
            graphics.drawLine(start, extent, start, extent - stop);
        }

        // Draw row scale and value scale

        if (MatrixViewer.isShowBorders(model)) {
            // The row scale first computes the minimum number of rows between labels, then rounds
            // it up to 1, 2, 5 or 10 times a power of ten: 7 gives scale2 1 and ratio 7, so labels
            // fall every 10 rows. The small tolerances absorb rounding in log and pow.
            int axisWidth = fontMetrics.stringWidth("") * maxLabelStringLength + lowValueSpace;
            int labelDistance;
            if (MatrixViewer.isVertical(model)) {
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
            if (MatrixViewer.isVertical(model)) {
                labelStart = offset - tickSize * 2;
            } else {
                labelStart = extent + tickSize * 2 + fontAscent + 1;
            }
            for (int index = MatrixViewer.getScrollOffset(model); index < endRow; index++) {
                int tickLength = tickSize;
                int center = tickPosition + pixelWidth / 2;
                // Row numbering is 1-based: with a frequency of 10, rows 10, 20 and so on get a
                // doubled tick and a number centered on their group.
                if ((index + 1) % tickFreq == 0) {
                    tickLength *= 2;
                    String str = Integer.toString(index + 1);
                    int textWidth = fontMetrics.stringWidth(str);
                    if (MatrixViewer.isVertical(model)) {
                        graphics.drawString(str, labelStart - textWidth, center + lowValueSpace);
                    } else {
                        graphics.drawString(str, center - textWidth / 2, labelStart);
                    }
                }
                if (MatrixViewer.isVertical(model)) {
                    graphics.drawLine(offset - tickLength, center, offset, center);
                } else {
                    graphics.drawLine(center, extent, center, extent + tickLength);
                }
                tickPosition += pixelSize;
            }

            int valueLabelCount;
            if (MatrixViewer.isVertical(model)) {
                // The value scale counts how many labels fit along stop, then rounds the spacing
                // up the same way. With stop 249, ascent 11 and a lowValueSpace of 5 that is 15
                // labels; a max of 250 then gives spacing 17, ratio 1.7, so the frequency is 20.
                valueLabelCount = stop / (maxValueSpace + lowValueSpace);
            } else {
                valueLabelCount = stop / (fontAscent + lowValueSpace);
            }
            int valueDistance = 1 + (int) (MatrixViewer.getMaxValue(model) / valueLabelCount);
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
                // This fallback puts the first label above the maximum, so the loop below draws no
                // value labels.
                valueFreq = (int) MatrixViewer.getMaxValue(model) + 1;
            }

            double lineDistance = stop * valueFreq / MatrixViewer.getMaxValue(model);

            // Labels sit at each multiple of the frequency up to the maximum, scaled like the
            // bars: 100 of a max of 250 with stop 249 lies 99 pixels from the axis start.
            for (int index = valueFreq; index <= (int) MatrixViewer.getMaxValue(model); index += valueFreq) {
                int linePosition;
                if (MatrixViewer.isVertical(model)) {
                    linePosition = offset + (int) (stop * index / MatrixViewer.getMaxValue(model));
                } else {
                    linePosition = (int) (extent - stop * index / MatrixViewer.getMaxValue(model));
                }
                if (MatrixViewer.isVertical(model)) {
                    graphics.drawLine(linePosition, start - tickSize, linePosition, start);
                } else {
                    graphics.drawLine(start - tickSize, linePosition, start, linePosition);
                }
                String str = Integer.toString(index);
                int textWidth = fontMetrics.stringWidth(str);
                if (MatrixViewer.isVertical(model)) {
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
            if (MatrixViewer.isVertical(model)) {
                // In vertical mode the legend is centered across the top, with gap0 as the right
                // edge of the color boxes. Otherwise it is vertically centered in the left column,
                // whose right edge is legendWidth.
                gap0 = (height + legendWidth) / 2;
                gap = fontAscent + lowValueSpace;
            } else {
                gap = (height - legendHeight) / 2 + fontAscent;
            }
            for (int i = 0; i < MatrixViewer.getLabels(model).length; i++) {
                if (MatrixViewer.getSelected(model)[i]) {
                    int textWidth = fontMetrics.stringWidth(MatrixViewer.getLabels(model)[i]);
                    if (MatrixViewer.isVertical(model)) {
                        graphics.drawString(MatrixViewer.getLabels(model)[i], gap0 - textWidth - fontAscent * 3, gap);
                    } else {
                        graphics.drawString(MatrixViewer.getLabels(model)[i], legendWidth - textWidth - fontAscent * 3, gap);
                    }

                    graphics.setColor(MatrixViewer.getColors(model)[i]);

                    int boxEnd = MatrixViewer.isVertical(model) ? gap0 : legendWidth;

                    graphics.fillRect(boxEnd - fontAscent * 5 / 2, gap - fontAscent, fontAscent * 3 / 2, fontAscent);

                    graphics.setColor(Color.black);
                    graphics.drawRect(boxEnd - fontAscent * 5 / 2, gap - fontAscent, fontAscent * 3 / 2, fontAscent);

                    gap += fontHeight;
                }
            }

            if (MatrixViewer.isVertical(model)) {
                // This divider separates the legend from the plot area.
                graphics.drawLine(0, legendHeight, height, legendHeight);
            } else {
                graphics.drawLine(legendWidth, 0, legendWidth, height);
            }
        }

        // Write file name and header string

        if (MatrixViewer.isShowValues(model)) {
            String header = xorText("");

            // With exactly one selected column, its label replaces the header; the vertical and
            // horizontal modes swap which text runs along the bottom and which runs rotated along
            // the side.
            if (MatrixViewer.getSelectedCount(model) == 1) {
                for (int i = 0; i < MatrixViewer.getSelected(model).length; i++) {
                    if (MatrixViewer.getSelected(model)[i]) {
                        header = MatrixViewer.getLabels(model)[i];
                        break;
                    }
                }
            }

            String bottomText;
            String sideText;
            if (MatrixViewer.isVertical(model)) {
                bottomText = header;
                sideText = MatrixViewer.getFileName(model);
            } else {
                bottomText = MatrixViewer.getFileName(model);
                sideText = header;
            }

            int visibleRows = maxVisibleElements;
            if (MatrixViewer.getValues(model).length < visibleRows) {
                visibleRows = MatrixViewer.getValues(model).length;
            }
            // rowsExtent spans from the first row to the end of the last visible group: 21 rows
            // with a step of 20 and a width of 40 give 20*20+40 = 440.
            int rowsExtent = (visibleRows - 1) * pixelSize + pixelWidth;

            int textY;
            int textX;
            if (MatrixViewer.isVertical(model)) {
                textY = legendHeight + fontAscent + lowValueSpace;
                textX = offset + (extent - fontMetrics.stringWidth(bottomText)) / 2;
            } else {
                textY = height - fontHeight + fontAscent / 2;
                // The bottom text is centered under the visible rows but never starts left of
                // start.
                textX = start + (rowsExtent - fontMetrics.stringWidth(bottomText)) / 2;
                if (textX < start) {
                    textX = start;
                }
            }
            graphics.drawString(bottomText, textX, textY);

            int rotatedX;
            int rotatedY;
            if (MatrixViewer.isVertical(model)) {
                rotatedX = fontAscent + lowValueSpace;
                int textWidth = fontMetrics.stringWidth(sideText);
                rotatedY = start + (rowsExtent + textWidth) / 2;
                // Rotated text runs upward from rotatedY, so rotatedY is kept at least
                // start+textWidth to stop the text crossing start.
                if (rotatedY < start + textWidth) {
                    rotatedY = start + textWidth;
                }
            } else {
                rotatedX = legendWidth + fontAscent / 2 + fontMetrics.getAscent();
                rotatedY = (extent + fontMetrics.stringWidth(sideText)) / 2;
            }
            // Translating and rotating this context happen last, since anything drawn on it
            // afterwards would be rotated too.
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
        // Each character is XORed with one of five constants chosen by its index modulo 5, so
        // applying this twice restores the input.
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
