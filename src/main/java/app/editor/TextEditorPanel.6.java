package app.editor;

import app.ui.ActiveTracker;
import app.ui.Dialogs;
import app.ui.Dismissable;
import app.ui.FileTypeRegistry;
import app.ui.PrefStore;
import java.awt.FontMetrics;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class TextEditorPanel extends JPanel implements Refreshable, Dismissable, DropTargetListener {

	private static ArrayList instances = new ArrayList<>();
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
	private int anchorLine;
	private boolean active;
	private int anchor;
	protected StreamDecoder lines[];
	private int[] rowMap;
	private int lineCount;
	private int maxValue;
	protected int startLine;
	protected int endLine;
	protected boolean dirty = false;
	private int dividerPos;
	protected int selStartCol;
	protected int endCol;
	private int savedIndex;
	private boolean initialized;
	private int focusRow;
	private int defaultStyle = TextEditorPanel.INITIAL_STYLE;
	private boolean autoIndent2;
	private boolean wordWrap = false;
	private static final int DIGIT_LIMIT = 10;
	public static final int WORD_WRAP_FLAG = 2;
	private int changeCount = 0;
	public static final int DEFAULT_ROW = 0;
	public static final int MODE_CENTER = 1;
	public static final int DROP_COPY = 2;
	public static final int MODE_JUSTIFY = 3;
	private static final int ALIGN_LEFT2 = 1;
	private static final int CLEAR_MASK = 65534;
	private static final int DEFAULT_LIMIT = 6;
	private boolean autoIndent = true;
	private int dragMode = 0;
	private int dividerSize = -1;
	private EditorPanel caret;
	private static double logBase;
	private boolean modified;
	private int cursorRow;
	protected static final int SPACE_CHAR = 32;
	private int caretRowIndex = -1;
	private int focusIndex = -1;
	private boolean fitWidth;
	private boolean hasExtras;
	private boolean fitMode;
	private int drawDividerLine;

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

			oldTop = myMeasureLine(diffBoxCount, numRows, null);
			if (oldTop == -1)
				return;
			bidiCount = myMeasureLine(diffSelArray, numSels, null) - oldTop;
			if (leftLimit != 0) {
				int oldLines = countLines(diffBoxCount, numRows);
				int newLines = countLines(diffSelArray, numSels);
				int oldNumLines[] = new int[oldLines];
				int newNumLines[] = new int[newLines];
				myMeasureLine(diffBoxCount, numRows, oldNumLines);
				myMeasureLine(diffSelArray, numSels, newNumLines);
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

		e.a.a.a.b.e_2 p;
		try {
			p = isRegex ? Dialogs.lookupEntry(pattern, patternFlags)
					: Dialogs.lookupDefaultEntryAt(pattern, patternFlags);
		} catch (e.a.a.a.b.a_2 pse) {
			Dialogs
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

		e.a.a.a.b.h input = new e.a.a.a.b.h(text, offset, text.length() - (isRegex ? 0 : offset));

		e.a.a.a.b.g m;

		if (isRegex) {
			m = new e.a.a.a.a.b_2();

		} else {
			m = new e.a.a.a.b.k();
		}

		int hits = 0;
		int startRow = 0;
		int startCol = 0;
		boolean wrap = false;
		int inputStart = offset;

		search: while (true) {
			e.a.a.a.b.c_2 mm = null;
			if (m.c(input, p)) {
				mm = m.a();
			}

			// nothing found up to the end: continue from the top once
			if (!wrap && mm == null) {
				if ((flags & 0x10) != 0)
					return false;
				inputStart = 0;
				input = new e.a.a.a.b.h(text, 0, text.length());
				wrap = true;
				continue;
			}

			if (mm == null) {
				break;
			}

			if (mm.a() == 0) {
				continue;
			}

			int begin = -1;
			int egroups = mm.b();
			int grouplimit = egroups == 1 ? 0 : 1;
			for (int group = grouplimit; group < egroups; group++) {
				if (mm.d(group) < 0) {
					continue;
				}
				begin = mm.d(group);
				hits = mm.e(group);
				if (isRegex) {
					begin -= inputStart;
					hits -= inputStart;
				}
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
				&& FileTypeRegistry.isSelectable(model.getIndex())) {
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
		focusRow = -1;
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
			drawDividerLine = total + defaultDepth * 3;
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
		if (updateSelectionCounts())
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
		if (updateSelectionCounts())
			recalculateWidths();
		return true;
	}
}
