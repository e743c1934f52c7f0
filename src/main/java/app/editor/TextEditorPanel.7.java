package app.editor;

import app.ui.ActiveTracker;
import app.ui.Dismissable;
import app.ui.PrefStore;
import java.awt.FontMetrics;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class TextEditorPanel extends JPanel implements Refreshable, Dismissable, DropTargetListener {

  private static ArrayList allTextEditors = new ArrayList<>();

  private static int defaultDepth = 5;

  private PrefStore docState;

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

  private int anchor;

  protected StreamDecoder[] lines;

  private int[] lineIndex;

  private int lineCount;

  private int lineVisibleCount;

  private int charCount;

  private int cachedWidth;

  protected int startLine;

  protected int endLine;

  protected boolean dirty = false;

  private int dividerPos;

  protected int selStartCol;

  protected int endCol;

  private int columnSpan;

  private int rowLimit;

  private int columnLimit;

  private int focusRow;

  private int selectionTotal;

  private int[] counts = new int[2];

  private int lastTab;

  private boolean editable = true;

  private int caretIndex = -1;

  private boolean deferring;

  private boolean layoutValid;

  // Line ending style of the loaded text: 0 = LF, 1 = CR LF, 2 = CR
  private int defaultStyle = TextEditorPanel.clipboardState;

  private int tabSize;

  private byte[] rawBytes;

  private boolean autoIndent2;

  private boolean wordWrap = false;

  private static final int INDENT_WIDTH = 10;

  public static final int VIEW_RIGHT = 2;

  public static final int DROP_COPY = 2;

  public static final int VIEW_BOTTOM = 3;

  public static final int FLAG_BOOKMARK = 4;

  private static final int ALIGN_LEFT = 1;

  private static final int CLEAR_MASK = 65534;

  private static final int FLAG_LTR = 2;

  private static final int MASK_CLEAR_LTR = 65533;

  private static final int FLAG_NONE = 0;

  private static final int FLAG_WRAP = 4;

  private static final int MASK_CLEAR_WRAP = 65531;

  private static final int FLAG_BOLD = 1;

  private static final int DEFAULT_LIMIT = 6;

  // 0 = single pane, 1 and 2 = split panes
  private int dragMode = 0;

  private int dividerSize = -1;

  private EditorPanel caret;

  private static double logBase;

  private int digitCount = -1;

  private int cursorRow;

  protected static final int SPACE_CHAR = '\u0020';

  private int borderWidth;

  private boolean locked;

  private JInternalFrame hostFrame;

  private boolean fitWidth;

  private boolean fitMode;

  private int dragStart;

  private static boolean debugMode;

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
    int newSize = docState != null ? docState.getInt(38) :
                          PrefStore.getUser().getInt(39);
    newSize = newSize * PrefStore.getUser().getInt(67) / 10;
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
      endingCol = setPressedIndex(reversed != 0 ? rowBeg : rowEnd, endingCol);
      startCol = setHoverIndex(reversed != 0 ? rowEnd : rowBeg, startCol);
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
        endLine += LineGroup.getValue(StreamDecoder.getCurrent(rowEnd));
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
            updateView(row, row, false);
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
          updateView(row, row, false);
        }
      } else {
        updateView(row, row, false);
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
    selectionTotal = 0;
    lastTab = 0;
    for (int e = 0; e < 2; e++) {
      if (this.counts[e] > 0) {
        lastTab += lineHeight;
        selectionTotal += counts[e];
      }
    }

    if (selectionTotal > 0) {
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

    if (StreamDecoder.getState(rowCache) > focusRow) {
      focusRow = StreamDecoder.getState(rowCache);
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

  public void setSettings(PrefStore settings) {
    this.docState = settings;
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
      ((ScaleEntry) changeListeners.get(c)).viewModeChanged(dragMode);
    }
  }

  public void loadSettings() {
    if (docState != null) {
      tabSize = docState.getInt(40);
      autoIndent2 = docState.getBool(9);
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
    LexerMode helm = new LexerMode(method);
    setViewMode(helm.viewMode);
    setContent(curText, intText, textLength, helm.positions, helm.startRow, helm.endRow, loadTrack);
    if (helm.lineMap != null) validateLineMap(helm.lineMap, null);
    applyFlags(helm.flags);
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
      if (repane.firstLine > lineCount || repane.firstLine < 0) {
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

    layoutValid = false;
    breakCount = anchorRow + 1;

    fireEvent(3);

    invalidateCaret();
  }

  public void setUnlocked(boolean open) {
    locked = !open;
  }

  public void resetCaret() {
    if (anchorRow != 0 || layoutValid) {
      anchorRow = 0;
      fireDocumentChange(anchorRow);
      layoutValid = false;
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

}
