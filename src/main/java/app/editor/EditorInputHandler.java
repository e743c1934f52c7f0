/*
 * Handles keys and mouse presses for ConsoleEditor's input row and sends that input to the
 * editor's output stream. Vertical and page navigation keys are dropped. newLine and
 * ConsoleEditor.appendBytes both go through commit, which lays out the text after pendingLength on
 * the last row and writes it out. In echo mode commit first marks the input span, then closes the
 * row and opens a fresh marker-only row. All access to the editor's private state goes through
 * ConsoleEditor's static accessors.
 */
package app.editor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;

public class EditorInputHandler extends EditorPanel {
    private final ConsoleEditor editor;
    private boolean handling;

    protected EditorInputHandler(ConsoleEditor editor) {
        super(editor);
        this.editor = editor;
    }

    @Override
    protected void scrollToCaret() {
        // While a mouse press is being handled, the view does not scroll to the caret.
        if (handling) {
            return;
        }
        super.scrollToCaret();
    }

    public synchronized void keyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        event.getModifiers();

        // vertical and page navigation is ignored in the console
        switch (keyCode) {
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
                return;
            default:
                super.keyPressed(event);
                return;
        }
    }

    @Override
    public void mousePressed(MouseEvent event) {
        handling = true;
        super.mousePressed(event);
        handling = false;
    }

    @Override
    protected boolean newLine() {
        return commit(true, null);
    }

    /**
     * Returns false and sends nothing if no output stream is set; write errors are swallowed, so
     * it otherwise returns true.
     */
    protected boolean commit(boolean sendEof, byte[] extraData) {
        if (ConsoleEditor.getOutput(this.editor) == null) {
            return false;
        }

        int row = this.editor.getLineCount() - 1;

        if (ConsoleEditor.isEcho(this.editor)) {
            // Records where the input starts, so the row is styled as input and formatters skip
            // it.
            IndexedDecoder.setCurrentIndex((IndexedDecoder) this.editor.lines[row], ConsoleEditor.getPendingLength(this.editor));
        }

        this.editor.caretCol = this.editor.lines[this.editor.caretLine].offset;

        if (ConsoleEditor.isEcho(this.editor)) {
            this.editor.setEditable(false);
        }

        // Appended bytes are echoed at the row end and marked as the input end, and the caret
        // moves past them.
        if (!sendEof && extraData != null && ConsoleEditor.isEcho(this.editor)) {
            this.editor.replaceLinesAt(extraData, null, extraData.length, row, this.editor.lines[row].offset, 0, 0);
            IndexedDecoder.setLastIndex((IndexedDecoder) this.editor.lines[row], this.editor.caretCol);
            this.editor.caretCol += extraData.length;
        }

        // In echo mode, a failed base newLine stops the commit before anything is sent.
        if (ConsoleEditor.isEcho(this.editor) && !super.newLine()) {
            return false;
        }

        int eolMode = TextEditorPanel.clipboardState;
        if (eolMode == 1) {
            eolMode = 0;
        }

        ScratchBuffer layout;

        // With echo on, the sent text runs from pendingLength to the start of the next row, which
        // includes the break just added. Otherwise it stops at the row end minus the echoed extra
        // bytes. Example: pendingLength 5, offset 12 and 4 extra bytes send columns 5 to 8.
        if (sendEof && ConsoleEditor.isEcho(this.editor)) {
            layout = this.editor.layoutText(row, ConsoleEditor.getPendingLength(this.editor), row + 1, 0, 0, eolMode);
        } else {
            int extraLength = (!ConsoleEditor.isEcho(this.editor) || extraData == null) ? 0 : extraData.length;
            layout = this.editor.layoutText(row, ConsoleEditor.getPendingLength(this.editor), row, this.editor.lines[row].offset - extraLength, 0, eolMode);
        }

        String text = new String(layout.bytes, 0, layout.count);

        // Without echo, a newline commit appends statusText to the sent text.
        if (sendEof && !ConsoleEditor.isEcho(this.editor)) {
            text = text + TextEditorPanel.statusText;
        }

        try {
            ConsoleEditor.getOutput(this.editor).write(text.getBytes());
            ConsoleEditor.getOutput(this.editor).flush();
        } catch (IOException e) {
            // suppress
        }

        // Without echo the same row is reused: the caret, anchor and input start return to
        // pendingLength.
        if (!ConsoleEditor.isEcho(this.editor)) {
            this.editor.caretCol = ConsoleEditor.getPendingLength(this.editor);
            this.editor.anchorColumn = ConsoleEditor.getPendingLength(this.editor);
            IndexedDecoder.setCurrentIndex((IndexedDecoder) this.editor.lines[row], ConsoleEditor.getPendingLength(this.editor));
        }

        // Inside a run, the committed row gets the inside-run mark in cell 2 and is repainted.
        if (ConsoleEditor.isWrapping(this.editor)) {
            this.editor.lines[row].chars[2] |= 0x8080;
            this.editor.lines[row].buffer[2] = -89;
            this.editor.invalidateRange(row, row, false);
        }

        // The next input row starts after the three marker cells.
        if (ConsoleEditor.isEcho(this.editor)) {
            ConsoleEditor.setCursor(this.editor, row + 1);
            ConsoleEditor.setPendingLength(this.editor, ConsoleEditor.getEmptyBytes(this.editor).length);
        }
        return true;
    }
}
