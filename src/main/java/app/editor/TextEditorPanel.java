package app.editor;

import app.ui.ActiveTracker;
import app.ui.AppSettings;
import app.ui.CommonUtils;
import app.ui.Dismissable;
import app.ui.FileOptions;
import app.ui.GraphicsUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.apache.oro.text.awk.AwkMatcher;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Matcher;

public class TextEditorPanel extends JPanel
    implements Refreshable, Dismissable, DropTargetListener
{
    /**
     * Registry of every panel the constructor builds; dispose removes a panel again. getMaxWidth
     * and getMaxHeight scan it so the shared back buffer fits the widest pane and the tallest line
     * height across all panels.
     */
    private static ArrayList<TextEditorPanel> instances = new ArrayList<>();
    /**
     * Pixel margin used three times in each gutter width, twice inside a pane's text-area height,
     * and as the x position of marker-column repaints.
     */
    private static int defaultDepth = 5;

    /**
     * Settings of the current file. It may be null; relayoutLines, writeStatus and
     * highlightMatches then return early, and loadSettings falls back to defaults.
     */
    private AppSettings model;
    /**
     * PixelSink listeners, which receive caret reports, undo-ring state, modified state,
     * changeCount and pane mode. The list is created on first registration, and each method that
     * notifies these listeners returns at once while it is null.
     */
    private ArrayList changeListeners;
    /**
     * StepListener listeners: events from fireEvent, visible-line ranges from fireCaretChanged and
     * selection rectangles from fireSelectionChanged.
     */
    private ArrayList changeListeners2;
    /**
     * SelectionListener listeners, told by notifyRowChanged when toggleUnderline flips a row's bit
     * 4, and by fireContentChanged when clearSecondaryMarks runs.
     */
    private ArrayList changeListeners3;
    private JSplitPane splitPane;
    /**
     * At most two panes, and only the first paneCount entries are live. panels[1] is created
     * lazily by setViewMode, and release sets both entries to null.
     */
    protected EditorPanel[] panels;
    private int paneCount;
    private int anchorIndex;
    /**
     * Pixel height of one row, from GlyphCache.getCellSize in applyFontSize; vertical pixel
     * arithmetic multiplies visible-row counts by it.
     */
    private int lineHeight;
    /**
     * Glyph cache for the current font size. It stays null until applyFontSize first runs, and
     * measureRow and the gutter sizing methods do nothing while it is null.
     */
    private GlyphCache layout;
    /**
     * Caret column, from 0 to the row's offset; the offset position itself is the line-end cell.
     */
    protected int caretCol;
    /**
     * Caret row as an index into lines, not a visible-row number and not a logical line number.
     */
    protected int caretLine;
    /**
     * Column the caret aims for when it moves between rows. moveLeft and moveCaretForward clamp it
     * to the target row's length without overwriting it, so passing through a short row keeps the
     * remembered column.
     */
    protected int anchorColumn;
    /**
     * Count of undoable edits made since resetCaret. hasMarkers reports whether it is nonzero, and
     * fireDocumentChange fires when it leaves zero or returns to it.
     */
    private int anchorRow;
    /**
     * Edit counter raised by enqueueEdit and lowered by stepHistory; hasSelection reports whether
     * it is nonzero, and resetAnchorColumn clears it.
     */
    private int charWidth;
    /**
     * Second edit counter. enqueueEdit fires event 1 when it leaves zero and stepHistory fires
     * event 0 when it returns to zero; resetAnchorRow clears it, and setContent and rewrap set it
     * to anchorRow + 1.
     */
    private int breakCount;
    /**
     * While false, repaints, caret reports and scrolling during edits are skipped. Batch
     * operations such as insert, diffBuffers and performHistory turn it off and rebuild the views
     * once at the end.
     */
    private boolean active;
    /**
     * Makes paintCaret draw a rectangle instead of the left-and-bottom caret shape.
     */
    private boolean blockSelection;
    /**
     * Selection unit applied by setSelectionBounds: 0 cells, 1 words, 2 whole rows, 3 the whole
     * document, 10 break to break, and above 10 bracket nesting, anchor - 10 levels out.
     */
    private int anchor;
    /**
     * Row storage. Its length may exceed lineCount; removeRow grows or shrinks it and fills new
     * slots with createLine.
     */
    protected StreamDecoder[] lines;
    /**
     * Maps a visible-row number to its row index. It is the inverse of each visible row's
     * tokenStart and is rebuilt by rebuildLayout.
     */
    private int[] lineIndex;
    /**
     * Number of live rows in lines.
     */
    private int lineCount;
    /**
     * Number of rows not hidden under a pair, which is also the used length of lineIndex.
     */
    private int lineVisibleCount;
    /**
     * Value last stored by canMergeRow. rebuildLayout passes the logical line count, and the
     * line-number gutter's digit count is derived from it.
     */
    private int charCount;
    /**
     * Largest value given to setRowWidths; it sets the digit count of the second gutter.
     */
    private int maxValue;
    /**
     * Number the line-number gutter width is computed from. canMergeRow updates it only while
     * fitMode is off, so frozen numbers keep their width.
     */
    private int cachedWidth;
    /**
     * First selected row, or -1 when there is no selection.
     */
    protected int startLine;
    /**
     * Last selected row, inclusive.
     */
    protected int endLine;
    /**
     * Set when the selection fields hold a zero-width pattern match. hasLayout then reports no
     * selection, while findText and searchPattern can still start from those fields.
     */
    protected boolean dirty = false;
    /**
     * Row of the fixed end used when a selection is extended; -1 until selectToCaret or selectTo
     * sets it.
     */
    private int dividerPos;
    /**
     * First selected column on startLine, and on every selected row in block mode.
     */
    protected int selStartCol;
    /**
     * Last selected column on endLine, inclusive.
     */
    protected int endCol;
    /**
     * Column of the fixed selection end, paired with dividerPos.
     */
    private int columnSpan;
    /**
     * Returned by isInitialized; the constructor sets it true and setReadOnly changes it.
     */
    private boolean initialized;
    protected boolean autoScroll = true;
    /**
     * Tab stop spacing in pixels: glyph width times tabSize, set by loadSettings.
     */
    private int rowLimit;
    /**
     * Glyph width minus one. measureRow adds it before the modulo, so a tab always advances at
     * least one glyph width.
     */
    private int columnLimit;
    private int lastCol;
    private int focusRow;
    private int dropY;
    private static final int SPLIT_COUNT = 2;
    /**
     * Pixel width of the widest row (the largest row state), or -1 before measuring; horizontal
     * bars are refreshed when it changes.
     */
    private int widthCache;
    /**
     * Row counts for the two marker bits in FLAG_TABLE: counts[0] for bit 2 and counts[1] for bit
     * 4.
     */
    private int[] counts = new int[2];
    /**
     * Width of the marker column: lineHeight for each marker bit in use plus defaultDepth, or 0
     * when neither bit is used.
     */
    private int lastTab;
    /**
     * Read by paintCaret and isEditable, and changed only by setEditable2; setEditable does not
     * touch it.
     */
    private boolean editable = true;
    /**
     * Extra bits ORed into the insert flags of pasteFromClipboard.
     */
    protected int defaultFlags;
    protected boolean lineNumbers = true;
    /**
     * Popup-shown state, read and written through the static accessors.
     */
    private boolean dirty2;
    /**
     * Row stored by highlightRow2 when not deferring; -1 at the start.
     */
    private int caretIndex = -1;
    /**
     * Limits on the stored undo text per ring: 5000 bytes outside a grouped batch and 1000000
     * inside one. enqueueEdit writes the same values as literals.
     */
    private static final int MAX_CHARS = 5000;
    private static final int CHAR_LIMIT = 1000000;
    /**
     * Starting capacity of each undo ring, the 50 used in buffers and bufferCapacities.
     */
    private static final int CHUNK_SIZE = 50;
    private static final int DELAY_MS = 3000;
    /**
     * enqueueEdit doubles a full ring during a grouped batch only while the ring's capacity is at
     * most this value.
     */
    private static final int UNDO_REDO_CAPACITY = 3000;
    /**
     * Two undo rings. Slot 0 receives the records of ordinary edits and of redo, and slot 1 those
     * made while undoing, so slot 1 holds the redo records.
     */
    private StreamState[][] buffers = new StreamState[2][50];
    /**
     * Total bytes of text held by the records of each ring.
     */
    private int[] lineCharCounts = new int[2];
    /**
     * Next write position per ring; a ring is empty when its head equals its tail.
     */
    private int[] bufferHeads = new int[2];
    /**
     * Position of the oldest record per ring.
     */
    private int[] bufferTails = new int[2];
    private int[] bufferCapacities = {50, 50};
    /**
     * When false, relayout returns at once and requestRepaint goes through scheduleRepaint;
     * highlightRow2 also branches on it.
     */
    private boolean deferring;
    private boolean boundsChanged;
    /**
     * Set by markDirty2 so that the next counted edit fires fireDocumentChange(1) even when the
     * edit count was already nonzero.
     */
    private boolean layoutReady;
    /**
     * Line-end style: 1 when the loaded text used only CRLF, 2 when it used only CR, else 0.
     * normalizeLineEndings converts pasted text with a matching style to LF. The field starts from
     * the platform value in clipboardState.
     */
    private int defaultStyle = clipboardState;
    /**
     * Shared toolkit whose system clipboard the copy and paste methods use.
     */
    protected static Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
    /**
     * Columns per tab stop, from loadSettings; 8 without a model.
     */
    private int tabSize;
    /**
     * tabSize space bytes, which indentLines inserts when autoIndent2 is set.
     */
    private byte[] rawBytes;
    /**
     * When true, indentLines inserts spaces up to the next tab stop instead of one tab byte.
     */
    private boolean autoIndent2;
    /**
     * Block selection mode. When true, selections, searches and removals cover the same columns on
     * each row from startLine to endLine.
     */
    private boolean wordWrap = false;
    private static final int DEFAULT_MARGIN = 10;
    private static final int INDENT_WIDTH = 10;
    private static final int BORDER_SIZE = 100;
    /**
     * Shared scratch char array handed out by getCharBuffer.
     */
    private static char[] charBuffer = new char[100];
    /**
     * Back buffer shared by all panels, sized by ensureBackBuffer to the largest pane and line
     * height.
     */
    private static Image backBuffer;
    private static Graphics backGraphics;
    private static int fontSpacing = 5;
    private static final int DEFAULT_PAD = 4;
    public static final int ALIGN_LEFT3 = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * Platform line-end style from the static initializer: 2 when the system property there is a
     * lone CR.
     */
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
    /**
     * Bits 2 and 4: the two row markers counted in counts.
     */
    private static final int[] FLAG_TABLE;
    /**
     * True until the first setBounds, which then centres the split divider once.
     */
    private boolean autoIndent = true;
    public static final int ALIGN_LEFT4 = 0;
    public static final int ALIGN_CENTER2 = 1;
    public static final int ALIGN_RIGHT2 = 2;
    /**
     * Pane layout: 0 one pane, 1 two panes split vertically, 2 two panes split horizontally.
     */
    private int dragMode = 0;
    /**
     * Divider size saved by the constructor and restored when a second pane is shown.
     */
    private int dividerSize = -1;
    /**
     * Pane that owns the caret and receives scrolling and focus.
     */
    private EditorPanel caret;
    private JPopupMenu popupMenu;
    /**
     * Size of the shared back buffer; the width is -1 until the first buffer is made.
     */
    private static int bufferWidth;
    private static int bufferHeight;
    /**
     * Natural log of 10, so 1 + (int)(log(n) / logBase) gives the decimal digit count of n.
     */
    private static double logBase;
    /**
     * Digit count the line-number gutter was last sized for; -1 before the first computation.
     */
    private int digitCount = -1;
    /**
     * True hides the caret; setEditable sets it to the inverse of its argument.
     */
    private boolean modified;
    /**
     * Row part of the result of previousBreak and findLineEnd, which return only the column.
     */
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
    /**
     * Undo grouping mode: 4 after setBorderWidth(true), switched to 8 by the group's first record,
     * and 0 after setBorderWidth(false). Each record stores the value in limit, and bit 8 tells
     * performHistory that the record continues a group.
     */
    private int borderWidth;
    /**
     * True during undo, so the records the replay creates go to ring 1.
     */
    private boolean composing;
    /**
     * True during redo, so enqueueEdit does not empty ring 1 first.
     */
    private boolean blinking;
    /**
     * When true, enqueueEdit records nothing; setUnlocked sets it.
     */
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
    /**
     * Repaint request read by the panes: requestRepaint stores 1 while deferring and
     * scheduleRepaint stores 10.
     */
    private int pressedIndex = 0;
    /**
     * Marker counts before the last recount, compared with the new ones in hasSelectionChanged.
     */
    private int[] anchorPoint = new int[2];
    private static NumberFormat threeDigitFormat;
    private static NumberFormat twoDigitFormat;
    /**
     * Report array for invalidateCaret: line, column, the byte at the caret, then the first line
     * of each pane.
     */
    private int[] marginValues = new int[5];
    /**
     * First visible line last reported by fireCaretChanged.
     */
    private int caretRowIndex = -1;
    /**
     * Last visible line last reported by fireCaretChanged; getFocusIndex also refreshes it.
     */
    private int focusIndex = -1;
    /**
     * Internal frame holding the panel, or null when none is set.
     */
    private JInternalFrame hostFrame;
    private Rectangle visibleArea = new Rectangle();
    private static int LEFT_SIDE;
    private static int RIGHT_SIDE;
    /**
     * The single tab byte that indentLines inserts when autoIndent2 is off.
     */
    private static byte[] indentBytes;
    /**
     * Line-number gutter shown; layoutText with bit 0x40 then prefixes each row with its number.
     */
    private boolean fitWidth;
    /**
     * Second gutter shown, with per-row values from setRowWidths.
     */
    private boolean hasExtras;
    /**
     * Frozen line numbers: rows show their saved lineStart instead of their current logical
     * number.
     */
    private boolean fitMode;
    /**
     * Pixel width of the line-number gutter, from computeGutterWidth.
     */
    private int dragStart;
    /**
     * Pixel width of the second gutter, from measureGutter.
     */
    private int dragEnd;
    /**
     * Set by markDirty and read through hasSelectionState; the selection fields do not use it.
     */
    private boolean hasSelection = false;
    private static boolean debugMode;
    /**
     * Rows carrying a marker bit, counted once per bit.
     */
    private int selectedTotal;

    /**
     * Starts with one pane holding one empty row and no selection. The font and glyph cache are
     * set up later by applyFontSize, through reset or commitEdit.
     */
    public TextEditorPanel(AppSettings model)
    {
        this.model = model;
        setLayout(new BorderLayout());
        splitPane = new DividerSplitPane(this);
        splitPane.setDoubleBuffered(false);
        splitPane.setContinuousLayout(false);
        add(splitPane, decodeText(""));
        panels = new EditorPanel[2];
        panels[0] = createCaret();
        paneCount = 1;
        // Saved before the divider is hidden, so setViewMode can restore it.
        dividerSize = splitPane.getDividerSize();
        splitPane.setLeftComponent(panels[0]);
        splitPane.setRightComponent(null);
        // the divider stays hidden until a second pane is shown
        splitPane.setDividerSize(0);
        active = true;
        // The row and index arrays start with room for ten rows; removeRow grows them as needed.
        lines = new StreamDecoder[10];
        lineIndex = new int[10];
        lineCount = 1;
        lines[0] = createLine();
        lineVisibleCount = 1;
        // Stores one logical line in charCount and sizes the line-number gutter if it is shown.
        canMergeRow(1);
        lineIndex[0] = 0;
        startLine = -1;
        dirty = false;
        dividerPos = -1;
        initialized = true;
        // Registers with GlyphCache; dispose removes the registration again.
        GlyphCache.addRefreshable(this);
        caret = panels[0];
        // Drops onto the first pane reach dragEnter, dragOver and drop of this panel.
        new DropTarget(panels[0], this);
        instances.add(this);
    }

    /**
     * The static methods from here to setPopupShown expose private fields and methods to other
     * classes of the package. Several names differ from what they touch, so each body is the guide
     * to what it does.
     */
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

    static AppSettings getModel(TextEditorPanel textEditorPanel)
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

    /**
     * Returns active, the repaint gate, not wordWrap.
     */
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
        return textEditorPanel.hasLayout();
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

    /**
     * Reports hasExtras, whether the second gutter is shown.
     */
    static boolean isOverwriteMode(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.hasExtras;
    }

    /**
     * Reports fitWidth, whether the line-number gutter is shown.
     */
    static boolean isInsertMode(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.fitWidth;
    }

    static int getDragEnd(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.dragEnd;
    }

    /**
     * Reports fitMode, whether line numbers are frozen.
     */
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

    /**
     * True when there is no host frame or it is the frontmost one.
     */
    static boolean isTextSelectable(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.isFrameHidden();
    }

    /**
     * Returns the row height in pixels.
     */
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

    /**
     * Reallocates the shared back buffer if the panes have outgrown it.
     */
    static void updateCaret(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.ensureBackBuffer();
    }

    /**
     * Extends the selection to the caret; see selectToCaret.
     */
    static void setCaretBlink(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.selectToCaret(flag);
    }

    static void clearPending(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.invalidateCaret();
    }

    /**
     * Deletes forward at the caret through moveDown, with i as the undo kind.
     */
    static boolean isRowVisible(TextEditorPanel textEditorPanel, int i)
    {
        return textEditorPanel.moveDown(i);
    }

    /**
     * Indents the selected rows through indentLines.
     */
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

    /**
     * Moves the caret past leading 0x80 cells; see advanceCaretPastWrap.
     */
    static void layoutRows(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.advanceCaretPastWrap();
    }

    static int getLastRow(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.focusRow;
    }

    /**
     * Re-measures one row's pixel width; with flag set it also raises widthCache.
     */
    static void setRowSelected(TextEditorPanel textEditorPanel, int i, boolean flag)
    {
        textEditorPanel.measureRow(i, flag);
    }

    /**
     * Records an undo entry through enqueueEdit; nothing is drawn.
     */
    static void renderSpan(TextEditorPanel textEditorPanel, int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, int[] values)
    {
        textEditorPanel.enqueueEdit(first, second, third, fourth, fifth, sixth, flag, values);
    }

    /**
     * Inserts j blank rows after row i through shiftRows and returns whether the gutter width
     * changed.
     */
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

    static int getSpan(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.selectedTotal;
    }

    static void setDragging(TextEditorPanel textEditorPanel, boolean flag)
    {
        textEditorPanel.deferring = flag;
    }

    /**
     * Recomputes the width of the widest row.
     */
    static void clearFlags(TextEditorPanel textEditorPanel)
    {
        textEditorPanel.updateMaxExtent();
    }

    static int getLastCol(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lastCol;
    }

    /**
     * Row distance from row i to the row j visible rows away.
     */
    static int computeRowWidth(TextEditorPanel textEditorPanel, int i, int j)
    {
        return textEditorPanel.visualOffset(i, j);
    }

    /**
     * The last row, moved to the start of its pair when it closes one.
     */
    static int computeMaxWidth(TextEditorPanel textEditorPanel)
    {
        return textEditorPanel.lastVisibleRow();
    }

    /**
     * Pixels between the visible positions of rows i and j.
     */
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

    public static boolean isReady()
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

    /**
     * Removes a pair of hidden-row links through deleteWordAt.
     */
    static boolean handleKey(TextEditorPanel textEditorPanel, int i, boolean first, boolean second, int j, boolean third, int k)
    {
        return textEditorPanel.deleteWordAt(i, first, second, j, third, k);
    }

    /**
     * Hides rows around (i, j) through joinRows.
     */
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

    /**
     * Maps a logical line number to a row index. The integer part counts rows without bit 1, and
     * the fraction times about 1000 counts bit-1 rows after that line. For d = 2.0 the loop stops
     * at the third row without bit 1, passing over any bit-1 rows before it. The result never
     * passes the last row.
     */
    private int findRowIndex(double d)
    {
        int i = (int)(d + 1.0D);
        int j = (int)((d - Math.floor(d)) * 1000.1D);
        int k;
        for(k = 0; k < lineCount - 1 && ((StreamDecoder.getFlags(lines[k]) & 1) == 0 ? --i >= 0 && (i != 0 || j != 0) : i != 0 || --j != 0); k++);

        return k;
    }

    /**
     * Listener lists are created on first registration; a listener added twice is notified twice.
     */
    public void addChangeListener(SelectionListener selectionListener)
    {
        if(changeListeners3 == null)
            changeListeners3 = new ArrayList();
        changeListeners3.add(selectionListener);
    }

    /**
     * Registers a PixelSink, which receives caret reports, undo-ring state and pane-mode changes.
     */
    public void addSelectionListener(PixelSink pixelSink)
    {
        if(changeListeners == null)
            changeListeners = new ArrayList();
        changeListeners.add(pixelSink);
    }

    /**
     * Registers a StepListener for events, visible-line ranges and selection rectangles.
     */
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

    /**
     * Marks the selected cells with bit 0x400, the mark that setCaretActive searches for and
     * clearFlagBits removes, then drops the selection. Returns false when there is no selection or
     * a one-row selection ends before it starts.
     */
    public boolean highlightRange()
    {
        if(!hasLayout())
            return false;
        if(startLine == endLine && endCol < selStartCol)
            return false;
        int i = startLine;
        int j = selStartCol;
        StreamDecoder textLine = lines[i];
        // flag every cell from the selection start to its end
        do
        {
            // The line-end cell at offset is included; ensureRowCapacity keeps a slot past offset
            // in both row arrays.
            if(j <= textLine.offset)
                textLine.chars[j] |= 0x400;
            j++;
            // In block mode each row restarts at selStartCol and stops at endCol; otherwise the
            // walk goes on at column 0 of the next row.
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
        // The loop exits before it marks the final cell, so that cell is marked here.
        textLine.chars[j] |= 0x400;
        endSelection();
        return true;
    }

    /**
     * Reports the logical line number (tokenEnd) of row i, and whether its bit 4 is now set, to
     * each SelectionListener.
     */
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

    /**
     * Builds the alternate byte and char buffers of a row that starts a pair; layoutText with bit
     * 8 uses them in place of the row's own cells. It looks at rows i through the pair's partner,
     * chooses a column group, copies the cells up to it in CharUtil-converted form followed by
     * fixed bytes, then appends the row's kind-3 cells after its indentation. A row without links
     * is left unchanged.
     */
    private void wrapLine(int i)
    {
        if(StreamDecoder.getCurrent(lines[i]) == null)
            return;
        // last is the partner row of the row's first link, which has the largest distance because
        // the links are kept in falling order.
        int last = i + ChainNode.getValue(StreamDecoder.getCurrent(lines[i]));
        // minLength is the shortest row in the pair's range; the column scan starts inside it.
        int minLength = lines[i].offset;
        for(int row = i + 1; row <= last; row++)
            if(lines[row].offset < minLength)
                minLength = lines[row].offset;

        // columns are scanned in groups of three, from the right
        int col = minLength / 3 * 3 - 1;
        // col lands on 2, 5, 8 and so on. With minLength 7 it starts at 5, and moves to 8 when row
        // i has at least 8 cells.
        if(col + 3 <= lines[i].offset)
            col += 3;
        int found = -1;
        for(; col >= 0; col -= 3)
        {
            StreamDecoder textLine = lines[i];
            // Skips groups where neither col nor col - 1 is a 0x80 cell with CharUtil flag 1 and
            // without flag 2. Since col stays at 2 mod 3, it is at least 2 inside the loop, so col
            // - 1 stays in range.
            for(; col >= 0
                    && ((textLine.chars[col] & 0x80) == 0 || !CharUtil.hasFlag(textLine.buffer[col], 1) || CharUtil.hasFlag(textLine.buffer[col], 2))
                    && ((textLine.chars[col - 1] & 0x80) == 0 || !CharUtil.hasFlag(textLine.buffer[col - 1], 1) || CharUtil.hasFlag(textLine.buffer[col - 1], 2)); col -= 3);
            if(col < 0)
                break;
            int checkCol = col;
            if(col % 3 == 2 && CharUtil.hasFlag(textLine.buffer[col - 1], 1))
                checkCol--;
            // Walks down the range at checkCol. If every row has the cell with flag 1 and none
            // with flag 4, the scan ends at this col; a flag-4 row whose later rows lack such a
            // cell records col in found, and the scan goes on to the left.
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

        // shifted is true when the recorded column is exactly one group right of where the scan
        // stopped; col then moves back to it.
        boolean shifted;
        if((shifted = found == col + 3) == true)
            col = found;
        // The alternate buffers are rebuilt from scratch on each call.
        StreamDecoder target = lines[i];
        StreamDecoder.setBytes(target, (byte[])null);
        StreamDecoder.setCharBuffer(target, (char[])null);
        // When no column qualifies, the buffer holds three fixed bytes, each with char 0x80.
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
            // Otherwise it holds the converted cells 0..col followed by four fixed bytes, all with
            // char 0x80, and the capacity keeps one spare slot.
            StreamDecoder.setBytes(target, new byte[col + 6]);
            StreamDecoder.setCharBuffer(target, new char[col + 6]);
            StreamDecoder.setBufferLen(target, col + 5);
            StreamDecoder lastLine = lines[last];
            for(int n = 0; n < col + 5; n++)
                StreamDecoder.getCharBuffer(target)[n] = 0x80;

            // Each cell is converted by CharUtil. A zero result is replaced, and the form changes
            // again when the range's last row has flag 4 at that column.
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

            // marked is true when some row of the range has flags 12 at col; it selects a
            // different pair of bytes after the copied cells.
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

        // width becomes at least the alternate length, so the appended cells start after both the
        // indentation and the copied prefix.
        int textStart = pos;
        if(width < StreamDecoder.getBufferLen(target))
            width = StreamDecoder.getBufferLen(target);
        // count is the length of the run of kind-3 cells right after the indentation; without such
        // a run the buffer is left as built.
        int count = 0;
        for(int n = textStart; n < target.offset && (target.chars[n] & 0xf) == 3; n++)
            count++;

        if(count == 0)
            return;
        // Example: alternate length 6, indentation width 4 and three kind-3 cells. width becomes
        // 6, the arrays grow to 9, and those cells are copied to 6..8 marked kind 3.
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

    /**
     * Counts cells from (i, j) to (k, l) in reading order, with one extra cell for each line end
     * crossed. With rows of lengths 5 and 3, the count from (0, 2) to (2, 1) is (5 + 1 - 2) + (3 +
     * 1) + 1 = 9. findText compares this with the pattern length to tell whether the selection is
     * already a match.
     */
    int computeOffset(int i, int j, int k, int l)
    {
        if(i == k)
            return l - j;
        int count = (lines[i].offset + 1) - j;
        for(int row = i + 1; row < k; row++)
            count += lines[row].offset + 1;

        return count += l;
    }

    /**
     * Splits bytes[0..i) at LF bytes and returns the length of the first piece, or of the whole
     * text when there is no LF. Given a lengths array it also stores each piece's length, and a
     * final LF adds no empty piece. For "ab\ncd" it returns 2 and fills {2, 2}.
     */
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

	/**
	 * Tears the panel down: it leaves the active tracker, empties the document and undo history,
	 * releases the glyph cache, and detaches and forgets both panes. dispose is separate and
	 * removes the GlyphCache and instance registrations.
	 */
	public void release() {
		ActiveTracker.clearIfCurrent(this);
		resetState();
		if (layout != null) {
			layout.release();
		}
		layout = null;
		for (int i = 0; i < 2; ++i) {
			if (panels[i] != null) {
				panels[i].detachListeners();
				panels[i] = null;
			}
		}
	}

	/**
	 * Clears row markers, loads an empty document, empties undo and resets the counters, then
	 * restores the platform line-end style, which setContent has set to 0.
	 */
	public void resetState() {
		applyFlags((int[]) null);
		setContent(null, null, 0, null, 0, 0, true);
		resetCaret();
		defaultStyle = TextEditorPanel.clipboardState;
	}

	/**
	 * Discards the redo ring before a new edit is recorded, then reports the queue state.
	 */
	private void flush() {
		flushEvents(1);
		fireStateChanged();
	}

	// Drains the pending entries of one ring buffer and reports any leftover count.
	private void flushEvents(final int queue) {
		while (bufferHeads[queue] != bufferTails[queue]) {
			clearSlot(buffers[queue][bufferTails[queue]], queue);
			bufferTails[queue] = (bufferTails[queue] + 1) % bufferCapacities[queue];
		}
		if (lineCharCounts[queue] != 0) {
			System.err.println(new StringBuffer(decodeText(""))
					.append((queue == 0) ? decodeText("")
							: decodeText(""))
					.append(decodeText("")).toString());
			lineCharCounts[queue] = 0;
		}
	}

	/**
	 * Empties both undo rings and reports the new state.
	 */
	private void clearCache() {
		flushEvents(0);
		flushEvents(1);
		fireStateChanged();
	}

	/**
	 * Rescans every row with FileOptions.scan, passing each row's resulting depth into the next
	 * row's scan. The spare cell at offset is zeroed first, so the scan sees a zero after the last
	 * cell.
	 */
	protected void relayoutLines() {
		if (model == null) {
			return;
		}
		int n = 0;
		for (int i = 0; i < lineCount; ++i) {
			final StreamDecoder streamDecoder = lines[i];
			streamDecoder.buffer[streamDecoder.offset] = 0;
			streamDecoder.chars[streamDecoder.offset] = 0;
			n = FileOptions.scan(model, streamDecoder.buffer,
					streamDecoder.chars, streamDecoder.offset, n);
			StreamDecoder.setDepth(streamDecoder, n);
		}
	}

	/**
	 * Rescans one row from the previous row's depth (0 for row 0) and reports whether the row's
	 * own depth changed; a change means the depths of the rows after it may be stale.
	 */
	protected boolean isRowSelected(final int n) {
		final StreamDecoder streamDecoder = lines[n];
		final int getDepth = StreamDecoder.getDepth(streamDecoder);
		streamDecoder.buffer[streamDecoder.offset] = 0;
		streamDecoder.chars[streamDecoder.offset] = 0;
		int depth = 0;
		if (n > 0) {
			depth = StreamDecoder.getDepth(lines[n - 1]);
		}
		StreamDecoder.setDepth(streamDecoder,
				FileOptions.scan(model, streamDecoder.buffer,
						streamDecoder.chars, streamDecoder.offset, depth));
		return getDepth != StreamDecoder.getDepth(streamDecoder);
	}

	/**
	 * Rescans rows n..n2 and returns the last row that needs repainting. Only the scan of n2
	 * decides: if its depth changed, rescanning goes on after it until a row keeps its depth.
	 */
	private int findWrapEnd(final int n, final int n2) {
		boolean b = false;
		for (int i = n; i <= n2; ++i) {
			b = isRowSelected(i);
		}
		if (b) {
			return skipSelectedRows(n2 + 1);
		}
		return n2;
	}

	/**
	 * Inserts the model's description string plus one space at the first non-0x80 cell of each
	 * selected row without bit 1, or of the caret row, as one grouped undo step. highlightMatches
	 * removes the same prefix again.
	 */
	public void writeStatus() {
		if (model == null) {
			return;
		}
		String description = FileOptions.getDescription(model.getIndex());
		if (description == null) {
			return;
		}
		description = new StringBuffer(String.valueOf(description)).append(" ")
				.toString();
		final byte[] bytes = description.getBytes();
		int startLine;
		int endLine;
		int selStartCol;
		if (!hasLayout()) {
			endLine = (startLine = caretLine);
			selStartCol = caretCol;
		} else {
			startLine = this.startLine;
			endLine = this.endLine;
			selStartCol = this.selStartCol;
			// When the last selected row receives the prefix, the selection end and a caret on
			// that row move right by its length.
			final boolean b = (StreamDecoder.getFlags(lines[endLine]) & 0x1) == 0x0;
			if (b) {
				endCol += bytes.length;
			}
			if (b && caretLine == endLine) {
				caretCol += bytes.length;
				anchorColumn = caretCol;
			}
		}
		setBorderWidth(true, 0);
		for (int i = startLine; i <= endLine; ++i) {
			final StreamDecoder streamDecoder = lines[i];
			if ((StreamDecoder.getFlags(streamDecoder) & 0x1) == 0x0) {
				while (selStartCol < streamDecoder.offset
						&& (streamDecoder.chars[selStartCol] & 0x80) != 0x0) {
					++selStartCol;
				}
				replaceLinesAt(bytes, null, bytes.length, i, selStartCol, 20,
						8);
			}
			// Rows after the first take the prefix after their leading 0x80 cells, counted from
			// column 0.
			selStartCol = 0;
		}
		setBorderWidth(false, 0);
	}

	/**
	 * Inserts text through replaceLinesAt, first converting its line ends to LF when the text uses
	 * a single style and that style equals defaultStyle. With defaultStyle 1, "a\r\nb" (4 bytes)
	 * becomes "a\nb" (3 bytes); mixed text goes in unchanged. Bit 4 is added to the flags and the
	 * packed end position is returned.
	 */
	private long normalizeLineEndings(final byte[] array, final char[] array2,
			final int n, final int n2, final int n3, final int n4, final int n5) {
		if (n == 0) {
			return 0L;
		}
		// Count LF, CRLF and lone CR line endings.
		int n6 = 0;
		int n7 = 0;
		int n8 = 0;
		for (int i = 0; i < n; ++i) {
			if (array[i] == 10 || array[i] == 13) {
				if (array[i] == 10) {
					++n6;
				} else if (array[i] == 13) {
					if (i + 1 < n && array[i + 1] == 10) {
						++n7;
						++i;
					} else {
						++n8;
					}
				}
			}
		}
		// 1: only CRLF endings, 2: only CR endings
		int n9 = 0;
		if (n6 == 0 && n8 == 0 && n7 > 0) {
			n9 = 1;
		} else if (n6 == 0 && n8 > 0 && n7 == 0) {
			n9 = 2;
		}
		byte[] array3 = array;
		char[] array4 = array2;
		int n10 = n;
		// A conversion works on new arrays, so the caller's buffers stay as they were.
		if (defaultStyle != 0 && n9 == defaultStyle) {
			if (n9 == 2) {
				array3 = new byte[n10];
				System.arraycopy(array, 0, array3, 0, n10);
				for (int j = 0; j < n10; ++j) {
					if (array3[j] == 13) {
						array3[j] = 10;
					}
				}
			} else if (n9 == 1) {
				// Each CRLF drops its CR, so the length shrinks by the CRLF count.
				n10 -= n7;
				array3 = new byte[n10];
				array4 = new char[n10];
				int n11 = 0;
				for (int k = 0; k < n; ++k) {
					if (array[k] != 13) {
						array3[n11] = array[k];
						array4[n11++] = array2[k];
					}
				}
			}
		}
		return replaceLinesAt(array3, array4, n10, n2, n3, n4 | 0x4, n5);
	}

	/**
	 * Copies the selection to the system clipboard as a SecureTextSelection holding the cells with
	 * their attribute chars and a text form made with layoutText bit 64, which adds line-number
	 * prefixes when the gutter is shown. Returns false without a selection.
	 */
	public boolean copySelection2() {
		final ScratchBuffer renderedBlock = getRenderedBlock();
		final String textPart = getTextPart(64);
		if (renderedBlock == null || textPart == null) {
			return false;
		}
		final SecureTextSelection clipboardOwner = new SecureTextSelection(
				renderedBlock.bytes, renderedBlock.chars, renderedBlock.count,
				textPart);
		TextEditorPanel.defaultToolkit.getSystemClipboard().setContents(
				clipboardOwner, clipboardOwner);
		return true;
	}

	/**
	 * Recounts the rows carrying marker bits 2 and 4 and reports whether either count moved
	 * between zero and nonzero, since only then does the marker column appear or vanish.
	 */
	private boolean hasSelectionChanged() {
		for (int i = 0; i < 2; ++i) {
			anchorPoint[i] = counts[i];
		}
		for (int j = 0; j < 2; ++j) {
			counts[j] = 0;
		}
		selectedTotal = 0;
		for (int k = 0; k < lineCount; ++k) {
			if ((StreamDecoder.getFlags(lines[k]) & 0x6) != 0x0) {
				for (int l = 0; l < 2; ++l) {
					if ((StreamDecoder.getFlags(lines[k]) & TextEditorPanel.FLAG_TABLE[l]) != 0x0) {
						++counts[l];
						++selectedTotal;
					}
				}
			}
		}
		for (int n = 0; n < 2; ++n) {
			if ((anchorPoint[n] != 0) != (counts[n] != 0)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts lines as the LF bytes plus one, ignoring a final LF; empty text or a lone LF gives 0.
	 * "ab\n" gives 1 and "ab\ncd" gives 2, matching the pieces measureLine stores.
	 */
	private int countLines(final byte[] array, final int n) {
		if (n == 0 || (n == 1 && array[0] == 10)) {
			return 0;
		}
		int n2 = 1;
		for (int i = 0; i < n - 1; ++i) {
			if (array[i] == 10) {
				++n2;
			}
		}
		return n2;
	}

	protected StreamDecoder createLine() {
		return new StreamDecoder(this);
	}

	protected EditorPanel createCaret() {
		return new EditorPanel(this);
	}

	protected void moveCaretForward(final boolean b, final boolean b2) {
		int n = caretLine;
		final int n2 = caretCol;
		final int n3 = n + visualOffset(n, 1);
		if (b) {
			if (n3 < lineCount) {
				int n4 = n;
				n = n3;
				while (lines[n].offset == 0 || lines[n4].offset != 0) {
					final int visualIndex = visualOffset(n, 1);
					if (visualIndex == 0) {
						break;
					}
					final int n5 = n + visualIndex;
					n4 = n;
					n = n5;
					anchorColumn = 0;
					final int n6 = 0;
				}
			}
		} else if (n3 < lineCount) {
			n = n3;
			if (n2 > lines[n].offset) {
				final int n7 = lines[n].offset;
			}
			final StreamDecoder streamDecoder = lines[n];
		} else if (lines[n].offset > 0 && b2) {
			removeRow(lineCount + 1);
			lineIndex[lineVisibleCount] = lineCount;
			++lineVisibleCount;
			final boolean b3 = canMergeRow(charCount + 1);
			final int n8 = lineCount - 1;
			final int offset = lines[n8].offset;
			enqueueEdit(n8, offset, n8, offset, 0, 2, false, null);
			n = n8;
			final int n9 = 0;
			flushRows();
			if (b3) {
				refresh(true);
			}
		}
		final StreamDecoder streamDecoder2 = lines[n];
		int offset2;
		if (anchorColumn < lines[n].offset) {
			offset2 = anchorColumn;
		} else {
			offset2 = lines[n].offset;
		}
		// Keep the caret off cells flagged 0x80 unless the whole row start is flagged.
		if (!b && (streamDecoder2.chars[offset2] & 0x80) != 0x0) {
			int n10;
			for (n10 = offset2 - 1; n10 >= 0
					&& (streamDecoder2.chars[n10] & 0x80) != 0x0; --n10) {
			}
			if (n10 == -1) {
				while ((streamDecoder2.chars[offset2] & 0x80) != 0x0) {
					++offset2;
				}
			}
		}
		setCaret(n, offset2);
	}

	protected boolean applyHighlight(final boolean b, final boolean b2) {
		final StreamDecoder streamDecoder = lines[caretLine];
		if (!b && caretCol > 0 && (streamDecoder.chars[caretCol] & 0x80) == 0x0
				&& (streamDecoder.chars[caretCol - 1] & 0x80) != 0x0) {
			int n;
			for (n = caretCol - 1; n >= 0
					&& (streamDecoder.chars[n] & 0x80) != 0x0; --n) {
			}
			if (n == -1) {
				caretCol = 0;
			}
		}
		if (caretCol > 0) {
			--caretCol;
			if (b) {
				caretCol = wordStartAt(streamDecoder, caretCol);
			}
			anchorColumn = caretCol;
			return true;
		}
		if (caretLine > 0) {
			caretCol = Integer.MAX_VALUE;
			anchorColumn = caretCol;
			moveLeft(false);
			anchorColumn = caretCol;
			return true;
		}
		return false;
	}

	protected void moveRight(final boolean b) {
		final StreamDecoder streamDecoder = lines[caretLine];
		if (caretCol < streamDecoder.offset
				&& StreamDecoder.getCurrent(streamDecoder) == null) {
			if (b) {
				caretCol = scanRunEnd(streamDecoder, caretCol);
			}
			anchorColumn = ++caretCol;
		} else if (caretLine < lineCount - 1) {
			caretCol = 0;
			anchorColumn = caretCol;
			moveCaretForward(false, false);
			anchorColumn = caretCol;
		}
	}

	// Searches backwards or forwards, wrapping around, for the next cell flagged 0x400.
	private boolean adjustWidth(final boolean b) {
		int n = (lines[caretLine].chars[caretCol] & 0x400) != 0x0 ? 1 : 0;
		int n3 = this.caretLine;
		int n2 = this.caretCol;
		StreamDecoder streamDecoder = lines[n3];
		found: {
			if (b) {
				do {
					if ((streamDecoder.chars[n2] & 0x400) != 0x0) {
						if (n == 0) {
							break found;
						}
					} else {
						n = 0;
					}
					if (--n2 < 0) {
						if (--n3 < 0) {
							n3 = lineCount - 1;
						}
						streamDecoder = lines[n3];
						n2 = streamDecoder.offset;
					}
				} while (n3 != this.caretLine || n2 != this.caretCol);
				return false;
			}
			while (StreamDecoder.getTokenStart(streamDecoder) == -1
					|| StreamDecoder.getCurrent(streamDecoder) != null) {
				if (++n3 >= lineCount) {
					n3 = 0;
				}
				streamDecoder = lines[n3];
				if (n3 == this.caretLine) {
					break;
				}
			}
			if (n3 != this.caretLine) {
				n2 = 0;
			}
			do {
				if ((streamDecoder.chars[n2] & 0x400) != 0x0) {
					if (n == 0) {
						break found;
					}
				} else {
					n = 0;
				}
				if (++n2 > streamDecoder.offset) {
					n2 = 0;
					if (++n3 >= lineCount) {
						n3 = 0;
					}
					streamDecoder = lines[n3];
				}
			} while (n3 != this.caretLine || n2 != this.caretCol);
			return false;
		}
		if (StreamDecoder.getTokenStart(lines[n3]) < 0
				|| StreamDecoder.getCurrent(lines[n3]) != null) {
			n3 = previousVisibleRow(n3);
			n2 = 0;
		}
		setEditable(false);
		this.caretLine = n3;
		this.caretCol = n2;
		anchorColumn = n2;
		setEditable(true);
		return true;
	}

	private void jumpToNextMark(final int n, final boolean b) {
		int caretLine = this.caretLine;
		do {
			if ((StreamDecoder.getFlags(lines[caretLine]) & n) != 0x0
					&& caretLine != this.caretLine) {
				if (StreamDecoder.getTokenStart(lines[caretLine]) < 0
						|| StreamDecoder.getCurrent(lines[caretLine]) != null) {
					caretLine = previousVisibleRow(caretLine);
				}
				setEditable(false);
				this.caretLine = caretLine;
				if (caretCol > lines[caretLine].offset) {
					caretCol = lines[caretLine].offset;
				}
				setEditable(true);
				break;
			}
			if (b) {
				if (--caretLine < 0) {
					caretLine = lineCount - 1;
				}
			} else if (++caretLine >= lineCount) {
				caretLine = 0;
			}
		} while (caretLine != this.caretLine);
	}

	protected void moveLeft(final boolean b) {
		int caretLine = this.caretLine;
		int n3 = caretCol;
		if (b) {
			int n2 = --n3;
			StreamDecoder streamDecoder = lines[caretLine];
			if (n2 < 0 && caretLine > 0) {
				caretLine += this.visualOffset(caretLine, -1);
			}
			for (int n4 = caretLine + this.visualOffset(caretLine, -1); caretLine > 0
					&& (lines[caretLine].offset == 0 || lines[n4].offset != 0); caretLine = n4, n4 = caretLine
					+ this.visualOffset(caretLine, -1)) {
			}
			anchorColumn = (n3 = 0);
		} else if (caretLine > 0) {
			final StreamDecoder streamDecoder2 = lines[caretLine];
			caretLine += visualOffset(caretLine, -1);
		}
		if (n3 > lines[caretLine].offset) {
			final int n5 = lines[caretLine].offset;
		}
		int offset;
		if (anchorColumn < lines[caretLine].offset) {
			offset = anchorColumn;
		} else {
			offset = lines[caretLine].offset;
		}
		final StreamDecoder streamDecoder3 = lines[caretLine];
		if (!b && (streamDecoder3.chars[offset] & 0x80) != 0x0) {
			int n6;
			for (n6 = offset - 1; n6 >= 0
					&& (streamDecoder3.chars[n6] & 0x80) != 0x0; --n6) {
			}
			if (n6 == -1) {
				while ((streamDecoder3.chars[offset] & 0x80) != 0x0) {
					++offset;
				}
			}
		}
		setCaret(caretLine, offset);
	}

	private boolean isSeparatorAt(final int n, final int n2, final int n3) {
		final StreamDecoder streamDecoder = lines[n];
		return streamDecoder.offset > n2
				&& (streamDecoder.chars[n2] & 0x80) != 0x0
				&& CharUtil.matches(streamDecoder.buffer[n2], (byte) n3);
	}

	public void cutSelection() {
		if (copySelection2()) {
			deleteSelection();
		}
	}

	protected void deleteColumns(final int n, final int n2, final int n3,
			final int[] array) {
		enqueueEdit(n, n2, n, n2, 6, n3, false, array);
		final int length = array.length - 1;
		for (int i = 0; i < length; ++i) {
			final StreamDecoder streamDecoder = lines[n + i];
			final int n4 = array[i];
			int n5 = n2;
			if (n5 + n4 > streamDecoder.offset) {
				n5 = streamDecoder.offset - n4;
			}
			if (n5 + n4 < streamDecoder.offset) {
				System.arraycopy(streamDecoder.buffer, n5 + n4,
						streamDecoder.buffer, n5, streamDecoder.offset
								- (n5 + n4));
				System.arraycopy(streamDecoder.chars, n5 + n4, streamDecoder.chars,
						n5, streamDecoder.offset - (n5 + n4));
			}
			ensureRowCapacity(streamDecoder, streamDecoder.offset - n4);
		}
		invalidateRange(n, n + length - 1, true);
		final int n6 = array[length];
		if (n6 > 0) {
			removeRow(lineCount - n6);
		}
	}

	protected boolean replaceRange(final int n, final int n2, int i, int n3,
			final int n4, final int n5) {
		final boolean b = (n4 & 0x4) != 0x0;
		if (n >= lineCount) {
			return false;
		}
		if (i >= lineCount) {
			i = lineCount - 1;
			if (!b) {
				n3 = lines[i].offset - 1;
			}
		}
		if (n == i && n3 < n2) {
			return false;
		}
		if ((n4 & 0x1) != 0x0) {
			enqueueEdit(n, n2, i, n3, 1, n5, b, null);
		}
		++n3;
		if (!b && n3 > lines[i].offset) {
			++i;
			n3 = 0;
		}
		boolean b2 = false;
		if ((n4 & 0x2) != 0x0 && (caretLine > n || caretLine == n && caretCol > n2)) {
			b2 = true;
			setEditable(false);
			if (caretLine >= i && (caretLine != i || caretCol > n3)) {
				if (caretLine == i) {
					if (n2 != n3) {
						caretCol -= n3;
					} else {
						caretCol -= n3 - n2;
					}
				}
				caretLine -= i - n;
			} else {
				caretLine = n;
				caretCol = n2;
			}
		}
		// The removed range spans rows: join the tail of the last row onto the first.
		if (!b && n != i) {
			final StreamDecoder streamDecoder = lines[n];
			final StreamDecoder streamDecoder2 = lines[i];
			final boolean b3 = i == lineCount - 1
					&& StreamDecoder.getTokenStart(lines[i]) == -1;
			if (b3) {
				StreamDecoder.setCurrent(streamDecoder, null);
			} else {
				StreamDecoder.setCurrent(streamDecoder,
						StreamDecoder.getCurrent(streamDecoder2));
			}
			StreamDecoder.setCurrent(streamDecoder2, null);
			final int offset = streamDecoder2.offset - n3;
			ensureRowCapacity(streamDecoder, n2 + offset);
			for (int j = 0; j < offset; ++j) {
				streamDecoder.buffer[n2 + j] = streamDecoder2.buffer[n3
						+ j];
				streamDecoder.chars[n2 + j] = streamDecoder2.chars[n3
						+ j];
			}
			int n6 = 0;
			if (offset > 0
					&& (StreamDecoder.getFlags(streamDecoder) & 0x1) != 0x0) {
				StreamDecoder.setFlags(streamDecoder,
						StreamDecoder.getFlags(streamDecoder) & 0xFFFE);
				--n6;
				StreamDecoder.setTokenEnd(streamDecoder,
						StreamDecoder.getTokenEnd(streamDecoder) + 1);
			}
			if ((StreamDecoder.getFlags(streamDecoder2) & 0x1) != 0x0 && n2 == 0 && n3 == 0) {
				StreamDecoder.setFlags(streamDecoder, StreamDecoder.getFlags(streamDecoder) | 0x1);
				++n6;
				StreamDecoder.setTokenEnd(streamDecoder, StreamDecoder.getTokenEnd(streamDecoder) - 1);
			}
			if (streamDecoder.offset == 0 && (StreamDecoder.getFlags(streamDecoder) & 0x1) != 0x0) {
				StreamDecoder.setFlags(streamDecoder, StreamDecoder.getFlags(streamDecoder) & 0xFFFE);
				StreamDecoder.setTokenEnd(streamDecoder, StreamDecoder.getTokenEnd(streamDecoder) + 1);
				--n6;
			}
			final int n9 = StreamDecoder.getTokenStart(lines[n]) - StreamDecoder.getTokenStart(lines[i]);
			boolean b5 = false;
			for (int k = n + 1; k < i; ++k) {
				if (StreamDecoder.getState(lines[k]) == widthCache) {
					b5 = true;
					break;
				}
			}
			final int n10 = i - n;
			StreamDecoder.setDepth(lines[n], StreamDecoder.getDepth(lines[i]));
			final boolean b7 = moveLines(n, n10, n6);
			final int wrapEnd = findWrapEnd(n, n);
			if (b7) {
				recalculateWidths();
			}
			for (int l = 0; l < paneCount; ++l) {
				final EditorPanel editorPanel = panels[l];
				if (editorPanel.firstLine >= i) {
					editorPanel.firstLine -= n10;
				} else if (editorPanel.firstLine > n && editorPanel.firstLine < i) {
					editorPanel.firstLine = previousVisibleRow(n);
					EditorPanel.invokeRepaintAll(editorPanel);
				} else if (b7) {
					EditorPanel.invokeRepaintAll(editorPanel);
				} else {
					if (active) {
						final int n11 = EditorPanel.invokeLineTop(editorPanel, n) + lineHeight;
						int n12 = n11 - n9 * lineHeight;
						if (b3) {
							n12 = editorPanel.viewHeight;
						}
						final int n13 = editorPanel.viewHeight - n11;
						EditorPanel.invokeRepaintClipped(editorPanel, 0, n12,
								editorPanel.viewWidth, n13, 0, n11 - n12, false);
						if (selectedTotal > 0) {
							EditorPanel.invokeRepaintClipped(editorPanel,
									TextEditorPanel.defaultDepth, n12, lastTab,
									n13, 0, n11 - n12, true);
						}
					}
					EditorPanel.invokeRepaintLines(editorPanel, n, wrapEnd);
				}
			}
			measureRow(n, true);
			if (b5 && StreamDecoder.getState(lines[n]) != widthCache) {
				updateMaxExtent();
			}
			if ((fitWidth || hasExtras) && n10 > 0) {
				highlightRow(n);
			}
			flushRows();
			if (b2) {
				setEditable(true);
			}
			return true;
		}
		boolean b8 = false;
		int n14 = 0;
		for (int n15 = n; n15 <= i; ++n15) {
			final StreamDecoder streamDecoder3 = lines[n15];
			int offset2 = n3 - n2;
			if (streamDecoder3.offset < n3) {
				offset2 = streamDecoder3.offset - n2;
			}
			if (offset2 > 0) {
				b8 |= StreamDecoder.getState(streamDecoder3) == widthCache;
				for (int offset3 = n2; offset3 + offset2 < streamDecoder3.offset; ++offset3) {
					streamDecoder3.buffer[offset3] = streamDecoder3.buffer[offset3 + offset2];
					streamDecoder3.chars[offset3] = streamDecoder3.chars[offset3 + offset2];
				}
				ensureRowCapacity(streamDecoder3, streamDecoder3.offset - offset2);
				if (streamDecoder3.offset == 0
						&& (StreamDecoder.getFlags(streamDecoder3) & 0x1) != 0x0) {
					StreamDecoder.setFlags(streamDecoder3, StreamDecoder.getFlags(streamDecoder3) & 0xFFFE);
					n14 = 1;
				}
				measureRow(n, false);
			}
		}
		boolean b9 = true;
		if (n14 != 0) {
			if (rebuildLayout()) {
				b9 = false;
				refresh(true);
			} else if (fitWidth || hasExtras) {
				highlightRow(n);
			}
		}
		if (b9) {
			invalidateRange(n, i, true);
		}
		if (b8) {
			updateMaxExtent();
		}
		if (b2) {
			setEditable(true);
		}
		return true;
	}

	public boolean deleteSelection() {
		return commitEdit(5);
	}

	protected boolean commitEdit(final int n) {
		if (!hasLayout()) {
			return false;
		}
		if (wordWrap && active && caretLine > endLine) {
			setEditable(false);
			modified = false;
		}
		caretLine = startLine;
		anchorColumn = (caretCol = selStartCol);
		this.startLine = -1;
		dirty = false;
		ActiveTracker.clearIfCurrent(this);
		dividerPos = -1;
		if (!replaceRange(caretLine, selStartCol, endLine,
				endCol, 0x1 | (wordWrap ? 4 : 0), n)) {
			invalidateCaret();
			return false;
		}
		invalidateCaret();
		return true;
	}

	public StringBuffer toStateString() {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < paneCount; ++i) {
			if (EditorPanel.invokeLineIndent(panels[i]) != 0) {
				sb.append("");
				for (int j = 0; j < paneCount; ++j) {
					sb.append(new StringBuffer(" ").append(EditorPanel.invokeLineIndent(panels[j])).toString());
				}
				sb.append("\n");
				break;
			}
		}
		if (StreamDecoder.getTokenEnd(lines[caretLine]) != 0) {
			sb.append(new StringBuffer("").append(StreamDecoder.getTokenEnd(lines[caretLine]))
					.append("\n").toString());
		}
		if (caretCol != 0) {
			sb.append(new StringBuffer("").append(caretCol).append("\n").toString());
		}
		final int[] rowBreaks = getRunOffsets();
		if (rowBreaks.length > 1) {
			sb.append("");
			for (int k = 0; k < rowBreaks.length; ++k) {
				sb.append(new StringBuffer(" ").append(rowBreaks[k]).toString());
			}
			sb.append('\n');
		}
		for (int l = 0; l < lineCount; ++l) {
			if ((StreamDecoder.getFlags(lines[l]) & 1) == 0x0
					&& (StreamDecoder.getFlags(lines[l]) & 0xFFFE) != 0x0) {
				sb.append("");
				for (int n = 0; n < lineCount; ++n) {
					if ((StreamDecoder.getFlags(lines[n]) & 1) == 0x0
							&& (StreamDecoder.getFlags(lines[n]) & 0xFFFE) != 0x0) {
						sb.append(new StringBuffer(" ").append(
								StreamDecoder.getTokenEnd(lines[n])).append(" ")
								.append(StreamDecoder.getFlags(lines[n]) & 0xFFE7).toString());
					}
				}
				sb.append(decodeText(""));
				break;
			}
		}
		if (getIndent() != 0) {
			sb.append(new StringBuffer("").append(getIndent()).append("\n").toString());
		}
		return sb;
	}

	private boolean moveDown(int step)
    {
        int newLine=caretLine;
        int newCol=caretCol;
        if (StreamDecoder.getCurrent(lines[caretLine])!=null) return false;
        if (caretCol!=lines[caretLine].offset)
        {
        }
        else if (caretLine==lineCount-1) return false;
        else
        {
            if (StreamDecoder.getCurrent(lines[caretLine])!=null) return false;
            StreamDecoder temp = lines[caretLine + 1];
            if (temp.offset > 0 && (temp.chars[0] & 0x80)!=0)
            {newLine++;
            for (newCol = 0; newCol < temp.offset && (temp.chars[newCol + 1] & 0x80)!=0; newCol++) ;}
        }
        replaceRange(caretLine,caretCol,newLine,newCol,1,step);
        return true;
    }
	private boolean moveLines(int row,int count,int extra)
    {int startCount=0;
     int charShift=extra;
    	 for (int k=1;k<=count;k++)
        {
            if (StreamDecoder.getTokenStart(lines[row+k])>=0) startCount++;
            ensureRowCapacity(lines[row+k],0);
            if ((StreamDecoder.getFlags(lines[row+k])&1)==0) charShift++;
        }
    	 for (int k=row+1;k+count<lineCount;k++)
        {
            StreamDecoder swap=lines[k];
            lines[k]=lines[k+count];
            lines[k+count]=swap;
        }
         int savedCount=charCount;
    	 int restoredCount=charCount;
        removeRow(lineCount-count);
        charCount=restoredCount;
    	 if (startCount>0)
    	 {
        		for (int k=row+1;k<lineCount;k++)
        		{
        			if (StreamDecoder.getTokenStart(lines[k])>=0)
        			{
        				StreamDecoder r1=lines[k];
        				StreamDecoder.setTokenStart(r1,StreamDecoder.getTokenStart(r1)-startCount);
       				lineIndex[StreamDecoder.getTokenStart(lines[k])]=k;
        			}
            }
       		lineVisibleCount-=startCount;
    	 }
    	 if (charShift>0)
    	 {
        		for (int k=row+1;k<lineCount;k++)
        		{
        			StreamDecoder r1=lines[k];
        			StreamDecoder.setTokenEnd(r1,StreamDecoder.getTokenEnd(r1)-charShift);
        		}
        		savedCount-=charShift;
        }
        return canMergeRow(savedCount) | hasSelectionChanged() ? true : false;
   }
	public void dragEnter(DropTargetDragEvent event)
    {
        checkDragFlavor(event);
    }
	public void dragExit(DropTargetEvent event)
    {
    }
	public void dragOver(DropTargetDragEvent event)
    {
        checkDragFlavor(event);
    }
	protected void checkDragFlavor(DropTargetDragEvent event)
    {
    if (((!event.isDataFlavorSupported(DataFlavor.stringFlavor)))&&((!event.isDataFlavorSupported(DataFlavor.plainTextFlavor)))||((event.getSourceActions()&DnDConstants.ACTION_COPY)==0))
    event.rejectDrag();
    else event.acceptDrag(DnDConstants.ACTION_COPY);
    }
	private void refresh(boolean reflow)
    {
        flushViews();
    }
	private void paintCaret(Graphics graphics,int x,int y,int width,int height)
    {
        if (!editable||modified) return;
        graphics.setColor(GlyphCache.getBaseColor(2));
        if (blockSelection) graphics.drawRect(x+1,y+1,width-3,height-3);
        else {
            graphics.drawLine(x+1,y,x+1,y+height-1);
            graphics.drawLine(x,y+height-2,x+width-1,y+height-2);
        }
        if (((StreamDecoder.getFlags(lines[caretLine])&1)!=0)||(StreamDecoder.getCurrent(lines[caretLine])!=null))
        {graphics.drawLine(x+1,y+1,x+width-1,y+height-1);
        graphics.drawLine(x+width-1,y+1,x+1,y+height-1);}
        graphics.setColor(GlyphCache.getBaseColor(3));
        if (blockSelection) graphics.drawRect(x,y,width-1,height-1);
        else {
            graphics.drawLine(x,y,x,y+height-1);
            graphics.drawLine(x,y+height-1,x+width-1,y+height-1);
        }
    }
	protected void setEditable(boolean flag)
    {
        modified=!flag;
        for (int k=0;k<paneCount;k++)
            EditorPanel.invokePaintCaret(panels[k]);
    }
	public void drop(DropTargetDropEvent event)
    {
        if (((!event.isDataFlavorSupported(DataFlavor.stringFlavor)))&&((!event.isDataFlavorSupported(DataFlavor.plainTextFlavor)))||((event.getSourceActions()&DnDConstants.ACTION_COPY)==0))
        {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        try {
            if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                int length;
                byte[] bytes=CommonUtils.toBytes((String)event.getTransferable().getTransferData(DataFlavor.stringFlavor));insertText(bytes,length=bytes.length);
                event.dropComplete(true);
            }
            else {
                InputStream inputStream=(InputStream)event.getTransferable().getTransferData(DataFlavor.plainTextFlavor);int length;
                byte[] bytes=readStream(inputStream);
                if ((bytes==null)||((length=bytes.length)==0)) {event.dropComplete(false);return;}
                insertText(bytes,length);
                try {
                    inputStream.close();
                }
                catch (IOException e)
                {
                }
                event.dropComplete(true);
            }
        }
		catch (IOException|UnsupportedFlavorException ex)
        {
            event.dropComplete(false);
        }
    }
	public void dropActionChanged(DropTargetDragEvent event)
    {
        checkDragFlavor(event);
    }
	public boolean isEmpty() {return lineCount==1&&lines[0].offset==0;}
	public void dispose()
    {
        GlyphCache.removeRefreshable(this);
        instances.remove(this);
    }
	private void selectToCaret(boolean stepForward)
    {if (dividerPos==-1) {dividerPos=caretLine;columnSpan=caretCol;}
    int line=caretLine,col=caretCol,fixedLine=dividerPos,fixedCol=columnSpan;
    if (wordWrap&&col>fixedCol||!wordWrap&&(line>fixedLine||line==fixedLine&&col>fixedCol))
        {col--;if (col<0){line--;if (line<0) line=0;else col=lines[line].offset;}}
    if (!stepForward&&(line==fixedLine)&&(col==fixedCol)&&fixedCol<lines[fixedLine].offset) fixedCol++;
    extendSelection(fixedLine,fixedCol,line,col,false);}
	private void selectTo(int row,int col)
    {
        int fromLine;
        int fromCol;
        if (startLine==-1) {
            fromLine=caretLine;fromCol=caretCol;
        }
        else {
            if (startLine==endLine&&row==startLine)
            {fromLine=row;
            if (col*2>endCol+selStartCol) fromCol=selStartCol;
            else fromCol=endCol+1;}
            else if (row*2>endLine+startLine) {fromLine=startLine;fromCol=selStartCol;}
            else {fromLine=endLine;fromCol=endCol+1;}
        }
        dividerPos=fromLine;columnSpan=fromCol;
        extendSelection(fromLine,fromCol,row,col,false);
    }
	private void writeNumber(byte[] bytes,char[] chars,int start,int value,int width)
    {
        for (int k=0;k<width;k++) {
            bytes[start+k]=0x20;
            if (chars!=null) chars[start+k]='\b';
        }
        int pos=start+width-2;
        if (value==0) {bytes[pos-1]=0x2d;bytes[pos]=0x2d;}
        while ((value>0)&&(pos>=start)) {
            int digit=value%10;
            bytes[pos--]=(byte)(digit+0x30);
            value/=10;
        }
    }
	protected void finalize()
    {
        try {
            super.finalize();
        }
		catch (Throwable throwable)
        {
        }
    }
	public void paste(boolean flag)
    {String title=ActiveTracker.getCurrentTitle();
    if (title==null) return;
    findText(CommonUtils.toBytes(title),flag?1:0);
    }
	public void insert(byte[] bytes,int count,int flags)
    {
        if (count==0) return;
        selStartCol=startLine=0;
        boolean first=true;
        active=false;
        while (true) {
            findText(bytes,0x30|flags&0x64e);
            if (startLine==-1) break;
            if (first) {
                caretLine=startLine;caretCol=selStartCol;first=false;
            }
            if ((flags&0x200)!=0) count=computeOffset(startLine,selStartCol,endLine,endCol+1);
            if (!dirty)
            {int r=startLine,c=selStartCol;for (int k=0;k<count;k++)
            {if (!wordWrap||bytes[k]!=0xa) lines[r].chars[c]|=0x400;
            c++;if (c>lines[r].offset||wordWrap&&bytes[k]==0xa){c=wordWrap?selStartCol:0;r++;
            }}}
            if ((flags&0x200)!=0) {
                selStartCol=endCol;startLine=endLine;
            }
            selStartCol++;if (selStartCol<=lines[startLine].offset-(wordWrap?1:0)) continue;
            startLine++;if (startLine>=lineCount) break;
            selStartCol=0;
        }
        endSelection();
        if (StreamDecoder.getTokenStart(lines[caretLine])<0) {
            caretLine=previousVisibleRow(caretLine);
            caretCol=anchorColumn=0;
        }
        caret.scrollToCaret();
        active=true;
        flushViews();
        invalidateCaret();
    }
	private void updateMaxExtent()
	{
		int previous=widthCache;
		widthCache=-1;
		for (int k=0;k<lineCount;k++)
		{
			if (StreamDecoder.getState(lines[k])>widthCache) widthCache=StreamDecoder.getState(lines[k]);
		}
		if (previous!=widthCache) resetRowLayouts();
	}
	private int skipSelectedRows(int row)
	{
		if (row>=lineCount) return lineCount-1;
		int k;
		for (k=row;k<lineCount&&isRowSelected(k);k++) ;
		if (k==lineCount) k--;
		return k;
	}
	private void clearSelection()
	{
		if (changeListeners==null) return;
		for (int k=0;k<changeListeners.size();k++)
			((PixelSink)changeListeners.get(k)).writePixel(changeCount);
	}
	public void requestRepaint()
	{
            if (!deferring) this.scheduleRepaint();
            else {pressedIndex=1;caret.canvas.repaint();}
	}
	public void scheduleRepaint()
	{
            pressedIndex=10;
		caret.canvas.repaint();
	}
	public void selectAll(boolean reflow)
	{
		int first=0;
		int last=lineCount-1;
		if (last<=first) return;
		endSelection();
		if (reflow) reflowRange(first,last,0,true);
		else splitRows(first,last,true,true,12);
		advanceCaretPastWrap();
		refresh(true);flushRows();
		fireEvent(4);
	}
	private void joinRows(int line,int col,boolean reflow)
	{
		col++;
		if (col>lines[line].offset) col=lines[line].offset;
		StreamDecoder row=lines[line];
		for (;col>=0;col--)
		{
			if ((row.chars[col]&0xf000)!=0) break;
		}
		if ((col<0)||!isStyledChar(row.chars[col])) return;
		boolean loose;
		int first,last;
		loose=(row.chars[col]&0xf000)==0x9000;
		while ((line<lineCount-1)&&(lines[line].chars[col]&0xf000)==0x1000)
		{
			line++;
			if (lines[line].offset<col) break;
		}
		if ((lines[line].chars[col]&0x8000)==0) return;
		first=line;
		while ((first>0)&&(lines[first-1].offset>col)&&((lines[first].chars[col]&0x1000)==0)&&((lines[first-1].chars[col]&0x8000)!=0)&&(loose||(lines[first].chars[col]&0x4000)==0))
		{
			first--;
		}
		last=line;
		while ((last<lineCount-1)&&(lines[last+1].offset>col)&&((lines[last].chars[col]&0x2000)==0)&&((lines[last+1].chars[col]&0x8000)!=0)&&(loose||(last==line)||(lines[last].chars[col]&0x4000)==0))
		{
			last++;
		}
		if (last<=first+1) return;
		boolean modified=false;
		if (!reflow)
		{
			setBorderWidth(true,0);
			first++;
			for (int k=first;k<=last;k++)
			{
				if ((lines[k].chars[col]&0x4000)!=0)
				{
					if (k>first+1)
					{
						splitRows(first,k-1,false,true,12);
						modified=true;
					}
					first=k+1;
				}
				else if ((k==last)&&(k>first))
				{
					splitRows(first,k,false,true,12);
					modified=true;
				}
			}
			setBorderWidth(false,0);
		}
		else
		{
			reflowRange(first,last,col,false);
			modified=true;
		}
		if (modified)
		{
			advanceCaretPastWrap();
			rebuildLayout();
			endSelection();
			refresh(true);flushRows();
			fireEvent(4);
		}
	}
	
	private int findBreakEnd(int line,int col,int minLine,int maxLine)
	{
		StreamDecoder row=lines[line];
		while ((line<maxLine)&&(lines[line].chars[col]&0xf000)==0x1000)
		{
			line++;
			if (lines[line].offset<col) return line;
		}
		if ((lines[line].chars[col]&0x8000)==0) return line;
		int first=line,last=line;
		while ((first>minLine)&&(lines[first-1].offset>col)&&((lines[first].chars[col]&0x1000)==0)&&((lines[first-1].chars[col]&0x8000)!=0))
		{
			first--;
		}
		while ((last<maxLine)&&(lines[last+1].offset>col)&&((lines[last].chars[col]&0x2000)==0)&&((lines[last+1].chars[col]&0x8000)!=0))
		{
			last++;
		}
		int offset;
		first++;
		int maxOffset=last;
		for (int k=first;k<=last;k++)
		{
			if ((lines[k].chars[col]&0x4000)!=0)
			{
				if (k>first+1)
				{
					offset=splitRows(first,k-1,false,true,12);
					if (offset>maxOffset) maxOffset=offset;
				}
				first=k+1;
			}
			else if ((k==last)&&(k>first))
			{
				maxOffset=splitRows(first,k,false,true,12);
			}
		}
		return maxOffset;
	}
	public void reformat(boolean reflow)
	{
		if ((startLine==-1)||(startLine==endLine))
		{
			joinRows(caretLine,caretCol,reflow);
			return;
		}
		int first=startLine;
		int last=endLine;
		if (first==last) return;
		if (reflow) reflowRange(first,last,0,true);
		else splitRows(first,last,true,true,12);
		advanceCaretPastWrap();
		endSelection();
		refresh(true);flushRows();
		fireEvent(4);
	}
	private void reflowRange(int first,int last,int minCol,boolean reflow)
	{
		int maxLen=0;
		for (int k=first;k<=last;k++)
		{
			if (lines[k].offset>maxLen)
			maxLen=lines[k].offset;
		}
		setBorderWidth(true,0);
		for (int col=maxLen-1;col>=minCol;col--)
		{
			for (int line=first;line<=last;line++)
			{
				StreamDecoder row=lines[line];
				if ((StreamDecoder.getCurrent(row)!=null)&&(ChainNode.getValue(StreamDecoder.getCurrent(row))>0))
				{
					line+=ChainNode.getValue(StreamDecoder.getCurrent(row));
				}
				else if ((StreamDecoder.getTokenStart(row)>=0)&&(row.offset>col)&&(isFlaggedChar(row.chars[col]))&&(StreamDecoder.getCurrent(lines[line+1])==null))
				{
					line=findBreakEnd(line,col,first,last);
				}
			}
		}
		setBorderWidth(false,0);
		if (reflow) rebuildLayout();
	}
	private int splitRows(int first,int last,boolean reflow,boolean enqueue,int editKind)
	{
		while ((first<last)&&((StreamDecoder.getFlags(lines[first])&1)!=0)) first++;
		if (first==last) return last;
		int origLast=last;
		while ((last<lineCount-1)&&((StreamDecoder.getFlags(lines[last])&1)!=0)) last++;
		if ((StreamDecoder.getFlags(lines[last])&1)!=0) return origLast;
		ChainNode head;
		if (((head=StreamDecoder.getCurrent(lines[last]))!=null)&&(ChainNode.getValue(head)>0))
		{
			last+=ChainNode.getValue(head);
		}
		for (int k=first;k<=last;k++)
		{
			if ((head=StreamDecoder.getCurrent(lines[k]))!=null)
			{
				if ((ChainNode.getValue(head)>0)&&(k+ChainNode.getValue(head)<=last))
				{
					if (ChainNode.getValue(head)>0) k+=ChainNode.getValue(head);
				}
				else return origLast;
			}
		}
		ChainNode insertAfter=null;
		ChainNode entry=StreamDecoder.getCurrent(lines[first]);
		while ((entry!=null)&&(ChainNode.getValue(entry)>last-first))
		{
			insertAfter=entry;
			entry=ChainNode.getNext(entry);
		}
		if ((entry!=null)&&(ChainNode.getValue(entry)==last-first)) return last;
		ChainNode newEntry=new ChainNode(this);
		ChainNode.setValue(newEntry,last-first);
		ChainNode.setNext(newEntry,entry);
		if (insertAfter!=null) ChainNode.setNext(insertAfter,newEntry);
		else StreamDecoder.setCurrent(lines[first],newEntry);
		newEntry=new ChainNode(this);
		ChainNode.setValue(newEntry,first-last);
		insertAfter=null;
		entry=StreamDecoder.getCurrent(lines[last]);
		while ((entry!=null)&&(ChainNode.getValue(entry)<ChainNode.getValue(newEntry)))
		{
			insertAfter=entry;
			entry=ChainNode.getNext(entry);
		}
		ChainNode.setNext(newEntry,entry);
		if (insertAfter!=null) ChainNode.setNext(insertAfter,newEntry);
		else StreamDecoder.setCurrent(lines[last],newEntry);
		for (int k=0;k<paneCount;k++)
		{
			EditorPanel p=panels[k];
			if ((p.firstLine>first)&&(p.firstLine<=last)) p.firstLine=first>0?first-1:0;
		}
		if ((caretLine>=first)&&(caretLine<=last))
		{
			caretLine=first>0?first-1:0;
			if (StreamDecoder.getCurrent(lines[caretLine])==null) caretCol=lines[caretLine].offset;
			else caretCol=0;
		}
		if (enqueue) enqueueEdit(first,0,0,0,3,editKind,false,null);
		wrapLine(first);
		anchorColumn=caretCol;
		if (reflow) rebuildLayout();
		return last;
	}
	protected void commitEdit()
	{
		if (!applyFontSize()) return;
		ensureBackBuffer();
		relayout();
	}

	public void applyColors(boolean flag)
	{
		if (flag)
		{
			applyFontSize();
			for (int k=0;k<paneCount;k++)
			panels[k].setBackground(GlyphCache.getBaseColor(0));
			ensureBackBuffer();
			return;
		}
	}

	private void clearSlot(StreamState state,int index)
	{
		if (state.bytes!=null) lineCharCounts[index]-=state.count;
		state.bytes=null;
		state.chars=null;
		state.table=null;
	}
	public ScratchBuffer getSelection()
	{
		return layoutText(0,0,lineCount-1,lines[lineCount-1].offset,1,0);
	}
	public boolean isReversed() {return wordWrap;}
	protected ScratchBuffer extractText(int row,int col,int[] lengths)
	{
		ScratchBuffer buf=new ScratchBuffer(this);
		int total=lengths.length-2;
		for (int k=0;k<lengths.length-1;k++) total+=lengths[k];
		buf.bytes=new byte[total];
		buf.chars=new char[total];
		buf.count=total;
		int pos=0;
		for (int line=0,count=lengths.length-1;line<count;line++)
		{
			if (line>0)
			{buf.bytes[pos]=0xa;buf.chars[pos++]=0;}
			StreamDecoder row2=lines[row+line];
			int start=col;
			if (start+lengths[line]>row2.offset) start=row2.offset-lengths[line];
			for (int j=0;j<lengths[line];j++)
			{
				buf.bytes[pos]=row2.buffer[start+j];
				buf.chars[pos++]=row2.chars[start+j];
			}
		}
		return buf;
	}
	public int getFocusIndex() {return focusIndex=EditorPanel.invokeLastVisibleLine(caret);}
	public List getBookmarks()
	{
		ArrayList list=new ArrayList();
		for (int row=0;row<lineCount;row++)
		if ((StreamDecoder.getFlags(lines[row])&FLAG_BOOKMARK)!=0)
			list.add(new Integer(StreamDecoder.getTokenEnd(lines[row])));
		return list;
	}
	private byte[] readStream(InputStream stream)
	{
		String enc;
		InputStreamReader reader;
		enc=DataFlavor.plainTextFlavor.getParameter(decodeText("")).trim();
		Exception ex=null;
		try {reader=new InputStreamReader(stream,enc);}
		catch (UnsupportedEncodingException e1)
		{reader=new InputStreamReader(stream);}
		StringBuffer buf=new StringBuffer();
		int b;
		try {
			while ((b=reader.read())>=0)
			{
				if (b>0) buf.append((char)b);
			}
			try {reader.close();}
			catch (IOException ey) {}
			return CommonUtils.toBytes(new String(buf));
		}
		catch (IOException e)
		{
			try {reader.close();}
			catch (IOException ex2) {}
			return null;
		}
	}


	public int countBlankAbove()
	{
		int k;
		for (k=caretLine;k>=0;k--) if ((StreamDecoder.getFlags(lines[k])&1)==0) break;
		return caretLine-k;
	}
	public int countIndentBefore()
	{
		StreamDecoder row=lines[caretLine];
		int k;
		char ch;
		for (k=0;k<caretCol;k++)
		{
			ch=row.chars[k];
			if (((ch&0x80)!=0)||(row.buffer[k]==0x20)||(row.buffer[k]=='\t')) continue;
			break;
		}
		return caretCol-k;
	}
	public int getCursorOffset() {return StreamDecoder.getTokenEnd(lines[caretLine]);}
	public int getIndentWidth() {return defaultStyle;}
	public int[] getLineOffsets()
	{
		int[] offsets=new int[StreamDecoder.getTokenEnd(lines[lineCount-1])+1];
		for (int row=0;row<lineCount;row++)
		{
			if ((StreamDecoder.getFlags(lines[row])&1)==0) offsets[StreamDecoder.getTokenEnd(lines[row])]=StreamDecoder.getFlags(lines[row]);
		}
		return offsets;
	}

  public int[] getRunOffsets() {
    int total = 1;
    for (int row = 0; row < lineCount; row++) {
      ChainNode chain;
      if ( (chain = StreamDecoder.getCurrent(lines[row])) != null &&
          ChainNode.getValue(chain) > 0
        ) {
        total += 2;
        for (; chain != null; chain = ChainNode.getNext(chain)) {
          total++;
        }
      }
    }
    int[] runs = new int[total];
    int pos = 0;
    for (int row2 = 0; row2 < lineCount; row2++) {
      ChainNode chain;
      if ( (chain = StreamDecoder.getCurrent(lines[row2])) != null &&
          ChainNode.getValue(chain) > 0
        ) {
        runs[pos++] = StreamDecoder.getTokenEnd(lines[row2]);
        int count = 0;
        for (; chain != null; chain = ChainNode.getNext(chain)) {
          count++;
        }
        pos += count;
        int k = 1;
        for (ChainNode next = StreamDecoder.getCurrent(lines[row2]);
             next != null; next = ChainNode.getNext(next)) {
          runs[pos - k] = StreamDecoder.getTokenEnd(lines[row2 + ChainNode.getValue(next)]) -
              StreamDecoder.getTokenEnd(lines[row2]);
          k++;
        }
        runs[pos++] = 0;
      }
    }
    runs[pos] = -1;
    return runs;
  }

  public int getLineHeight() {
    return lineHeight;
  }

  public int getRowLength(int index) {
    return lines[index].offset;
  }

  public int[] getMarkTypes() {
    if (!fitWidth) {
      return null;
    }
    int[] marks = new int[lineVisibleCount];
    int pos = 0;
    for (int row = 0; row < lineCount; row++) {
      if (StreamDecoder.getTokenStart(lines[row]) >= 0) {
        if ( (StreamDecoder.getFlags(lines[row]) & 1) !=
             0) {
          marks[pos] = -1;
        }
        else {
          if (fitMode) {
            marks[pos] = StreamDecoder.getLineStart(lines[row]);
          }
          else {
            marks[pos] = StreamDecoder.getTokenEnd(lines[row]) + 1;
          }
        }
        pos++;
      }
    }
    return marks;
  }

  public boolean hasMarks() {
    return fitWidth;
  }

  public boolean hasMarkers() {
    return anchorRow != 0;
  }

  public boolean hasSelection() {
    return charWidth != 0;
  }

  public boolean hasBreaks() {
    return breakCount != 0;
  }

  public int getCharCount() {
    return charCount;
  }

  public int getLineCount() {
    return lineCount;
  }

  public boolean[] getEmptyRowFlags() {
    boolean[] flags = new boolean[lineCount];
    for (int row = 0; row < lineCount; row++) {
      flags[row] = (StreamDecoder.getTokenStart(lines[row]) < 0)
          ? false
          : StreamDecoder.getCurrent(lines[row]) == null;
    }
    return flags;
  }

  protected ScratchBuffer getRenderedBlock() {
    if (!hasLayout()) {
      return null;
    }
    int flags = 3;
    int mode = wordWrap ? 32 : 0;
    return layoutText(startLine, selStartCol, endLine, endCol + 1, flags | mode,
                      0);
  }

  protected String getTextPart(int flags) {
    if (!hasLayout()) {
      return null;
    }
    int mode = wordWrap ? 32 : 0;
    ScratchBuffer buffer = layoutText(startLine, selStartCol, endLine, endCol + 1,
                                      flags | mode, 0);
    return new String(buffer.bytes, 0, buffer.count);
  }

  public String getTitle() {
    return getTextPart(1);
  }

  public boolean isEditable() {
    return editable;
  }

  public int getIndent() {
    return dragMode;
  }

  // Two passes over the range: the first measures the output, the second fills it.
  protected ScratchBuffer layoutText(int fromRow, int fromCol, int toRow, int toCol,
                                         int flags, int mode) {
    int total = 0;
    byte[] bytes = null;
    char[] chars = null;
    boolean incHidden = (flags & 1) != 0;
    boolean keepTokens = (flags & 2) != 0;
    boolean expandTabs = (flags & 4) != 0;
    boolean skipHidden = (flags & 8) != 0;
    boolean noNewlineMark = (flags & 0x10) != 0;
    boolean clampLast = (flags & 0x20) != 0;
    boolean withLayout = (flags & 0x40) != 0;
    boolean withHighlight = false;
    if (model != null) {
      withHighlight = model.getBool(8);
    }
    int lineBreakSize = (mode == 1) ? 2 : 1;
    boolean escapeAware = false;
    if (model != null) {
      escapeAware = FileOptions.isSelectable(model.getIndex());
    }
    int indentCost = 0;
    if (withLayout && fitWidth) {
      indentCost = 1 + (int) (Math.log(charCount) / logBase);
    }
    for (int pass = 0; pass < 2; pass++) {
      total = 0;
      for (int r = fromRow; r <= toRow; r++) {
        StreamDecoder line = lines[r];
        if (! ( ( (StreamDecoder.getFlags(line) & 1) == 0 ||
              incHidden) && (!skipHidden ||
            StreamDecoder.getTokenStart(lines[r]) != -1))
            ) {
          continue;
        }
        // A line following one that ends in a backslash is a continuation.
        boolean escaped = false;
        if (escapeAware && (r > 0 && (r != fromRow || fromCol == 0))) {
          int prevEnd = lines[r - 1].offset - 1;
          if (prevEnd >= 0 && ( (lines[r - 1].chars[prevEnd] & 0x80) == 0)) {
            if (lines[r - 1].buffer[prevEnd] == 92) {
              escaped = true;
            }
          }
        }
        boolean hiddenNext = false;
        if (skipHidden &&
            (StreamDecoder.getFlags(line) & 1) != 0
          && r < lineCount - 1 &&
            StreamDecoder.getCurrent(lines[r + 1]) != null
            ) {
          hiddenNext = true;
        }
        boolean useBuffer = false;
        int rowLen;
        if (skipHidden && StreamDecoder.getCurrent(line) != null) {
          rowLen = StreamDecoder.getBufferLen(line);
          useBuffer = true;
        }
        else {
          rowLen = line.offset;
        }
        boolean lastRowFlag = r < toRow;
        int end;
        if (clampLast) {
          end = Math.min(rowLen, toCol);
        }
        else {
          end = (r == toRow) ? toCol : rowLen;
          if (end > rowLen) {
            end = rowLen;
            lastRowFlag = true;
          }
        }
        int start = 0;
        if (withHighlight && !keepTokens) {
          int probe = start + 3;
          while (start < end && start < probe + 3) {
            if ( (line.chars[start] & 0x80) == 0) {
              break;
            }
            ++start;
          }
        }
        if ( (r == fromRow || clampLast) && start < fromCol) {
          start = fromCol;
        }
        if (withLayout && start == 0 &&
            (r < toRow || end > 0 || r == lineCount - 1)) {
          if (fitWidth) {
            if (pass == 1) {
              int value = StreamDecoder.getTokenEnd(line) + 1;
              if (fitMode) {
                value = StreamDecoder.getLineStart(line);
              }
              writeNumber(bytes, chars, total,
                  ( (StreamDecoder.getFlags(line) & 1) ==
                   0) ?
                  value : -1, indentCost + 1);
            }
            total += indentCost + 1;
          }
          if (hasExtras) {
            if (pass == 1) {
              int value = StreamDecoder.getLineEnd(line) + 1;
              if (value == 0) {
                value = -1;
              }
              writeNumber(bytes, chars, total,
                          ( (StreamDecoder.getFlags(line) & 1) == 0) ?
                          value : -1, 5);
            }
            total += 5;
          }
        }
        int written = start;
        for (int c = start; c < end; c++) {
          if (!keepTokens && ( (line.chars[c] & 0x80) != 0)) {
            if (! ( (escaped || noNewlineMark))) {
              if (pass == 1) {
                bytes[total] = SPACE_CHAR;
              }
              total++;
              written++;
            }
            continue;
          }
          else {
            if (keepTokens && pass == 1) {
              if (useBuffer) {
                chars[total] = StreamDecoder.getCharBuffer(line)[c];
              }
              else { chars[total] = line.chars[c]; }
            }
          }
          if (pass == 1) {
            if (useBuffer) {
              bytes[total] = StreamDecoder.getBytes(line)[c];
            }
            else {
              if (hiddenNext && (line.chars[c] & 0x100) != 0) {
                bytes[total] = (byte) 207;
              }
              else {
                bytes[total] = line.buffer[c];
              }
            }
          }
          total++;
          escaped = false;
          if (expandTabs && line.buffer[c] == 9) {
            if (pass == 1) {
              bytes[total - 1] = SPACE_CHAR;
            }
            int pad = tabSize - 1 - (written % tabSize);
            written += pad;
            for (int p = 0; p < pad; p++) {
              if (pass == 1) {
                if (keepTokens) {
                  chars[total] = chars[total - 1];
                }
                bytes[total] = SPACE_CHAR;
              }
              total++;
            }
          }
          written++;
        }
        if (!lastRowFlag) {
          continue;
        }
        if (mode == 2 ||
            mode == 1) {
          if (pass == 1) {
            if (keepTokens) {
              chars[total] = (char) 127;
            }
            bytes[total] = (byte) 13;
          }
          total++;
        }
        if (mode == 0 || mode == 1) {
          if (pass == 1) {
            if (keepTokens) {
              chars[total] = (char) 127;
            }
            bytes[total] = (byte) 10;
          }
          total++;
        }
      }
      if (pass == 0) {
        bytes = new byte[total + 1];
        if (keepTokens) {
          chars = new char[total + 1];
        }
      }
      else {
        bytes[total] = 0;
      }
    }
    ScratchBuffer result = new ScratchBuffer(this);
    result.bytes = bytes;
    result.chars = chars;
    result.count = total;
    return result;
  }

  public ScratchBuffer layoutAll() {
    return layoutText(0, 0, lineCount - 1, lines[lineCount - 1].offset, 0,
                      0);
  }

  public ScratchBuffer layoutFrom(int mode) {
    return layoutText(0, 0, lineCount - 1, lines[lineCount - 1].offset, 0, mode);
  }

  protected ScratchBuffer layoutWrapped(boolean flag) {
    return layoutText(0, 0, lineCount - 1, lines[lineCount - 1].offset, flag ? 3 : 0,
                      0);
  }

  public ScratchBuffer layoutForComponent(Component component) {
    int startRow = 0;
    int startCol = 0;
    int endRow = lineCount - 1;
    int endRowCol = lines[lineCount - 1].offset;
    int flags = 79;
    if (hasLayout() &&
        CommonUtils.askChoice(component,
                            decodeText(
        ""),
        decodeText(
        ""),
        decodeText("")
        ,
        decodeText(
        ""),
        true)) {
      startRow = startLine;
      startCol = selStartCol;
      endRow = endLine;
      endRowCol = endCol + 1;
      flags |= wordWrap ? 32 : 0;
    }
    return layoutText(startRow, startCol, endRow, endRowCol, flags,
                      0);
  }

  public int[] getLineWidths() {
    int[] widths = new int[paneCount];
    for (int index = 0; index < paneCount; index++) {
      widths[index] = EditorPanel.invokeContinuationCount(panels[index]);
    }
    return widths;
  }

  public int refreshCaretIndex() {
    return caretRowIndex = caret.firstLine;
  }

  public int[] getLineEnds() {
    int[] ends = new int[paneCount];
    for (int index = 0; index < paneCount; index++) {
      ends[index] = EditorPanel.invokeLineIndent(panels[index]);
    }
    return ends;
  }

  public static String getStyleName(int kind, int flags) {
    String label = menuLabels[kind];
    if ( (kind == 12 || kind == 13) && (flags & 2) != 0) {
      label = new StringBuffer(
          decodeText(
          "")).append(label).toString();
    }
    return label;
  }

  public int getMaxLineWidth() {
    int max = 0;
    for (int index = 0; index < paneCount; index++) {
      if (panels[index].viewWidth > max) {
        max = panels[index].viewWidth;
      }
    }
    return max;
  }

  public void setCursorLine(int line, boolean wrap) {
    if (--line < 0) {
      line = 0;
    }
    if (wrap) {
      line = findRowIndex( (double) line);
    }
    clearSelection();
    this.caretLine = line;
    caretCol = 0;
    anchorColumn = caretCol;
    caret.scrollToCaret();
    invalidateCaret();
  }

  private boolean hasLayout() {
    return startLine != -1 && !dirty;
  }

  private void reset() {
    if (layout == null) {
      applyFontSize();
    }
    rebuildIndex();
    invalidateCaret();
    endSelection();
  }

  protected long insertLines(byte[] bytes, char[] chars, int srcStart, int length,
                                    int row, int col, int flags, int mode) {
    int rowCopy = row;
    int colCopy = col;
    int lineTotal = 1;
    for (int k = 0; k < length; k++) {
      if (bytes[srcStart + k] == 10) {
        lineTotal++;
      }
    }
    int[] lengths = new int[lineTotal + 1];
    int linesDone = 0;
    int index = 0;
    boolean grew = false;
    int pos = 0;
    while (pos < length) {
      int target = index + rowCopy;
      if (target >= lineCount) {
        grew |= shiftRows(lineCount - 1, 1);
        linesDone++;
      }
      int end = pos;
      while (end < length && bytes[srcStart + end] != 10) {
        end++;
      }
      int count = end - pos;
      StreamDecoder row1 = lines[target];
      lengths[index] = count;
      int base = colCopy;
      if (row1.offset < base) {
        base = row1.offset;
      }
      ensureRowCapacity(row1, count + row1.offset);
      for (int m = row1.offset - 1; m >= colCopy + count; m--) {
        row1.buffer[m] = row1.buffer[m - count];
        row1.chars[m] = row1.chars[m - count];
      }
      for (int c = 0; c < count; c++) {
        row1.buffer[base + c] = bytes[pos];
        if (chars == null) {
          row1.chars[base + c] = 0;
        }
        else {
          row1.chars[base + c] = chars[pos];
        }
        pos++;
      }
      pos++;
      index++;
    }
    lengths[index] = linesDone;
    if (grew) {
      refresh(true);
    }
    else {
      invalidateRange(rowCopy, rowCopy + lineTotal - 1, true);
    }
    if ( (flags & 0x18) != 0) {
      enqueueEdit(rowCopy, colCopy, rowCopy, colCopy,
                          (flags & 8) != 0 ? 7 : 5, mode,
                          false, lengths);
    }
    return 0;
  }

  private boolean shiftRows(int row, int amount) {
    if (amount == 0) {
      return false;
    }
    removeRow(lineCount + amount);
    lineVisibleCount += amount;
    boolean grew = canMergeRow(charCount + amount);
    for (int k = 0; k < paneCount; k++) {
      if (row < panels[k].firstLine) {
        panels[k].firstLine += amount;
      }
    }
    for (int k = lineCount - 1; k > row + amount; k--) {
      StreamDecoder tmp = lines[k];
      lines[k] = lines[k - amount];
      lines[k - amount] = tmp;
    }
    int firstWritten = -1;
    for (int k = row + amount + 1; k < lineCount; k++) {
      if (StreamDecoder.getTokenStart(lines[k]) >= 0) {
        StreamDecoder moved = lines[k];
        StreamDecoder.setTokenStart(moved, StreamDecoder.getTokenStart(moved) + amount);
        if (firstWritten == -1) {
          firstWritten = StreamDecoder.getTokenStart(lines[k]);
        }
        lineIndex[StreamDecoder.getTokenStart(lines[k])] = k;
      }
      StreamDecoder self = lines[k];
      StreamDecoder.setTokenEnd(self, StreamDecoder.getTokenEnd(self) + amount);
    }
    if (firstWritten == -1) {
      firstWritten = lineVisibleCount;
    }
    int end;
    if (row + amount + 1 < lineCount) {
      end = StreamDecoder.getTokenEnd(lines[row + amount + 1]);
      if ( (StreamDecoder.getFlags(lines[row + amount + 1]) & 1) !=
          0) {
        end++;
      }
    }
    else {
      end = charCount;
    }
    for (int k = row + amount; k > row; k--) {
      StreamDecoder.setTokenStart(lines[k], --firstWritten);
      lineIndex[firstWritten] = k;
      StreamDecoder.setTokenEnd(lines[k], --end);
    }
    return grew;
  }

  protected long replaceLinesAt(byte[] bytes, char[] chars, int length,
                                    int row, int col, int flags, int mode) {
    return replaceText(bytes, chars, 0, length, row, col, flags, mode);
  }

  // Returns the end position of the inserted text as row << 32 | column.
  protected long replaceText(byte[] bytes, char[] chars, int srcStart,
                                  int length, int row, int col, int flags,
    int mode) {
    if ( (flags & 0x40) != 0) {
      return insertLines(bytes, chars, srcStart, length, row, col, flags, mode);
    }
    int lineWidth = 0;
    if (length == 0) {
      return ( (long) row << 32) | (long) col;
    }
    int startRow = row;
    int firstRow = row;
    int startCol = col;
    int firstCol = col;
    boolean keepFlag = (flags & 0x20) != 0;
    int newLines = 0;
    int tailCols = 0;
    if (!keepFlag) {
      for (int k = 0; k < length; k++) {
        if (bytes[srcStart + k] == 10) {
          newLines++;
          tailCols = 0;
        }
        else {
          tailCols++;
        }
      }
    }
    else {
      tailCols = length;
    }
    if (newLines > 0 && active && startRow + 1 < lineCount) {
      for (int k = 0; k < paneCount;
                    k++) {
        EditorPanel panel = panels[k];
        if (startRow < panel.firstLine) {
          continue;
        }
        int screenY = EditorPanel.invokeLineTop(panel, startRow + 1);
        int bottom = screenY + newLines * lineHeight;
        int room = panel.viewHeight - bottom;
        if (room > 0) {
          EditorPanel.invokeRepaintClipped(panel, 0, screenY, panel.viewWidth, room, 0,
                                           bottom - screenY, false);
          if (selectedTotal > 0) {
            EditorPanel.invokeRepaintClipped(panel, defaultDepth, screenY, lastTab, room, 0,
                                             bottom - screenY, true);
          }
        }
      }
    }
    int newCount = charCount + newLines;
    int savedCharCount = charCount;
    shiftRows(startRow, newLines);
    charCount = savedCharCount;

    boolean keepTabs = false;
    if (newLines > 0 && (flags & FLAG_BOOKMARK) != 0) {
      StreamDecoder.setCurrent(lines[startRow + newLines],
                                 StreamDecoder.getCurrent(lines[startRow]));
      StreamDecoder.setCurrent(lines[startRow], (ChainNode) null);
      if ( (StreamDecoder.getFlags(lines[startRow]) & 1) !=
          0 && startCol == 0) {
        StreamDecoder first = lines[startRow];
        StreamDecoder.setFlags(first, StreamDecoder.getFlags(first) & 0xfffe);
        StreamDecoder second = lines[startRow + newLines];
        StreamDecoder.setFlags(second, StreamDecoder.getFlags(second) | 1);
        keepTabs = true;
      }
    }
    if (newLines > 0) {
      int moved = lines[startRow].offset - startCol;

      ensureRowCapacity(lines[startRow + newLines], moved);
      for (int k = 0; k < moved; k++) {
        lines[startRow + newLines].buffer[k] = lines[startRow].buffer[startCol +
            k];
        lines[startRow + newLines].chars[k] = lines[startRow].chars[startCol + k];
      }
      ensureRowCapacity(lines[startRow], lines[startRow].offset - moved);
    }
    int rowCursor = startRow;
    for (int k = 0; k < length; k++) {
      int lineEnd = k;
      while (lineEnd < length && bytes[srcStart + lineEnd] != 10) {
        lineEnd++;
      }
      if (keepFlag) {
        lineEnd = length;
      }
      int segment = lineEnd - k;
      StreamDecoder row1 = lines[rowCursor];
      int fill = 0;
      if (rowCursor == startRow) {
        fill = startCol;
      }
      ensureRowCapacity(row1, segment + row1.offset);
      if (rowCursor == startRow + newLines) {
        for (int m = row1.offset - 1;
             m >= (rowCursor == startRow ? startCol + segment : segment); m--) {
          row1.buffer[m] = row1.buffer[m - segment];
          row1.chars[m] = row1.chars[m - segment];
        }
      }
      lineWidth = fill;
      while (k < length && (keepFlag || bytes[srcStart + k] != 10)) {
        row1.buffer[lineWidth] = bytes[srcStart + k];
        if (chars == null) {
          row1.chars[lineWidth] = 0;
        }
        else {
          row1.chars[lineWidth] = chars[k];
        }
        k++;
        lineWidth++;
      }
      rowCursor++;
    }
    if (bytes[srcStart + length - 1] == 10) {
      lineWidth = 0;
      rowCursor++;
    }
    for (int k = startRow; k <= startRow + newLines; k++) {
      measureRow(k, true);
    }
    boolean caretFlag = false;
    if ( (flags & 1) != 0) {
      caretFlag = true;
      setEditable(false);
      caretLine = rowCursor - 1;
      caretCol = lineWidth;
    }
    else if ( (flags & 2) != 0 &&
              ( (caretLine >= firstRow && newLines > 0) ||
               (caretLine == firstRow && tailCols > 0))
              ) {
      setEditable(false);
      if (caretLine > firstRow) {
        caretLine += newLines;
      }
      else {
        if (newLines == 0) {
          caretCol += tailCols;
        }
        else {
          caretLine += newLines;
          caretCol += tailCols - col;
        }
      }
      caretFlag = true;
    }
    int lastRow = rowCursor - 1;
    int lastCol = lineWidth;
    long packed = ( (long) lastRow << 32) | (long) lastCol;
    flushRows();
    resetRowLayouts();
    int endCol2 = lastCol - 1;
    if (endCol2 < 0) {
      lastRow--;
      endCol2 = lines[lastRow].offset;
    }
    int shrink = 0;
    for (int k = firstRow; k <= firstRow + newLines; k++) {
      StreamDecoder r1 = lines[k];
      int adj = 0;
      if (keepTabs && k != firstRow + newLines) {
        StreamDecoder.setTokenEnd(r1, StreamDecoder.getTokenEnd(r1) + 1);
      }
      StreamDecoder.setTokenEnd(r1, StreamDecoder.getTokenEnd(r1) - shrink);
      for (int c = 0; c < r1.offset; c++) {
        if ( (r1.chars[c] & 0x80) == 0) {
          adj = 0;
          break;
        }
        adj |= r1.chars[c];
      }
      if ( (adj & 0x80) != 0 && (adj & 0x300) != 0 &&
          (StreamDecoder.getFlags(r1) & 1) == 0) {
        StreamDecoder.setFlags(r1, StreamDecoder.getFlags(r1) | 1);
        shrink++;
        StreamDecoder.setTokenEnd(r1, StreamDecoder.getTokenEnd(r1) - 1);
      }
    }
    if (shrink > 0) {
      for (int k = firstRow + newLines + 1; k < lineCount; k++) {
        StreamDecoder r2 = lines[k];
        StreamDecoder.setTokenEnd(r2, StreamDecoder.getTokenEnd(r2) - shrink);
      }
      newCount -= shrink;
    }
    if (canMergeRow(newCount)) {
      refresh(true);
    }
    else {
      invalidateRange(firstRow, firstRow + newLines, true);
      if (caretFlag) {
        setEditable(true);
      }
      if ( (fitWidth || hasExtras) && newLines > 0) {
        highlightRow(firstRow);
      }
    }
    if ( (flags & 0x18) != 0) {
      enqueueEdit(firstRow, firstCol, lastRow, endCol2,
                          (flags & 8) != 0 ? 2 : 0, mode,
                          false, null);
    }
    return packed;
  }
    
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
        if (caretLine > 0 && FileOptions.isSelectable(model.getIndex())) indent = countWrapIndent(caretLine);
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

    public void markDirty2() { layoutReady = true; }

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
        String queueName = slot == 0 ? decodeText("") : decodeText("");
        if (!composing && !blinking) flush();
        if (type == 2 || type == 7) {
            int lastIdx = (bufferHeads[slot] + bufferCapacities[slot] - 1) % bufferCapacities[slot];
            StreamState tail = buffers[slot][lastIdx];
            if (bufferHeads[slot] == bufferTails[slot] || tail.position != -1 || tail.table != null) {
                System.err.println(new StringBuffer(decodeText(""))
                        .append(queueName).append(decodeText(""))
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
                System.err.println(new StringBuffer(decodeText(""))
                        .append(queueName).append(decodeText(""))
                        .toString());
                type = 0;
            }
        }
        if (slot == 0 && type != 3 && type != 4) {
            charWidth++;
            int previousCount = breakCount;
            breakCount++;
            if ((previousCount != 0 ? 0 : 1) != (breakCount != 0 ? 0 : 1)) fireEvent(breakCount == 0 ? 0 : 1);
            if (anchorRow++ == 0 || layoutReady) { fireDocumentChange(1); layoutReady = false; }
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
        boolean secured = deleteSelection();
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
            if (discard) endRow = previousVisibleRow(skipSelectedRows(endRow + 1));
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

	protected void diffBuffers(byte diffBoxCount[], int numRows,
			byte diffSelArray[], int numSels, int columnCount, int row,
			int col, int caretRow, int statusRight, boolean isDiff) {
		int bidiCount = 0;
		int leftLimit;
		int oldTop = 0;
		long ct = 0L;
		if (numRows == 0)
			return;

		leftLimit = !isDiff && wordWrap ? 1 : 0;
		int actualLines[] = null;
		int limit[] = null;
		if (wordWrap) {

			oldTop = measureLine(diffBoxCount, numRows, null);
			if (oldTop == -1)
				return;
			bidiCount = measureLine(diffSelArray, numSels, null) - oldTop;
			if (leftLimit != 0) {
				int oldLines = countLines(diffBoxCount, numRows);
				int newLines = countLines(diffSelArray, numSels);
				int oldNumLines[] = new int[oldLines];
				int newNumLines[] = new int[newLines];
				measureLine(diffBoxCount, numRows, oldNumLines);
				measureLine(diffSelArray, numSels, newNumLines);
				int maxLines = Math.max(oldLines, newLines);
				actualLines = new int[maxLines];
				for (int i2 = 0; i2 < maxLines; i2++) {
					actualLines[i2] = i2 < newLines ? newNumLines[i2] : 0;
					actualLines[i2] -= i2 < oldLines ? oldNumLines[i2] : 0;
				}

				limit = new int[caretRow - row + 1];
				for (int i2 = caretRow - row; i2 >= 0; i2--)
					limit[i2] = statusRight;

				oldNumLines = newNumLines = null;
			}
		}

		boolean hasNewLines = false;
		for (int i1 = 0; i1 < numRows; i1++)
			if (diffBoxCount[i1] == '\n') {
				hasNewLines = true;
				break;
			}
		if (!hasNewLines)
			for (int i1 = 0; i1 < numSels; i1++)
				if (diffSelArray[i1] == '\n') {
					hasNewLines = true;
					break;
				}
		if (hasNewLines || (columnCount & 0x200) != 0) {
			deleteRange(row, caretRow);
		}

		setBorderWidth(true, 0);

		int line = row;
		int startCol = col;
		active = false;
		do {
			selStartCol = startCol;
			startLine = line;

			findText(diffBoxCount, 0x30 | columnCount & 0x64e);

			line = startLine;
			startCol = selStartCol;

			if (line == -1 || endLine > caretRow
					|| (leftLimit == 0 && endLine == caretRow && endCol > statusRight))
				break;

			int oldLine = endLine;
			int oldEndCol = endCol + 1;
			boolean didReplace = true;
			if (leftLimit != 0 && oldEndCol - 1 > limit[line - row])
				didReplace = false;
			if (didReplace) {
				if (!dirty)
					commitEdit(7);

				ct = replaceLinesAt(diffSelArray, null, numSels, line, startCol,
						(dirty ? 16 : 8) | 4 | (wordWrap ? 64 : 0), 7);
			}

			if (leftLimit != 0 && didReplace) {

				for (int i2 = 0; i2 < actualLines.length
						&& line - row + i2 < limit.length; i2++) {
					limit[line - row + i2] += actualLines[i2];
				}
			}

			if (!wordWrap) {
				// the replacement reports its end position as line << 32 | column
				line = (int) (ct >> 32);
				startCol = (int) (ct & 0xffffL);
				caretRow += line - oldLine;
				if (caretRow == line)
					statusRight += startCol - oldEndCol;
			} else {
				startCol += (didReplace ? bidiCount : 0) + 1;
				if (startCol < lines[line].offset && (leftLimit == 0
						|| startCol <= limit[line - row]))
					continue;
				line++;
				if (line > caretRow)
					break;
				startCol = leftLimit != 0 ? col : 0;
			}
		} while (true);

		endSelection();

		active = true;

		for (int i1 = 0; i1 < paneCount; i1++) {
			if (panels[i1].firstLine >= lineCount) {
				panels[i1].firstLine = 0;
			}
		}

		if (StreamDecoder.getTokenStart(lines[caretLine]) < 0) {
			caretLine = previousVisibleRow(caretLine);
			anchorColumn = 0;
			caretCol = 0;
			caret.scrollToCaret();
		}
		setBorderWidth(false, 0);
		relayoutLines();

		refresh(true);
		flushRows();
		resetRowLayouts();
		invalidateCaret();
	}

	public void focusEditor() {
		caret.canvas.requestFocus();
	}

	private int findLineEnd(int row, int col, boolean all) {
		StreamDecoder rowInfo = lines[row];
		while ((rowInfo.chars[col] & 0x20) == 0) {
			int oldRow = row;
			int oldCol = col;
			col++;
			if (col > rowInfo.offset) {
				if (all || row >= lineCount - 1) {
					col--;
					break;
				}
				rowInfo = lines[++row];
				col = 0;
			}
			if ((rowInfo.chars[col] & 0x10) != 0) {
				row = oldRow;
				col = oldCol;
				rowInfo = lines[oldRow];
				break;
			}
		}
		cursorRow = row;
		return col;
	}

	private int scanRunEnd(StreamDecoder row, int col) {
		int style = row.chars[col] & 7;
		if ((row.chars[col] & 128) == 0 && CharUtil.isWordChar(row.buffer[col]))
			while (col < row.offset - 1 && (row.chars[col + 1] & 128) == 0
					&& CharUtil.isWordChar(row.buffer[col + 1]))
				++col;
		else if ((row.chars[col] & 128) != 0
				|| CharUtil.isSpace(row.buffer[col]))
			while (col < row.offset - 1
					&& ((row.chars[col + 1] & 128) != 0 || CharUtil.isSpace(row.buffer[col + 1])))
				++col;
		return col;
	}

	private int computeRowOffset(int firstRow, int firstCol) {
		int ret = 0;
		for (int i1 = 0; i1 < firstRow; i1++)
			ret += lines[i1].offset + 1;
		ret += firstCol;
		return ret;
	}

	private int pixelDistance(int y1, int y2) {
		int start = StreamDecoder.getTokenStart(lines[y2]) - StreamDecoder.getTokenStart(lines[y1]);
		return start * lineHeight;
	}

	private synchronized void fireCaretChanged() {
		if (changeListeners2 == null)
			return;
		EditorPanel tmpPanel = caret;
		int firstLine = tmpPanel.firstLine;
		int lastLine = EditorPanel.invokeLastVisibleLine(tmpPanel);
		if (caretRowIndex == firstLine && focusIndex == lastLine)
			return;
		caretRowIndex = firstLine;
		focusIndex = lastLine;
		for (int i1 = 0; i1 < changeListeners2.size(); i1++)
			((StepListener) changeListeners2.get(i1)).onPoint(firstLine,
					lastLine);
	}

	public void moveToLine(int line, boolean doLayout) {
		int line1 = previousVisibleRow(line);
		EditorPanel.invokeScrollLines(caret, line1 - caret.firstLine, true, true, doLayout);
	}

	public boolean findText(byte diffBoxArray[], int columnCount) {
		boolean firstPass = true;
		boolean skipCompare = false;
		int foldState = 0;
		if (diffBoxArray.length <= 0)
			return false;
		// pattern search
		if ((columnCount & 0x200) != 0)
			return searchPattern(new String(diffBoxArray), columnCount);
		int line = caretLine;
		int col = caretCol;
		if (startLine != -1) {
			line = startLine;
			col = selStartCol;
			if ((columnCount & 0x10) == 0
					&& diffBoxArray.length == computeOffset(startLine,
							selStartCol, endLine, endCol + 1))
				skipCompare = true;
		} else if ((columnCount & 1) != 0) {
			skipCompare = true;
		}

		if ((columnCount & 0x10) != 0) {
			startLine = -1;
			dirty = false;
			dividerPos = -1;
			ActiveTracker.clearIfCurrent(this);
		}

		boolean wordWrap = this.wordWrap;
		int firstLine = line;
		int firstCol = col;
		boolean wrapped = false;
		while (!wrapped) {
			if (!firstPass && line == firstLine && col == firstCol) {
				wrapped = true;
			}
			int line2 = line;
			int col2 = col;
			StreamDecoder lineArray = lines[line2];
			int k = 0;
			if (!skipCompare) {
				for (k = 0; k < diffBoxArray.length; k++) {
					if ((columnCount & 14) != 0 && col2 < lineArray.offset) {
						char char2 = lineArray.chars[col2];
						if ((columnCount & 2) != 0
								&& ((k == 0) != ((char2 & 0x10) != 0)
										|| (k == diffBoxArray.length - 1) != ((char2 & 0x20) != 0))
								|| (columnCount & 4) != 0 && (char2 & 7) != 1
								|| (columnCount & 8) != 0 && (char2 & 7) != 3)
							break;
					}
					if (col2 == lineArray.offset) {
						if (diffBoxArray[k] != 10 || line2 == lineCount - 1)
							break;
					} else {
						if ((lineArray.chars[col2] & 0x80) != 0) {
							if (diffBoxArray[k] != SPACE_CHAR)
								break;
						} else {
							if (lineArray.buffer[col2] != diffBoxArray[k]
									&& (!wordWrap || diffBoxArray[k] != 10)
									&& ((columnCount & 0x40) == 0
											|| Character.toLowerCase((char) (lineArray.buffer[col2] & 0xff)) != Character
													.toLowerCase((char) (diffBoxArray[k] & 0xff))))
								break;
						}
					}
					if (k < diffBoxArray.length - 1) {
						col2++;
						if (col2 > lineArray.offset || (wordWrap && diffBoxArray[k] == 10)) {
							line2++;
							if (line2 >= lineCount)
								break;
							lineArray = lines[line2];
							col2 = wordWrap ? col : 0;
							if (wordWrap && col2 >= lineArray.offset)
								break;
						}
					}
				}
			}
			skipCompare = false;
			firstPass = false;
			if (k == diffBoxArray.length) {
				anchor = 0;
				for (int row = line; row <= line2; row++) {
					if (StreamDecoder.getTokenStart(lines[row]) >= 0
							&& StreamDecoder.getCurrent(lines[row]) == null
							|| (columnCount & 0x20) != 0)
						continue;
					// the match touches a hidden line
					if (foldState != 0) {
						foldState = 2;
					} else if ((columnCount & 0x80) != 0) {
						deleteRange(line, line2);
						foldState = 0;
					} else {
						if ((columnCount & 0x100) == 0) {
							int visibleLine = previousVisibleRow(line);
							setEditable(false);
							caretLine = visibleLine;
							anchorColumn = 0;
							caretCol = 0;
							endSelection();
							setEditable(true);
							caret.scrollToCaret();
							return true;
						}
						foldState = 2;
					}
					break;
				}
				if (foldState != 2) {
					if (active) {
						setEditable(false);
						modified = false;
						caretLine = line;
						caretCol = col;
						anchorColumn = caretCol;
					}
					extendSelection(line, col, line2, col2, false);
					if (active) {
						EditorPanel.invokeScrollToSelection(caret);
						if (wrapped)
							requestRepaint();
					}
					if ((columnCount & 0x10) == 0)
						invalidateCaret();
					return true;
				}
				foldState = 1;
			}
			// bit 1 selects a backward search
			if ((columnCount & 1) == 0) {
				col++;
				if (col > lines[line].offset) {
					line++;
					if (line >= lineCount) {
						if ((columnCount & 0x10) != 0)
							return false;
						line = 0;
					}
					col = 0;
					continue;
				}
			}
			if ((columnCount & 1) != 0 && --col < 0) {
				if (--line < 0)
					line = lineCount - 1;
				col = lines[line].offset;
			}
		}

		requestRepaint();
		invalidateCaret();
		return false;
	}

	public boolean searchPattern(String pattern, int flags) {
		boolean isRegex = (flags & 0x400) != 0;
		int patternFlags = 0;
		if ((flags & 0x40) != 0) {
			patternFlags |= isRegex ? 1 : 1;
		}

		Pattern p;
		try {
			p = isRegex ? CommonUtils.lookupEntry(pattern, patternFlags)
					: CommonUtils.lookupDefaultEntryAt(pattern, patternFlags);
		} catch (MalformedPatternException pse) {
			CommonUtils
					.showErrorMessage(
							this,
							new StringBuffer(decodeText("")).append(
									pattern).append(decodeText("")).append(
									pse.getMessage()).append(decodeText("")).toString());
			return false;
		}

		ScratchBuffer match = getSelection();
		String text = new String(match.bytes, 0, match.count);
		int offset = computeRowOffset(caretLine, caretCol);
		int oldOffset2 = -1;
		boolean haveOldOffset = false;

		if (startLine != -1) {
			offset = computeRowOffset(startLine, selStartCol);
			if ((flags & 0x10) == 0) {
				oldOffset2 = computeRowOffset(endLine, endCol) + 1;
				haveOldOffset = true;
			}
		}

		if ((flags & 0x10) != 0) {
			startLine = -1;
			dirty = false;
			dividerPos = -1;
			ActiveTracker.clearIfCurrent(this);
		}

		PatternMatcherInput input = new PatternMatcherInput(text, offset, text.length() - offset);

		PatternMatcher m;

		if (isRegex) {
			m = new AwkMatcher();

		} else {
			m = new Perl5Matcher();
		}

		int hits = 0;
		int startRow = 0;
		int startCol = 0;
		boolean wrap = false;

		search: while (true) {
			MatchResult mm = null;
			if (m.contains(input, p)) {
				mm = m.getMatch();
			}

			// nothing found up to the end: continue from the top once
			if (!wrap && mm == null) {
				if ((flags & 0x10) != 0)
					return false;
				input = new PatternMatcherInput(text, 0, text.length());
				wrap = true;
				continue;
			}

			if (mm == null) {
				break;
			}

			if (mm.length() == 0) {
				continue;
			}

			int begin = -1;
			int egroups = mm.groups();
			int grouplimit = egroups == 1 ? 0 : 1;
			for (int group = grouplimit; group < egroups; group++) {
				if (mm.beginOffset(group) < 0) {
					continue;
				}
				begin = mm.beginOffset(group);
				hits = mm.endOffset(group);
				break;
			}

			if (begin == -1)
				continue;

			// skip the match that is already selected
			if (begin == offset && haveOldOffset && hits == oldOffset2)
				continue;

			if (wrap && begin >= offset) {
				if (active)
					requestRepaint();
				return false;
			}

			int endRow = 0;
			int endCol2 = 0;
			for (int pos = 0; pos <= hits; pos++) {
				if (pos == begin) {
					startRow = endRow;
					startCol = endCol2;
				}
				if (pos == hits) {
					break;
				}
				if (text.charAt(pos) == '\n') {
					endRow++;
					endCol2 = 0;
				} else {
					endCol2++;
				}
			}

			anchor = 0;
			if ((flags & 0xe) != 0) {
				for (int i = startRow; i <= endRow; i++) {
					int startColI = i == startRow ? startCol : 0;
					int endColI = i == endRow ? endCol2 : lines[i].offset;
					for (int k = startColI; k < endColI; k++) {
						char dummy = lines[i].chars[k];

						if ((flags & 2) != 0
								&& ((i == startRow && k == startCol) != ((dummy & 0x10) != 0)
										|| (i == endRow && k == endCol2 - 1) != ((dummy & 0x20) != 0))
								|| (flags & 4) != 0 && (dummy & 7) != 1
								|| (flags & 8) != 0 && (dummy & 7) != 3) {
							continue search;
						}
					}
				}
			}

			for (int i = startRow; i <= endRow; i++) {
				if ((StreamDecoder.getTokenStart(lines[i]) < 0
						|| StreamDecoder.getCurrent(lines[i]) != null)
						&& (flags & 0x20) == 0) {
					if ((flags & 0x80) != 0) {
						deleteRange(startRow, endRow);
					} else {
						if ((flags & 0x100) != 0) {
							continue search;
						}
						startRow = previousVisibleRow(startRow);
						startCol = 0;
						endRow = startRow;
						endCol2 = startCol;
					}
				}
			}

			if (endRow > startRow || endCol2 > startCol) {
				extendSelection(startRow, startCol, endRow, endCol2 - 1, true);
				if (active)
					EditorPanel.invokeScrollToSelection(caret);
			} else {
				endSelection();
				if (active)
					setEditable(false);
				setCaret(startRow, startCol);
				if (active) {
					setEditable(true);
					caret.scrollToCaret();
				}
				endLine = startRow;
				startLine = startRow;
				endCol = startCol;
				selStartCol = startCol;
				dirty = true;
			}

			if ((flags & 0x10) == 0)
				invalidateCaret();

			return true;
		}

		if (active)
			requestRepaint();
		return false;
	}

	public void clearSelection2() {
		anchor = 3;
		extendSelection(0, 0, 0, 0, true);
	}

	public void setSelection(int startLineIn, int startColIn, int endLineIn,
			int endColIn, boolean relative) {

		startLineIn--;
		if (startLineIn < 0)
			startLineIn = 0;
		startColIn--;
		if (startColIn < 0)
			startColIn = 0;
		if (relative) {
			if (fitWidth && fitMode) {
				if (endLineIn != startLineIn) {
					endLineIn = -1;
				}
				int line2;
				for (line2 = 0; line2 < lineCount
						&& StreamDecoder.getLineStart(lines[line2]) < startLineIn + 1; line2++)
					;
				startLineIn = line2;
				if (endLineIn >= 0) {
					endLineIn = startLineIn;
				}
			} else {
				startLineIn = findRowIndex((double) startLineIn);
			}
		}

		anchor = 0;

		int previousLine = startLineIn;

		startLineIn = previousVisibleRow(startLineIn);
		if (endLineIn > 0) {
			endLineIn--;
			if (relative)
				endLineIn = findRowIndex((double) endLineIn);
			int oldLine = endLineIn;
			endLineIn = previousVisibleRow(endLineIn);
			if (endLineIn != oldLine)
				endLineIn = -1;
		} else
			endLineIn = -1;

		if (relative && endLineIn > 0 && startLineIn > 0
				&& FileOptions.isSelectable(model.getIndex())) {
			int bidiTotal = countWrapIndent(startLineIn);
			startColIn += bidiTotal;
			if (endLineIn == startLineIn)
				endColIn += bidiTotal;
			else {
				endColIn += countWrapIndent(endLineIn);
			}
		}

		if (endLineIn >= 0 && previousLine == startLineIn) {
			if (endColIn > lines[endLineIn].offset) {
				endColIn = lines[endLineIn].offset;
			}
			if (startColIn > lines[startLineIn].offset) {
				startColIn = lines[startLineIn].offset;
			}
			if (startColIn < 0) {
				startColIn = 0;
			}
			if (endColIn < 0)
				endColIn = 0;
			if (startLineIn == endLineIn && endColIn < startColIn)
				endColIn = startColIn;
			extendSelection(endLineIn, endColIn, startLineIn, startColIn, true);
		} else
			extendSelection(startLineIn, lines[startLineIn].offset, startLineIn, 0, true);

		EditorPanel.invokeScrollToSelection(caret);
	}

	private synchronized void fireSelectionChanged(int startLine2,
			int startCol2, int endLine2, int endCol2) {
		if (changeListeners2 == null)
			return;
		for (int i1 = 0; i1 < changeListeners2.size(); i1++)
			((StepListener) changeListeners2.get(i1)).onRect(startLine2,
					startCol2, endLine2, endCol2);
	}

	private void rebuildIndex() {
		widthCache = -1;
		for (int i1 = 0; i1 < lineCount; i1++)
			measureRow(i1, true);
		for (int i1 = 0; i1 < paneCount; i1++) {
			if (panels[i1].viewWidth != -1)
				EditorPanel.invokeUpdateHorizontalBar(panels[i1]);
		}
	}

	public void setReadOnly(boolean flag) {
		initialized = flag;
	}

	public void setOverwrite(boolean oneLine) {
		endSelection();
		wordWrap = oneLine;
		if (wordWrap) {
			changeCount |= 2;
		} else {
			changeCount &= 0xfffd;
		}
		clearSelection();
	}

	public void setBounds(int x1, int y1, int x2, int y2) {
		super.setBounds(x1, y1, x2, y2);

		// the divider is centred only on the first layout
		if (!autoIndent)
			return;
		autoIndent = false;
		if (dragMode == DROP_COPY)
			splitPane.setDividerLocation((x2 - splitPane.getDividerSize()) / 2);
		else if (dragMode == MODE_CENTER)
			splitPane.setDividerLocation((y2 - splitPane.getDividerSize()) / 2);
	}

	public void setRowWidths(int widths[]) {
		if (widths != null) {
			hasExtras = true;
			maxValue = 0;
			for (int i1 = 0; i1 < lineCount; i1++) {
				StreamDecoder.setLineEnd(lines[i1], widths[i1]);
				if (widths[i1] > maxValue)
					maxValue = widths[i1];
			}
			measureGutter();
			recalculateWidths();
			flushViews();
			return;
		}
		if (hasExtras) {
			hasExtras = false;
			recalculateWidths();
			flushViews();
		}
	}

	private void measureGutter() {
		if (layout != null && hasExtras) {
			int digits = 1 + (int) (Math.log(maxValue) / logBase);
			FontMetrics fm = getFontMetrics(layout.getFont(0));
			fm.stringWidth(decodeText("").substring(0, digits));
			int total;
			if (digits > 10) {
				char str[] = new char[digits];
				Arrays.fill(str, '0');
				total = fm.charsWidth(str, 0, digits);
			} else {
				total = fm.stringWidth(decodeText("").substring(0, digits));
			}
			dragEnd = total + defaultDepth * 3;
			return;
		}
	}

	protected void setCaret(int pCurrentLine, int pCurrentCol) {
		caretLine = pCurrentLine;
		caretCol = pCurrentCol;
		if (StreamDecoder.getCurrent(lines[caretLine]) != null)
			caretCol = 0;
	}

	public void setIndentStyle(int mode) {
		defaultStyle = mode;
	}

	public void setReadOnly2(boolean flag) {
		active = flag;
	}

	public void setEnabled(boolean flag) {
		for (int i1 = 0; i1 < paneCount; i1++)
			panels[i1].canvas.setEnabled(flag);
	}

	public boolean applyFlags(int lines2[]) {
		for (int i1 = 0; i1 < lineCount; i1++) {
			StreamDecoder row = lines[i1];
			StreamDecoder.setFlags(row, StreamDecoder.getFlags(row) & 1);
		}
		if (lines2 != null) {
			for (int i1 = 0; i1 < lines2.length - 1; i1 += 2) {
				int l = lines2[i1];
				if (l < 0 || l >= lineCount)
					break;
				StreamDecoder row = lines[l];
				StreamDecoder.setFlags(row, StreamDecoder.getFlags(row)
						| lines2[i1 + 1]);
			}
		}
		if (hasSelectionChanged())
			recalculateWidths();

		return true;
	}

	public boolean applyFlagMap(int lines2[], int indexes[]) {
		for (int i1 = 0; i1 < lineCount; i1++) {
			StreamDecoder row = lines[i1];
			StreamDecoder.setFlags(row, StreamDecoder.getFlags(row) & 1);
		}
		if (lines2 != null && (indexes == null || lines2.length == indexes.length)) {
			for (int i1 = 0; i1 < lines2.length; i1++) {
				int l = i1;
				if (indexes != null)
					l = indexes[i1];
				if (l >= lineCount)
					break;
				StreamDecoder row = lines[l];
				StreamDecoder.setFlags(row, StreamDecoder.getFlags(row)
						| lines2[i1]);
			}
		}
		if (hasSelectionChanged())
			recalculateWidths();
		return true;
	}

  public boolean validateLineMap(int[] targets, int[] sources) {
    int len = targets.length;
    int[] regions = new int[len];
    int rgnLen = 0;
    clearStyles(true);
    int errCode = 0;
    int tgtScan = 0;
    scan:
    while (errCode == 0 && targets[tgtScan] != -1) {
      if (tgtScan >= len - 2) {
        errCode = 1;
        break;
      }
      int srcVal = targets[tgtScan++];
      int baseVal = srcVal;
      if (srcVal >= lineCount) {
        errCode = 2;
        break;
      }
      if (sources != null) srcVal = sources[srcVal];
      if (srcVal >= lineCount) {
        errCode = 3;
        break;
      }
      StreamDecoder togLine = lines[srcVal];

      for (int i = 0; i < rgnLen; i++) {
        if (regions[i] < srcVal) regions[i] = -1;
      }
      while (rgnLen > 0 && regions[rgnLen - 1] == -1) rgnLen--;

      int tgtStart = rgnLen;
      // Each entry is an offset from the unmapped source row; 0 ends the list of the row
      int codepoint = targets[tgtScan++];
      while (true) {
        if (codepoint == 0) continue scan;
        int tgtVal = baseVal + codepoint;
        if (codepoint < 0 || tgtVal >= lineCount) break;
        if (sources != null) tgtVal = sources[tgtVal];
        if (tgtScan < len - 1 && tgtVal < lineCount) {
          for (int i = 0; i < tgtStart; i++) {
            if (regions[i] != -1 && regions[i] < tgtVal) {
              errCode = 6;
              break;
            }
          }
          for (int i = tgtStart; i < rgnLen; i++) {
            if (regions[i] > tgtVal) {
              errCode = 7;
              break;
            }
          }
          regions[rgnLen++] = tgtVal;
          splitRows(srcVal, tgtVal, false, false, 12);
          codepoint = targets[tgtScan++];
          continue;
        }
        errCode = 5;
        continue scan;
      }
      errCode = 4;
    }
    if (errCode != 0) {
      clearStyles(true);
      return false;
    }

    rebuildLayout();
    endSelection();
    if (active) {
      refresh(true);
      flushRows();
    }

    return true;
  }

  private boolean applyFontSize() {
    int newSize = model != null ? model.getInt(38) :
                          AppSettings.getUser().getInt(39);
    newSize = newSize * AppSettings.getUser().getInt(67) / 10;
    GlyphCache tempLayout = GlyphCache.getInstance(newSize);
    if (layout != null) {
      if (tempLayout.equals(layout)) return false;

      layout.release();
    }

    layout = tempLayout;
    lineHeight = layout.getCellSize();

    // Fit each pane's text area to whole lines
    for (int e = 0; e < paneCount; e++) {
      EditorPanel curPanel = panels[e];
      curPanel.textArea.height = curPanel.viewHeight - defaultDepth - defaultDepth;
      curPanel.textArea.height = curPanel.textArea.height / lineHeight * lineHeight;
    }
    loadSettings();

    measureGutter();
    computeGutterWidth();
    recalculateWidths();
    rebuildIndex();

    return true;
  }

  private void resetRowLayouts() {
    for (int i = 0; i < paneCount; i++) {
      EditorPanel.invokeUpdateHorizontalBar(panels[i]);
    }
  }

  public void selectRange(int p1row, int p1offset, int p2row, int p2offset, boolean reload) {
    if (StreamDecoder.getTokenStart(lines[p1row]) < 0) {
      // Hidden start row: move down to the first shown row
      p1offset = 0;
      while (p1row < lineCount && StreamDecoder.getTokenStart(lines[p1row]) < 0)
        p1row++;

      if (p1row == lineCount) {
        endSelection();
        return;
      }
    }
    if (StreamDecoder.getTokenStart(lines[p2row]) < 0) {
      // Hidden end row: move up to the first shown row
      while (p2row >= 0 && StreamDecoder.getTokenStart(lines[p2row]) < 0)
        p2row--;

      if (p2row == -1) {
        endSelection();
        return;
      }
      p2offset = lines[p2row].offset;
    }

    if (p1row > p2row || (p1row == p2row && p1offset > p2offset)) {
      endSelection();
      return;
    }

    setSelectionBounds(p1row, p1offset, p2row, p2offset, true, reload);
    EditorPanel.invokeScrollToSelection(caret);
  }

  /**
   * Sets the caret position at the given line and column.
   *
   * param line The line to set the caret at.
   * param col  The column within the line.
   */
  protected void setCaretPosition(int line, int col) {
    setEditable(false);

    caretLine = line;
    caretCol = col;
  }

  protected void extendSelection(int startLine, int startCol, int endLine, int endingCol, boolean changed) {
    setSelectionBounds(startLine, startCol, endLine, endingCol, changed, true);
  }

  protected void setSelectionBounds(int startLine, int startCol, int endLine, int endingCol, boolean change, boolean fire) {
    int rowsSwapped = 0;
    int colsSwapped = 0;
    int oldStartRow = this.startLine;
    int oldEndRow = this.endLine;
    int oldStartCol = this.selStartCol;
    int oldEndCol = this.endCol;
    int oldCaretRow = caretLine;

    // Put the bounds in order
    if (startLine > endLine || (wordWrap || startLine == endLine) && startCol > endingCol) {
      if (startLine > endLine) {
        rowsSwapped = 1;
        int temp = startLine;
        startLine = endLine;
        endLine = temp;
      }
      if (!wordWrap || startCol > endingCol) {
        colsSwapped = 1;
        int temp = startCol;
        startCol = endingCol;
        endingCol = temp;
        if (--endingCol < 0) {
          endingCol = 0;
          if (--endLine < 0) {
            endLine = 0;
          } else {
            endingCol = lines[endLine].offset;
          }
        }
      }
    }
    int reversed = wordWrap && colsSwapped != rowsSwapped ? 1 : 0;

    StreamDecoder rowBeg = lines[startLine];
    StreamDecoder rowEnd = lines[endLine];
    if (anchor == 0 && wordWrap && (rowsSwapped == 0 && endingCol == rowEnd.offset || rowsSwapped != 0 && endingCol == rowBeg.offset)) {
      endingCol = 1073741823;
    }
    if (anchor == 1) {
      endingCol = scanRunEnd(reversed != 0 ? rowBeg : rowEnd, endingCol);
      startCol = wordStartAt(reversed != 0 ? rowEnd : rowBeg, startCol);
    } else if (anchor == 10) {
      if (reversed == 0) {
        endingCol = findLineEnd(endLine, endingCol, wordWrap);
        endLine = cursorRow;
        startCol = previousBreak(startLine, startCol, wordWrap);
        startLine = cursorRow;
      } else {
        startCol = previousBreak(endLine, startCol, true);
        endingCol = findLineEnd(startLine, endingCol, true);
      }
    } else if (anchor == 2) {
      startCol = 0;
      endingCol = rowEnd.offset;
      if (StreamDecoder.getCurrent(rowEnd) != null && StreamDecoder.getTokenStart(rowEnd) >= 0) {
        endLine += ChainNode.getValue(StreamDecoder.getCurrent(rowEnd));
        endingCol = lines[endLine].offset;
      }
    } else if (anchor == 3) {
      startCol = 0;
      startLine = 0;
      endLine = lineCount - 1;
      endingCol = lines[endLine].offset;
    } else if (anchor > 10) {
      // Widen to the enclosing brackets, (anchor - 10) levels out
      int depth = anchor - 10;
      boolean first = true;
      while (true) {
        char attr;
        if (startCol < 0) {
          attr = '\u0080';
        } else {
          attr = lines[startLine].chars[startCol];
        }
        int kind = attr & 0xf;
        if ((attr & 0x80) == 0 && kind != 1 && kind != 3) {
          byte ch = lines[startLine].buffer[startCol];
          if (ch != '(' && ch != '{' && ch != '[') {
            if ((ch == ')' || ch == '}' || ch == ']') && !first) {
              depth++;
            }
          } else if (--depth == 0) {
            break;
          }
        }
        first = false;
        if (--startCol >= 0) {
          continue;
        }
        if (startLine != 0) {
          startLine--;
          startCol = lines[startLine].offset - 1;
          continue;
        }
        startCol = 0;
        break;
      }

      depth = anchor - 10;
      first = true;
      while (true) {
        char attr;
        if (endingCol >= lines[endLine].offset) {
          attr = '\u0080';
        } else {
          attr = lines[endLine].chars[endingCol];
        }
        int kind = attr & 0xf;
        if ((attr & 0x80) == 0 && kind != 1 && kind != 3) {
          byte ch = lines[endLine].buffer[endingCol];
          if (ch != ')' && ch != '}' && ch != ']') {
            if ((ch == '(' || ch == '{' || ch == '[') && !first) {
              depth++;
            }
          } else if (--depth <= 0) {
            break;
          }
        }
        first = false;
        endingCol++;
        if (endingCol >= lines[endLine].offset) {
          if (endLine == lineCount - 1) {
            endingCol--;
            break;
          }
          endLine++;
          endingCol = 0;
        }
      }
    }

    if (endLine >= lineCount) {
      endLine = lineCount - 1;
      endingCol = lines[endLine].offset - 1;
    }
    if (!wordWrap && endLine == lineCount - 1 && endingCol == lines[endLine].offset) endingCol--;

    if (endingCol == this.endCol && startCol == this.selStartCol && endLine == this.endLine && startLine == this.startLine) {
      return;
    }

    if (active) {
      int caretRow;
      int caretColumn;
      if (colsSwapped == 0) {
        // Caret goes just after the end of the selection
        caretRow = endLine;
        caretColumn = endingCol;
        if (wordWrap && rowsSwapped != 0) {
          caretRow = startLine;
        }
        caretColumn++;
        if (caretColumn > lines[caretRow].offset) {
          if (caretRow < lineCount - 1) {
            caretRow++;
            caretColumn = 0;
          } else {
            caretColumn--;
          }
        }
        if (StreamDecoder.getTokenStart(lines[caretRow]) == -1) {
          caretRow = previousVisibleRow(caretRow);
          caretColumn = 0;
        }
      } else {
        caretRow = startLine;
        caretColumn = startCol;
        if (wordWrap && rowsSwapped == 0) {
          caretRow = endLine;
        }
      }
      setCaretPosition(caretRow, caretColumn);

      if (caretCol > lines[caretLine].offset) caretCol = lines[caretLine].offset;
      invalidateCaret();
    }

    if (change) {
      dividerPos = startLine;
      columnSpan = startCol;
    }

    this.startLine = startLine;
    this.selStartCol = startCol;
    this.endLine = endLine;
    this.endCol = endingCol;
    dirty = false;

    int newStartRow = this.startLine;
    int newEndRow = this.endLine;
    if (oldStartRow != -1 && newStartRow == oldStartRow && newEndRow == oldEndRow
        && startCol == oldStartCol && endingCol == oldEndCol) {
      setEditable(true);
      return;
    }

    // Repaint the rows covered by the old or the new selection
    int firstRow = newStartRow;
    int lastRow = newEndRow;
    if (newStartRow == -1) {
      newEndRow = -1;
    }
    if (oldStartRow != -1) {
      if (oldStartRow < firstRow) firstRow = oldStartRow;
      if (oldEndRow > lastRow) lastRow = oldEndRow;
    }

    for (int row = firstRow; row <= lastRow; row++) {
      if (newStartRow != -1 && oldStartRow != -1) {
        if (row >= newStartRow && row >= oldStartRow && row <= newEndRow && row <= oldEndRow) {
          if (!wordWrap
              && ((row == newStartRow || row == oldStartRow) && newStartRow != oldStartRow
                  || (row == newEndRow || row == oldEndRow) && newEndRow != oldEndRow)) {
            invalidateRange(row, row, false);
          } else if (wordWrap || row == newStartRow && row == oldStartRow || row == newEndRow && row == oldEndRow) {
            if (startCol < oldStartCol) {
              updateViews(row, startCol, oldStartCol);
            } else if (startCol > oldStartCol) {
              updateViews(row, oldStartCol, startCol);
            }
            if (endingCol < oldEndCol) {
              updateViews(row, endingCol, oldEndCol);
            } else if (endingCol > oldEndCol) {
              updateViews(row, oldEndCol, endingCol);
            }
          }
        } else {
          invalidateRange(row, row, false);
        }
      } else {
        invalidateRange(row, row, false);
      }
    }

    setEditable(true);

    fireEditorChanged();
    if (fire) fireSelectionChanged(this.startLine, this.selStartCol, this.endLine, this.endCol);
  }

  public void setInternalFrame(JInternalFrame frame) {
    hostFrame = frame;
  }

  private void recalculateWidths() {
    selectedTotal = 0;
    lastTab = 0;
    for (int e = 0; e < 2; e++) {
      if (this.counts[e] > 0) {
        lastTab += lineHeight;
        selectedTotal += counts[e];
      }
    }

    if (selectedTotal > 0) {
      lastTab += defaultDepth;
    }
    for (int i = 0; i < paneCount; i++) {
      EditorPanel.invokeUpdateTextBounds(panels[i]);
    }
  }

  protected void ensureRowCapacity(StreamDecoder curLine, int newLength) {
    byte[] newBuffer;
    char[] newChars;
    int newCapacity;
    int copyCount;

    if (newLength >= curLine.buffer.length || newLength * 4 < curLine.buffer.length) {
      if (newLength * 2 >= INDENT_WIDTH) {
        newCapacity = newLength * 2 + 1;
      } else {
        newCapacity = INDENT_WIDTH + 1;
      }
      newBuffer = new byte[newCapacity];
      newChars = new char[newCapacity];
      copyCount = newCapacity;
      if (curLine.buffer.length < newCapacity) {
        copyCount = curLine.buffer.length;
      }
      System.arraycopy(curLine.buffer, 0, newBuffer, 0, copyCount);
      System.arraycopy(curLine.chars, 0, newChars, 0, copyCount);
      curLine.buffer = newBuffer;
      curLine.chars = newChars;
    }
    curLine.offset = newLength;
  }

  public void setLineNumbers(boolean show) {
    if (fitWidth == show) return;

    fitWidth = show;

    if (!canMergeRow(charCount)) recalculateWidths();
    flushViews();
  }

  private void measureRow(int rowIdx, boolean update) {
    int color;
    StreamDecoder rowCache;
    int x, i, curChar, brkMode;

    if (layout == null) return;

    if (rowIdx < 0 || rowIdx >= lineCount) return;

    rowCache = lines[rowIdx];
    x = i = 0;
    while (i < rowCache.offset) {
      if ((rowCache.chars[i] & 0x80) != 0) {
        x += layout.getGlyphWidth();
        i++;
        continue;
      }
      color = GlyphCache.getColorLevel(rowCache.chars[i] & 0xF);
      curChar = rowCache.buffer[i++] & 0xFF;

      brkMode = layout.getFallbackFlag(curChar, color);
      if (brkMode == 2) {
        // Advance to the next tab stop
        x += rowLimit - ((x + columnLimit) % rowLimit) + columnLimit;
        continue;
      }

      x += layout.getCharWidthAt(curChar, color);
    }

    x += layout.getGlyphWidth();
    StreamDecoder.setState(rowCache, x);

    if (!update) return;

    if (StreamDecoder.getState(rowCache) > widthCache) {
      widthCache = StreamDecoder.getState(rowCache);
    }
  }

  public void highlightRow2(int rowIdx) {
    if (this.deferring) {
      EditorPanel.invokeEnsureVisible(panels[0], panels[0].textArea.x, StreamDecoder.getTokenStart(lines[rowIdx]), 1);
    } else {
      caretIndex = rowIdx;
    }
  }

  private void setBorderWidth(boolean selected, int depth) {
    borderWidth = selected ? 4 : 0;
  }

  private boolean canMergeRow(int rowCount) {
    charCount = rowCount;

    if (!fitWidth) {
      return false;
    }
    if (!fitMode) cachedWidth = rowCount;

    int newCount = 1 + (int) (Math.log(cachedWidth) / logBase);
    if (digitCount == newCount) return false;

    digitCount = newCount;
    computeGutterWidth();
    recalculateWidths();

    return true;
  }

  private void removeRow(int rowCount) {
    if (rowCount < lineCount) {
      for (int i = rowCount; i < lineCount; i++) {
        lines[i] = null;
      }
    }

    int totalCapacity = lines.length;

    if (rowCount >= totalCapacity || rowCount * 4 < totalCapacity && rowCount * 2 >= INDENT_WIDTH) {
      int newRowCount = rowCount * 2;
      int copyCount = newRowCount;
      if (lines.length < copyCount) copyCount = lines.length;
      StreamDecoder[] newRows = new StreamDecoder[newRowCount];
      System.arraycopy(lines, 0, newRows, 0, copyCount);
      lines = newRows;

      int[] newMap = new int[newRowCount];
      System.arraycopy(lineIndex, 0, newMap, 0, copyCount);
      lineIndex = newMap;
    }

    if (rowCount > lineCount) {
      for (int i = lineCount; i < rowCount; i++) {
        lines[i] = createLine();
      }
    }

    lineCount = rowCount;
  }

  public void setWrapLines(boolean wrap) {
    if (fitMode == wrap) return;

    if (wrap) {
      for (int i = 0; i < lineCount; i++) {
        StreamDecoder.setLineStart(lines[i], StreamDecoder.getTokenEnd(lines[i]) + 1);
      }
    }
    fitMode = wrap;

    boolean gutterSize = false;
    if (fitMode) {
      cachedWidth = charCount;
    } else {
      gutterSize = canMergeRow(charCount);
    }

    if (gutterSize) {
      refresh(true);
    } else {
      highlightRow(0);
    }
  }

  private void computeGutterWidth() {
    int width, digits;
    char[] chars;

    if (layout == null || !fitWidth) return;

    digits = 1 + (int) (Math.log(charCount) / logBase);
    FontMetrics metrics = getFontMetrics(layout.getFont(0));
    width = metrics.stringWidth(decodeText("").substring(0, digits));

    if (digits > INDENT_WIDTH) {
      chars = new char[digits];
      Arrays.fill(chars, '0');
      width = metrics.charsWidth(chars, 0, digits);
    } else {
      width = metrics.stringWidth(decodeText("").substring(0, digits));
    }

    dragStart = width + defaultDepth + defaultDepth + defaultDepth;
  }

  public static void setDebugMode(boolean on) {
    TextEditorPanel.debugMode = on;
  }

  protected void fireEditorChanged() {
    ActiveTracker.setCurrent(this);
  }

  public void setSettings(AppSettings settings) {
    this.model = settings;
  }

  public void setEditable2(boolean editable) {
    this.editable = editable;
  }

  public void setViewMode(int target) {
    if (target == dragMode) return;

    int oldMode = dragMode;
    dragMode = target;

    if (dragMode != 1 && dragMode != 2) {
      if (dragMode == 0) {
        // Back to a single pane
        if (caret == panels[1])
          panels[0].firstLine = panels[1].firstLine;

        paneCount = 1;
        splitPane.setRightComponent(null);
        splitPane.setDividerSize(0);
      }
    } else {
      paneCount = 2;
      if (panels[1] == null) {
        panels[1] = createCaret();
        new DropTarget(panels[1], this);
      }
      splitPane.setRightComponent(panels[1]);
      splitPane.setOrientation(dragMode == 1 ? JSplitPane.VERTICAL_SPLIT :
                          JSplitPane.HORIZONTAL_SPLIT);
      splitPane.setDividerSize(dividerSize);
      splitPane.setDividerLocation(0.5);
      if (oldMode == 0) {
        panels[1].firstLine = panels[0].firstLine;
      }
    }

    flushViews();
    invalidateCaret();

    if (changeListeners == null) return;

    for (int c = 0; c < changeListeners.size(); c++) {
      ((PixelSink) changeListeners.get(c)).writeSkip(dragMode);
    }
  }

  public void loadSettings() {
    if (model != null) {
      tabSize = model.getInt(40);
      autoIndent2 = model.getBool(9);
    } else {
      tabSize = 8;
      autoIndent2 = false;
    }
    rawBytes = new byte[tabSize];
    Arrays.fill(rawBytes, (byte) TextEditorPanel.SPACE_CHAR);

    if (layout == null) {
      return;
    }
    rowLimit = layout.getGlyphWidth() * tabSize;
    columnLimit = layout.getGlyphWidth() - 1;
  }

  public void loadText(byte[] curText, char[] intText, int textLength, String method, boolean loadTrack) {
    SpecParser helm = new SpecParser(method);
    setViewMode(helm.height);
    setContent(curText, intText, textLength, helm.widths, helm.xPos, helm.yPos, loadTrack);
    if (helm.lengths != null) validateLineMap(helm.lengths, null);
    applyFlags(helm.weights);
  }

  public void setContent(byte[] bytes, char[] chars, int validSize, int[] tops, int rowIdx, int offset, boolean convertCR) {
    int numbers = validSize;
    int total = 1;
    int lFAlone = 0;
    int crLF2CR = 0;
    int crStart = 0;

    // Count the lines and the kinds of line breaks
    if (bytes != null) {
      for (int i = 0; i < numbers; i++) {
        if (bytes[i] == '\n' || convertCR && bytes[i] == '\r') {
          if (bytes[i] == '\n') {
            lFAlone++;
          } else if (bytes[i] == '\r') {
            if (i + 1 < numbers && bytes[i + 1] == '\n') {
              crLF2CR++;
              i++;
            } else {
              crStart++;
            }
          }
          total++;
        }
      }
    }
    defaultStyle = 0;
    if (convertCR) {
      if (lFAlone == 0 && crStart == 0 && crLF2CR > 0) {
        defaultStyle = 1;
      } else if (lFAlone == 0 && crStart > 0 && crLF2CR == 0) {
        defaultStyle = 2;
      }
    }

    removeRow(total);
    clearStyles(false);

    lineVisibleCount = lineCount;
    for (int k = 0; k < lineVisibleCount; k++) {
      lineIndex[k] = k;
    }

    int j = 0;
    int pos = 0;
    while (pos < numbers) {
      int lineEnd;
      for (lineEnd = pos; lineEnd < numbers && bytes[lineEnd] != '\n' && (!convertCR || bytes[lineEnd] != '\r'); lineEnd++) {
      }
      int lineLength = lineEnd - pos;
      StreamDecoder targetLine = lines[j];
      ensureRowCapacity(targetLine, lineLength);

      // 1 while every char is wide, 2 once a wide char also has bits 0x300 set, 0 after any narrow char
      int latinLine = 1;
      for (int k = 0; k < lineLength; k++) {
        targetLine.buffer[k] = bytes[pos];
        if (chars != null) {
          targetLine.chars[k] = chars[pos];
          if ((chars[pos] & 0x80) == 0) {
            latinLine = 0;
          } else if (latinLine == 1 && (chars[pos] & 0x300) != 0) {
            latinLine = 2;
          }
        } else {
          targetLine.chars[k] = '\0';
        }
        pos++;
      }

      if (convertCR && pos + 1 < numbers && bytes[pos] == '\r' && bytes[pos + 1] == '\n') {
        pos++;
      }
      if (latinLine == 2) {
        StreamDecoder.setFlags(targetLine, StreamDecoder.getFlags(targetLine) | FLAG_BOLD);
      } else {
        StreamDecoder.setFlags(targetLine, StreamDecoder.getFlags(targetLine) & CLEAR_MASK);
      }
      j++;
      // Move past the line break
      pos++;
    }
    if (j == total - 1) {
      ensureRowCapacity(lines[j], 0);
      StreamDecoder lastLine = lines[j];
      StreamDecoder.setFlags(lastLine, StreamDecoder.getFlags(lastLine) & CLEAR_MASK);
    }

    for (int v = 0; v < this.paneCount; v++) {
      EditorPanel repane = this.panels[v];

      repane.scrollX = 0;

      if (tops != null && tops.length > v) {
        repane.firstLine = tops[v];
      } else {
        repane.firstLine = 0;
      }
      if (repane.firstLine >= lineCount || repane.firstLine < 0) {
        repane.firstLine = 0;
      }
    }

    caretCol = 0;
    caretLine = 0;

    if (rowIdx < lineCount && rowIdx >= 0) {
      caretLine = rowIdx;
      StreamDecoder seekText = lines[rowIdx];

      if (offset < 0) {
        // A negative offset counts from the end of the leading whitespace
        offset++;
        for (int i = 0; i < seekText.offset
            && ((seekText.chars[i] & 0x80) != 0 || seekText.buffer[i] == SPACE_CHAR || seekText.buffer[i] == '\t'); i++) {
          caretCol++;
        }
        caretCol -= offset;
      } else {
        caretCol = offset;
      }

      if (caretCol < 0) {
        caretCol = 0;
      } else if (caretCol > seekText.offset) {
        caretCol = seekText.offset;
      }

      if (StreamDecoder.getCurrent(seekText) != null) caretCol = 0;
    }

    anchorColumn = caretCol;
    startLine = -1;

    dirty = false;
    dividerPos = -1;

    ActiveTracker.clearIfCurrent(this);

    rebuildLayout();
    relayoutLines();

    for (int p = 0; p < paneCount; p++) {
      EditorPanel repane = this.panels[p];
      if (repane.viewWidth != -1) {
        rebuildIndex();
        if (active) {
          refresh(true);
          resetRowLayouts();
          flushRows();
        }
        break;
      }
    }

    clearCache();

    fireDocumentChange(3);

    layoutReady = false;
    breakCount = anchorRow + 1;

    fireEvent(3);

    invalidateCaret();
  }

  public void setUnlocked(boolean open) {
    locked = !open;
  }

  public void resetCaret() {
    if (anchorRow != 0 || layoutReady) {
      anchorRow = 0;
      fireDocumentChange(anchorRow);
      layoutReady = false;
    }

    clearCache();
    anchorRow = 0;
    charWidth = 0;
    breakCount = 0;
  }

  public void resetAnchorColumn() {
    charWidth = 0;
  }

  public void resetAnchorRow() {
    breakCount = 0;
  }

  private void flushRows() {
    for (int i = 0; i < paneCount; i++) {
      EditorPanel.invokeUpdateVerticalBar(panels[i]);
    }
  }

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
        layoutReady = false;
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
            --selectedTotal;
        }
        else {
            StreamDecoder.setFlags(streamDecoder, StreamDecoder.getFlags(streamDecoder) | n2);
            final int[] counts2 = this.counts;
            final int n7 = n4;
            ++counts2[n7];
            ++selectedTotal;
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
        if (!hasLayout()) {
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
                    if (length != 0 && hasLayout() && i == endLine && endCol > n2) {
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
            if (anchorRow == 0 || layoutReady) {
                fireDocumentChange(0);
                layoutReady = false;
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
            deleteColumns(streamState.start, streamState.end, streamState.offset, streamState.table);
        }
        if (streamState.index == 1 || streamState.index == 2) {
            if (streamState.bytes != null) {
                final int n3 = (streamState.index == 2) ? 8 : 16;
                final int n4 = ((streamState.limit & 0x1) != 0x0) ? 64 : 0;
                replaceLinesAt(streamState.bytes, streamState.chars, streamState.count, caretLine, caretCol, n3 | n4 | 0x1 | 0x4, streamState.offset);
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
            CommonUtils.showWarning(this, new StringBuffer(decodeText("")).append((n == 0) ? decodeText("") : decodeText("")).append(decodeText("")).append((n == 0) ? decodeText("") : decodeText("")).append("").toString());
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
                EditorPanel.invokeEnsureVisible(caret, caret.textArea.x, tokenStart3, 1);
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
        dirty = false;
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
