package app.editor;

import app.ui.ActiveTracker;
import app.ui.AppSettings;
import app.ui.Dialogs;
import app.ui.Dismissable;
import app.ui.FileOptions;
import app.ui.GraphicsUtil;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class TextEditorPanel extends JPanel implements Refreshable, Dismissable,
        DropTargetListener {
    private static ArrayList<TextEditorPanel> instances = new ArrayList<>();
    private static int defaultDepth = 5;
    private AppSettings model;
    private ArrayList changeListeners;
    private ArrayList changeListeners2;
    private ArrayList changeListeners3;
    protected EditorPanel[] panels;
    private int paneCount;
    private int anchorIndex;
    private GlyphCache layout;
    protected int caretCol;
    protected int caretLine;
    protected int anchorColumn;
    private int anchorRow;
    private int charWidth;
    private int breakCount;
    private boolean active;
    private int anchor;
    protected StreamDecoder[] lines;
    private int lineCount;
    private int lineVisibleCount;
    protected int startLine;
    protected int endLine;
    protected boolean dragSelecting = false;
    private int dividerPos;
    protected int selStartCol;
    protected int endCol;
    private int totalCount;
    private int[] counts = new int[2];
    private StreamState[][] buffers = new StreamState[2][50];
    private int[] bufferHeads = new int[2];
    private int[] bufferTails = new int[2];
    private int[] bufferCapacities = { 50, 50 };
    private boolean busy;
    private boolean layoutValid;
    private byte[] rawBytes;
    private boolean pending;
    private static final int DEFAULT_MARGIN = 10;
    private static char[] charBuffer = new char[100];
    private static Image backBuffer;
    private static Graphics backGraphics;
    private static int fontSpacing = 5;
    protected static String statusText;
    public static final int DROP_MOVE = 2;
    public static final int DROP_COPY = 2;
    private static final int ALIGN_LEFT = 1;
    private static final int CLEAR_MASK = 65534;
    private static final int DEFAULT_LIMIT = 6;
    private static final int FLAG_LOCKED = 0x8;
    private static final int FLAG_SELECTED = 0x10;
    private static final int MASK_CLEAR_SELECTED = 65511;
    private static final int[] FLAG_TABLE;
    private boolean autoIndent = true;
    public static final int ALIGN_LEFT2 = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    private int dragMode = 0;
    private int dividerSize = -1;
    private EditorPanel caret;
    private JPopupMenu popupMenu;
    private static int bufferWidth;
    private static int bufferHeight;
    private boolean modified;
    protected static final int SPACE_CHAR = 32;
    private boolean composing;
    private boolean hasSelection = false;

    public void applyFlags(final boolean[] flags) {
        int i2;
        StreamDecoder line;
        if (flags == null) {
            for (i2 = 0; i2 < lineCount; ++i2) {
                line = lines[i2];
                StreamDecoder.setFlags(line, StreamDecoder.getFlags(line) & MASK_CLEAR_SELECTED);
            }
        }
        else if (flags.length == 0) {
            for (i2 = 0; i2 < lineCount; ++i2) {
                line = lines[i2];
                StreamDecoder.setFlags(line, StreamDecoder.getFlags(line) | FLAG_SELECTED);
            }
        }
        else {
            for (i2 = 0; i2 < lineCount; ++i2) {
                final int int1 = StreamDecoder.getTokenEnd(lines[i2]);
                if (int1 < 0 || int1 >= flags.length || !flags[int1]) {
                    final StreamDecoder streamDecoder2 = lines[i2];
                    StreamDecoder.setFlags(streamDecoder2, StreamDecoder.getFlags(streamDecoder2) | FLAG_LOCKED);
                }
                else {
                    final StreamDecoder streamDecoder3 = lines[i2];
                    StreamDecoder.setFlags(streamDecoder3, StreamDecoder.getFlags(streamDecoder3) & MASK_CLEAR_SELECTED);
                }
            }
        }
        if (counts[1] > 0) {
            resetViews();
        }
    }

    public void markDirty() {
        hasSelection = true;
    }

    private void ensureBackBuffer() {
        int width = getMaxWidth();
        int height = getMaxHeight();
        if (width <= bufferWidth && height <= bufferHeight && width * height > bufferWidth * bufferHeight / 2) {
            return;
        }
        if (width <= 0) {
            width = 1;
        }
        if (height <= 0) {
            height = 1;
        }
        bufferHeight = height;
        bufferWidth = width;
        backBuffer = GraphicsUtil.createImage(width, height);
        backGraphics = backBuffer.getGraphics();
    }

    private int countWrapIndent(final int n) {
        int i = n - 1;
        final StreamDecoder streamDecoder = lines[i];
        final int offset = streamDecoder.offset;
        // a line ending in a backslash continues onto the next one
        if (offset > 0 && streamDecoder.buffer[offset - 1] == 92) {
            final StreamDecoder streamDecoder2 = lines[n];
            int j;
            for (j = 0; j < streamDecoder2.offset && (streamDecoder2.chars[j] & 0x80) != 0x0; ++j) {}
            return j;
        }
        return 0;
    }

    // moves entries of kind 3 and 4 to the head of each ring buffer and drops them
    private void compactBuffers() {
        for (int i = 0; i < 2; ++i) {
            int n = -1;
            for (int j = bufferTails[i]; j != bufferHeads[i]; j = (j + 1) % bufferCapacities[i]) {
                final StreamState streamState = buffers[i][j];
                if (streamState.index == 3 || streamState.index == 4) {
                    if (n == -1) {
                        n = j;
                    }
                }
                else if (n >= 0) {
                    buffers[i][j] = buffers[i][n];
                    buffers[i][n] = streamState;
                    n = (n + 1) % bufferCapacities[i];
                }
            }
            if (n >= 0) {
                bufferHeads[i] = n;
            }
        }
        fireStateChanged();
    }

    public static int getMaxHeight() {
        int n = 0;
        for (int i = 0; i < instances.size(); ++i) {
            final int h = instances.get(i).getLineHeight();
            if (h > n) {
                n = h;
            }
        }
        return n;
    }

    public void rewrap() {
        boolean b2 = false;
        if (model != null) {
            b2 = model.getBool(8);
        }
        final int[] array = new int[lineCount];
        int i = 0;
        int n = 0;
        while (i < lineCount) {
            if ((StreamDecoder.getFlags(lines[i]) & 0x1) != 0x0) {
                if (StreamDecoder.getCurrent(lines[i]) != null) {
                    System.err.println(decodeText(""));
                    clearStyles(false);
                }
            }
            else {
                array[i] = n++;
            }
            ++i;
        }
        for (i = 0; i < lineCount; ++i) {
            for (ChainNode next = StreamDecoder.getCurrent(lines[i]); next != null; next = ChainNode.getNext(next)) {
                ChainNode.setValue(next, array[i + ChainNode.getValue(next)] - array[i]);
            }
        }
        endSelection();
        int n2 = 0;
        final StreamDecoder[] array2 = lines;
        caretLine = StreamDecoder.getTokenEnd(lines[caretLine]);
        if (caretLine < 0) {
            caretLine = 0;
        }
        final int[] array3 = new int[paneCount];
        for (i = 0; i < paneCount; ++i) {
            array3[i] = StreamDecoder.getTokenEnd(lines[panels[i].firstLine]);
            if (array3[i] < 0) {
                array3[i] = 0;
            }
        }
        boolean b3 = false;
        if (model != null) {
            b3 = FileOptions.isSelectable(model.getIndex());
        }
        for (i = 0; i + n2 < lineCount; ++i) {
            if (n2 > 0) {
                final StreamDecoder streamDecoder = lines[i];
                lines[i] = lines[i + n2];
                lines[i + n2] = streamDecoder;
            }
            final StreamDecoder streamDecoder2 = lines[i];
            if ((StreamDecoder.getFlags(streamDecoder2) & 0x1) == 0x0) {
                int n3 = 0;
                int last;
                if (b3 && i > 0 && (last = lines[i - 1].offset - 1) >= 0 && (lines[i - 1].chars[last] & 0x80) == 0x0 && lines[i - 1].buffer[last] == 92) {
                    for (; n3 < streamDecoder2.offset && (streamDecoder2.chars[n3] & 0x80) != 0x0; ++n3) {}
                }
                else if (b2 && streamDecoder2.offset > 0) {
                    final int n5 = n3;
                    for (int n6 = 0; n6 < 3 && (streamDecoder2.chars[n5 + n6] & 0x80) != 0x0; ++n6) {
                        ++n3;
                    }
                }
                if (n3 > 0) {
                    for (int j = 0; j < streamDecoder2.offset - n3; ++j) {
                        streamDecoder2.buffer[j] = streamDecoder2.buffer[j + n3];
                        streamDecoder2.chars[j] = streamDecoder2.chars[j + n3];
                    }
                    ensureRowCapacity(streamDecoder2, streamDecoder2.offset - n3);
                    if (i == caretLine && (caretCol -= n3) < 0) {
                        caretCol = 0;
                    }
                }
                for (int j = 0; j < streamDecoder2.offset; ++j) {
                    if ((streamDecoder2.chars[j] & 0x80) != 0x0) {
                        final char[] chars = streamDecoder2.chars;
                        final int n8 = j;
                        chars[n8] -= 128;
                        streamDecoder2.buffer[j] = ' ';
                    }
                }
            }
            else {
                ensureRowCapacity(streamDecoder2, 0);
                ++n2;
                --i;
            }
        }
        removeRow(lineCount - n2);
        for (i = 0; i < lineCount; ++i) {
            final StreamDecoder streamDecoder3 = lines[i];
            for (int j = 0; j < streamDecoder3.offset; ++j) {
                final StreamDecoder streamDecoder4 = streamDecoder3;
                streamDecoder4.chars[j] &= 0xFFF;
            }
        }
        if (caretLine >= lineCount) {
            caretLine = lineCount - 1;
        }
        if (caretCol > lines[caretLine].offset) {
            caretCol = lines[caretLine].offset;
        }
        for (i = 0; i < paneCount; ++i) {
            panels[i].firstLine = array3[i];
        }
        rebuildLayout();
        rebuildIndex();
        refreshLayout();
        clearCache();
        fireDocumentChange(2);
        layoutValid = false;
        breakCount = anchorRow + 1;
        fireEvent(2);
        anchorColumn = caretCol;
        invalidateCaret();
    }

    public void toggleHighlight() {
        if ((StreamDecoder.getFlags(lines[caretLine]) & 0x1) == 0x0) {
            toggleFlag(caretLine, 2, 65533, 0);
        }
    }

    public void toggleUnderline() {
        if ((StreamDecoder.getFlags(lines[caretLine]) & 0x1) == 0x0) {
            toggleFlag(caretLine, 4, 65531, 1);
            notifyRowChanged(caretLine, (StreamDecoder.getFlags(lines[caretLine]) & 0x4) != 0x0);
        }
    }

    private void toggleFlag(final int n, final int n2, final int n3, final int n4) {
        final int n5 = counts[n4];
        final StreamDecoder streamDecoder = lines[n];
        if ((StreamDecoder.getFlags(streamDecoder) & n2) != 0x0) {
            StreamDecoder.setFlags(streamDecoder, StreamDecoder.getFlags(streamDecoder) & n3);
            final int[] counts = this.counts;
            final int n6 = n4;
            --counts[n6];
            --totalCount;
        }
        else {
            StreamDecoder.setFlags(streamDecoder, StreamDecoder.getFlags(streamDecoder) | n2);
            final int[] counts2 = this.counts;
            final int n7 = n4;
            ++counts2[n7];
            ++totalCount;
        }
        if (n5 != 0 && counts[n4] != 0) {
            updateCaretRow(n);
        }
        else {
            recalculateWidths();
            flushViews();
        }
    }

    public void highlightMatches() {
        if (model == null) {
            return;
        }
        final String description = FileOptions.getDescription(model.getIndex());
        if (description == null) {
            return;
        }
        final byte[] bytes = description.getBytes();
        int i;
        int n;
        int n2;
        if (!hasBlockSelection()) {
            n = (i = caretLine);
            n2 = caretCol;
        }
        else {
            i = startLine;
            n = endLine;
            n2 = selStartCol;
        }
        setBorderWidth(true, 0);
        while (i <= n) {
            final StreamDecoder streamDecoder = lines[i];
            while (n2 < streamDecoder.offset && (streamDecoder.chars[n2] & 0x80) != 0x0) {
                ++n2;
            }
            while (n2 < streamDecoder.offset && (streamDecoder.buffer[n2] == 32 || streamDecoder.buffer[n2] == 9)) {
                ++n2;
            }
            if (n2 < streamDecoder.offset - 1) {
                int j;
                for (j = 0; j < bytes.length && streamDecoder.buffer[n2 + j] == bytes[j]; ++j) {}
                if (j == bytes.length) {
                    int n3 = n2 + bytes.length - 1;
                    int length = 0;
                    if (i == n) {
                        length = 2;
                    }
                    if (n3 < streamDecoder.offset - 1 && streamDecoder.buffer[n3 + 1] == 32) {
                        ++n3;
                        if (i == n) {
                            ++length;
                        }
                    }
                    if (length != 0 && i == caretLine && caretCol > n2) {
                        caretCol -= bytes.length + 1;
                        if (caretCol < n2) {
                            caretCol = n2;
                        }
                    }
                    if (length != 0 && hasBlockSelection() && i == endLine && endCol > n2) {
                        endCol -= 3;
                        if (endCol < n2) {
                            endCol = n2;
                        }
                    }
                    replaceRange(i, n2, i, n3, 1, 9);
                }
            }
            ++i;
            n2 = 0;
        }
        setBorderWidth(false, 0);
        anchorColumn = caretCol;
        invalidateCaret();
    }

    public void undo() {
        composing = true;
        performHistory(0);
        composing = false;
    }

    private int stepHistory(final int n) {
        if (bufferHeads[n] == bufferTails[n]) {
            return 1;
        }
        endSelection();
        bufferHeads[n] = (bufferHeads[n] + bufferCapacities[n] - 1) % bufferCapacities[n];
        final StreamState streamState = buffers[n][bufferHeads[n]];
        if (n == 0 && streamState.index != 3 && streamState.index != 4) {
            --charWidth;
            if (charWidth < 0) {
                charWidth = anchorRow + 1;
            }
            final int breakCount = this.breakCount;
            int countWrapIndent = this.breakCount - 1;
            this.breakCount = countWrapIndent;
            if (countWrapIndent < 0) {
                this.breakCount = anchorRow + 1;
            }
            countWrapIndent = ((breakCount != 0) ? 0 : 1);
            final int breakCount2 = this.breakCount;
            int n2 = 1;
            if (breakCount2 != 0) {
                n2 = 0;
            }
            if (countWrapIndent != n2) {
                fireEvent((this.breakCount == 0) ? 0 : 1);
            }
            --anchorRow;
            if (anchorRow == 0 || layoutValid) {
                fireDocumentChange(0);
                layoutValid = false;
            }
        }
        if (active && caretLine != streamState.start) {
            setEditable(false);
            modified = false;
        }
        caretLine = streamState.start;
        caretCol = streamState.end;
        anchorColumn = caretCol;
        if (streamState.index == 0 || streamState.index == 2) {
            replaceRange(streamState.start, streamState.end, streamState.position, streamState.length, 1, streamState.offset);
        }
        else if (streamState.index == 5 || streamState.index == 7) {
            computeOffset(streamState.start, streamState.end, streamState.offset, streamState.table);
        }
        if (streamState.index == 1 || streamState.index == 2) {
            if (streamState.bytes != null) {
                final int n3 = (streamState.index == 2) ? 8 : 16;
                final int n4 = ((streamState.limit & 0x1) != 0x0) ? 64 : 0;
                insertText(streamState.bytes, streamState.chars, streamState.count, caretLine, caretCol, n3 | n4 | 0x1 | 0x4, streamState.offset);
            }
        }
        else if (streamState.index == 6 || streamState.index == 7) {
            final int n5 = (streamState.index == 7) ? 8 : 16;
            insertLines(streamState.bytes, streamState.chars, 0, streamState.count, streamState.start, streamState.end, n5, streamState.offset);
        }
        if (streamState.index == 3) {
            deleteWordAt(caretLine, false, true, lineCount - 1, false, streamState.offset);
        }
        if (streamState.index == 4) {
            splitRows(caretLine, streamState.position, true, true, streamState.offset);
            if (active) {
                refresh(true);
                flushRows();
            }
        }
        clearSlot(streamState, n);
        caret.scrollToCaret();
        invalidateCaret();
        return ((streamState.limit & 0x8) != 0x0) ? 2 : 0;
    }

    public void performHistory(final int n) {
        if (bufferHeads[n] == bufferTails[n]) {
            return;
        }
        if (((buffers[n][(bufferHeads[n] + bufferCapacities[n] - 1) % bufferCapacities[n]].limit & 0x8) != 0x0) != true) {
            stepHistory(n);
            fireStateChanged();
            return;
        }
        active = false;
        setBorderWidth(true, 1 - n);
        int i;
        do {
            i = stepHistory(n);
        } while (i == 2);
        if (i == 1) {
            Dialogs.showWarning(this, new StringBuffer(decodeText("")).append((n == 0) ? decodeText("") : decodeText("")).append(decodeText("")).append((n == 0) ? decodeText("") : decodeText("")).append("").toString());
        }
        setBorderWidth(false, 1 - n);
        active = true;
        relayoutLines();
        refresh(true);
        flushRows();
        resetRowLayouts();
        invalidateCaret();
        fireStateChanged();
    }

    public void clearStyles(final boolean b) {
        for (int i = 0; i < lineCount; ++i) {
            StreamDecoder.setCurrent(lines[i], (ChainNode) null);
        }
        compactBuffers();
        if (!b) {
            return;
        }
        rebuildLayout();
        if (active) {
            refresh(true);
            flushRows();
        }
        fireEvent(4);
    }

    public void cutSelection(final boolean b) {
        if (startLine != -1 && startLine != endLine) {
            deleteRange(startLine, endLine);
            advanceCaretPastWrap();
        }
        else {
            deleteWordAt(caretLine, true, true, lineCount - 1, b, 13);
        }
    }

    private boolean deleteRange(final int start, final int n) {
        boolean b = false;
        setBorderWidth(true, 0);
        for (int i = previousVisibleRow(start); i <= n; ++i) {
            ChainNode current;
            while ((current = StreamDecoder.getCurrent(lines[i])) != null) {
                final int partner = i + ChainNode.getValue(current);
                // stop at pairs lying wholly before or wholly after the range
                if (i < start && partner < start || i > n && partner > n) {
                    break;
                }
                StreamDecoder.setCurrent(lines[i], ChainNode.getNext(current));
                if (partner >= lineCount || StreamDecoder.getCurrent(lines[partner]) == null) {
                    setBorderWidth(false, 0);
                    clearStyles(true);
                    return true;
                }
                final ChainNode current2 = StreamDecoder.getCurrent(lines[partner]);
                StreamDecoder.setCurrent(lines[partner], ChainNode.getNext(current2));
                enqueueEdit(i, 0, partner, 0, 4, 13, false, null);
                b = true;
            }
        }
        setBorderWidth(false, 0);
        rebuildLayout();
        endSelection();
        refresh(true);
        flushRows();
        fireEvent(4);
        return b;
    }

    private boolean deleteWordAt(int n, final boolean b, final boolean b2, final int n2, final boolean b3, final int n3) {
        if (b2) {
            while (StreamDecoder.getCurrent(lines[n]) == null && n < n2) {
                ++n;
            }
        }
        final ChainNode current = StreamDecoder.getCurrent(lines[n]);
        if (current == null) {
            return false;
        }
        final int n4 = n + ChainNode.getValue(current);
        if (b) {
            final int tokenStart = StreamDecoder.getTokenStart(lines[caret.firstLine]);
            final int tokenStart2 = StreamDecoder.getTokenStart(lines[EditorPanel.invokeLastVisibleLine(caret)]);
            final int tokenStart3 = StreamDecoder.getTokenStart(lines[n]);
            if (tokenStart3 < tokenStart || tokenStart3 > tokenStart2) {
                EditorPanel.invokeEnsureVisible(caret, caret.textArea.lineCount, tokenStart3, 1);
                return false;
            }
        }
        final int n5 = n + ChainNode.getValue(current);
        if (n5 > n && n5 < lineCount && StreamDecoder.getCurrent(lines[n5]) != null) {
            if (b3) {
                deleteRange(n, n5);
                advanceCaretPastWrap();
                return true;
            }
            StreamDecoder.setCurrent(lines[n], ChainNode.getNext(current));
            final ChainNode current2 = StreamDecoder.getCurrent(lines[n5]);
            StreamDecoder.setCurrent(lines[n5], ChainNode.getNext(current2));
            advanceCaretPastWrap();
            rebuildLayout();
            endSelection();
            if (active) {
                refresh(true);
                flushRows();
            }
            fireEvent(4);
            enqueueEdit(n, 0, n5, 0, 4, n3, false, null);
            return true;
        }
        else {
            System.err.println(decodeText(""));
            clearStyles(true);
            return true;
        }
    }

    protected void endSelection() {
        if (startLine == -1) {
            return;
        }
        final int startLine = this.startLine;
        final int endLine = this.endLine;
        this.startLine = -1;
        dragSelecting = false;
        dividerPos = -1;
        ActiveTracker.clearIfCurrent(this);
        if (active) {
            invalidateRange(startLine, previousVisibleRow(endLine), false);
        }
        fireSelectionChanged(-1, -1, -1, -1);
    }

    public void updateUI() {
        if (popupMenu != null) {
            SwingUtilities.updateComponentTreeUI(popupMenu);
        }
    }

    public static int getMaxWidth() {
        int n = 0;
        for (int i = 0; i < instances.size(); ++i) {
            final int n2 = instances.get(i).getMaxLineWidth();
            if (n2 > n) {
                n = n2;
            }
        }
        return n;
    }

    // XORs each char with a repeating five-char key
    private static String decodeText(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            char ch;
            switch (i % 5) {
                default: {
                    ch = '0';
                    break;
                }
                case 0: {
                    ch = 'u';
                    break;
                }
                case 1: {
                    ch = '2';
                    break;
                }
                case 2: {
                    ch = '(';
                    break;
                }
                case 3: {
                    ch = 'J';
                    break;
                }
            }
            charArray[n] ^= ch;
        }
        return new String(charArray);
    }
}
