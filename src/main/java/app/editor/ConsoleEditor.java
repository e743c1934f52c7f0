/*
 * Turns a character stream into console rows and collects the user's input on the last row. write
 * splits output at line breaks into finished rows, while the last row keeps any unterminated text
 * as a prompt; pendingLength marks where editable input starts after it. The caret, selection and
 * commit overrides keep the user inside that tail, and EditorInputHandler sends the input to
 * outputStream. Every row starts with three marker cells, and cell 2 marks runs that begin with
 * FLAG_FIRST and end with FLAG_LAST. Registered ValueFormatter listeners can add derived rows
 * after a finished line, and trimHistory caps the row count before each write.
 */
package app.editor;

import app.ui.MainWindow;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Perl5Matcher;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public class ConsoleEditor extends AbstractMatchEditor {
    /**
     * Row limits for trimHistory: past trimTarget it trims but keeps the current write's rows, and
     * past maxLines it trims regardless.
     */
    private int maxLines = 1000;
    private int trimTarget = 100;
    /**
     * Row where the current write or run began; deleteRange2 shifts it up, and it never goes below
     * 0.
     */
    private int lastLineIndex = 0;
    private OutputStream outputStream;
    /**
     * When false, commit does not turn the sent input into a new row, and on OS type 1 write drops
     * every CR from the output.
     */
    private boolean echo = true;
    /**
     * Values for write's third argument; a flag counts only when the other one is clear.
     */
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_LAST = 2;
    // each line starts with three marker cells (write() and EditorInputHandler set cells 0 to 2)
    private byte[] emptyBytes = {-49, -49, -49};
    private char[] emptyChars = {0x80, 0x80, 0x80};
    /**
     * Column where user input begins on the last row: 3 (the marker cells) plus any prompt text
     * left by write.
     */
    private int pendingLength;
    /**
     * Set by a FLAG_FIRST write until its first line break is emitted; wrapping then stays true
     * until a FLAG_LAST line closes the run.
     */
    private boolean carrying;
    private boolean wrapping;
    private ArrayList listeners;
    public static final byte[] ENCODED_BYTES_A;
    public static final byte[] ENCODED_BYTES_B;

    public ConsoleEditor() {
        // The editable area starts right after the three marker cells.
        pendingLength = emptyBytes.length;
        setReadOnly(false);
        autoScroll = false;
        defaultFlags = 0x20;
        setUnlocked(false);
        initLine(0);
        MainWindow.registerContainer(this);
    }

    /**
     * Static accessors through which EditorInputHandler reads and changes this editor's state;
     * setCursor replaces the given row with a fresh marker-only row.
     */
    static OutputStream getOutput(ConsoleEditor editor) {
        return editor.outputStream;
    }

    static boolean isEcho(ConsoleEditor editor) {
        return editor.echo;
    }

    static int getPendingLength(ConsoleEditor editor) {
        return editor.pendingLength;
    }

    static boolean isWrapping(ConsoleEditor editor) {
        return editor.wrapping;
    }

    static void setCursor(ConsoleEditor editor, int line) {
        editor.initLine(line);
    }

    static byte[] getEmptyBytes(ConsoleEditor editor) {
        return editor.emptyBytes;
    }

    static void setPendingLength(ConsoleEditor editor, int length) {
        editor.pendingLength = length;
    }

    /**
     * Creates the list lazily and does not check for duplicates.
     */
    public void addListener(ValueFormatter formatter) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(formatter);
    }

    /**
     * Example with the defaults: 150 rows and lastLineIndex 120 give startIndex 150 - 50 + 1 =
     * 101, and rows 0 to 100 are deleted. With lastLineIndex 80 the cut stops at 80, keeping the
     * current write's rows. At 1000 rows the cut is 501 whatever lastLineIndex is.
     */
    private void trimHistory() {
        int count = getMatchCount();
        int startIndex = 0;

        if (count > trimTarget - 1) {
            startIndex = count - trimTarget / 2 + 1;
            if (lastLineIndex >= 0 && startIndex > lastLineIndex) {
                startIndex = lastLineIndex;
            }
        }
        if (count > maxLines - 1) {
            startIndex = count - maxLines / 2 + 1;
        }
        if (startIndex > 0) {
            deleteRange2(0, startIndex - 1);
        }
    }

    /**
     * Returns the strings produced by every listener whose pattern fully matches the row text. It
     * returns null if there are no listeners, the row is empty, no listener has a pattern, or
     * nothing is produced.
     */
    protected List collectMatches(int index) {
        if (listeners == null || listeners.size() == 0) {
            return null;
        }
        if (getRowLength(index) < 1) {
            return null;
        }

        boolean hasListeners = false;
        for (int i = 0; i < listeners.size(); i++) {
            ValueFormatter fmt = (ValueFormatter) listeners.get(i);
            if (fmt.getFormatInfo() != null) {
                hasListeners = true;
                break;
            }
        }
        if (!hasListeners) {
            return null;
        }

        IndexedDecoder line = (IndexedDecoder) lines[index];
        // Rows with an input start index set, as commit sets for echoed input, are not passed to
        // the formatters.
        if (IndexedDecoder.getCurrentIndex(line) >= 0) {
            return null;
        }

        // skip the marker columns at the start of the line
        int start = 0;
        // Leading cells whose style has bit 0x80 set are the marker cells from emptyChars.
        while (start < line.offset) {
            if ((line.chars[start] & 0x80) == 0)
                break;
            start++;
        }

        // Decodes the row bytes with the platform default charset, up to the row's offset.
        String text = new String(line.buffer, start, line.offset - start);

        List results = null;

        Perl5Matcher matcher = new Perl5Matcher();

        for (int i = 0; i < listeners.size(); i++) {
            ValueFormatter fmt = (ValueFormatter) listeners.get(i);
            if (fmt.getFormatInfo() != null && matcher.matches(text, fmt.getFormatInfo())) {
                MatchResult buffer = matcher.getMatch();
                String result = fmt.formatValue(buffer);
                if (result != null) {
                    if (results == null) {
                        results = new ArrayList();
                    }
                    results.add(result);
                }
            }
        }

        return results;
    }

    protected void relayoutLines() {
        for (int index = 0; index < getLineCount(); index++) {
            isRowSelected(index);
        }
    }

    /**
     * After the base styling, replaces the low style nibble with 0xB across the user-input span,
     * for example 0x89 becomes 0x8B. On the last row the span starts at pendingLength, and a
     * negative end means the end of the row. It always returns false.
     */
    protected boolean isRowSelected(int index) {
        if (getRowLength(index) < 1) {
            return false;
        }

        super.isRowSelected(index);

        IndexedDecoder line = (IndexedDecoder) lines[index];

        char[] chars = line.chars;
        int start = IndexedDecoder.getCurrentIndex(line);
        int end = IndexedDecoder.getLastIndex(line);

        if (index == getLineCount() - 1) {
            start = pendingLength;
        }
        if (end < 0) {
            end = chars.length;
        }

        if (start > 0) {
            for (int i = start; i < end; i++) {
                chars[i] &= 0xFFF0;
                chars[i] |= 0xB;
            }
            return false;
        }
        return false;
    }

    protected StreamDecoder createLine() {
        return new IndexedDecoder(this);
    }

    protected EditorPanel createCaret() {
        return new EditorInputHandler(this);
    }

    /**
     * Refuses any edit at or before pendingLength. If the base edit moves the caret off the row,
     * before pendingLength or to Integer.MAX_VALUE, the caret and anchor are put back at
     * pendingLength on the original row.
     */
    protected boolean applyHighlight(boolean extend, boolean delete) {
        if (caretCol <= pendingLength) {
            return false;
        }

        int colBefore = caretCol;
        int lineBefore = caretLine;

        boolean result = super.applyHighlight(extend, delete);

        if (caretLine != lineBefore || caretCol < pendingLength || caretCol == Integer.MAX_VALUE) {
            caretLine = lineBefore;
            caretCol = pendingLength;
            anchorColumn = pendingLength;
        }

        return result;
    }

    /**
     * Moving right never wraps to the next row: the caret stays at the end of its own row instead.
     */
    protected void moveRight(boolean extend) {
        int savedCol = caretCol;
        int savedLine = caretLine;

        super.moveRight(extend);

        if (caretLine != savedLine) {
            caretLine = savedLine;
            caretCol = lines[caretLine].offset;
            anchorColumn = caretCol;
        }
    }

    /**
     * Commits only when the whole selection lies on the last row at or after pendingLength;
     * otherwise it clears the selection and returns false.
     */
    public boolean commitEdit(int direction) {
        int lineCount = getLineCount();

        if (startLine == lineCount - 1 && endLine == lineCount - 1 && selStartCol >= pendingLength && endCol >= pendingLength) {
            return super.commitEdit(direction);
        }

        endSelection();
        return false;
    }

    public void dispose() {
        MainWindow.unregisterContainer(this);
        super.dispose();
    }

    /**
     * Skips the three marker cells; rows shorter than 5 cells give "". Example: a 10-cell row
     * returns the text of columns 3 to 10.
     */
    public String textAt(int index) {
        if (getRowLength(index) < 5) {
            return "";
        }

        ScratchBuffer buf = layoutText(index, emptyBytes.length, index, getRowLength(index), 0, 0);
        return new String(buf.bytes, 0, buf.count);
    }

    public int getLastLineIndex() {
        return lastLineIndex;
    }

    public int measure(int line) {
        return panels[0].lineAtY(line, true);
    }

    public JComponent getView() {
        return panels[0].canvas;
    }

    public void write(byte[] data, int length, int index) {
        // Trims first, so the row indices computed next are already current.
        trimHistory();

        int lineIndex = getLineCount() - 1;

        // FIRST alone starts a run and LAST alone ends one; both together count as neither.
        boolean hasFirst = (index & FLAG_FIRST) != 0 && (index & FLAG_LAST) == 0;
        boolean hasLast = (index & FLAG_LAST) != 0 && (index & FLAG_FIRST) == 0;

        if (hasFirst) {
            carrying = true;
        }

        int length2 = length;

        // The data array is compacted in place, for example "a\r\nb" (4 bytes) becomes "a\nb" and
        // length2 is 3.
        if (!echo && MainWindow.getOsType() == 1) {
            int writeIdx = 0;
            for (int j = 0; j < length; j++) {
                if (data[j] != '\r') {
                    data[writeIdx++] = data[j];
                }
            }

            length2 = writeIdx;
        }

        int startPos = 0;
        int offset2 = -1;

        while (true) {
            // Inside a run that is already under way, lastLineIndex stays at the row where the run
            // began.
            boolean isWrapped = carrying || !wrapping;
            if (isWrapped) {
                lastLineIndex = lineIndex;
            }

            int nlPos;

            for (nlPos = startPos; nlPos < length2 && (data[nlPos] != '\n' && data[nlPos] != '\r'); nlPos++) {
                ;
            }
            // With no further line break, the rest is handled after the loop as prompt text.
            if (nlPos == length2) {
                break;
            }

            // A CR is stored as LF, and a directly following LF is skipped further down, so
            // "x\r\ny" makes one row "x\n" with "y" left pending.
            boolean crlf = data[nlPos] == '\r';
            if (crlf) {
                data[nlPos] = '\n';
            }

            endSelection();

            lines[lineIndex].buffer[0] = -49;
            lines[lineIndex].buffer[1] = -49;

            // Cell 2 gets one of three marks: run start (style 0x9000), run end (0xA000) or inside
            // a run (0x8000).
            if (carrying) {
                carrying = false;
                wrapping = true;
                lines[lineIndex].buffer[2] = -85;
                lines[lineIndex].chars[2] |= 0x9000;
            } else if (hasLast && wrapping) {
                hasLast = false;
                wrapping = false;
                lines[lineIndex].buffer[2] = -87;
                lines[lineIndex].chars[2] |= 0xA000;
            } else if (wrapping) {
                lines[lineIndex].buffer[2] = -89;
                lines[lineIndex].chars[2] |= 0x8000;
            }

            // Stamps the row with the source so lookupMatch and matchesAt can resolve it.
            FileDecoder currentLine = (FileDecoder) lines[lineIndex];
            currentLine.file = sourceFile;
            currentLine.name = sourceName;

            // Appends the line, including its break, after any prompt text already on the row.
            replaceText(data, null, startPos, nlPos - startPos + 1, lineIndex, pendingLength, 2, 0);

            // Formatters see the finished row before the next row is created.
            List matches = collectMatches(lineIndex);

            lineIndex++;

            // offset2 remembers the last row started, for the single notifyChanged at the end.
            initLine(lineIndex);
            offset2 = lineIndex;
            pendingLength = emptyBytes.length;

            // Each formatter string becomes its own row, carrying the inside-run mark while a run
            // is open.
            if (matches != null) {
                Iterator it = matches.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    byte[] strBytes = str.getBytes();
                    lines[lineIndex].buffer[0] = -49;
                    lines[lineIndex].buffer[1] = -49;

                    if (wrapping) {
                        lines[lineIndex].buffer[2] = -89;
                        lines[lineIndex].chars[2] |= 0x8000;
                    }

                    replaceText(strBytes, null, 0, strBytes.length, lineIndex, pendingLength, 2, 0);

                    lineIndex++;

                    initLine(lineIndex);
                    offset2 = lineIndex;
                    pendingLength = emptyBytes.length;
                }
            }

            if (crlf && nlPos < length2 - 1 && data[nlPos + 1] == '\n') {
                nlPos++;
            }

            startPos = nlPos + 1;
        }

        endSelection();

        // Text after the last break stays on the last row and moves pendingLength forward. For
        // example, "abc\n> " gives a row "abc" and a pending length of 3 + 2 = 5.
        int previousLength = pendingLength;
        pendingLength += (length2 - startPos);

        replaceText(data, null, startPos, length2 - startPos, lineIndex, previousLength, 2, 0);

        // Notifies only if at least one line break was processed.
        if (offset2 >= 0) {
            notifyChanged(offset2);
        }
    }

    /**
     * Deletes every row except the last one; with a single row it does nothing.
     */
    public void removeLastLine() {
        int lastIndex = getLineCount() - 2;
        if (lastIndex >= 0) {
            deleteRange2(0, lastIndex);
        }
    }

    public void removeListener(ValueFormatter formatter) {
        if (listeners == null) {
            return;
        }
        listeners.remove(formatter);
    }

    /**
     * Deletes rows y to data inclusive, then moves lastLineIndex up by the number removed. For
     * example, 120 becomes 19 after deleting rows 0 to 100.
     */
    public void deleteRange2(int y, int data) {
        endSelection();
        replaceRange(y, 0, data, getRowLength(data), 2, 0);
        lastLineIndex -= data - y + 1;
        if (lastLineIndex < 0) {
            lastLineIndex = 0;
        }
    }

    /**
     * Commits the given bytes as input without the newline step.
     */
    public void appendBytes(byte[] data) {
        EditorInputHandler handler = (EditorInputHandler) panels[0];
        handler.commit(false, data);
    }

    public void setEcho(boolean echo) {
        this.echo = echo;
    }

    /**
     * Caret moves are ignored unless they land on the last row at or after pendingLength.
     */
    protected void setCaretPosition(int index, int row) {
        if (index == getLineCount() - 1 && row >= pendingLength) {
            super.setCaretPosition(index, row);
            return;
        }
    }

    public void setOutput(OutputStream output) {
        outputStream = output;
    }

    /**
     * Replaces the row's contents with just the three marker cells.
     */
    private void initLine(int row) {
        replaceLinesAt(emptyBytes, emptyChars, emptyBytes.length, row, 0, 2, 0);
    }

    static {
        ENCODED_BYTES_A = unscramble("").getBytes();
        ENCODED_BYTES_B = unscramble("").getBytes();
    }

    // XOR-decodes a string literal with a five-byte repeating key
    private static String unscramble(String str) {
        char[] chars = str.toCharArray();

        int len = chars.length;

        for (int i = 0; i < len; i++) {
            int idx = i;
            char ch = chars[idx];

            int mod = i % 5;
            int key = mod == 0 ? 89 : mod == 1 ? 33 : mod == 2 ? 92 :
                    mod == 3 ? 65 : 15;

            chars[idx] = (char) (ch ^ key);
        }

        return new String(chars);
    }
}
