/*
 * A read-only list of message rows. appendLine prefixes each message, adds marker cells, adds a
 * link mark when the message matches the source pattern, and adds run marks driven by MODE_ONE and
 * MODE_TWO in the same way as ConsoleEditor.write. Each new row is stamped with the source file
 * and name, so matchesAt can resolve it later.
 */
package app.editor;

import app.ui.CommonUtils;

import javax.swing.JComponent;

public class InputLineEditor extends AbstractMatchEditor {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Set by a line with only MODE_ONE and cleared by a line with only MODE_TWO; lines in between
     * get the inside-run mark.
     */
    boolean wrapPending;

    public InputLineEditor() {
        lineNumbers = false;

        setEditable2(false);
        setUnlocked(false);
    }

    public void appendLine(String text, int flags) {
        int index = getLineCount();
        int limit = 0;
        int offset = 2;

        // Uses a silent lookup, so a full match counts as found even when no groups are read.
        MatchInfo match = findMatch(text, sourceName, true);
        boolean matchFound = match != null;

        String message;

        // On a non-empty editor the message is added at the end of the previous last row, with its
        // markers shifted one cell right.
        if (!isEmpty()) {
            message = new StringBuffer(unscramble("")).append(text).toString();
            limit = getRowLength(index - 1);
            offset = 3;
        } else {
            message = new StringBuffer(unscramble("")).append(text).toString();
        }

        byte[] encoded = CommonUtils.toBytes(message);
        char[] styles = new char[encoded.length];

        // the marker columns around the offset get the separator style
        for (int i = offset - 2; i <= offset + 1; i++) {
            styles[i] = 128;
            encoded[i] = -49;
        }

        if (matchFound) {
            encoded[offset - 1] = -68;
        }

        // Only MODE_ONE starts a run and only MODE_TWO ends a pending one; with both flags set, no
        // mark is written.
        if ((flags & MODE_ONE) != 0) {
            if ((flags & MODE_TWO) == 0) {
                encoded[offset] = -85;
                styles[offset] |= 0x9000;
                wrapPending = true;
            }
        } else {
            if ((flags & MODE_TWO) != 0 && wrapPending) {
                encoded[offset] = -87;
                styles[offset] |= 0xA000;
                wrapPending = false;
            } else if (wrapPending) {
                encoded[offset] = -89;
                styles[offset] |= 0x8000;
            }
        }

        replaceLinesAt(encoded, styles, encoded.length, index - 1, limit, 2, 0);

        ((FileDecoder) lines[getLineCount() - 1]).file = sourceFile;
        ((FileDecoder) lines[getLineCount() - 1]).name = sourceName;
    }

    public void appendBuffer(StringBuffer text, int flags) {
        appendLine(new String(text), flags);
    }

    protected void relayoutLines() {
        for (int index = 0; index < getLineCount(); index++) {
            isRowSelected(index);
        }
    }

    protected EditorPanel createCaret() {
        return new KeyboardHandler(this);
    }

    /**
     * Skips the first four cells; rows shorter than 5 cells give "".
     */
    public String textAt(int index) {
        if (getRowLength(index) < 5) {
            return "";
        }

        ScratchBuffer buf = layoutText(index, 4, index, getRowLength(index), 0, 0);
        return new String(buf.bytes, 0, buf.count);
    }

    public int measure(int line) {
        return panels[0].lineAtY(line, true);
    }

    public JComponent getView() {
        return panels[0].canvas;
    }

    public void flushPending() {
        resetState();
    }

    /**
     * Deletes rows y to data, stopping one cell before the end of row data.
     */
    public void deleteRange3(int y, int data) {
        endSelection();
        replaceRange(y, 0, data, getRowLength(data) - 1, 2, 0);
    }

    // XOR-decodes a string literal with a five-byte repeating key
    private static String unscramble(String str) {
        char[] chars = str.toCharArray();

        int len = chars.length;

        for (int i = 0; i < len; i++) {
            int idx = i;
            char ch = chars[idx];

            int mod = i % 5;
            int key = mod == 0 ? 63 : mod == 1 ? 50 : mod == 2 ? 15 :
                    mod == 3 ? 28 : 48;

            chars[idx] = (char) (ch ^ key);
        }

        return new String(chars);
    }
}
