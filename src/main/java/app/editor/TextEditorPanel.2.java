package app.editor;

import app.ui.ActiveTracker;
import app.ui.Dismissable;
import app.ui.FileTypeRegistry;
import app.ui.PrefStore;
import java.awt.Toolkit;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import javax.swing.JPanel;

public class TextEditorPanel extends JPanel implements Refreshable, Dismissable, DropTargetListener {
	private static ArrayList instances = new ArrayList();
	private static int defaultDepth = 5;
	private PrefStore model;
	private ArrayList changeListeners;
	private ArrayList changeListeners2;
	private ArrayList changeListeners3;
	protected EditorPanel[] panels;
	private int paneCount;
	private int anchorIndex;
	private int lineHeight;
	private GlyphCache layout;
	protected int caretCol;
	protected int caretLine;
	protected int anchorColumn;
	private int anchorRow;
	private boolean active;
	private int anchor;
	protected StreamDecoder[] lines;
	private int[] lineIndex;
	private int lineCount;
	private int lineVisibleCount;
	private int charCount;
	private int maxValue;
	protected int startLine;
	protected int endLine;
	protected boolean dirty = false;
	private int dividerPos;
	protected int selStartCol;
	protected int endCol;
	private int focusRow;
	private int selectedTotal;
	private int[] counts = new int[2];
	private int lastTab;
	private static final int DELAY_MS = 3000;
	private StreamState[][] buffers = new StreamState[2][50];
	private int[] lineCharCounts = new int[2];
	private int[] bufferHeads = new int[2];
	private int[] bufferTails = new int[2];
	private int[] bufferCapacities = { 50, 50 };
	private boolean layoutValid;
	private int defaultStyle = TextEditorPanel.clipboardState;
	protected static Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
	private byte[] rawBytes;
	private boolean autoIndent2;
	private boolean wordWrap = false;
	private static final int INDENT_WIDTH = 10;
	private static char[] charBuffer = new char[100];
	protected static int clipboardState;
	private static final int CLEAR_MASK = 65534;
	private static final int FLAG_WRAP = 4;
	private static final int DEFAULT_LIMIT = 6;
	private static final int[] FLAG_TABLE;
	private boolean modified;
	protected static final int SPACE_CHAR = 32;
	private int[] anchorPoint = new int[2];
	private boolean fitWidth;
	private boolean hasExtras;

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

	public void resetState() {
		applyFlags((int[]) null);
		setContent(null, null, 0, null, 0, 0, true);
		resetCaret();
		defaultStyle = TextEditorPanel.clipboardState;
	}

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

	private void clearCache() {
		flushEvents(0);
		flushEvents(1);
		fireStateChanged();
	}

	protected void relayoutLines() {
		if (model == null) {
			return;
		}
		int n = 0;
		for (int i = 0; i < lineCount; ++i) {
			final StreamDecoder streamDecoder = lines[i];
			streamDecoder.buffer[streamDecoder.offset] = 0;
			streamDecoder.chars[streamDecoder.offset] = 0;
			n = FileTypeRegistry.scan(model, streamDecoder.buffer,
					streamDecoder.chars, streamDecoder.offset, n);
			StreamDecoder.setDepth(streamDecoder, n);
		}
	}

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
				FileTypeRegistry.scan(model, streamDecoder.buffer,
						streamDecoder.chars, streamDecoder.offset, depth));
		return getDepth != StreamDecoder.getDepth(streamDecoder);
	}

	private int findWrapEnd(final int n, final int n2) {
		boolean b = false;
		for (int i = n; i <= n2; ++i) {
			b = isRowSelected(i);
		}
		if (b) {
			return findNextBreak(n2 + 1);
		}
		return n2;
	}

	public void writeStatus() {
		if (model == null) {
			return;
		}
		String description = FileTypeRegistry.getDescription(model.getIndex());
		description = new StringBuffer(String.valueOf(description)).append(" ")
				.toString();
		if (description == null) {
			return;
		}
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
			selStartCol = 0;
		}
		setBorderWidth(false, 0);
	}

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
		final int n3 = n + visualIndex(n, 1);
		if (b) {
			if (n3 < lineCount) {
				int n4 = n;
				n = n3;
				while (lines[n].offset == 0 || lines[n4].offset != 0) {
					final int visualIndex = visualIndex(n, 1);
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
				caretLine += this.visualIndex(caretLine, -1);
			}
			for (int n4 = caretLine + this.visualIndex(caretLine, -1); caretLine > 0
					&& (lines[caretLine].offset == 0 || lines[n4].offset != 0); caretLine = n4, n4 = caretLine
					+ this.visualIndex(caretLine, -1)) {
			}
			anchorColumn = (n3 = 0);
		} else if (caretLine > 0) {
			final StreamDecoder streamDecoder2 = lines[caretLine];
			caretLine += visualIndex(caretLine, -1);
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
				if (StreamDecoder.getState(lines[k]) == focusRow) {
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
			if (b5 && StreamDecoder.getState(lines[n]) != focusRow) {
				updateMaxLineWidth();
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
				b8 |= StreamDecoder.getState(streamDecoder3) == focusRow;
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
			updateMaxLineWidth();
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
		final int[] rowBreaks = getRowBreaks();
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
}
