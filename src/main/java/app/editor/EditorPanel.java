/*
 * Swing panel that shows one view of a shared TextEditorPanel model: a canvas that paints the
 * model's lines, a vertical and a horizontal scroll bar, and a focus border. Key and mouse events
 * on the canvas change the model's lines, caret and selection, then call scrollToCaret or
 * ensureVisible, which move firstLine and scrollX. Painting goes through repaintRegion, which
 * either calls paintImmediately on the canvas or draws through paintRange and paintLine onto the
 * top-level window's graphics. repaintClipped copies pixels that are already on screen by a scroll
 * delta and repaints only the strips left uncovered. The static invoke helpers at the end let
 * classes in the same package reach the private scroll and paint methods.
 */
package app.editor;

import app.ui.FileOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

public class EditorPanel extends JPanel
        implements FocusListener, AdjustmentListener,
        KeyListener, MouseListener, MouseMotionListener {

    // Reference to the model that owns this panel
    private final TextEditorPanel model;

    // Area where text is drawn; may start to right of line numbers
    public Rectangle textArea;

    // Index of the top line shown, and horizontal scroll offset (zero or negative)
    public int firstLine, scrollX;

    // Last known width of the canvas
    public int viewWidth;

    // Last known height of the canvas
    public int viewHeight;

    // Component that paints the text and receives input events
    protected FocusablePane canvas;

    // Vertical slider
    private JScrollBar verticalBar;

    // Horizontal slider
    private JScrollBar horizontalBar;

    // Border that marks the focused panel
    private HighlightBorder border;
    // Does the canvas currently have focus?
    protected boolean focused;

    // Digits typed so far for an Alt+digits character code, -1 after a complete code
    private int digitCount;
    // Running value of the Alt+digits character code
    private int pendingNumber;
    // Region that needs repainting
    private Rectangle dirtyRect;
    // Visible portion of the text area
    private Rectangle visibleRect;
    // Part of the dirty region that can be copied
    private Rectangle paintRect;
    // Guards against nested scrolling
    private boolean scrolling;

    /**
     * Sets up the view pane: the text canvas, two scroll bars, a border,
     * and listeners for key and mouse events.
     */
    public EditorPanel(TextEditorPanel parent) {
        // false turns off Swing double buffering for the panel; paintLine builds each line in its
        // own offscreen image and copies it to the window.
        super(false);
        this.model = parent;

        // Position text area inside the margin
        textArea = new Rectangle(TextEditorPanel.getDefaultDepth(), TextEditorPanel.getDefaultDepth(), 0, 0);
        // -1 makes the first paintRange run its resize branch.
        viewWidth = viewHeight = -1;
        border = new HighlightBorder(2);
        digitCount = 0;
        dirtyRect = new Rectangle();
        visibleRect = new Rectangle();
        paintRect = new Rectangle();

        // A border in the background color is invisible, which is the unfocused state.
        border.setLineColor(getBackground());
        setBorder(border);
        setOpaque(false);
        // The grid has two rows. The canvas takes all extra space, and the vertical bar ends the
        // first row through REMAINDER. The horizontal bar and a corner filler make up the second
        // row.
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(layout);

        canvas = new FocusablePane(this);
        add(canvas);
        // The constraints object is reused for each child, so each block overrides only the fields
        // it needs before setConstraints records a copy.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        layout.setConstraints(canvas, constraints);

        // weighty stays 1.0 from the canvas, so the vertical bar stretches with the canvas height,
        // but weightx 0 keeps it at its preferred width.
        verticalBar = new JScrollBar();
        add(verticalBar);
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(verticalBar, constraints);

        // weighty 0 and gridwidth 1 put the horizontal bar on its own row, under the canvas only.
        horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);
        add(horizontalBar);
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(horizontalBar, constraints);

        // Filler in the corner between the scroll bars
        JPanel panel = new JPanel(false);
        // The filler keeps weighty 0 from the bar, so it stays as tall as the horizontal bar and
        // as wide as the vertical one.
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        add(panel);
        layout.setConstraints(panel, constraints);

        // Adjustment listeners go on the scroll bars; the other four listeners go on the canvas.
        canvas.addFocusListener(this);
        canvas.addKeyListener(this);
        horizontalBar.addAdjustmentListener(this);
        verticalBar.addAdjustmentListener(this);
        canvas.addMouseListener(this);
        canvas.addMouseMotionListener(this);

        // With autoscrolls on, Swing keeps sending synthetic drag events while the mouse is held
        // outside the canvas. This keeps the edge scrolling in mouseDragged running.
        canvas.setAutoscrolls(true);
    }

    /**
     * Maps an x coordinate to a column index in the given line.
     */
    private int columnAt(int x, int row, boolean snap) {
        // With no selection manager there are no glyph widths, so every x maps to column 0.
        if (TextEditorPanel.getSelectionManager(model) == null)
            return 0;

        // Position relative to the left of the text area
        int relX = x - textArea.x;
        // Text stored on given line
        StreamDecoder line = model.lines[row];
        // Leading edge of current character after scrolling
        int pos = scrollX;
        // After each pass, pos is the left edge of the character just measured and segWidth is its
        // width. The loop stops once that character's right edge reaches relX, so relX lies in
        // character col - 1, or past the line end.
        int segWidth = 0;
        int col;

        // line.offset is the character count of the row; buffer holds the bytes and chars holds
        // one attribute char per byte.
        for (col = 0; col < line.offset && pos + segWidth < relX; col++) {
            char ch = line.chars[col];
            // The low four bits of the attribute select a color level. Bit 0x80 adds 4 to the mode
            // that getFallbackFlag returns, so such a cell never counts as a tab.
            int attr = ch & 0xf;
            int wide = (ch & 0x80) != 0 ? 1 : 0;
            int level = GlyphCache.getColorLevel(attr);
            pos = pos + segWidth;
            // Mode 2 is a tab, which extends to the next tab stop
            if (TextEditorPanel.getSelectionManager(model).getFallbackFlag(line.buffer[col], level) + wide * 4 == 2) {
                // The width runs to the next multiple of getViewLeft, offset by getViewTop,
                // measured from the unscrolled start of the line. With getViewLeft 32, getViewTop
                // 0 and the tab at 10 pixels, the width is 32 - 10 % 32 = 22, ending at 32. A tab
                // exactly on a stop gets a full 32.
                segWidth = TextEditorPanel.getViewLeft(model) - (pos - scrollX + TextEditorPanel.getViewTop(model)) % TextEditorPanel.getViewLeft(model) + TextEditorPanel.getViewTop(model);
            } else
                segWidth = TextEditorPanel.getSelectionManager(model).getCharWidth(wide, line.buffer[col], level);
        }

        // With 8-pixel characters, no scroll and relX 13, the loop ends with col 2, pos 8 and
        // segWidth 8. Without snap, 5 <= 8 returns 1, the character under x. With snap, 5 * 2 > 8
        // returns 2, the nearer boundary. If relX is past the line end, the loop ends on offset
        // and offset is returned.
        if (col <= 0)
            return 0;
            // Snap to the nearer edge of the character
        else if (snap && (relX - pos) * 2 <= segWidth || !snap && relX - pos <= segWidth)
            return col - 1;
        else
            return col;
    }

    /**
     * Scrolls the text when either scroll bar is moved.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        Object source = e.getSource();
        int value = e.getValue();

        if (source == verticalBar) {
            // An event whose value no longer matches the bar is stale, so a fast drag applies only
            // the latest position.
            if (verticalBar.getValue() != value)
                return;
            // getLineWidths maps a visual row to an index into model.lines, as lineAtY also uses
            // it. Clamping keeps the bar's maximum, which goes past the last row, inside that
            // array.
            if (value >= TextEditorPanel.getLineWidths(model).length)
                value = TextEditorPanel.getLineWidths(model).length - 1;
            // updateBar is false because the bar already has the new value, and setting it again
            // would fire one more event.
            scrollLinesBy(TextEditorPanel.getLineWidths(model)[value] - firstLine, false, true);
        } else if (source == horizontalBar) {
            if (horizontalBar.getValue() != value)
                return;
            int oldX = scrollX;
            // Bar value 0 is no scroll, and larger values move the text left, so scrollX ends up
            // zero or negative.
            scrollX = -value;
            int dx = scrollX - oldX;
            // Only the text area is shifted. The source x is moved back by dx so that the copied
            // pixels land on the text area after the shift.
            if (dx != 0 && TextEditorPanel.isWrapping(model))
                repaintClipped(textArea.x - dx, 0, textArea.width, viewHeight, dx, 0, false);
        }
    }

    // Handles the backspace key
    private void cancelDrag() {
        // Lines whose getCurrent is non-null take no editing here, the same guard that Delete and
        // Enter use.
        if (StreamDecoder.getCurrent(model.lines[model.caretLine]) != null)
            return;
        // A true result from commitEdit(3) ends the key without moving the caret or scrolling.
        if (model.commitEdit(3))
            return;
        int oldCol = model.caretCol;
        int oldLine = model.caretLine;
        // When applyHighlight(false, true) returns true and isRowVisible(model, 3) is false,
        // moveRight(false) is called next.
        if (model.applyHighlight(false, true)) {
            if (!TextEditorPanel.isRowVisible(model, 3))
                model.moveRight(false);
        }

        // Scrolling and clearPending run whenever the early returns were not taken, even if
        // nothing was removed.
        scrollToCaret();
        TextEditorPanel.clearPending(model);
    }

    /**
     * Moves the caret to the start of the line, or to the top of the file when ctrl is held.
     */
    private void moveToLineStart(boolean ctrl) {
        model.caretCol = 0;
        if (ctrl) {
            model.caretLine = 0;
            scrollLinesBy(-firstLine, true, false);
        }
        // pageUp and pageDown restore caretCol from anchorColumn, so paging after Home stays in
        // column 0.
        model.anchorColumn = model.caretCol;
    }

    /**
     * Removes listeners from the canvas.
     */
    public void detachListeners() {
        // Reverses the four canvas registrations made in the constructor. The adjustment listeners
        // on the scroll bars are left as they are.
        canvas.removeFocusListener(this);
        canvas.removeKeyListener(this);
        canvas.removeMouseListener(this);
        canvas.removeMouseMotionListener(this);
    }

    /**
     * Sets the border color: black or white against the background when focused,
     * otherwise the background color itself.
     */
    protected void updateColors() {
        // The mask keeps the high four bits of each RGB channel. A background such as 0x101010
        // gives black, and only one with every channel below 16, such as 0x0a0a0a, gives white.
        if (focused)
            if ((getBackground().getRGB() & 0xf0f0f0) != 0)
                border.setLineColor(Color.black);
            else
                border.setLineColor(Color.white);
        else
            border.setLineColor(getBackground());

        // Only the four border strips, each as thick as the border, are repainted. They are
        // repainted only while isDragging is true and the panel is on screen.
        if (TextEditorPanel.isDragging(model) && isShowing()) {
            int thickness = border.getThickness();

            repaint(0, 0, getWidth(), thickness);
            repaint(0, 0, thickness, getHeight());
            repaint(0, getHeight() - thickness, getWidth(), thickness);
            repaint(getWidth() - thickness, 0, thickness, getHeight());
        }
    }

    /**
     * Moves the already painted content by (dx, dy) and repaints the uncovered parts.
     */
    private synchronized void repaintClipped(int x, int y, int w, int h, int dx, int dy, boolean clip) {
        // Nothing is copied or painted for a panel that is not showing.
        if (!isShowing())
            return;

        // dirtyRect starts as the source area to move. visibleRect becomes the canvas's visible
        // part, cut to the text area, or to the text area plus its left margin when clip is set.
        dirtyRect.setBounds(x, y, w, h);
        getCanvas().computeVisibleRect(visibleRect);

        int left = textArea.x;
        int span = textArea.width;
        // Include the margin to the left of the text area
        if (clip) {
            left = TextEditorPanel.getDefaultDepth();
            span += textArea.x - TextEditorPanel.getDefaultDepth();
        }
        SwingUtilities.computeIntersection(left, textArea.y, span, textArea.height, visibleRect);
        // dirtyRect is cut to the source pixels that land inside the visible area after moving by
        // (dx, dy). paintRect keeps those that are also visible now, because only those can be
        // copied. Example: scrolling one 16-pixel row over a text area from y 2 to 322, with dirty
        // y starting at 16 and dy -16, gives dirty y 18 to 338 and paint y 18 to 322.
        SwingUtilities.computeIntersection(visibleRect.x - dx, visibleRect.y - dy, visibleRect.width, visibleRect.height, dirtyRect);
        paintRect.setBounds(dirtyRect);
        SwingUtilities.computeIntersection(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height, paintRect);
        if (paintRect.width > 0 && paintRect.height > 0) {
            // copyArea works in window coordinates, so the canvas rectangle is moved by the
            // difference between the canvas's and the window's screen locations. Toolkit.sync
            // flushes the drawing at once.
            if (TextEditorPanel.isPaintReady(model)) {
                Component topLevelAncestor = getTopLevelAncestor();
                Point locationOnScreen = getCanvas().getLocationOnScreen();
                Point locationOnScreen1 = topLevelAncestor.getLocationOnScreen();
                Graphics graphics = topLevelAncestor.getGraphics();
                graphics.copyArea(paintRect.x + locationOnScreen.x - locationOnScreen1.x, paintRect.y + locationOnScreen.y - locationOnScreen1.y, paintRect.width, paintRect.height, dx, dy);
                graphics.dispose();
                TextEditorPanel.defaultToolkit.sync();
            }
            else
                canvas.paintImmediately(paintRect.x + dx, paintRect.y + dy, paintRect.width, paintRect.height);
            // Only the part of dirtyRect that could not be copied is repainted, at its
            // destination. In the scroll example, dirty height 320 is more than paint height 304,
            // so the 16-pixel strip from y 306 to 322 at the bottom is painted. At most one top or
            // bottom strip and one left or right strip are painted.
            if (dirtyRect.y < paintRect.y)
                repaintRegion(dirtyRect.x + dx, dirtyRect.y + dy, dirtyRect.width, Math.min(dirtyRect.height, paintRect.y - dirtyRect.y), 0);
            else if (dirtyRect.height > paintRect.height)
                repaintRegion(dirtyRect.x + dx, paintRect.y + paintRect.height + dy, dirtyRect.width, Math.min(dirtyRect.height, dirtyRect.height - paintRect.height), 0);

            if (dirtyRect.x < paintRect.x)
                repaintRegion(dirtyRect.x + dx, paintRect.y + dy, Math.min(dirtyRect.width, paintRect.x - dirtyRect.x), paintRect.height, 0);
            else if (dirtyRect.width > paintRect.width)
                repaintRegion(paintRect.x + paintRect.width + dx, paintRect.y + dy, Math.min(dirtyRect.width, dirtyRect.width - paintRect.width), paintRect.height, 0);
        } else
            repaintRegion(dirtyRect.x + dx, dirtyRect.y + dy, dirtyRect.width, dirtyRect.height, 0);
    }

    /**
     * Draws characters one at a time, advancing by each character's width.
     */
    private void drawChars(Graphics graphics, int attr, char[] chars, int start, int count, int x, int y) {
        // Drawing one character at a time makes the advance come from getCharWidthAt for the font
        // index in attr, not from the font's own metrics.
        for (int k = 0; k < count; ++k) {
            graphics.drawChars(chars, start + k, 1, x, y);
            x = x + TextEditorPanel.getSelectionManager(model).getCharWidthAt(chars[start + k], attr);
        }
    }

    /**
     * Paints one line into the offscreen buffer and copies the part between top and bottom to the graphics.
     */
    private void paintLine(int line, int rowNo, int x0, int x1, Graphics graphics, int dx, int dy, int top, int bottom) {
        // Underline flag of the current character
        int flagHigh = 0;
        // origX0 keeps the requested left edge. The margin from origX0 to textArea.x is painted
        // separately at the end.
        int origX0 = x0;

        // Text is never painted left of the text area
        if (x0 < textArea.x)
            x0 = textArea.x;

        // The hint is set on the shared offscreen graphics for every line, so a change to the
        // antialias setting applies from the next line painted.
        boolean antialias = TextEditorPanel.getSelectionManager(model).isAntialiasEnabled();
        ((Graphics2D) TextEditorPanel.getOffscreenGraphics()).setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);

        Graphics buffer = TextEditorPanel.getOffscreenGraphics();
        Color bgColor = GlyphCache.getBaseColor(0);
        StreamDecoder decoder = model.lines[line];
        // rowY is the row's screen top. With the first line's visual row 10, rowNo 13, a 16-pixel
        // row height and textArea.y 2, it is 2 + 3 * 16 = 50.
        int rowY = textArea.y + (rowNo - StreamDecoder.getTokenStart(model.lines[firstLine])) * TextEditorPanel.getScrollOffset(model);
        // The line is painted at the top of the offscreen buffer
        int zeroY = 0;
        // A row outside the top to bottom band, or a horizontal range that misses the margin and
        // text area, paints nothing.
        if (rowY + TextEditorPanel.getScrollOffset(model) >= top && rowY <= bottom && x1 >= TextEditorPanel.getDefaultDepth() && x0 <= textArea.x + textArea.width) {
            int textY = zeroY + TextEditorPanel.getVisibleStart(model) / 2;
            // Current character position, after any horizontal scrolling
            int penX = scrollX + textArea.x;
            buffer.setColor(bgColor);
            int glyphW = TextEditorPanel.getSelectionManager(model).getGlyphWidth();
            int halfGlyph = glyphW / 2;
            // The background fill reaches half a glyph past x1, so a cell drawn one step beyond x1
            // (see drawnHalf) starts on a cleared background.
            buffer.fillRect(x0, zeroY, x1 - x0 + halfGlyph, TextEditorPanel.getScrollOffset(model));

            // Selected column range on this line
            int firstCol, lastCol, highlightStyle;
            // -1 marks a line outside the selection. For selected lines, regionState goes from 0
            // (before firstCol) to 1 (inside) to 2 (after lastCol).
            firstCol = lastCol = highlightStyle = -1;
            if (TextEditorPanel.areRowsReady(model) && line <= model.endLine && line >= model.startLine) {
                highlightStyle = 0;
                // When isWordWrap is false, lines other than the first start at column 0, and
                // lines other than the last run to offset + 1 so the end-of-line cell is included.
                // When it is true, every selected line uses the same selStartCol to endCol range.
                if (line != model.startLine && !TextEditorPanel.isWordWrap(model))
                    firstCol = 0;
                else
                    firstCol = model.selStartCol;
                if (line != model.endLine && !TextEditorPanel.isWordWrap(model))
                    lastCol = decoder.offset + 1;
                else
                    lastCol = model.endCol;
                // A line whose getCurrent is non-null is selected across its whole message buffer.
                if (StreamDecoder.getCurrent(decoder) != null) {
                    firstCol = 0;
                    lastCol = StreamDecoder.getBufferLen(decoder) + 1;
                }
            }
            // Normal lines paint their own buffer, chars and offset; message lines swap these for
            // the message's bytes, chars and length.
            int runLen = decoder.offset;
            byte[] runBytes = decoder.buffer;
            char[] runChars = decoder.chars;

            // Lines carrying a message show the message contents instead
            if (StreamDecoder.getCurrent(decoder) != null) {
                runLen = StreamDecoder.getBufferLen(decoder);
                runBytes = StreamDecoder.getBytes(decoder);
                runChars = StreamDecoder.getCharBuffer(decoder);
            }

            // The line's own flag bit 1 and a following line with a message together set
            // shouldContinue, which changes the glyph drawn for cells with bit 0x100.
            boolean shouldContinue = false;
            if ((StreamDecoder.getFlags(decoder) & 1) != 0
                    && line < TextEditorPanel.getLineTotal(model) - 1
                    && StreamDecoder.getCurrent(model.lines[line + 1]) != null)
                shouldContinue = true;

            // Characters of the same color, flag and selection state are gathered in the shared
            // buffer from getCharBuffer and drawn as one run, starting at compoundStart.
            Color defaultFg = GlyphCache.getPaletteColor(0);
            Color prevColor = null;
            int prevFlag = 0;
            boolean pending = false;
            int compoundStart = 0;
            int regionState = highlightStyle;
            int pendingCount = 0;
            // Color of the pending run of characters
            Color runColor = defaultFg;
            // -1 forces setFont on the first flush.
            int lastFontIdx = -1;
            int runFont = 0;
            // Stays -1 when the caret is not on this line, so no caret is drawn.
            int caretWidth = -1;
            int caretX = 0;
            int cellH = TextEditorPanel.getSelectionManager(model).getCellSize();
            int baseline = TextEditorPanel.getSelectionManager(model).getBaseline();
            boolean drawnHalf = false;
            int startCol;

            for (startCol = 0; startCol < runLen; ++startCol) {
                // Painting stops at x1 unless drawnHalf allows one more cell.
                if (penX >= x1 && !drawnHalf)
                    break;
                char ch = runChars[startCol];
                flagHigh = (ch & 0x400) == 0 ? 0 : 1;
                int wideFlag = (ch & 0x80) != 0 ? 1 : 0;
                int colorIdx = ch & 0xf;
                Color cellColor = GlyphCache.getPaletteColor(colorIdx);
                int colorLvl = GlyphCache.getColorLevel(colorIdx);
                int byteVal = runBytes[startCol] & 0xff;
                // 0: single char, 1: four chars, 2: tab, bit 4: glyph
                int mode = TextEditorPanel.getSelectionManager(model).getFallbackFlag(byteVal, colorLvl) + wideFlag * 4;

                int cellW;
                // Same tab-stop rule as columnAt, but penX includes textArea.x, so that is
                // subtracted as well.
                if (mode == 2)
                    cellW = TextEditorPanel.getViewLeft(model) - (penX - scrollX - textArea.x + TextEditorPanel.getViewTop(model)) % TextEditorPanel.getViewLeft(model) + TextEditorPanel.getViewTop(model);
                else
                    cellW = TextEditorPanel.getSelectionManager(model).getCharWidth(wideFlag, runBytes[startCol], colorLvl);

                boolean hasHalf = (colorLvl & 1) != 0;

                // Cells that end left of x0 are not drawn, but they still move penX and can still
                // hold the caret position.
                if (penX + cellW + (hasHalf ? cellW / 2 : 0) > x0) {
                    int prevSel = regionState;
                    // Transition into the selected region
                    if (regionState == 0 && startCol >= firstCol) {
                        regionState = 1;
                        prevColor = null;
                    }
                    // Transition out of the selected region
                    if (regionState == 1 && startCol > lastCol) {
                        regionState = 2;
                        prevColor = null;
                    }

                    // Flush the pending run when the style changes or the buffer is full
                    if (pending && (prevColor != cellColor || prevFlag != flagHigh || pendingCount + 4 > 100 || mode == 2 || (mode & 0x4) != 0)
                    ) {
                        pending = false;

                        // prevSel is the state before this cell's transition, so it belongs to the
                        // pending run. A selected or flagged run is drawn as a box in the run
                        // color with text in the background color; an unselected flagged run
                        // leaves the bottom 2 pixels of the box unfilled.
                        if (prevSel == 1 || prevFlag == 1) {
                            buffer.setColor(runColor);
                            buffer.fillRect(compoundStart, textY, penX - compoundStart, cellH - (prevSel == 1 ? 0 : 2));
                            buffer.setColor(bgColor);
                        } else
                            buffer.setColor(runColor);
                        // Fonts change only when the run's color level differs from the last font
                        // set on this line.
                        if (lastFontIdx != runFont) {
                            buffer.setFont(TextEditorPanel.getSelectionManager(model).getFont(runFont));
                            lastFontIdx = runFont;
                        }

                        drawChars(buffer, runFont, TextEditorPanel.getCharBuffer(), 0, pendingCount, compoundStart, textY + baseline);
                    }

                    // Start a new run
                    if (!pending) {
                        compoundStart = penX;
                        pending = true;
                        pendingCount = 0;
                        runColor = cellColor;
                        runFont = colorLvl;

                        if (mode == 2) {
                            // Tabs only paint a background when highlighted or underlined
                            if (regionState == 1 || flagHigh == 1) {
                                buffer.setColor(cellColor);
                                buffer.fillRect(penX, textY, cellW, cellH - (regionState == 1 ? 0 : 2));
                            }
                            pending = false;
                        } else if ((mode & 0x4) != 0) {
                            int glyphCode = byteVal;
                            // With shouldContinue set, cells carrying bit 0x100 draw glyph code
                            // 207 in place of their own byte.
                            if (shouldContinue && (ch & 0x100) != 0)
                                glyphCode = 207;
                            TextEditorPanel.getSelectionManager(model).drawGlyph(buffer, glyphCode, penX, zeroY, regionState == 1 || flagHigh == 1);
                            // A flagged glyph outside the selection gets a 2-pixel bar along the
                            // bottom of its cell, in the buffer's current color.
                            if (flagHigh == 1 && regionState != 1)
                                buffer.fillRect(penX, textY + cellH - 2, cellW, 2);
                            pending = false;
                        }
                    }

                    // Updated for every drawn cell, tabs and glyphs included, so the next cell
                    // compares against this one.
                    prevColor = cellColor;
                    prevFlag = flagHigh;

                    // Add the character to the pending run
                    if (mode == 0)
                        TextEditorPanel.getCharBuffer()[pendingCount++] = (char) (runBytes[startCol] & 0xff);
                    else if (mode == 1) {
                        int glyphCode = (runBytes[startCol] & 0xff) << 2;
                        TextEditorPanel.getCharBuffer()[pendingCount++] = GlyphCache.getChar(glyphCode++);
                        TextEditorPanel.getCharBuffer()[pendingCount++] = GlyphCache.getChar(glyphCode++);
                        TextEditorPanel.getCharBuffer()[pendingCount++] = GlyphCache.getChar(glyphCode++);
                        TextEditorPanel.getCharBuffer()[pendingCount++] = GlyphCache.getChar(glyphCode);
                    }
                }

                // Caret position and width are recorded even for cells left of x0, but are only
                // drawn through paintRegion below.
                if (line == model.caretLine && startCol == model.caretCol) {
                    caretX = penX;
                    caretWidth = cellW;
                }

                penX = penX + cellW;
                // A half-width character at the right edge is drawn one step further
                if (drawnHalf == false && penX >= x1 && hasHalf)
                    drawnHalf = true;
                else if (drawnHalf)
                    break;
            }

            // Flush the remaining run
            if (pending) {
                if (regionState == 1 || flagHigh == 1) {
                    buffer.setColor(runColor);

                    buffer.fillRect(compoundStart, textY, penX - compoundStart, cellH - (regionState == 1 ? 0 : 2));
                    buffer.setColor(bgColor);
                } else
                    buffer.setColor(runColor);
                if (lastFontIdx != runFont) {
                    buffer.setFont(TextEditorPanel.getSelectionManager(model).getFont(runFont));
                    lastFontIdx = runFont;
                }

                drawChars(buffer, runFont, TextEditorPanel.getCharBuffer(), 0, pendingCount, compoundStart, textY + baseline);

            }

            // Mark the line end when it lies in the selection
            if (startCol == runLen && regionState > -1 && startCol >= firstCol && startCol <= lastCol) {
                buffer.setColor(GlyphCache.getPaletteColor(0));
                buffer.fillRect(penX, textY, glyphW, cellH);
            }

            // A caret after the last character takes a full glyph width.
            if (line == model.caretLine && startCol == model.caretCol) {
                caretX = penX;
                caretWidth = glyphW;
            }

            // The caret is drawn into the offscreen row before the copy, so it ends up on screen
            // with the text.
            if (caretWidth > 0)
                TextEditorPanel.paintRegion(model, buffer, caretX, zeroY, caretWidth, TextEditorPanel.getScrollOffset(model));

            // Clip the copied rows to top and bottom
            int drawY = rowY;
            int drawH = TextEditorPanel.getScrollOffset(model);
            int clipOff = 0;
            if (drawY < top) {
                clipOff = top - drawY;
                drawH -= clipOff;
                drawY = top;
            }

            if (drawY + drawH > bottom) {
                drawH = bottom - drawY;
            }

            if (drawH > 0) {
                // A cell drawn past x1 is copied too, but never beyond the text area's right edge.
                if (drawnHalf) {
                    x1 += halfGlyph;
                    if (x1 > textArea.x + textArea.width)
                        x1 -= halfGlyph;
                }

                // The source rectangle in the offscreen image is placed at the same x and at
                // drawY, moved by the window offset (dx, dy).
                graphics.drawImage(TextEditorPanel.getOffscreenImage(), x0 + dx, drawY + dy, x1 + dx, drawY + drawH + dy, x0, clipOff, x1, clipOff + drawH, null);
            }

            // Paint the margin: markers and line numbers
            if (origX0 < x0) {
                buffer.setColor(bgColor);
                buffer.fillRect(origX0, zeroY, x0 - origX0, TextEditorPanel.getScrollOffset(model));

                // Flag bit 2 draws an empty icon; bit 4 draws an arrow whose kind is 1 for bit 8,
                // else 2 for bit 0x10, else 0.
                if ((StreamDecoder.getFlags(decoder) & 2) != 0)
                    TextEditorPanel.getSelectionManager(model).drawEmptyIconAt(buffer, TextEditorPanel.getDefaultDepth(), zeroY);
                if ((StreamDecoder.getFlags(decoder) & 4) != 0) {
                    int markX = TextEditorPanel.getDefaultDepth();

                    // When getTabStops(model)[0] > 0, the arrow moves right by one row height, the
                    // same offset repaintContentStart uses.
                    if (TextEditorPanel.getTabStops(model)[0] > 0)
                        markX = markX + TextEditorPanel.getScrollOffset(model);
                    int markKind = 0;
                    if ((StreamDecoder.getFlags(decoder) & 8) != 0)
                        markKind = 1;
                    else if ((StreamDecoder.getFlags(decoder) & 0x10) != 0)
                        markKind = 2;

                    TextEditorPanel.getSelectionManager(model).drawArrowAt(buffer, markX, zeroY, markKind);
                }

                int rightX = textArea.x;
                // Both number columns use base color 1 and font 0; lastFontIdx is reset so later
                // runs set their font again.
                if (TextEditorPanel.isOverwriteMode(model) || TextEditorPanel.isInsertMode(model)) {
                    buffer.setColor(GlyphCache.getBaseColor(1));
                    if (lastFontIdx != 0)
                        buffer.setFont(TextEditorPanel.getSelectionManager(model).getFont(lastFontIdx = 0));
                }

                // Continuation lines (flag bit 1) get no number. The label getLineEnd + 1 is
                // right-aligned so it ends two margins left of textArea.x. rightX then moves left
                // by getDragEnd, so the second column sits to the left of this one.
                if (TextEditorPanel.isOverwriteMode(model)) {
                    if ((StreamDecoder.getFlags(decoder) & 1) == 0) {
                        int lineNum = StreamDecoder.getLineEnd(decoder) + 1;
                        if (lineNum > 0) {
                            String label = Integer.toString(lineNum);
                            int labelW = buffer.getFontMetrics().stringWidth(label);
                            buffer.drawString(label, textArea.x - TextEditorPanel.getDefaultDepth() - TextEditorPanel.getDefaultDepth() - labelW, textY + TextEditorPanel.getSelectionManager(model).getAscent(0));
                        }
                    }
                    rightX -= TextEditorPanel.getDragEnd(model);
                }
                // The number is getTokenEnd + 1, or getLineStart while isRepainting. It is
                // right-aligned two margins left of rightX, and continuation lines again get no
                // label.
                if (TextEditorPanel.isInsertMode(model)) {
                    int num = StreamDecoder.getTokenEnd(decoder) + 1;
                    if (TextEditorPanel.isRepainting(model))
                        num = StreamDecoder.getLineStart(decoder);

                    if ((StreamDecoder.getFlags(decoder) & 1) == 0) {
                        String label;
                        if (num > 0)
                            label = Integer.toString(num);
                        else
                            label = decodeString("");
                        int labelW = buffer.getFontMetrics().stringWidth(label);
                        buffer.drawString(label, rightX - TextEditorPanel.getDefaultDepth() - TextEditorPanel.getDefaultDepth() - labelW, textY + TextEditorPanel.getSelectionManager(model).getAscent(0));
                    }
                }
                // Uses the vertical clipping already worked out for the text part, copying only
                // the margin columns from origX0 to x0.
                graphics.drawImage(TextEditorPanel.getOffscreenImage(), origX0 + dx, drawY + dy, x0 + dx, drawY + drawH + dy, origX0, clipOff, x0, clipOff + drawH, null);
            }
            return;
        }
    }

    /**
     * Moves the caret to the end of the line, or to the end of the file when ctrl is held.
     */
    private void repaintLinesBy(boolean simple) {
        // Lines with a message keep the caret where it is.
        if (StreamDecoder.getCurrent(model.lines[model.caretLine]) != null)
            return;

        // With ctrl held, the caret goes to the line from computeMaxWidth. The view then scrolls
        // so the line that computeRowWidth reaches, going getLastCol rows back from there and
        // clamped at 0, is at the top. getLastCol holds the page size that updateVerticalBar sets.
        if (simple) {
            model.caretLine = TextEditorPanel.computeMaxWidth(model);
            int i = model.caretLine - TextEditorPanel.computeRowWidth(model, model.caretLine, TextEditorPanel.getLastCol(model));
            if (i < 0)
                i = 0;
            scrollLinesBy(i - firstLine, true, false);
        }

        // The caret goes after the last character. Setting anchorColumn keeps that column for
        // later vertical moves.
        model.caretCol = model.lines[model.caretLine].offset;
        model.anchorColumn = model.caretCol;
    }

    /**
     * Repaints the cell under the caret.
     */
    private void paintCaret() {
        // Only the caret cell is repainted, and only when repaintLinesIf finds it touching the
        // text area. getRightSide makes repaintRegion clip it to the text area.
        if (TextEditorPanel.isWrapping(model) && TextEditorPanel.isTextSelectable(model)) {
            int x = columnEndX(model.caretLine, model.caretCol);
            int top = lineTop(model.caretLine);
            int width = columnStartX(model.caretLine, model.caretCol);
            if (repaintLinesIf(x, top, width))
                repaintRegion(x, top, width, TextEditorPanel.getScrollOffset(model), TextEditorPanel.getRightSide());
        }
    }

    /**
     * Paints the given region of the canvas, handling size and font changes first.
     */
    private void paintRange(int x, int y, int w, int h, boolean clip, Graphics graphics, int dx, int dy) {
        // While getPressedIndex is positive, the region is filled (blue for index 1 or 10) and a
        // full canvas repaint is queued in place of normal painting. Only indexes 1 and 10 are
        // reset to 0 here.
        if (TextEditorPanel.getPressedIndex(model) > 0) {
            TextEditorPanel.getPressedIndex(model);

            if (TextEditorPanel.getPressedIndex(model) == 1 || TextEditorPanel.getPressedIndex(model) == 10) {
                graphics.setColor(Color.blue);
                TextEditorPanel.setPressedIndex(model, 0);
            }

            graphics.fillRect(x + dx, y + dy, w, h);
            canvas.repaint();
            return;
        }

        Dimension size = getCanvas().getSize();
        // A size change recomputes the text area, the caret and both bars before anything is
        // painted.
        if (size.width != viewWidth || size.height != viewHeight) {
            // Canvas was resized: recompute the text area
            if (viewWidth == -1) {
                viewWidth = size.width;
                TextEditorPanel.resetMode(model);
            }
            viewWidth = size.width;
            viewHeight = size.height;
            textArea.width = viewWidth - TextEditorPanel.getDefaultDepth() - textArea.x;
            textArea.height = viewHeight - TextEditorPanel.getDefaultDepth() - TextEditorPanel.getDefaultDepth();
            // Rounds down to whole rows; with 330 pixels and 16-pixel rows the height becomes 320.
            // getScrollOffset must be non-zero here.
            textArea.height = textArea.height / TextEditorPanel.getScrollOffset(model) * TextEditorPanel.getScrollOffset(model);

            TextEditorPanel.updateCaret(model);
            // setDragging(true) comes before the bar updates, which need isDragging, and before
            // scrollToSelection, which then takes its ensureVisible branch.
            TextEditorPanel.setDragging(model, true);

            updateVerticalBar();
            updateHorizontalBar();
            // popupShown is set by scrollToSelection while isDragging was false. The deferred
            // scroll is carried out here once the canvas has a size.
            if (TextEditorPanel.isPopupShown(model)) {
                TextEditorPanel.setPopupShown(model, false);
                TextEditorPanel.setHoverIndex(model, -1);
                scrollToSelection();
            } else if (TextEditorPanel.getHoverIndex(model) >= 0) {
                TextEditorPanel.setPopupShown(model, false);
                model.highlightRow2(TextEditorPanel.getHoverIndex(model));
                TextEditorPanel.setHoverIndex(model, -1);
            }

            TextEditorPanel.refreshLayout(model);
        }

        // Font size no longer matches the configuration: reload and repaint later
        if (TextEditorPanel.getSelectionManager(model) != null && TextEditorPanel.getModel(model) != null
                && TextEditorPanel.getSelectionManager(model).getPointSize() != TextEditorPanel.getModel(model).getInt(38) * TextEditorPanel.getModel(model).getInt(67) / 10) {
            TextEditorPanel.isPaintReady(model);
            TextEditorPanel.updateCaret(model);
            TextEditorPanel.setEnabledState(model, false);
            TextEditorPanel.refreshLines(model);
            TextEditorPanel.clearRowCache(model);
            return;
        }

        if (clip && TextEditorPanel.isWrapping(model)) {
            // The vertical band is the request cut to the text area. lineAtY without snap gives -1
            // or the line total outside the rows, and the loop's bounds skip those.
            int max = Math.max(y, textArea.y);
            int min = Math.min(y + h, textArea.y + textArea.height);
            int row = lineAtY(max, false);
            int row1 = lineAtY(min - 1, false);
            // The horizontal band starts at getDefaultDepth, so paintLine also gets the margin
            // part.
            int max1 = Math.max(x, TextEditorPanel.getDefaultDepth());
            int min1 = Math.min(x + w, textArea.x + textArea.width);
            if (min1 > max1) {
                // Lines with a negative getTokenStart are not shown as a row and are skipped; for
                // the rest, getTokenStart is the visual row passed to paintLine.
                for (int line = row; line <= row1; ++line)
                    if (line >= 0 && line < TextEditorPanel.getLineTotal(model) && TextEditorPanel.isWrapping(model) && StreamDecoder.getTokenStart(model.lines[line]) >= 0)
                        paintLine(line, StreamDecoder.getTokenStart(model.lines[line]), max1, min1, graphics, dx, dy, max, min);
            }

            // The four fills clear everything in the request outside the painted band: below,
            // above, right and left.
            graphics.setColor(GlyphCache.getBaseColor(0));
            // Clear below the last line
            if (row1 >= TextEditorPanel.getLineTotal(model) - 1) {
                int end = lineTop(TextEditorPanel.getLineWidths(model)[TextEditorPanel.getLineVisibleCount(model) - 1]) + TextEditorPanel.getScrollOffset(model);
                if (end < min)
                    min = end;
            }
            if (min < y + h)
                graphics.fillRect(x + dx, min + dy, w, y + h - min);
            if (max > y)
                graphics.fillRect(x + dx, y + dy, w, max - y);
            if (min1 < x + w)
                graphics.fillRect(min1 + dx, max + dy, x + w - min1, min - max);
            if (max1 > x)
                graphics.fillRect(x + dx, max + dy, max1 - x, min - max);
        }
    }

    /**
     * Makes this the active pane and shows the focus border.
     */
    public void focusGained(FocusEvent e) {
        // The event is never read, so handlers call this with null to bring focused back in step
        // with the canvas.
        TextEditorPanel.setActivePane(model, this);
        focused = true;
        updateColors();
        TextEditorPanel.refreshLayout(model);
    }

    /**
     * Hides the focus border.
     */
    public void focusLost(FocusEvent e) {
        focused = false;
        updateColors();
    }

    /**
     * Scrolls vertically and/or horizontally as needed to show caret.
     */
    protected void scrollToCaret() {
        // The arguments are the caret cell's x, its visual row (getTokenStart of its line) and the
        // cell's width.
        ensureVisible(columnEndX(model.caretLine, model.caretCol), StreamDecoder.getTokenStart(model.lines[model.caretLine]), columnStartX(model.caretLine, model.caretCol));
    }

    private void scrollToSelection() {
        // startLine -1 means there is no selection, so there is nothing to scroll to.
        if (model.startLine == -1)
            return;

        // When isDragging is false, the scroll is deferred by setting popupShown; paintRange
        // carries it out after the next resize.
        if (TextEditorPanel.isDragging(model))
            ensureVisible(columnEndX(model.startLine, model.selStartCol), StreamDecoder.getTokenStart(model.lines[model.startLine]), columnStartX(model.startLine, model.selStartCol));
        else
            TextEditorPanel.setPopupShown(model, true);
    }

    /**
     * Scrolls so that the cell at x with the given width on the given row is visible.
     */
    private void ensureVisible(int x, int line, int col) {
        // Vertical scroll in pixels
        int dx = 0;
        // Vertical scroll in rows
        int dy = 0;
        // Horizontal scroll in pixels
        int dxOut = 0;

        // With the text area at x 40 and width 400, a cell at 450 that is 8 wide gives dxOut = 40
        // + 400 - 450 - 8 - 1 = -19. The cell then ends at pixel 439, the last one in the text
        // area.
        if (x < textArea.x)
            dxOut = textArea.x - x;
        else if (x + col > textArea.x + textArea.width - 1)
            dxOut = textArea.x + textArea.width - x - col - 1;

        // g1 and g2 are the visual rows of the first and last fully shown lines. A row outside
        // them scrolls by just enough rows to reach the nearer edge.
        int g1 = StreamDecoder.getTokenStart(model.lines[firstLine]);
        int g2 = StreamDecoder.getTokenStart(model.lines[lastVisibleLine()]);
        if (line < g1)
            dy = line - g1;
        else if (line > g2)
            dy = line - g2;

        if (dxOut != 0 || dy != 0) {
            dx = dy * TextEditorPanel.getScrollOffset(model);
            // computeRowWidth turns the row count into a change in line index, starting from
            // firstLine.
            firstLine = firstLine + TextEditorPanel.computeRowWidth(model, firstLine, dy);
            scrollX = scrollX + dxOut;

            if (TextEditorPanel.isWrapping(model)) {
                // The whole canvas is copied by (dxOut, -dx). The source corner is moved back by
                // the same amounts so the copy lines up with its destination.
                repaintClipped(-dxOut, dx, viewWidth, viewHeight, dxOut, -dx, false);

                // The margin scrolls vertically too
                if (dy != 0)
                    if ((TextEditorPanel.isInsertMode(model) || TextEditorPanel.isOverwriteMode(model)) || TextEditorPanel.getSpan(model) > 0)
                        repaintClipped(TextEditorPanel.getDefaultDepth(), dx, textArea.x - TextEditorPanel.getDefaultDepth() - TextEditorPanel.getDefaultDepth(), viewHeight, 0, -dx, true);
            }
        }

        // Each bar is reset only for the axis that moved.
        if (dx != 0)
            updateVerticalBar();
        if (dxOut != 0)
            updateHorizontalBar();

        TextEditorPanel.refreshLayout(model);
    }

    /**
     * Returns index of the last line fully displayed.
     */
    private int lastVisibleLine() {
        // Probes one pixel into the last whole row. With textArea.y 2, height 320 and 16-pixel
        // rows, y is 307 and relY 305 gives row offset 19, the 20th and last row.
        return lineAtY(textArea.y + textArea.height - TextEditorPanel.getScrollOffset(model) + 1, true);
    }

    /**
     * Returns the component that receives the input events.
     */
    public FocusablePane getCanvas() {
        return canvas;
    }

    /**
     * Returns number of continuation lines before the first line.
     */
    private int continuationCount() {
        int firstLine;
        for (firstLine = this.firstLine; firstLine >= 0; firstLine--)
            if ((StreamDecoder.getFlags(model.lines[firstLine]) & 1) == 0)
                break;
        return this.firstLine - firstLine;
    }

    private int lineIndent() {
        // Returns getTokenEnd of the top line, the same value paintLine shows in its second number
        // column.
        return StreamDecoder.getTokenEnd(model.lines[firstLine]);
    }

    /**
     * Inserts a character at the caret.
     */
    protected void insertChar(char c, boolean latin) {
        // In overwrite mode the character under the caret is selected and replaced
        if (TextEditorPanel.isOverflowing(model) && !TextEditorPanel.areRowsReady(model) && model.caretCol < model.lines[model.caretLine].offset) {
            model.startLine = model.endLine = model.caretLine;
            model.selStartCol = model.endCol = model.caretCol;
        }
        // The result tells whether a selection was removed. It skips layoutRows and is passed to
        // renderSpan as 2, or 0 when nothing was removed.
        boolean hadSelection = model.deleteSelection();

        StreamDecoder cur = model.lines[model.caretLine];
        // Continuation lines and lines with a message take no typed character; nothing happens on
        // them.
        if ((StreamDecoder.getFlags(cur) & 1) == 0 && StreamDecoder.getCurrent(cur) == null) {
            model.ensureRowCapacity(cur, cur.offset + 1);
            if (!hadSelection)
                TextEditorPanel.layoutRows(model);
            if (cur.offset > model.caretCol) {
                // Bytes and attribute chars move right together from the caret, so the two arrays
                // stay in step.
                System.arraycopy(cur.buffer, model.caretCol, cur.buffer, model.caretCol + 1, cur.offset - model.caretCol);
                System.arraycopy(cur.chars, model.caretCol, cur.chars, model.caretCol + 1, cur.offset - model.caretCol);
            }
            cur.buffer[model.caretCol] = (byte) c;
            // The new cell's attribute is 128 (bit 0x80) for latin input and 0 otherwise, and the
            // caret moves past the new cell.
            cur.chars[model.caretCol++] = (char) (latin ? 128 : 0);

            model.anchorColumn = model.caretCol;
            model.invalidateRange(model.caretLine, model.caretLine, true);
            scrollToCaret();

            // If setRowSelected changes the width held in getWidthCache, the row cache is cleared.
            int i = TextEditorPanel.getWidthCache(model);
            TextEditorPanel.setRowSelected(model, model.caretLine, true);
            if (i != TextEditorPanel.getWidthCache(model))
                TextEditorPanel.clearRowCache(model);
            TextEditorPanel.isWrapping(model);

            // renderSpan covers the one column just written, the one before the new caret.
            TextEditorPanel.renderSpan(model,
                    model.caretLine, model.caretCol - 1, model.caretLine,
                    model.caretCol - 1, hadSelection ? 2 : 0, 1, false, null);
            TextEditorPanel.clearPending(model);
        }
    }

    /**
     * Inserts spaces up to the next tab stop, or a tab character.
     */
    protected void insertTab() {
        // When isBusy is true, i characters from getByteBuffer are inserted through
        // replaceLinesAt, up to the next multiple of getTabSize; with a size of 4 and the caret at
        // 6, i is 2. Otherwise a tab byte is inserted through insertChar.
        if (TextEditorPanel.isBusy(model)) {
            boolean deleteSelection = model.deleteSelection();
            if (StreamDecoder.getCurrent(model.lines[model.caretLine]) != null)
                return;
            int i = TextEditorPanel.getTabSize(model) - model.caretCol % TextEditorPanel.getTabSize(model);
            model.replaceLinesAt(TextEditorPanel.getByteBuffer(model), null, i, model.caretLine, model.caretCol, (deleteSelection ? 8 : 16) | 1, 1);
        } else
            insertChar('\t', false);
    }

    /**
     * The masks are the AWT InputEvent values: 1 is shift, 2 is ctrl and 8 is alt.
     */
    public synchronized void keyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        char keyChar = event.getKeyChar();
        int modifiers = event.getModifiers();
        boolean shift = (modifiers & 1) != 0;
        boolean ctrl = (modifiers & 2) != 0;
        boolean alt = (modifiers & 8) != 0;
        // Resyncs the flag and the focus border when key events arrive before focusGained.
        if (!focused) {
            focusGained(null);
        }
        // Alt plus three digits enters a character code
        if (alt && keyChar >= '0' && keyChar <= '9') {
            if (digitCount == -1) {
                digitCount = 0;
            }
            pendingNumber = (digitCount == 0 ? 0 : pendingNumber * 10) + keyChar - 48;
            if (++digitCount == 3) {
                boolean latin = false;
                if (pendingNumber > 500) {
                    pendingNumber -= 500;
                    latin = true;
                }
                insertChar((char) (pendingNumber & 0xff), latin);
                digitCount = -1;
            }
            event.consume();
            return;
        }
        // Any other key ends a code in progress, so keyTyped takes typed characters again.
        digitCount = 0;
        switch (keyCode) {
            case KeyEvent.VK_BACK_SPACE:
                cancelDrag();
                break;
            case KeyEvent.VK_TAB:
                // With a selection that spans more than one line, Tab does not insert: shift calls
                // unindentLines and plain Tab calls the model's static scrollToCaret.
                if (TextEditorPanel.areRowsReady(model) && model.startLine != model.endLine) {
                    if (shift) {
                        model.unindentLines();
                    } else {
                        TextEditorPanel.scrollToCaret(model);
                    }
                    event.consume();
                    break;
                }
                insertTab();
                event.consume();
                break;
            case KeyEvent.VK_ENTER:
                newLine();
                event.consume();
                break;
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_END:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_DOWN: {
                // Skip this key if the same key is already queued again
                KeyEvent next = (KeyEvent) getToolkit().getSystemEventQueue().peekEvent(KeyEvent.KEY_PRESSED);
                if (next != null && next.getKeyCode() == keyCode && next.getModifiers() == modifiers) {
                    return;
                }
                // Shift starts or extends a selection. The anchor is stored in getDividerPos and
                // getMouseRow the first time, the same fields mousePressed sets.
                if (shift) {
                    TextEditorPanel.setPendingRow(model, 0);
                    if (TextEditorPanel.getDividerPos(model) == -1) {
                        TextEditorPanel.setDividerPos(model, model.caretLine);
                        TextEditorPanel.setMouseRow(model, model.caretCol);
                    }
                }
                // setEditable is false only while the caret moves.
                model.setEditable(false);
                boolean movedRight = false;
                switch (keyCode) {
                    case KeyEvent.VK_PAGE_UP:
                        pageUp();
                        break;
                    case KeyEvent.VK_PAGE_DOWN:
                        pageDown();
                        break;
                    case KeyEvent.VK_END:
                        repaintLinesBy(ctrl);
                        break;
                    case KeyEvent.VK_HOME:
                        moveToLineStart(ctrl);
                        break;
                    case KeyEvent.VK_LEFT:
                        model.applyHighlight(ctrl, false);
                        break;
                    case KeyEvent.VK_UP:
                        model.moveLeft(ctrl);
                        break;
                    case KeyEvent.VK_RIGHT:
                        model.moveRight(ctrl);
                        movedRight = true;
                        break;
                    case KeyEvent.VK_DOWN:
                        model.moveCaretForward(ctrl, false);
                        break;
                    default:
                        break;
                }
                // After the move the view follows the caret. Shift keeps the selection and calls
                // setCaretBlink, with true only for the Right key; no shift ends the selection.
                scrollToCaret();
                if (shift) {
                    TextEditorPanel.setCaretBlink(model, movedRight);
                } else {
                    model.endSelection();
                }
                model.setEditable(true);
                TextEditorPanel.clearPending(model);
                break;
            }
            case KeyEvent.VK_F9:
            case KeyEvent.VK_FIND:
                model.setCaretActive(shift);
                break;
            case KeyEvent.VK_DELETE:
                // Same guard as Backspace, with commitEdit(4) in place of commitEdit(3).
                if (StreamDecoder.getCurrent(model.lines[model.caretLine]) == null && !model.commitEdit(4)) {
                    TextEditorPanel.isRowVisible(model, 4);
                    TextEditorPanel.clearPending(model);
                }
                break;
            case KeyEvent.VK_INSERT:
                // Insert toggles isOverflowing, which insertChar uses to replace the character
                // under the caret. OR with 1 sets bit 0 of the press state; AND with 0xfffe clears
                // it, along with any bits above bit 15.
                TextEditorPanel.setOverflowing(model, !TextEditorPanel.isOverflowing(model));
                model.setEditable(true);
                if (TextEditorPanel.isOverflowing(model)) {
                    TextEditorPanel.setPressState(model, TextEditorPanel.getPressState(model) | 1);
                } else {
                    TextEditorPanel.setPressState(model, TextEditorPanel.getPressState(model) & 0xfffe);
                }
                TextEditorPanel.resetSelection(model);
                break;
            case KeyEvent.VK_UNDO:
                model.undo();
                break;
            case KeyEvent.VK_COPY:
                model.copySelection();
                break;
            case KeyEvent.VK_PASTE:
                model.pasteFromClipboard();
                break;
            case KeyEvent.VK_CUT:
                model.cutSelection();
                break;
            default:
                break;
        }
    }

    public void keyReleased(KeyEvent event) {}

    public void keyTyped(KeyEvent event) {
        // Nonzero while an Alt code is in progress or just finished, so those digit characters are
        // not inserted again.
        if (digitCount != 0) {
            return;
        }
        char keyChar = event.getKeyChar();
        // Printable Latin-1 characters without ctrl or alt
        if (keyChar >= ' ' && keyChar != '\u007f' && keyChar <= '\u00ff' && (event.getModifiers() & 0xa) == 0) {
            insertChar(keyChar, false);
        }
    }

    public void mouseClicked(MouseEvent event) {}

    public void mouseDragged(MouseEvent event) {
        // The same isDragging gate that repaintRegion uses; no drag is handled before the first
        // resize sets it.
        if (!TextEditorPanel.isDragging(model)) {
            return;
        }
        // Skip this event if another drag for the same source is queued
        EventObject queued = TextEditorPanel.defaultToolkit.getSystemEventQueue().peekEvent(MouseEvent.MOUSE_DRAGGED);
        if (queued != null && queued.getSource() == event.getSource()) {
            return;
        }
        if (model.lineNumbers && !focused) {
            if (canvas.hasFocus()) {
                focusGained(null);
            } else {
                canvas.requestFocus();
                focusGained(null);
            }
        }
        int modifiers = event.getModifiers();
        // Mask 4 (button 3) gives 3, mask 8 (button 2) gives 2, anything else gives 1. Shift with
        // button 1 counts as 2.
        int button = (modifiers & 4) == 0 ? (modifiers & 8) == 0 ? 1 : 2 : 3;
        if (button == 1 && (modifiers & 1) != 0) {
            button = 2;
        }
        int x = event.getX();
        int y = event.getY();
        int line = lineAtY(y, true);
        int col = columnAt(x, line, false);
        // A drag with no anchor sets the anchor at the current point. Dragging below the anchor
        // into the margin selects to the end of the line above.
        if (TextEditorPanel.getDividerPos(model) == -1) {
            TextEditorPanel.setDividerPos(model, line);
            TextEditorPanel.setMouseRow(model, col);
        } else if (line > TextEditorPanel.getDividerPos(model) && x < textArea.x && line > 0) {
            line--;
            col = model.lines[line].offset;
        }
        // On a message line the end snaps to column 0 if it is before the anchor. Otherwise it
        // moves past every following line with a negative getTokenStart and takes the end of the
        // last one.
        if (StreamDecoder.getCurrent(model.lines[line]) != null) {
            if (line <= TextEditorPanel.getDividerPos(model) && (line != TextEditorPanel.getDividerPos(model) || col < TextEditorPanel.getMouseRow(model))) {
                col = 0;
            } else {
                for (; line + 1 < TextEditorPanel.getLineTotal(model) && StreamDecoder.getTokenStart(model.lines[line + 1]) < 0; line++) {}
                col = model.lines[line].offset;
            }
        }
        // A right-button drag extends only when getPendingRow is 10, which mousePressed sets for a
        // single right click.
        if (button != 3 || TextEditorPanel.getPendingRow(model) == 10) {
            model.extendSelection(TextEditorPanel.getDividerPos(model), TextEditorPanel.getMouseRow(model), line, col, false);
        }
        // Scroll when dragging outside the canvas
        if (TextEditorPanel.getPopupMenu(model) == null || !TextEditorPanel.isReady() || !TextEditorPanel.getPopupMenu(model).isVisible()) {
            // Above the canvas, the scroll is one row plus one more for each full row height
            // outside. With y -20 and 16-pixel rows that is 2 rows up, clamped at row 0.
            if (y < 0) {
                int g1 = StreamDecoder.getTokenStart(model.lines[firstLine]);
                if (g1 > 0) {
                    int row = g1 - (-y / TextEditorPanel.getScrollOffset(model) + 1);
                    if (row < 0) {
                        row = 0;
                    }
                    ensureVisible(textArea.x, row, 1);
                }
            }
            // Below the canvas, the same count goes downward, clamped to the last visual row.
            if (y > viewHeight) {
                int g1 = StreamDecoder.getTokenStart(model.lines[lastVisibleLine()]);
                if (g1 < TextEditorPanel.getLineVisibleCount(model)) {
                    int row = g1 + ((y - viewHeight) / TextEditorPanel.getScrollOffset(model) + 1);
                    if (row >= TextEditorPanel.getLineVisibleCount(model)) {
                        row = TextEditorPanel.getLineVisibleCount(model) - 1;
                    }
                    ensureVisible(textArea.x, row, 1);
                }
            }
            // Only when scrolled right (scrollX < 0). target = scrollX - x is clamped to 0, and
            // the x passed makes ensureVisible set scrollX to target. With scrollX -100 and x -30,
            // scrollX becomes -70.
            if (x < 0 && scrollX < 0) {
                int target = scrollX - x;
                if (target > 0) {
                    target = 0;
                }
                ensureVisible(textArea.x + scrollX - target, StreamDecoder.getTokenStart(model.lines[firstLine]), 1);
            }
            // getDropY is the most negative scrollX allowed, set by updateHorizontalBar. The x
            // passed makes ensureVisible's right-edge branch give dxOut = target - scrollX, so
            // scrollX becomes target.
            if (x > viewWidth && scrollX > TextEditorPanel.getDropY(model)) {
                int target = scrollX - (x - viewWidth);
                if (target < TextEditorPanel.getDropY(model)) {
                    target = TextEditorPanel.getDropY(model);
                }
                ensureVisible(textArea.x + textArea.width - viewWidth + scrollX - target + viewWidth - 2, StreamDecoder.getTokenStart(model.lines[firstLine]), 1);
            }
        }
    }

    public void mouseEntered(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    public void mouseMoved(MouseEvent event) {
        // Resyncs the border when the canvas already has focus but focusGained was never called.
        boolean hasFocus = canvas.hasFocus();
        if (!focused && hasFocus) {
            focusGained(null);
        }
    }

    public void mousePressed(MouseEvent event) {
        if (!TextEditorPanel.isDragging(model)) {
            return;
        }
        if (model.lineNumbers && !focused) {
            if (canvas.hasFocus()) {
                focusGained(null);
            } else {
                canvas.requestFocus();
                focusGained(null);
            }
        }
        int x = event.getX();
        int y = event.getY();
        int modifiers = event.getModifiers();
        int button = (modifiers & 4) == 0 ? (modifiers & 8) == 0 ? 1 : 2 : 3;
        // Right-click with a popup menu returns whether or not this press is the popup trigger.
        // This test runs before the ctrl remap below, so ctrl with the left button never opens the
        // popup.
        if (button == 3 && TextEditorPanel.isReady() && TextEditorPanel.getPopupMenu(model) != null) {
            if (event.isPopupTrigger()) {
                TextEditorPanel.showPopupAt(model, x, y);
            }
            return;
        }
        // Shift acts as the middle button, ctrl as the right button
        if (button == 1 && (modifiers & 1) != 0) {
            button = 2;
        }
        if (button == 1 && (modifiers & 2) != 0) {
            button = 3;
        }
        // The click count sets the mode: 0 single, 1 double, 2 triple. A left click in the margin
        // forces 2 and the right button adds 10. Counts above 3, or above 1 when isWordWrap is
        // true, go back to 0. Five clicks give 4 and then 0.
        TextEditorPanel.setPendingRow(model, event.getClickCount() - 1);
        if (x < textArea.x && button == 1) {
            TextEditorPanel.setPendingRow(model, 2);
        }
        if (button == 3) {
            TextEditorPanel.setPendingRow(model, TextEditorPanel.getPendingRow(model) + 10);
        } else if (TextEditorPanel.getPendingRow(model) > 3 || TextEditorPanel.isWordWrap(model) && TextEditorPanel.getPendingRow(model) > 1) {
            TextEditorPanel.setPendingRow(model, 0);
        }
        // A single left click ends the old selection and sets the drag anchor. On message lines
        // the anchor is column 0.
        if (button == 1 && TextEditorPanel.getPendingRow(model) == 0) {
            model.endSelection();
            int line = lineAtY(y, true);
            int col = columnAt(x, line, false);
            if (StreamDecoder.getCurrent(model.lines[line]) != null) {
                col = 0;
            }
            TextEditorPanel.setDividerPos(model, line);
            TextEditorPanel.setMouseRow(model, col);
        }
        int line = lineAtY(y, true);
        int col = columnAt(x, line, false);
        if (button == 2) {
            TextEditorPanel.selectRange(model, line, col);
        }
        // A double left click on a cell with bit 0x80 calls handleKey on a message line and
        // scrollBy elsewhere. A double click elsewhere on a message line calls handleKey. All
        // other multi-clicks start a selection with extendSelection in its click mode.
        if (TextEditorPanel.getPendingRow(model) > 0) {
            if (TextEditorPanel.getPendingRow(model) == 1 && button == 1 && (model.lines[line].chars[col] & 0x80) != 0) {
                if (StreamDecoder.getCurrent(model.lines[line]) != null) {
                    TextEditorPanel.handleKey(model, line, false, true, TextEditorPanel.getLineTotal(model) - 1, false, 13);
                } else {
                    TextEditorPanel.scrollBy(model, line, col, true);
                }
            } else if (TextEditorPanel.getPendingRow(model) == 1 && StreamDecoder.getCurrent(model.lines[line]) != null && button == 1) {
                TextEditorPanel.handleKey(model, line, false, true, TextEditorPanel.getLineTotal(model) - 1, false, 13);
            } else {
                model.extendSelection(line, col, line, col, true);
            }
        }
        // Only a single left click moves the caret; anchorColumn then follows it for vertical
        // moves.
        if (button == 1 && TextEditorPanel.getPendingRow(model) == 0) {
            int caretCol = col;
            if (StreamDecoder.getCurrent(model.lines[line]) != null) {
                caretCol = 0;
            }
            model.setCaret(line, caretCol);
            model.setEditable(true);
            model.anchorColumn = model.caretCol;
            TextEditorPanel.clearPending(model);
        }
        if (TextEditorPanel.getPendingRow(model) == 0) {
            scrollToCaret();
        }
    }

    public void mouseReleased(MouseEvent event) {
        if (!TextEditorPanel.isDragging(model)) {
            return;
        }
        // The popup can also open on release, because isPopupTrigger is set on press on some
        // platforms and on release on others.
        if (TextEditorPanel.isReady() && TextEditorPanel.getPopupMenu(model) != null && event.isPopupTrigger()) {
            TextEditorPanel.showPopupAt(model, event.getX(), event.getY());
            return;
        }
        // When no selection came from the press or drag, the anchor is cleared so the next drag
        // sets a new one.
        if (model.startLine == -1) {
            TextEditorPanel.setDividerPos(model, -1);
        }
    }

    /**
     * Tells whether a cell at (x, y) with the given width touches the text area.
     */
    private boolean repaintLinesIf(int x, int y, int width) {
        // False only when the cell lies completely outside the text area; a cell that just touches
        // an edge counts as inside.
        return !(y > textArea.y + textArea.height || y + TextEditorPanel.getScrollOffset(model) < textArea.y || x > textArea.x + textArea.width || x + width < textArea.x);
    }

    private void pageDown() {
        // The caret and the top line both move by the page size in getLastCol, through
        // computeRowWidth. The caret column comes back from anchorColumn, cut to the new line's
        // length, and is 0 on a message line.
        model.caretLine += TextEditorPanel.computeRowWidth(model, model.caretLine, TextEditorPanel.getLastCol(model));
        int delta = TextEditorPanel.computeRowWidth(model, firstLine, TextEditorPanel.getLastCol(model));
        model.caretCol = model.anchorColumn;
        if (model.caretCol > model.lines[model.caretLine].offset)
            model.caretCol = model.lines[model.caretLine].offset;
        if (StreamDecoder.getCurrent(model.lines[model.caretLine]) != null)
            model.caretCol = 0;
        scrollLinesBy(delta, true, false);
    }

    private void pageUp() {
        // Same as pageDown with a negative page count.
        model.caretLine += TextEditorPanel.computeRowWidth(model, model.caretLine, -TextEditorPanel.getLastCol(model));
        int delta = TextEditorPanel.computeRowWidth(model, firstLine, -TextEditorPanel.getLastCol(model));
        model.caretCol = model.anchorColumn;
        if (model.caretCol > model.lines[model.caretLine].offset)
            model.caretCol = model.lines[model.caretLine].offset;
        if (StreamDecoder.getCurrent(model.lines[model.caretLine]) != null)
            model.caretCol = 0;
        scrollLinesBy(delta, true, false);
    }

    private void repaintContentStart() {
        // Repaints a full-height column one row height wide at the marker arrow's x, the same
        // place paintLine draws the arrow.
        int contentX = TextEditorPanel.getDefaultDepth();
        if (TextEditorPanel.getTabStops(model)[0] > 0)
            contentX = contentX + TextEditorPanel.getScrollOffset(model);
        repaintRegion(contentX, 0, TextEditorPanel.getScrollOffset(model), this.viewHeight, TextEditorPanel.getLeftSide());
    }

    private void repaintLines(int from, int to) {
        // The band runs from the top of the first line to the bottom of the last, cut to the text
        // area. An empty band paints nothing. A positive getSpan widens it to take in the margin.
        int top = lineTop(from);
        int bottom = lineTop(to) + TextEditorPanel.getScrollOffset(model);
        if (top < textArea.y)
            top = textArea.y;
        if (bottom >= textArea.y + textArea.height)
            bottom = textArea.y + textArea.height;
        if (bottom - top <= 0)
            return;

        int left = textArea.x;
        int span = textArea.width;
        if (TextEditorPanel.getSpan(model) > 0) {
            left = TextEditorPanel.getDefaultDepth();
            span += textArea.x - TextEditorPanel.getDefaultDepth();
        }
        repaintRegion(left, top, span, bottom - top, TextEditorPanel.getLeftSide());
    }

    /**
     * Paints the entire canvas.
     */
    private void repaintAll() {
        // getLeftSide mode cuts the region to the visible area only, not to the text area.
        repaintRegion(0, 0, viewWidth, viewHeight, TextEditorPanel.getLeftSide());
    }

    /**
     * Paints a region of the canvas, directly onto the top-level window when possible.
     */
    private void repaintRegion(int x, int y, int w, int h, int mode) {
        // Nothing is painted before isDragging is set or while the panel is hidden.
        if (TextEditorPanel.isDragging(model) && isShowing()) {
            if (!TextEditorPanel.isPaintReady(model)) {
                canvas.paintImmediately(x, y, w, h);
                return;
            }

            Component topLevelAncestor = getTopLevelAncestor();
            Point locationOnScreen = getCanvas().getLocationOnScreen();
            Point locationOnScreen1 = topLevelAncestor.getLocationOnScreen();

            Graphics graphics = topLevelAncestor.getGraphics();
            // The offset from window to canvas coordinates, passed through paintRange to every
            // drawImage and fill.
            int dx = locationOnScreen.x - locationOnScreen1.x;
            int dy = locationOnScreen.y - locationOnScreen1.y;

            // Mode 0 paints the region uncut. Every other mode cuts it to the visible area, and
            // getRightSide also cuts it to the text area; an empty result paints nothing.
            if (mode == 0)
                paintRange(x, y, w, h, true, graphics, dx, dy);
            else {
                // getVisibleArea is a rectangle kept by the model and rewritten on each call.
                computeVisibleRect(TextEditorPanel.getVisibleArea(model));
                SwingUtilities.computeIntersection(x, y, w, h, TextEditorPanel.getVisibleArea(model));
                if (mode == TextEditorPanel.getRightSide())
                    SwingUtilities.computeIntersection(textArea.x, textArea.y, textArea.width, textArea.height, TextEditorPanel.getVisibleArea(model));

                if (TextEditorPanel.getVisibleArea(model).width <= 0 || TextEditorPanel.getVisibleArea(model).height <= 0) {
                    graphics.dispose();
                    return;
                }

                paintRange(TextEditorPanel.getVisibleArea(model).x, TextEditorPanel.getVisibleArea(model).y, TextEditorPanel.getVisibleArea(model).width, TextEditorPanel.getVisibleArea(model).height, true, graphics, dx, dy);
            }
            graphics.dispose();

            TextEditorPanel.defaultToolkit.sync();
            return;
        }
    }

    /**
     * Repaints a column range of one line.
     */
    private void repaintSpan(int line, int startCol, int endCol) {
        // The width runs from the x of startCol to the right edge of endCol's cell.
        int top = lineTop(line);
        int bottom = top + TextEditorPanel.getScrollOffset(model);
        int left = columnEndX(line, startCol);
        repaintRegion(left, top, columnEndX(line, endCol) + columnStartX(line, endCol) - left, bottom - top, TextEditorPanel.getRightSide());
    }

    /**
     * Splits the line at the caret, with optional auto indent.
     */
    protected boolean newLine() {
        // On a message line nothing changes and false is returned.
        if (StreamDecoder.getCurrent(model.lines[model.caretLine]) != null)
            return false;
        boolean hadSelection = model.deleteSelection();

        boolean appendOnly;
        // Was this line the widest one?
        boolean lastLine = StreamDecoder.getState(model.lines[model.caretLine]) == TextEditorPanel.getWidthCache(model);

        int lineNo = model.caretLine;
        int colNo = model.caretCol;
        StreamDecoder cur = model.lines[model.caretLine];
        // Number of characters moving to the new line
        int tailLen = cur.offset - model.caretCol;
        // When appendOnly is set, the lines below are not moved on screen and
        // setEnabledState(true) runs in place of invalidateRange.
        appendOnly = TextEditorPanel.hitTestPoint(model, model.caretLine, 1);

        // The row object at caretLine + 1 receives the new line's content and starts with the
        // current line's depth.
        StreamDecoder next = model.lines[model.caretLine + 1];
        StreamDecoder.setDepth(next, StreamDecoder.getDepth(cur));
        // Splitting a continuation line at column 0 moves flag bit 1 to the new line, clears it on
        // this one and adds 1 to its getTokenEnd.
        if ((StreamDecoder.getFlags(cur) & 1) != 0 && model.caretCol == 0) {
            StreamDecoder.setFlags(next, StreamDecoder.getFlags(next) | 1);
            StreamDecoder.setFlags(cur, StreamDecoder.getFlags(cur) & 0xfffe);
            StreamDecoder.setTokenEnd(cur, StreamDecoder.getTokenEnd(cur) + 1);
        }

        int indentEnd = 0;
        int indentLen = 0;
        // Auto indent scans the leading cells with bit 0x80. indentCount is one past the last
        // non-blank among them, and indentLimit is where that prefix ends.
        if (model.autoScroll) {
            int indentCount = 0;
            int scan;
            for (scan = 0; scan < cur.offset && (cur.chars[scan] & 0x80) != 0; scan++)
                if (CharUtil.isNonBlank(cur.buffer[scan]))
                    indentCount = scan + 1;

            // Round the copied prefix up to a multiple of three
            int indentLimit = scan;
            indentLen = indentCount;
            // With indentCount 4 and indentLimit 8 the copy grows to 6. If rounding up would pass
            // indentLimit, the count is left as it is.
            if (indentLen % 3 != 0) {
                int extra = 3 - indentLen % 3;
                if (indentLen + extra <= indentLimit)
                    indentLen = indentLen + extra;
            }
            boolean smartIndent = TextEditorPanel.isInitialized(model);

            if (!TextEditorPanel.getModel(model).getBool(7))
                smartIndent = false;
            // No indent after a trailing backslash for some file types
            if (smartIndent && model.caretCol >= indentLimit && model.caretCol > 0 && cur.buffer[model.caretCol - 1] == '\\'
                    && FileOptions.isSelectable(TextEditorPanel.getModel(model).getIndex()))
                smartIndent = false;

            indentEnd = indentLen;

            // Enter inside the leading prefix keeps only what is left of the caret
            if (model.caretCol < indentEnd)
                indentEnd = indentLen = model.caretCol;
                // Copy the width of leading blanks
            else if (smartIndent && model.caretCol > indentLimit && (cur.buffer[indentLimit] == ' ' || cur.buffer[indentLimit] == '\t')) {
                indentEnd = indentLimit;
                for (int pos = indentEnd; pos < model.caretCol && (cur.buffer[pos] == '\t' || cur.buffer[pos] == ' '); ++pos) {
                    if (cur.buffer[pos] == ' ')
                        ++indentEnd;
                    else
                        indentEnd += TextEditorPanel.getTabSize(model) - indentEnd % TextEditorPanel.getTabSize(model);
                }
            }
        }
        model.ensureRowCapacity(next, tailLen + indentEnd);
        // The prefix is copied through toIndentChar, which falls back to -49 when it gives 0.
        // Attribute chars keep their low 12 bits, plus bit 0x8000, or if that is absent bit
        // 0x1000.
        for (int k = 0; k < indentLen; ++k) {
            byte mapped;
            if ((mapped = CharUtil.toIndentChar(cur.buffer[k])) == 0)
                mapped = -49;
            next.buffer[k] = mapped;
            next.chars[k] = (char) (cur.chars[k] & 0xfff);
            if ((cur.chars[k] & 0x8000) != 0)
                next.chars[k] |= 0x8000;
            else if ((cur.chars[k] & 0x1000) != 0)
                next.chars[k] |= 0x1000;
        }
        // srcIdx counts visual columns up to indentEnd and writeIdx counts characters written.
        // With indentEnd 6, tab size 4 and isBusy false, this writes a tab (0 to 4) and two
        // spaces, 3 characters in all; with isBusy true it writes 6 spaces.
        int writeIdx = indentLen;
        int srcIdx = indentLen;
        while (srcIdx < indentEnd) {
            next.chars[writeIdx] = 0;
            // Fill with tabs where a whole tab stop fits
            if (!TextEditorPanel.isBusy(model)) {
                int tabStop = srcIdx + TextEditorPanel.getTabSize(model) - srcIdx % TextEditorPanel.getTabSize(model);
                if (tabStop <= indentEnd) {
                    next.buffer[writeIdx] = '\t';
                    srcIdx = tabStop;
                } else {
                    next.buffer[writeIdx] = ' ';
                    ++srcIdx;
                }
            }
            else {
                next.buffer[writeIdx] = ' ';
                ++srcIdx;
            }
            writeIdx++;
        }
        // The text after the caret follows the indent on the new line.
        for (int k = 0; k < tailLen; k++) {
            next.buffer[writeIdx + k] = cur.buffer[model.caretCol + k];
            next.chars[writeIdx + k] = cur.chars[model.caretCol + k];
        }

        model.ensureRowCapacity(next, tailLen + writeIdx);
        model.ensureRowCapacity(cur, cur.offset - tailLen);

        // The lines below the caret are copied down one row, and the margin too when getSpan is
        // positive. The new row itself is drawn later.
        if (!appendOnly) {
            // Shift the lines below down by one row
            int a1 = lineTop(model.caretLine + 1);
            int hLeft = viewHeight - (a1 + TextEditorPanel.getScrollOffset(model));
            if (hLeft > 0) {
                repaintClipped(0, a1, viewWidth, hLeft, 0, TextEditorPanel.getScrollOffset(model), false);
                if (TextEditorPanel.getSpan(model) > 0)
                    repaintClipped(TextEditorPanel.getDefaultDepth(), a1, TextEditorPanel.getLastTab(model), hLeft, 0, TextEditorPanel.getScrollOffset(model), true);
            }
        }

        // A message moves along with the new line
        if (StreamDecoder.getCurrent(cur) != null) {
            StreamDecoder.setCurrent(next, StreamDecoder.getCurrent(cur));
            StreamDecoder.setCurrent(cur, null);
        }
        model.caretLine++;
        model.caretCol = writeIdx;
        model.anchorColumn = model.caretCol;

        if (appendOnly)
            TextEditorPanel.setEnabledState(model, true);
        else {
            model.invalidateRange(model.caretLine - 1, model.caretLine, true);
            if (TextEditorPanel.isOverwriteMode(model) || TextEditorPanel.isInsertMode(model))
                model.highlightRow(model.caretLine);
        }

        // renderSpan ends on the character before the new caret. When the caret is in column 0, it
        // ends at the end of the line above.
        int n1 = model.caretLine;
        int targetCol = model.caretCol - 1;
        if (targetCol < 0)
            if (n1-- != 0)
                targetCol = model.lines[n1].offset;
        TextEditorPanel.renderSpan(model, lineNo, colNo, n1, targetCol, hadSelection ? 2 : 0, 2, false, null);

        scrollToCaret();
        TextEditorPanel.refreshLines(model);
        TextEditorPanel.isWrapping(model);

        TextEditorPanel.clearPending(model);
        TextEditorPanel.setRowSelected(model, model.caretLine, false);
        TextEditorPanel.setRowSelected(model, model.caretLine - 1, false);
        if (lastLine)
            TextEditorPanel.clearFlags(model);
        return true;
    }

    /**
     * Returns the width of the cell at the given column.
     */
    private int columnStartX(int line, int col) {
        return columnX(line, col, true);
    }

    // Returns the width of the cell at col, or its x position when start is false
    private int columnX(int line, int col, boolean start) {
        // Without a selection manager both the width and the x are 0.
        if (TextEditorPanel.getSelectionManager(model) == null)
            return 0;
        StreamDecoder decoder = model.lines[line];

        int scrollPos = scrollX;
        int segWidth = 0;

        // Each pass adds the previous cell's width before measuring the next. With 8-pixel cells,
        // no scroll and textArea.x 40, column 2 gives x 56 and width 8. Any column at or past
        // offset gets the line-end x; with offset 2, column 5 also gives 56.
        for (int idx = 0; idx <= col; idx++) {
            scrollPos = scrollPos + segWidth;
            // Past the line end, cells are as wide as a 'W'
            if (idx >= decoder.offset) {
                segWidth = TextEditorPanel.getSelectionManager(model).getCharWidth(0, (byte) 87, 0);
                break;
            }
            char ch = decoder.chars[idx];
            int attr = ch & 0xf;
            int wide = (ch & 0x80) != 0 ? 1 : 0;
            int level = GlyphCache.getColorLevel(attr);
            if (TextEditorPanel.getSelectionManager(model).getFallbackFlag(decoder.buffer[idx], level) + wide * 4 == 2)
                segWidth = TextEditorPanel.getViewLeft(model) - (scrollPos - scrollX + TextEditorPanel.getViewTop(model)) % TextEditorPanel.getViewLeft(model) + TextEditorPanel.getViewTop(model);
            else
                segWidth = TextEditorPanel.getSelectionManager(model).getCharWidth(wide, decoder.buffer[idx], level);
        }

        if (start)
            return segWidth;
        else
            return scrollPos + textArea.x;
    }

    /**
     * Returns the x position of the cell at the given column.
     */
    private int columnEndX(int line, int col) {
        return columnX(line, col, false);
    }

    private int lineTop(int line) {
        // computeSpan gives the pixel height from firstLine down to line, so lines above the top
        // give a y above textArea.y.
        return textArea.y + TextEditorPanel.computeSpan(model, firstLine, line);
    }

    /**
     * Scrolls up or down by lines; does not move the caret.
     */
    private void scrollLinesBy(int delta, boolean updateBar, boolean clear) {
        // Always refreshes the layout when the top line changes.
        scrollLines(delta, updateBar, clear, true);
    }

    /**
     * Scrolls up or down by lines; does not move the caret.
     */
    private void scrollLines(int delta, boolean updateBar, boolean clear, boolean refresh) {
        if (delta == 0)
            return;

        // Ignore nested calls from scroll bar updates
        if (scrolling)
            return;
        scrolling = true;
        int oldFirst = firstLine;

        // firstLine is clamped to the range of model.lines, so the real move can be smaller than
        // delta or zero.
        firstLine += delta;
        if (firstLine < 0)
            firstLine = 0;
        if (firstLine >= TextEditorPanel.getLineTotal(model))
            firstLine = TextEditorPanel.getLineTotal(model) - 1;
        // i is the pixel distance between the old and new top lines. Copying by -i with clip set
        // moves the text and the margin, and only the uncovered rows are painted.
        int i = TextEditorPanel.computeSpan(model, oldFirst, firstLine);
        if (TextEditorPanel.isWrapping(model))
            repaintClipped(0, i, viewWidth, viewHeight, 0, -i, true);

        // clearPending and refreshLayout run only when the clamped top line really changed.
        if (firstLine != oldFirst) {
            if (clear)
                TextEditorPanel.clearPending(model);
            if (refresh)
                TextEditorPanel.refreshLayout(model);
        }
        // updateVerticalBar can fire an adjustment event; the scrolling flag is still set here, so
        // the nested scroll returns at once.
        if (updateBar)
            updateVerticalBar();
        scrolling = false;
    }

    /**
     * Sets extent, range and increments of the horizontal scroll bar.
     */
    private void updateHorizontalBar() {
        if (TextEditorPanel.getSelectionManager(model) == null)
            return;

        if (TextEditorPanel.isWrapping(model) && TextEditorPanel.isDragging(model)) {
            // Here cellH holds the glyph width. The page step is the text width less one glyph, at
            // least one glyph. The extent is the page step plus a glyph, at most the range. The
            // range is getWidthCache plus the page step, at least one glyph.
            int cellH = TextEditorPanel.getSelectionManager(model).getGlyphWidth();
            int span = textArea.width - cellH;
            if (span < cellH)
                span = cellH;
            int max = span + cellH;
            int range = TextEditorPanel.getWidthCache(model) + span;
            int pos = -scrollX;
            if (range < cellH)
                range = cellH;
            if (max > range)
                max = range;
            // A page step over a fifth of the range is quartered. With width 400, glyph 8 and
            // getWidthCache 1000: span 392, extent 400, range 1392, and 1960 > 1392 makes the step
            // 98.
            if (span * 5 > range)
                span /= 4;
            if (span < cellH)
                span = cellH;

            // The most negative scrollX allowed, -(range - extent); -992 in that example.
            // mouseDragged uses it as its right-edge limit.
            TextEditorPanel.setDropY(model, -(range - max));
            if (pos < 0)
                pos = 0;
            if (pos > range - max)
                pos = range - max;
            horizontalBar.setValues(pos, max, 0, range);
            horizontalBar.setBlockIncrement(span);
            horizontalBar.setUnitIncrement(cellH);
        }
    }

    /**
     * Places the text area to the right of the margin columns.
     */
    private void updateTextBounds() {
        // Each margin column that is on adds its width (getDragStart, getDragEnd, or both), with
        // getDefaultDepth when neither is on. getLastTab is then added, and the width is
        // recomputed from viewWidth.
        if (TextEditorPanel.isInsertMode(model) && TextEditorPanel.isOverwriteMode(model))
            textArea.x = TextEditorPanel.getDragStart(model) + TextEditorPanel.getDragEnd(model);
        else if (TextEditorPanel.isInsertMode(model))
            textArea.x = TextEditorPanel.getDragStart(model);
        else if (TextEditorPanel.isOverwriteMode(model))
            textArea.x = TextEditorPanel.getDragEnd(model);
        else
            textArea.x = TextEditorPanel.getDefaultDepth();
        textArea.x = textArea.x + TextEditorPanel.getLastTab(model);
        textArea.width = viewWidth - TextEditorPanel.getDefaultDepth() - textArea.x;
    }

    /**
     * Sets the position, extent and range of the vertical scroll bar.
     */
    private void updateVerticalBar() {
        if (TextEditorPanel.isWrapping(model) && TextEditorPanel.isDragging(model)) {
            int span;
            // span is one less than the number of whole rows, at least 1. With 320 pixels of
            // 16-pixel rows, span is 19 and the extent is 20. With 100 visual rows the maximum is
            // 119, so the value can reach 99 and the last row can sit at the top.
            if (TextEditorPanel.getScrollOffset(model) == 0)
                span = 0;
            else
                span = this.textArea.height / TextEditorPanel.getScrollOffset(model) - 1;
            if (span < 1)
                span = 1;
            int max1 = span + 1;
            int max = TextEditorPanel.getLineVisibleCount(model) + span;
            // The bar value is the visual row at the top of the text area, not a line index.
            int pos = lineIndexAtY(textArea.y, true);
            if (max < 1)
                max = 1;
            if (max1 > max)
                max1 = max;

            verticalBar.setValues(pos, max1, 0, max);
            verticalBar.setBlockIncrement(span);
            // The page size stored here is what pageUp, pageDown and repaintLinesBy read back
            // through getLastCol.
            TextEditorPanel.setLastCol(model, span);
        }
    }

    /**
     * Returns the line shown at a vertical pixel position; without snap,
     * -1 above the first row and the line total below the last.
     */
    protected int lineAtY(int y, boolean snap) {
        if (TextEditorPanel.getScrollOffset(model) == 0)
            return 0;
        int relY = y - textArea.y;
        // Visual row under y
        int line = StreamDecoder.getTokenStart(model.lines[firstLine]) + relY / TextEditorPanel.getScrollOffset(model);

        if (line < 0) {
            if (!snap)
                return -1;
            line = 0;
        } else if (line >= TextEditorPanel.getLineVisibleCount(model)) {
            if (!snap)
                return TextEditorPanel.getLineTotal(model);
            line = TextEditorPanel.getLineVisibleCount(model) - 1;
        }

        int row = TextEditorPanel.getLineWidths(model)[line];

        if (row < 0 || row >= TextEditorPanel.getLineTotal(model)) {
            System.err.println(decodeString(""));
            row = 0;
        }
        return row;
    }

    /**
     * Returns the visual row at a vertical pixel position; without snap,
     * -1 above the first row and the line total below the last.
     */
    private int lineIndexAtY(int y, boolean snap) {
        // Unlike lineAtY, this returns -1 when the row height is 0, and it returns the visual row
        // itself. Below the last row without snap it still returns the line total, not the count
        // of visual rows.
        if (TextEditorPanel.getScrollOffset(model) == 0)
            return -1;
        int relY = y - textArea.y;
        int line = StreamDecoder.getTokenStart(model.lines[firstLine]) + relY / TextEditorPanel.getScrollOffset(model);

        if (line < 0) {
            if (!snap)
                return -1;
            line = 0;
        } else if (line >= TextEditorPanel.getLineVisibleCount(model)) {
            if (!snap)
                return TextEditorPanel.getLineTotal(model);
            line = TextEditorPanel.getLineVisibleCount(model) - 1;
        }
        return line;
    }

    /**
     * Each invoke helper forwards its arguments unchanged to the private method of the given
     * panel. Package classes use them to reach this pane's scroll and paint methods.
     */
    static TextEditorPanel modelOf(EditorPanel editorPanel) {
        return editorPanel.model;
    }

    static void invokeRepaintAll(EditorPanel editorPanel) {
        editorPanel.repaintAll();
    }

    static int invokeLineTop(EditorPanel editorPanel, int line) {
        return editorPanel.lineTop(line);
    }

    static void invokeRepaintClipped(EditorPanel editorPanel, int x, int y, int w, int h, int dx, int dy, boolean clip) {
        editorPanel.repaintClipped(x, y, w, h, dx, dy, clip);
    }

    static void invokeRepaintLines(EditorPanel editorPanel, int from, int to) {
        editorPanel.repaintLines(from, to);
    }

    static int invokeLineIndent(EditorPanel editorPanel) {
        return editorPanel.lineIndent();
    }

    static void invokePaintCaret(EditorPanel editorPanel) {
        editorPanel.paintCaret();
    }

    static int invokeLastVisibleLine(EditorPanel editorPanel) {
        return editorPanel.lastVisibleLine();
    }

    static int invokeContinuationCount(EditorPanel editorPanel) {
        return editorPanel.continuationCount();
    }

    static void invokeRepaintRegion(EditorPanel editorPanel, int x, int y, int w, int h, int mode) {
        editorPanel.repaintRegion(x, y, w, h, mode);
    }

    static void invokeRepaintContentStart(EditorPanel editorPanel) {
        editorPanel.repaintContentStart();
    }

    static void invokeRepaintSpan(EditorPanel editorPanel, int line, int startCol, int endCol) {
        editorPanel.repaintSpan(line, startCol, endCol);
    }

    /**
     * scrollLinesBy always refreshes; this helper lets callers choose refresh, clear and the bar
     * update.
     */
    static void invokeScrollLines(EditorPanel editorPanel, int delta, boolean updateBar, boolean clear, boolean refresh) {
        editorPanel.scrollLines(delta, updateBar, clear, refresh);
    }

    static void invokeScrollToSelection(EditorPanel editorPanel) {
        editorPanel.scrollToSelection();
    }

    static void invokeUpdateHorizontalBar(EditorPanel editorPanel) {
        editorPanel.updateHorizontalBar();
    }

    static void invokeUpdateTextBounds(EditorPanel editorPanel) {
        editorPanel.updateTextBounds();
    }

    static void invokeEnsureVisible(EditorPanel editorPanel, int x, int line, int col) {
        editorPanel.ensureVisible(x, line, col);
    }

    static void invokeUpdateVerticalBar(EditorPanel editorPanel) {
        editorPanel.updateVerticalBar();
    }

    static void invokePaintRange(EditorPanel editorPanel, int x, int y, int w, int h, boolean clip, Graphics graphics, int dx, int dy) {
        editorPanel.paintRange(x, y, w, h, clip, graphics, dx, dy);
    }

    /**
     * Each character is XORed with one of five constants picked by its index modulo 5. The length
     * stays the same, and running the method twice gives back the input.
     */
    private static String decodeString(String s) {
        char[] cs = s.toCharArray();
        final int length = cs.length;
        for (int i = 0; i < length; i++) {
            final int i1 = i;
            final char c = cs[i];
            final int i2 = (char) switch (i % 5) {
                case 0 -> 66;
                case 1 -> 54;
                case 2 -> 10;
                case 3 -> 99;
                default -> 17;
            };
            cs[i1] = (char) (c ^ i2);
        }
        return new String(cs);
    }
}
