package app.editor;

import app.ui.CommonUtils;
import app.ui.Dismissable;
import app.ui.FileTypeRegistry;
import app.ui.PrefStore;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractList;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class TextEditorPanel extends JPanel implements Refreshable, Dismissable, DropTargetListener {

    private static ArrayList    sharedItems = new ArrayList<>();
    private static int          defaultDepth = 5;
    private PrefStore           model;
    private ArrayList           changeListeners;
    private ArrayList           changeListeners2;
    private ArrayList           changeListeners3;
    protected EditorPanel[]     panels;
    private int                 paneCount;
    private int                 extraCount;
    private int                 lineHeight;
    private EditorContext       context;
    protected int               caretCol;
    protected int               caretLine;
    protected int               anchorColumn;
    private int                 anchorRow;
    private int                 editCount;
    private int                 modCount;
    private boolean             active;
    private int                 modeFlags;
    protected StreamDecoder[]   lines;
    private int[]               lineIndex;
    private int                 lineCount;
    private int                 lineVisibleCount;
    protected int               startLine;
    protected int               endLine;
    private int                 firstVisibleLine;
    protected int               selStartCol;
    protected int               endCol;
    private int[]               counts = new int[2];
    protected int               defaultFlags;
    private static final int    UNDO_REDO_CAPACITY = 3000;
    // two edit queues: slot 0 for ordinary edits, slot 1 while composing
    private StreamState[][]     buffers = new StreamState[2][50];
    private int[]               lineCharCounts = new int[2];
    private int[]               bufferHeads = new int[2];
    private int[]               bufferTails = new int[2];
    private int[]               bufferCapacities = {50, 50};
    private boolean             deferring;
    private boolean             layoutValid;
    protected static Toolkit    defaultToolkit = Toolkit.getDefaultToolkit();
    private int                 tabSize;
    private byte[]              rawBytes;
    private boolean             autoIndent2;
    private boolean             wordWrap = false;
    private static final int    MARGIN_LEFT = 10;
    private static final int    MARGIN_TOP = 10;
    private static final int    CHAR_BUFFER_SIZE = 100;
    private static char[]       charBuffer = new char[100];
    private static Image        offscreenImage;
    private static Graphics     offscreenGraphics;
    private static int          spacing = 5;
    private static final int    INSET = 4;

    public static final int        ALIGN_LEFT3          = 0x0;
    public static final int        ALIGN_CENTER   = 0x1;
    public static final int        ALIGN_RIGHT        = 0x2;

    protected static int clipboardState;
    protected static String statusText;

    public static final int     MODE_PRIMARY = 1;
    public static final int     MODE_SECONDARY = 2;
    public static final int     MODE_NONE = 0;
    private static final int    FLAG_FIRST = 1;
    private static final int    MASK_CLEAR_FIRST = 65534;
    private static final int    DEFAULT_ACTION = 6;
    private int                 pendingLine = -1;
    private EditorPanel         caret;
    private JPopupMenu          popupMenu;
    private int                 cursorRow;
    private int                 borderWidth;
    private boolean             composing;
    private boolean             blinking;
    private boolean             locked;
    private int[]               marginValues = new int[5];
    private JInternalFrame      hostFrame;
    private static int          LEFT_SIDE;
    private static byte[]       indentBytes;
    
    public void insertLines(AbstractList list) {
        boolean firstOnSameLine = commitEdit(14);
        if ((StreamDecoder.getFlags(lines[caretLine]) & 1) != 0) {
            return;
        }
        ScratchBuffer buf = layoutText(caretLine, 0, caretLine, caretCol, 1, 0);
        // turn the text before the caret into indentation, keeping tabs
        for (int i = 0; i < buf.count; i++) {
            if (buf.bytes[i] != (byte) '\t') {
                buf.bytes[i] = (byte) ' ';
            }
        }
        String indent = new String(buf.bytes, 0, buf.count);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0 || !firstOnSameLine) {
                sb.append('\n');
                sb.append(indent);
            }
            sb.append((String) list.get(i));
        }
        byte[] bytes = CommonUtils.toBytes(new String(sb));
        normalizeLineEndings(bytes, null, sb.length(), caretLine, caretCol, (firstOnSameLine ? 8 : 16) | 1, 14);
        invalidateCaret();
    }

    // Tests the style bits kept in the upper part of a char.
    private static boolean isStyledChar(char c) { if ((c & 0x3000) == 12288) return false; return (c & 0x5000) != 0; }
    private static boolean isFlaggedChar(char c) { if ((c & 0x3000) == 12288) return false; return (c & 0xf000) != 0; }
    
    public void setCaretActive(boolean flag) { if (adjustWidth(flag)) caret.scrollToCaret(); else requestRepaint(); }
    
    public void setFirstAttribute(boolean flag) { applyAttribute(0, 2, flag); }
    public void setLocked        (boolean flag) { applyAttribute(1, 4, flag); }

    private void applyAttribute(int slot, int bits, boolean flag) {
        if (counts[slot] == 0) { requestRepaint(); return; }
        endSelection();
        jumpToNextMark(bits, flag);
        caret.scrollToCaret();
    }

    public void toggleCase(boolean toLower) {
        relayoutLines();
        for (int i = 0; i < lineCount; i++) {
            StreamDecoder line = lines[i];
            for (int j = 0; j < line.offset; j++) {
                if ((line.chars[j] & 7) != 2) continue;
                byte c = line.buffer[j];
                if (!toLower && (c >= 'a' && c <= 'z' || c >= (byte) 0xe0 && c <= (byte) 0xfe)) line.buffer[j] = (byte) (c + 'A' - 'a');
                else if (toLower && (c >= 'A' && c <= 'Z' || c >= (byte) 0xc0 && c <= (byte) 0xde)) line.buffer[j] = (byte) (c + 'a' - 'A');
            }
        }
        refresh(true);
    }

    // Last row, moved back to the start of its chain when it belongs to one.
    private int lastVisibleRow() {
        int row = lineCount - 1;
        ChainNode node;
        if ((node = StreamDecoder.getCurrent(lines[row])) != null && ChainNode.getValue(node) < 0)
            row += ChainNode.getValue(node);
        return row;
    }

    // Copies the selection to the clipboard.
    public boolean copySelection() {
        ScratchBuffer buffer;
        String        text;
        if (startLine == -1) {
            buffer = layoutWrapped(true);
            text   = new String(layoutWrapped(false).bytes);
        } else {
            buffer = getRenderedBlock();
            text   = getTextPart(0);
        }
        if (buffer == null || text == null) return false;
        SecureTextSelection selection = new SecureTextSelection(buffer.bytes, buffer.chars, buffer.count, text);
        defaultToolkit.getSystemClipboard().setContents(selection, selection);
        return true;
    }

    private int previousBreak(int row, int col, boolean defined) {

        StreamDecoder line = lines[row];

        while ((line.chars[col] & 0x10) == 0) {

            int row2 = row;
            int col2 = col;

            if (--col < 0) {
                if (!defined && row != 0) {
                    row--;
                    line = lines[row];
                    col = line.offset;
                } else {
                    col = 0;
                    break;
                }
            }

            if ((line.chars[col] & 0x20) != 0) {
                row = row2;
                col = col2;
                line = lines[row];
                break;
            }
        }

        cursorRow = row;
        return col;
    }

    private int wordStartAt(StreamDecoder line, int col) {

        int oldStyle = line.chars[col] & 7;

        if ((line.chars[col] & 0x80) == 0 && CharUtil.isWordChar(line.buffer[col]))
            while (col > 0 && (line.chars[col - 1] & 0x80) == 0 && CharUtil.isWordChar(line.buffer[col - 1])) {
                col--;
            }

        else if ((line.chars[col] & 0x80) != 0 || CharUtil.isSymbolChar(line.buffer[col]))
            while (col > 0 && ((line.chars[col - 1] & 0x80) != 0 || CharUtil.isSymbolChar(line.buffer[col - 1]))) col--;

        return col;
    }

    private int visualOffset(int row, int delta) {
        int target = StreamDecoder.getTokenStart(lines[row]) + delta;
        if (target < 0) target = 0;
        else if (target >= lineVisibleCount) target = lineVisibleCount - 1;
        return lineIndex[target] - row;
    }

    public void dismiss() { endSelection(); }

    // Rebuilds the mapping between logical lines and visual rows.
    private boolean rebuildLayout() {
        for (int i = 0; i < lineCount; i++) {
            ChainNode node = StreamDecoder.getCurrent(lines[i]);
            if (node != null && ChainNode.getValue(node) > 0 && i + ChainNode.getValue(node) >= lineCount) { clearStyles(true); break; }
        }
        int i = 0, j = 0;
        while(i < lineCount) {
            StreamDecoder.setTokenStart(lines[i], j);
            lineIndex[j] = i;
            ChainNode node = StreamDecoder.getCurrent(lines[i]);
            i++;
            j++;
            if (node != null && ChainNode.getValue(node) > 0) {
                int end = i + ChainNode.getValue(node);
                while (i < end) StreamDecoder.setTokenStart(lines[i++], -1);
            }
        }
        lineVisibleCount = j;
        int logical = -1;
        for (int i2 = 0; i2 < lineCount; i2++) {
            if ((StreamDecoder.getFlags(lines[i2]) & 1) == 0)
                logical++;
            StreamDecoder.setTokenEnd(lines[i2], logical);
        }
        return canMergeRow(logical + 1);
    }

    // reports the caret position and the first line of each pane to the listeners
    private void invalidateCaret() {
        if (!active || changeListeners == null) return;
        int indent = 0;
        if (caretLine > 0 && FileTypeRegistry.isSelectable(model.getIndex())) indent = countWrapIndent(caretLine);
        marginValues[0] = 1 + StreamDecoder.getTokenEnd(lines[caretLine]);
        marginValues[1] = caretCol + 1 - indent;
        marginValues[2] = lines[caretLine].buffer[caretCol] & 0xff;
        for (int i = 0; i < paneCount; i++) marginValues[3 + i] = StreamDecoder.getTokenEnd(lines[panels[i].firstLine]) + 1;
        for (int i = 0; i < changeListeners.size(); i++) {
            PixelSink listener = (PixelSink) changeListeners.get(i);
            listener.writePixels(marginValues, 3 + paneCount);
        }
    }

    // notifies the listeners of certain events
    private synchronized void fireEvent(int eventType) {
        if (changeListeners2 == null) return;
        for (int i = 0; i < changeListeners2.size(); i++) {
            StepListener listener = (StepListener) changeListeners2.get(i);
            listener.onStep(eventType);
        }
        if (eventType == 4)
            fireCaretChanged();
    }

    public void markDirty2() { layoutValid = true; }

    private synchronized void fireDocumentChange(int type) {
        if (changeListeners == null) return;
        for (int i = 0; i < changeListeners.size(); i++) {
            PixelSink listener = (PixelSink) changeListeners.get(i);
            listener.writeRun(type);
        }
    }

    // Adds an undo record to the queue of the current slot.
    // Types 2 and 7 complete the record added just before them.
    private void enqueueEdit(int line1, int col1, int line2, int col2, int type, int dividerDelta, boolean same, int[] offsets) {
        if (locked) return;
        int slot = composing ? 1 : 0;
        String queueName = slot == 0 ? decode("") : decode("");
        if (!composing && !blinking) finishPendingEdit();
        if (type == 2 || type == 7) {
            int lastIdx = (bufferHeads[slot] + bufferCapacities[slot] - 1) % bufferCapacities[slot];
            StreamState tail = buffers[slot][lastIdx];
            if (bufferHeads[slot] == bufferTails[slot] || tail.position != -1 || tail.table != null) {
                System.err.println(new StringBuffer(decode(""))
                        .append(queueName).append(decode(""))
                        .toString());
                type = 0;
            } else if (tail.start == line1 && tail.end == col1) {
                tail.index  = type;
                tail.offset = dividerDelta;
                tail.limit |= same ? 2 : 0;
                tail.position = line2;
                tail.length = col2;
                tail.table = offsets;
                if ((tail.limit & 8) == 0) fireStateChanged();
                return;
            } else {
                System.err.println(new StringBuffer(decode(""))
                        .append(queueName).append(decode(""))
                        .toString());
                type = 0;
            }
        }
        if (slot == 0 && type != 3 && type != 4) {
            editCount++;
            int previousCount = modCount;
            modCount++;
            if ((previousCount != 0 ? 0 : 1) != (modCount != 0 ? 0 : 1)) fireEvent(modCount == 0 ? 0 : 1);
            if (anchorRow++ == 0 || layoutValid) { fireDocumentChange(1); layoutValid = false; }
        }
        if (buffers[slot][bufferHeads[slot]] == null) buffers[slot][bufferHeads[slot]] = new StreamState(this);
        StreamState active = buffers[slot][bufferHeads[slot]];
        active.index  = type;
        active.offset = dividerDelta;
        active.limit  = (same ? 1 : 0) | borderWidth;
        active.table  = offsets;
        int previousMode = borderWidth;
        if (borderWidth == 4) borderWidth = 8;
        if (type != 1 && type != 6) {
            active.start    = line1;
            active.position = line2;
            active.end      = col1;
            active.length   = col2;
            active.bytes    = null;
            active.chars    = null;
        }
        // it's a text action, extract the text.
        else {
            // drop the oldest records while the stored text is too large
            while ((borderWidth != 0 && lineCharCounts[slot] > 1000000 || borderWidth == 0 && lineCharCounts[slot] > 5000) &&
                          bufferHeads[slot] != bufferTails[slot]) {
                clearSlot(buffers[slot][bufferTails[slot]], slot);
                bufferTails[slot] = (bufferTails[slot] + 1) % bufferCapacities[slot];
            }
            active.start    = line1;
            active.position = -1;
            active.end      = col1;
            ScratchBuffer buffer;
            if (type == 1) {
                buffer = layoutText(line1, col1, line2, col2 + 1, (same ? 32 : 0) | 1 | 2, 0);
            } else {
                buffer = extractText(line1, col1, offsets);
                active.table = null;
            }
            active.bytes = buffer.bytes;
            active.chars = buffer.chars;
            active.count = buffer.count;
            lineCharCounts[slot] += buffer.count;
        }
        bufferHeads[slot] = (bufferHeads[slot] + 1) % bufferCapacities[slot];
        // the queue is full: grow it or drop the oldest record
        if (bufferHeads[slot] == bufferTails[slot]) {
            if (borderWidth != 0 && bufferCapacities[slot] <= UNDO_REDO_CAPACITY) {
                StreamState[] newEdits = new StreamState[bufferCapacities[slot] * 2];
                int l = bufferCapacities[slot] - bufferTails[slot];
                System.arraycopy(buffers[slot], bufferTails[slot], newEdits, 0, l);
                if (bufferHeads[slot] > 0) System.arraycopy(buffers[slot], 0, newEdits, l, bufferHeads[slot]);
                bufferTails[slot] = 0;
                bufferHeads[slot] += l;
                buffers[slot] = newEdits;
                bufferCapacities[slot] *= 2;
            } else {
                clearSlot(buffers[slot][bufferTails[slot]], slot);
                bufferTails[slot] = (bufferTails[slot] + 1) % bufferCapacities[slot];
            }
        }
        if (slot == 0 && previousMode != 8) fireStateChanged();
    }

    // moves the caret past the wrap marks when the line holds nothing else before it
    private void advanceCaretPastWrap() {
        int col = caretCol;
        StreamDecoder line = lines[caretLine];
        while (col >= 0 && (line.chars[col] & 0x80) != 0) col--;
        if (col == -1) {
            col = caretCol;
            while (col < line.offset && (line.chars[col] & 0x80) != 0) col++;
            caretCol = col;
        }
    }

    private void indentLines() {
        int sl = startLine, el = endLine;
        setBorderWidth(true, 0);
        for (int i = sl; i <= el; i++) {
            StreamDecoder line = lines[i];
            if ((StreamDecoder.getFlags(line) & 1) != 0) continue;
            int col = 0;
            // seek to first non-wrapped position
            while (col < line.offset && (line.chars[col] & 0x80) != 0) col++;
            if (autoIndent2) {
                int add = tabSize - col % tabSize;
                if (i == startLine && selStartCol > 0) selStartCol += add;
                if (i == endLine) {
                    endCol += add;
                    if (caretLine == endLine) {
                        caretCol += add;
                        anchorColumn = caretCol;
                    }
                }
                replaceLinesAt(rawBytes, null, add, i, col, 20, 10);
            } else {
                if (i == startLine && selStartCol > 0) selStartCol++;
                if (i == endLine) {
                    endCol++;
                    if (caretLine == endLine) {
                        caretCol++;
                        anchorColumn = caretCol;
                    }
                }
                replaceLinesAt(indentBytes, null, 1, i, col, 20, 10);
            }
        }
        setBorderWidth(false, 0);
        invalidateCaret();
    }

    // Moves the selected lines back one tab stop.
    public void unindentLines() {
        int si = startLine, ei = endLine, j = 0, k;
        setBorderWidth(true, 0);
        for (int i = si; i <= ei; i++) {
            StreamDecoder line = lines[i];
            while (j < line.offset && (line.chars[j] & 0x80) != 0) j++;
            if (j < line.offset && line.buffer[j] == ' ') {
                // consume at most a single tab stop
                int consume = tabSize - j % tabSize;
                if (j + consume <= line.offset) {
                    k = 0;
                    while (true) {
                        if (k >= consume) {
                            int j0 = j;
                            if (i == caretLine && caretCol > j) caretCol -= consume;
                            if (i == startLine && selStartCol > j) selStartCol -= consume;
                            if (i == endLine && endCol > j) endCol -= consume;
                            replaceRange(i, j, i, j0 + consume - 1, 1, 11);
                            break;
                        }
                        if (line.buffer[j + k] != ' ') break;
                        k++;
                    }
                }
            } else if (j < line.offset && line.buffer[j] == '\t') {
                int j0 = j;
                if (i == caretLine && caretCol > j) caretCol--;
                if (i == startLine && selStartCol > j) selStartCol--;
                if (i == endLine && endCol > j) endCol--;
                replaceRange(i, j, i, j0, 1, 11);
            }
            j = 0;

        }
        setBorderWidth(false, 0);
        anchorColumn = caretCol;
        invalidateCaret();
    }

    // reports the state of both edit queues to the listeners
    private void fireStateChanged() {
        if (changeListeners == null) return;
        int[] states = new int[2];
        int[] textLengths = new int[2];
        for (int i = 0; i < 2; i++) {
            if (bufferHeads[i] == bufferTails[i]) continue;
            states[i] |= 1;
            StreamState tail = buffers[i][(bufferHeads[i] + bufferCapacities[i] - 1) % bufferCapacities[i]];
            if ((tail.limit & 0xc) != 0) states[i] |= 2;
            textLengths[i] = tail.offset;
        }
        for (int i = 0; i < changeListeners.size(); i++) {
            PixelSink listener = (PixelSink) changeListeners.get(i);
            listener.writeBlock(textLengths[0], states[0], textLengths[1], states[1]);
        }
    }

    // true when there is no host frame or it is the frontmost one
    private boolean isFrameHidden() {
        return hostFrame == null || hostFrame.getDesktopPane().getPosition(hostFrame) == 0;
    }

    // pastes the contents of the system clipboard at the caret.
    public void pasteFromClipboard() {
        boolean secured = deleteSelection();
        if (StreamDecoder.getCurrent(lines[caretLine]) != null) return;
        Transferable contents = defaultToolkit.getSystemClipboard().getContents(this);
        if (contents == null) return;
        RtfOutput rtfRecord;
        try {
            rtfRecord = (RtfOutput) contents.getTransferData(SecureTextSelection.outputFlavor);
        } catch (Exception e) {
            rtfRecord = null;
        }
        if (rtfRecord == null) {
            try {
                InputStream inputStream = (InputStream) contents.getTransferData(SecureTextSelection.streamFlavor);
                rtfRecord = RtfParser.getInstance().readStream(inputStream);
            } catch (UnsupportedFlavorException | IOException e) {
            }
        }
        if (rtfRecord == null) {
            // last resort: take plain text
            String s;
            try {
                s = (String) contents.getTransferData(DataFlavor.stringFlavor);
            } catch (Exception e) {
                return;
            }
            rtfRecord = new RtfOutput();
            rtfRecord.bytes = CommonUtils.toBytes(s);
            rtfRecord.length = rtfRecord.bytes.length;
        }
        if ((StreamDecoder.getFlags(lines[caretLine]) & 1) != 0
            && (caretCol > 0 || rtfRecord.length == 0 || rtfRecord.bytes[rtfRecord.length - 1] != '\n')) return;
        int formatting = (secured ? 8 : 16) | 1 | defaultFlags;
        if (wordWrap) formatting |= 0x40;
        normalizeLineEndings(rtfRecord.bytes, rtfRecord.chars, rtfRecord.length, caretLine, caretCol, formatting, 6);
        invalidateCaret();
    }

    // pastes an arbitrary block of bytes at the caret.
    public void insertBytes(byte[] bytes, int count) {
        boolean secured;
        if (!(secured = deleteSelection())) return;
        if (count == 0) return;
        if ((StreamDecoder.getFlags(lines[caretLine]) & 1) != 0
            && (caretCol > 0 || count == 0 || bytes[count - 1] != '\n')) return;
        replaceLinesAt(bytes, null, count, caretLine, caretCol,
                       (secured ? 8 : 16) | 1 | 4 | (wordWrap ? 64 : 0), 6);
        invalidateCaret();
    }

    private void insertText(byte[] bytes, int count) {
        boolean secured = deleteSelection();
        if (count == 0) return;
        if ((StreamDecoder.getFlags(lines[caretLine]) & 1) != 0
            && (caretCol > 0 || count == 0 || bytes[count - 1] != '\n')) return;
        normalizeLineEndings(bytes, null, count, caretLine, caretCol,
                       (secured ? 8 : 16) | 1, 6);
        invalidateCaret();
    }

    private void showPopup(int x, int y) { if (popupMenu != null) popupMenu.show(this, x, y); }

    private int previousVisibleRow(int row) { while (row > 0 && StreamDecoder.getTokenStart(lines[row]) == -1) row--; return row; }

    private void refreshLayout() {
        for (int k = 0; k < lineCount; k++) {
            ChainNode node;
            if ((node = StreamDecoder.getCurrent(lines[k])) != null && ChainNode.getValue(node) > 0) wrapLine(k);
        }
        relayout();
    }

    public void resetView() { relayoutLines(); }

    public void runDeferredUpdate() { blinking = true; performHistory(1); blinking = false; }

    // Repaints the given row in every pane.
    public void updateCaretRow(int row) {
        if (!active) return;
        if (StreamDecoder.getTokenStart(lines[row]) == -1) return;
        for (int i = 0; i < paneCount; i++) {
            EditorPanel panel = panels[i];
            int ypos = EditorPanel.invokeLineTop(panel, row);
            EditorPanel.invokeRepaintRegion(panel, defaultDepth, ypos, lineHeight, lineHeight, LEFT_SIDE);
        }
    }

    // Repaints every pane from the given row down to its bottom.
    public void highlightRow(int row) {
        if (!active) return;
        while (row < lineCount && StreamDecoder.getTokenStart(lines[row]) == -1) {
            ChainNode node = StreamDecoder.getCurrent(lines[row]);
            if (node != null && ChainNode.getValue(node) > 0) row += ChainNode.getValue(node);
            else row++;
        }
        if (row >= lineCount) return;
        for (int panelIndex = 0; panelIndex < paneCount; panelIndex++) {
            EditorPanel panel = panels[panelIndex];
            int top = EditorPanel.invokeLineTop(panel, row);
            int bottom = panel.viewHeight;
            if (top > bottom) break;
            EditorPanel.invokeRepaintRegion(panel, defaultDepth, top, panel.textArea.x - defaultDepth - defaultDepth - defaultDepth, bottom - top, LEFT_SIDE);
        }
    }   

    public void clearPrimaryMarks() { clearFlag(65533, 0); }

    public void clearSecondaryMarks() { clearFlag(65531, 1); fireContentChanged(); }

    // Keeps only the given line flag bits on every line.
    public void clearFlag(int flag, int slot) {
        if (counts[slot] == 0) return;
        for (int i = 0; i < lineCount; i++) {
            StreamDecoder line = lines[i];
            StreamDecoder.setFlags(line, StreamDecoder.getFlags(line) & flag);
        }
        counts[slot] = 0;
        recalculateWidths();
        flushViews();
    }

    public void clearFlagBits() {
        for (int i = 0; i < lineCount; i++) {
            StreamDecoder line = lines[i];
            for (int j = 0; j < line.offset; j++) {
                line.chars[j] &= 0xfbff;
            }
        }
        flushViews();
    }

    public void removeOverlayListener(SelectionListener listener) {
        if (changeListeners3 == null) return;
        changeListeners3.remove(listener);
    }
    public void removeDocListener(PixelSink wl) {
        if (changeListeners == null) return;
        changeListeners.remove(wl);
    }

    public void removeEventListener(StepListener el) {
        if (changeListeners2 == null) return;
        changeListeners2.remove(el);
    }

    private void resetViews() {
        for (int k = 0; k < paneCount; k++)
            EditorPanel.invokeRepaintContentStart (panels[k]);
    }

    protected void updateViews(int row, int count, int newCount) {
        for (int i = 0; i < paneCount; i++) EditorPanel.invokeRepaintSpan(panels[i], row, count, newCount);
    }

    // repaints a row range, optionally extended to the next break
    protected void invalidateRange(int startRow, int endRow, boolean extendToBreak) {
        if (endRow < startRow) return;
        if (extendToBreak) {
            boolean discard = false;
            for (int i = startRow; i <= endRow; i++) discard = isRowSelected(i);
            if (discard) endRow = previousVisibleRow(findNextBreak(endRow + 1));
        }
        for (int panelIndex = 0; panelIndex < paneCount; panelIndex++) {
            EditorPanel.invokeRepaintLines(panels[panelIndex], startRow, endRow);
        }
    }

    public void relayout() {
        if (!deferring) return;
        flushViews();
        flushRows();
        resetRowLayouts();
        invalidateCaret();
    }

    public void refresh() { relayout(); }

    private void flushViews() {
        for (int i = 0; i < paneCount; i++) EditorPanel.invokeRepaintAll(panels[i]);
    }

    public void copyAll(byte[] remK, int remK2, byte[] remK3, int remK4, int remK5) {
        diffBuffers(remK, remK2, remK3, remK4, remK5, 0, 0, lineCount - 1, lines[lineCount - 1].offset, true);
    }

    public boolean copySelectionTo(byte[] remK, int remK2, byte[] remK3, int remK4, int remK5) {
        if (!hasLayout()) return false;
        diffBuffers(remK, remK2, remK3, remK4, remK5, startLine, selStartCol, endLine, endCol, false);
        return true;
    }

}
