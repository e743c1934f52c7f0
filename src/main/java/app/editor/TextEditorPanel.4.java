package app.editor;

import app.ui.AppSettings;
import app.ui.CommonUtils;
import app.ui.Dismissable;
import app.ui.FileTypeRegistry;
import java.awt.Component;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import javax.swing.JPanel;

public class TextEditorPanel extends JPanel implements Refreshable, Dismissable,
    DropTargetListener {
  private static ArrayList instances = new ArrayList();
  private static int defaultDepth = 5;

  private AppSettings model;
  private ArrayList changeListeners;
  private ArrayList changeListeners2;
  private ArrayList changeListeners3;
  protected EditorPanel[] panels;
  private int paneCount;

  private int lineHeight;
  private GlyphCache layout;
  protected int caretCol;
  protected int caretLine;
  protected int anchorColumn;
  private int anchorRow;
  private int charWidth;
  private int breakCount;
  private boolean active;

  protected StreamDecoder[] lines;
  private int[] lineIndex;
  private int lineCount;
  private int lineVisibleCount;
  private int charCount;

  protected int startLine;
  protected int endLine;
  protected boolean dirty = false;
  protected int selStartCol;
  protected int endCol;

  private int pendingMarks;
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
  private int[] lineCharCounts = new int[2];
  private int[] bufferHeads = new int[2];
  private int[] bufferTails = new int[2];
  private boolean deferring;
  private boolean boundsChanged;
  private boolean layoutValid;
  private int defaultStyle = TextEditorPanel.clipboardState;
  private int tabSize;
  private boolean autoIndent2;
  private boolean wordWrap = false;

  private static final int INDENT_WIDTH = 10;
  public static final int DROP_COPY = 2;
  public static final int FLAG_BOOKMARK = 4;
  private static final int ALIGN_LEFT2 = 1;
  private static final int DEFAULT_LIMIT = 6;

  private int dragMode = 0;
  private int dividerSize = -1;
  private EditorPanel caret;

  private static double logBase;

  protected static final int SPACE_CHAR = 32;
  private static String[] menuLabels;

  private int caretRowIndex = -1;
  private boolean fitWidth;
  private boolean hasExtras;
  private boolean fitMode;
  private static boolean debugMode;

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
            marks[pos] = StreamDecoder.getSourceLine(lines[row]);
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

  public static boolean isPrinting() {
    return debugMode;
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
      escapeAware = FileTypeRegistry.isSelectable(model.getIndex());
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
                value = StreamDecoder.getSourceLine(line);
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
              int value = StreamDecoder.getDepth(line) + 1;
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
          if (pendingMarks > 0) {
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

}
