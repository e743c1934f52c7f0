package app.editor;

import app.ui.Dismissable;
import app.ui.PrefStore;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

public class TextEditorPanel extends JPanel
    implements Refreshable, Dismissable, DropTargetListener
{
    private static ArrayList instances = new ArrayList();
    private static int defaultDepth = 5;

    private PrefStore model;
    private ArrayList changeListeners;
    private ArrayList changeListeners2;
    private ArrayList changeListeners3;
    private JSplitPane splitPane;
    protected EditorPanel[] panels;
    private int paneCount;
    private int anchorIndex;
    private int lineHeight;
    private GlyphCache layout;
    protected int caretCol;
    protected int caretLine;
    protected int anchorColumn;
    private int anchorRow;
    private int charWidth;
    private int breakCount;
    private boolean active;
    private boolean blockSelection;
    private int anchor;
    protected StreamDecoder[] lines;
    private int[] lineIndex;
    private int lineCount;
    private int lineVisibleCount;
    private int charCount;
    private int maxValue;
    private int cachedWidth;
    protected int startLine;
    protected int endLine;
    protected boolean dirty = false;
    private int dividerPos;
    protected int selStartCol;
    protected int endCol;
    private int columnSpan;
    private boolean initialized;
    protected boolean autoScroll = true;
    private int rowLimit;
    private int columnLimit;
    private int lastCol;
    private int focusRow;
    private int dropY;
    private static final int SPLIT_COUNT = 2;
    private int widthCache;
    private int[] counts = new int[2];
    private int lastTab;
    private boolean editable = true;
    protected int defaultFlags;
    protected boolean lineNumbers = true;
    private boolean dirty2;
    private int caretIndex = -1;
    private static final int MAX_CHARS = 5000;
    private static final int CHAR_LIMIT = 1000000;
    private static final int CHUNK_SIZE = 50;
    private static final int DELAY_MS = 3000;
    private StreamState[][] buffers = new StreamState[2][50];
    private int[] lineCharCounts = new int[2];
    private int[] bufferHeads = new int[2];
    private int[] bufferTails = new int[2];
    private int[] bufferCapacities = {50, 50};
    private boolean deferring;
    private boolean boundsChanged;
    private boolean layoutReady;
    private int defaultStyle = clipboardState;
    protected static Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
    private int tabSize;
    private byte[] rawBytes;
    private boolean autoIndent2;
    private boolean wordWrap = false;
    private static final int DEFAULT_MARGIN = 10;
    private static final int INDENT_WIDTH = 10;
    private static final int BORDER_SIZE = 100;
    private static char[] charBuffer = new char[100];
    private static Image backBuffer;
    private static Graphics backGraphics;
    private static int fontSpacing = 5;
    private static final int DEFAULT_PAD = 4;
    public static final int ALIGN_LEFT3 = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    protected static int clipboardState;
    protected static String statusText;
    public static final int ALIGN_LEFT = 1;
    public static final int DROP_MOVE = 2;
    private int changeCount = 0;
    public static final int DEFAULT_ROW = 0;
    public static final int MODE_CENTER = 1;
    public static final int DROP_COPY = 2;
    public static final int MODE_JUSTIFY = 3;
    public static final int FLAG_BOOKMARK = 4;
    private static final int ALIGN_LEFT2 = 1;
    private static final int CLEAR_MASK = 0xfffe;
    private static final int FLAG_LTR = 2;
    private static final int MASK_CLEAR_LTR = 0xfffd;
    private static final int FLAG_NONE = 0;
    private static final int FLAG_WRAP = 4;
    private static final int MASK_CLEAR_WRAP = 0xfffb;
    private static final int FLAG_BOLD = 1;
    private static final int DEFAULT_LIMIT = 6;
    private static final int FLAG_LOCKED = 8;
    private static final int FLAG_SELECTED = 16;
    private static final int MASK_CLEAR_SELECTED = 0xffe7;
    private static final int[] FLAG_TABLE;
    private boolean autoIndent = true;
    public static final int ALIGN_LEFT4 = 0;
    public static final int ALIGN_CENTER2 = 1;
    public static final int ALIGN_RIGHT2 = 2;
    private int dragMode = 0;
    private int dividerSize = -1;
    private EditorPanel caret;
    private JPopupMenu popupMenu;
    private static int bufferWidth;
    private static int bufferHeight;
    private static double logBase;
    private int digitCount = -1;
    private boolean modified;
    private int cursorRow;
    protected static final int DRAW_BORDER = 1;
    protected static final int DRAW_GRID = 2;
    protected static final int DRAW_SHADOW = 4;
    protected static final int DRAW_FOCUS = 8;
    protected static final int DRAW_SELECTED = 16;
    protected static final int SPACE_CHAR = 32;
    protected static final int DRAW_HOVER = 64;
    protected static final int EDGE_TOP = 1;
    protected static final int EDGE_BOTTOM = 2;
    protected static final int EDGE_SIDE = 4;
    protected static final int HIT_TEXT = 1;
    protected static final int HIT_MARGIN = 2;
    protected static final int HIT_FOLD = 4;
    protected static final int HIT_GUTTER = 8;
    protected static final int HIT_LINE_END = 16;
    protected static final int HIT_MASK = 24;
    protected static final int HIT_EXTRA = 32;
    protected static final int HIT_FLAG = 64;
    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;
    public static final int ACTION_4 = 4;
    public static final int ACTION_5 = 5;
    public static final int ACTION_6 = 6;
    public static final int ACTION_7 = 7;
    public static final int ACTION_8 = 8;
    public static final int ACTION_9 = 9;
    public static final int ACTION_10 = 10;
    public static final int ACTION_11 = 11;
    public static final int ACTION_12 = 12;
    public static final int ACTION_13 = 13;
    public static final int ACTION_14 = 14;
    private static String[] menuLabels;
    private static final int STATE_0 = 0;
    private static final int STATE_1 = 1;
    private static final int STATE_2 = 2;
    private static final int STATE_3 = 3;
    private static final int STATE_4 = 4;
    private static final int STATE_5 = 5;
    private static final int STATE_6 = 6;
    private static final int STATE_7 = 7;
    private static final int OPT_1 = 1;
    private static final int OPT_2 = 2;
    private static final int OPT_4 = 4;
    private static final int OPT_8 = 8;
    private int borderWidth;
    private boolean composing;
    private boolean blinking;
    private boolean locked;
    public static final int EXPAND_ROWS = 1;
    public static final int EXPAND_COLS = 2;
    private static final int HINT_LEFT = 1;
    private static final int HINT_RIGHT = 2;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    private static final int LIMIT_A = 14;
    private static final int LIMIT_B = 1614;
    private int pressedIndex = 0;
    private int[] anchorPoint = new int[2];
    private static NumberFormat threeDigitFormat;
    private static NumberFormat twoDigitFormat;
    private int[] marginValues = new int[5];
    private int caretRowIndex = -1;
    private int focusIndex = -1;
    private JInternalFrame hostFrame;
    private Rectangle visibleArea = new Rectangle();
    private static int LEFT_SIDE;
    private static int RIGHT_SIDE;
    private static byte[] indentBytes;
    private boolean fitWidth;
    private boolean hasExtras;
    private boolean fitMode;
    private int dragStart;
    private int dragEnd;
    private boolean hasSelection = false;
    private static boolean debugMode;

    public TextEditorPanel(PrefStore model)
    {
        this.model = model;
        setLayout(new BorderLayout());
        splitPane = new EditorSplitPane(this);
        splitPane.setDoubleBuffered(false);
        splitPane.setContinuousLayout(false);
        add(splitPane, decodeText(""));
        panels = new EditorPanel[2];
        panels[0] = createPane();
        paneCount = 1;
        dividerSize = splitPane.getDividerSize();
        splitPane.setLeftComponent(panels[0]);
        splitPane.setRightComponent(null);
        // the divider stays hidden until a second pane is shown
        splitPane.setDividerSize(0);
        active = true;
        lines = new StreamDecoder[10];
        lineIndex = new int[10];
        lineCount = 1;
        lines[0] = createLine();
        lineVisibleCount = 1;
        checkLineCount(1);
        lineIndex[0] = 0;
        startLine = -1;
        dirty = false;
        dividerPos = -1;
        initialized = true;
        GlyphCache.register(this);
        caret = panels[0];
        new DropTarget(panels[0], this);
        instances.add(this);
    }

    static int getDefaultDepth()
    {
        return defaultDepth;
    }

    static int getPressedIndex(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.pressedIndex;
    }

    static int getHoverIndex(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.caretIndex;
    }

    static void setHoverIndex(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.caretIndex = i;
    }

    static void refreshLayout(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.fireCaretChanged();
    }

    static GlyphCache getSelectionManager(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.layout;
    }

    static PrefStore getModel(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.model;
    }

    static boolean isPaintReady(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.applyFontSize();
    }

    static void setEnabledState(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.refresh(flag);
    }

    static void refreshLines(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.flushRows();
    }

    static void clearRowCache(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.resetRowLayouts();
    }

    static boolean isWrapping(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.active;
    }

    static void setPressedIndex(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.pressedIndex = i;
    }

    static int getLineTotal(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lineCount;
    }

    static int[] getLineWidths(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lineIndex;
    }

    static int getLineVisibleCount(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lineVisibleCount;
    }

    static Graphics getOffscreenGraphics()
    {
        return backGraphics;
    }

    static int getVisibleStart(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.anchorIndex;
    }

    static boolean areRowsReady(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.layoutValid();
    }

    static boolean isWordWrap(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.wordWrap;
    }

    static int getViewLeft(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.rowLimit;
    }

    static int getViewTop(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.columnLimit;
    }

    static char[] getCharBuffer()
    {
        return charBuffer;
    }

    static void resetMode(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.reset();
    }

    static void paintRegion(TextEditorPanel textEditorPanel, Graphics g, int x, int y, int w, int h)
    {
        textEditorPanel.paintCaret(g, x, y, w, h);
    }

    static Image getOffscreenImage()
    {
        return backBuffer;
    }

    static int[] getTabStops(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.counts;
    }

    static boolean isOverwriteMode(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.hasExtras;
    }

    static boolean isInsertMode(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.fitWidth;
    }

    static int getDragEnd(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.dragEnd;
    }

    static boolean isRepainting(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.fitMode;
    }

    static boolean isResizing(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.boundsChanged;
    }

    static int getRightSide()
    {
        return RIGHT_SIDE;
    }

    static boolean isTextSelectable(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.isFrameHidden();
    }

    static int getScrollOffset(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lineHeight;
    }

    static Rectangle getVisibleArea(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.visibleArea;
    }

    static int getLeftSide()
    {
        return LEFT_SIDE;
    }

    static EditorPanel getActivePane(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.caret;
    }

    static void setActivePane(TextEditorPanel textEditorPanel, EditorPanel textEditorPane)
    {
        textEditorPanel.caret = textEditorPane;
    }

    static int getPendingRow(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.anchor;
    }

    static void setPendingRow(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.anchor = i;
    }

    static int getDividerPos(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.dividerPos;
    }

    static void setDividerPos(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.dividerPos = i;
    }

    static int getMouseRow(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.columnSpan;
    }

    static void setMouseRow(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.columnSpan = i;
    }

    static void updateCaret(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.ensureBackBuffer();
    }

    static void setCaretBlink(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.extendSelection(flag);
    }

    static void clearPending(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.invalidateCaret();
    }

    static boolean isRowVisible(TextEditorPanel textEditorPanel, int i)
    {
        return textEditorPanel.moveDown(i);
    }

    static void scrollToCaret(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.indentLines();
    }

    static boolean isOverflowing(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.blockSelection;
    }

    static void setOverflowing(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.blockSelection = flag;
    }

    static int getPressState(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.changeCount;
    }

    static void setPressState(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.changeCount = i;
    }

    static void resetSelection(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.clearSelection();
    }

    static boolean isBusy(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.autoIndent2;
    }

    static boolean isDragging(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.deferring;
    }

    static int getTabSize(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.tabSize;
    }

    static byte[] getByteBuffer(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.rawBytes;
    }

    static void layoutRows(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.advanceCaretPastWrap();
    }

    static int getLastRow(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.focusRow;
    }

    static void setRowSelected(TextEditorPanel textEditorPanel, int i, boolean flag)
    {
        textEditorPanel.measureRow(i, flag);
    }

    static void renderSpan(TextEditorPanel textEditorPanel, int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, int[] values)
    {
        textEditorPanel.enqueueEdit(first, second, third, fourth, fifth, sixth, flag, values);
    }

    static boolean hitTestPoint(TextEditorPanel textEditorPanel, int i, int j)
    {
        return textEditorPanel.shiftRows(i, j);
    }

    static boolean isInitialized(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.initialized;
    }

    static int getWidthCache(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.widthCache;
    }

    static int getLastTab(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lastTab;
    }

    static void setDragging(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.deferring = flag;
    }

    static void clearFlags(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.updateMaxLineWidth();
    }

    static int getLastCol(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lastCol;
    }

    static int computeRowWidth(TextEditorPanel textEditorPanel, int i, int j)
    {
        return textEditorPanel.visualOffset(i, j);
    }

    static int computeMaxWidth(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lastVisibleRow();
    }

    static int computeSpan(TextEditorPanel textEditorPanel, int i, int j)
    {
        return textEditorPanel.pixelDistance(i, j);
    }

    static int getDragStart(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.dragStart;
    }

    static void setLastCol(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.lastCol = i;
    }

    static int getDropY(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.dropY;
    }

    static void setDropY(TextEditorPanel textEditorPanel, int i)
    {
        textEditorPanel.dropY = i;
    }

    static boolean isReady()
    {
        return debugMode;
    }

    static boolean isPopupShown(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.dirty2;
    }

    static JPopupMenu getPopupMenu(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.popupMenu;
    }

    static void showPopupAt(TextEditorPanel textEditorPanel, int i, int j)
    {
        textEditorPanel.showPopup(i, j);
    }

    static void selectRange(TextEditorPanel textEditorPanel, int i, int j)
    {
        textEditorPanel.selectTo(i, j);
    }

    static boolean handleKey(TextEditorPanel textEditorPanel, int i, boolean first, boolean second, int j, boolean third, int k)
    {
        return textEditorPanel.deleteWordAt(i, first, second, j, third, k);
    }

    static void scrollBy(TextEditorPanel textEditorPanel, int i, int j, boolean flag)
    {
        textEditorPanel.joinRows(i, j, flag);
    }

    static void setResizing(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.boundsChanged = flag;
    }

    static JInternalFrame getHostFrame(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.hostFrame;
    }

    static boolean hasSelectionState(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.hasSelection;
    }

    static void setPopupShown(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.dirty2 = flag;
    }

    private int findRowIndex(double d)
    {
        int i = (int)(d + 1.0D);
        int j = (int)((d - Math.floor(d)) * 1000.1D);
        int k;
        for(k = 0; k < lineCount - 1 && ((StreamDecoder.getFlags(lines[k]) & 1) == 0 ? --i >= 0 && (i != 0 || j != 0) : i != 0 || --j != 0); k++);

        return k;
    }

    public void addChangeListener(SelectionListener selectionListener)
    {
        if(changeListeners3 == null)
            changeListeners3 = new ArrayList();
        changeListeners3.add(selectionListener);
    }

    public void addSelectionListener(PixelSink pixelSink)
    {
        if(changeListeners == null)
            changeListeners = new ArrayList();
        changeListeners.add(pixelSink);
    }

    public void addScrollListener(StepListener stepListener)
    {
        if(changeListeners2 == null)
            changeListeners2 = new ArrayList();
        changeListeners2.add(stepListener);
    }

    public void setPopupMenu(JPopupMenu jpopupmenu)
    {
        popupMenu = jpopupmenu;
    }

    public boolean highlightRange()
    {
        if(!layoutValid())
            return false;
        if(startLine == endLine && endCol < selStartCol)
            return false;
        int i = startLine;
        int j = selStartCol;
        StreamDecoder textLine = lines[i];
        // flag every cell from the selection start to its end
        do
        {
            if(j <= textLine.offset)
                textLine.chars[j] |= 0x400;
            j++;
            if(wordWrap)
            {
                if(j > textLine.offset || j > endCol)
                {
                    j = selStartCol;
                    textLine = lines[++i];
                }
            } else
            if(j > textLine.offset)
            {
                j = 0;
                textLine = lines[++i];
            }
        } while(i != endLine || j != endCol);
        textLine.chars[j] |= 0x400;
        endSelection();
        return true;
    }

    private synchronized void notifyRowChanged(int i, boolean flag)
    {
        if(changeListeners3 == null)
            return;
        int j = StreamDecoder.getTokenEnd(lines[i]);
        for(int k = 0; k < changeListeners3.size(); k++)
            ((SelectionListener)changeListeners3.get(k)).onSelect(j, flag);

    }

    private synchronized void fireContentChanged()
    {
        if(changeListeners3 == null)
            return;
        for(int i = 0; i < changeListeners3.size(); i++)
            ((SelectionListener)changeListeners3.get(i)).onDeselect();

    }

    private void wrapLine(int i)
    {
        if(StreamDecoder.getCurrent(lines[i]) == null)
            return;
        int last = i + ChainNode.getValue(StreamDecoder.getCurrent(lines[i]));
        int minLength = lines[i].offset;
        for(int row = i + 1; row <= last; row++)
            if(lines[row].offset < minLength)
                minLength = lines[row].offset;

        // columns are scanned in groups of three, from the right
        int col = minLength / 3 * 3 - 1;
        if(col + 3 <= lines[i].offset)
            col += 3;
        int found = -1;
        for(; col >= 0; col -= 3)
        {
            StreamDecoder textLine = lines[i];
            for(; col >= 0
                    && ((textLine.chars[col] & 0x80) == 0 || !CharUtil.hasFlag(textLine.buffer[col], 1) || CharUtil.hasFlag(textLine.buffer[col], 2))
                    && ((textLine.chars[col - 1] & 0x80) == 0 || !CharUtil.hasFlag(textLine.buffer[col - 1], 1) || CharUtil.hasFlag(textLine.buffer[col - 1], 2)); col -= 3);
            if(col < 0)
                break;
            int checkCol = col;
            if(col % 3 == 2 && CharUtil.hasFlag(textLine.buffer[col - 1], 1))
                checkCol--;
            int row = i;
            while(row <= last)
            {
                StreamDecoder rowLine = lines[row];
                if(rowLine.offset <= col || (rowLine.chars[checkCol] & 0x80) == 0 || !CharUtil.hasFlag(rowLine.buffer[checkCol], 1))
                    break;
                if(!CharUtil.hasFlag(rowLine.buffer[checkCol], 4))
                {
                    row++;
                    continue;
                }
                if(++row <= last)
                {
                    for(; row <= last; row++)
                    {
                        StreamDecoder nextLine = lines[row];
                        if(nextLine.offset > checkCol && (nextLine.chars[checkCol] & 0x80) != 0 && nextLine.buffer[checkCol] != 207)
                            break;
                    }

                    if(row > last)
                    {
                        found = col;
                        row = last;
                    }
                }
                break;
            }

            if(row > last)
                break;
        }

        boolean shifted;
        if((shifted = found == col + 3) == true)
            col = found;
        StreamDecoder target = lines[i];
        StreamDecoder.setBytes(target, (byte[])null);
        StreamDecoder.setCharBuffer(target, (char[])null);
        if(col < 0)
        {
            int start = 0;
            StreamDecoder.setBytes(target, new byte[start + 4]);
            StreamDecoder.setCharBuffer(target, new char[start + 4]);
            StreamDecoder.getBytes(target)[start] = -16;
            StreamDecoder.getBytes(target)[start + 1] = -11;
            StreamDecoder.getBytes(target)[start + 2] = -20;
            for(int n = start; n < start + 3; n++)
                StreamDecoder.getCharBuffer(target)[n] = 0x80;

            StreamDecoder.setBufferLen(target, start + 3);
        } else
        {
            StreamDecoder.setBytes(target, new byte[col + 6]);
            StreamDecoder.setCharBuffer(target, new char[col + 6]);
            StreamDecoder.setBufferLen(target, col + 5);
            StreamDecoder lastLine = lines[last];
            for(int n = 0; n < col + 5; n++)
                StreamDecoder.getCharBuffer(target)[n] = 0x80;

            for(int n = 0; n <= col; n++)
            {
                byte value;
                if(shifted || CharUtil.hasFlag(target.buffer[n], 4))
                    value = CharUtil.toByteForm(target.buffer[n]);
                else
                    value = CharUtil.toAsciiByte(target.buffer[n]);
                if(value == 0)
                    value = -49;
                if(n < lastLine.offset && CharUtil.hasFlag(lastLine.buffer[n], 4))
                    value = CharUtil.toAltByte(value);
                StreamDecoder.getBytes(target)[n] = value;
            }

            boolean marked = false;
            for(int row = i; row <= last; row++)
            {
                StreamDecoder rowLine = lines[row];
                if(rowLine.offset <= col || !CharUtil.hasFlag(rowLine.buffer[col], 12))
                    continue;
                marked = true;
                break;
            }

            if(marked)
            {
                StreamDecoder.getBytes(target)[col + 1] = -71;
                StreamDecoder.getBytes(target)[col + 2] = -22;
            } else
            {
                StreamDecoder.getBytes(target)[col + 1] = -49;
                StreamDecoder.getBytes(target)[col + 2] = -16;
            }
            StreamDecoder.getBytes(target)[col + 3] = -11;
            StreamDecoder.getBytes(target)[col + 4] = -20;
            if(marked)
            {
                byte value = StreamDecoder.getBytes(target)[col];
                if(lastLine.offset <= col || (lastLine.chars[col] & 0x80) == 0 || lastLine.buffer[col] == -49)
                    value = CharUtil.toAltByte(value);
                value = CharUtil.normalizeByte(value);
                StreamDecoder.getBytes(target)[col] = value;
            }
        }
        // width of the leading blanks, tabs expanded
        int width = 0;
        int pos;
        for(pos = 0; width < target.offset && ((target.chars[pos] & 0x80) != 0 || target.buffer[pos] == ' ' || target.buffer[pos] == '\t'); pos++)
            if((target.chars[pos] & 0x80) == 0 && target.buffer[pos] != ' ')
                width += tabSize - width % tabSize;
            else
                width++;

        int textStart = pos;
        if(width < StreamDecoder.getBufferLen(target))
            width = StreamDecoder.getBufferLen(target);
        int count = 0;
        for(int n = textStart; n < target.offset && (target.chars[n] & 0xf) == 3; n++)
            count++;

        if(count == 0)
            return;
        byte newBytes[] = new byte[width + count];
        char newChars[] = new char[width + count];
        System.arraycopy(StreamDecoder.getBytes(target), 0, newBytes, 0, StreamDecoder.getBufferLen(target));
        System.arraycopy(StreamDecoder.getCharBuffer(target), 0, newChars, 0, StreamDecoder.getBufferLen(target));
        StreamDecoder.setBytes(target, newBytes);
        StreamDecoder.setCharBuffer(target, newChars);
        for(int n = StreamDecoder.getBufferLen(target); n < width; n++)
        {
            StreamDecoder.getBytes(target)[n] = ' ';
            StreamDecoder.getCharBuffer(target)[n] = 0;
        }

        for(int n = 0; n < count; n++)
        {
            StreamDecoder.getBytes(target)[width + n] = target.buffer[textStart + n];
            StreamDecoder.getCharBuffer(target)[width + n] = 3;
        }

        StreamDecoder.setBufferLen(target, width + count);
    }

    int computeOffset(int i, int j, int k, int l)
    {
        if(i == k)
            return l - j;
        int count = (lines[i].offset + 1) - j;
        for(int row = i + 1; row < k; row++)
            count += lines[row].offset + 1;

        return count += l;
    }

    private int measureLine(byte bytes[], int i, int lengths[])
    {
        int j = 0;
        int k = 0;
        int l = -1;
        for(int pos = 0; pos < i + 1; pos++)
        {
            if(pos != i && bytes[pos] != 10)
            {
                k++;
                continue;
            }
            if(l == -1)
            {
                if(lengths == null)
                    return k;
                l = k;
            }
            if(lengths != null)
                lengths[j] = k;
            if(pos >= i - 1)
                return l;
            j++;
            k = 0;
        }

        return l;
    }

    static 
    {
        clipboardState = 0;
        statusText = System.getProperty(decodeText(""));
        if(statusText.equals(decodeText("")))
            clipboardState = 1;
        else
        if(statusText.equals("\r"))
            clipboardState = 2;
        FLAG_TABLE = (new int[] {
            2, 4
        });
        bufferWidth = -1;
        logBase = Math.log(10D);
        menuLabels = (new String[] {
            "", decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), 
            decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText("")
        });
        threeDigitFormat = NumberFormat.getInstance();
        twoDigitFormat = NumberFormat.getInstance();
        threeDigitFormat.setMinimumIntegerDigits(3);
        twoDigitFormat.setMinimumIntegerDigits(2);
        LEFT_SIDE = 1;
        RIGHT_SIDE = 2;
        indentBytes = (new byte[] {
            9
        });
        debugMode = true;
    }
}
