package diagram;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Handles keyboard input for text editing within the diagram.
 */
final class DiagramKeyHandler extends KeyAdapter {

    private final DiagramEditor owner;

    DiagramKeyHandler(DiagramEditor parent) {
        owner = parent;
    }

    /**
     * Handle the keyPressed event from the diagram.
     */
    public void keyPressed(KeyEvent keyevent) {
        final int i = keyevent.getKeyCode();
        final char c = keyevent.getKeyChar();
        // Take appropriate action.
        if ((owner.selectedNode != null) && owner.selectedNode.hasFlags(16)) {
            // Some of the diagram items accept text entry for their
            // labels, so treat this as a keypress on one of those items.
            String text = owner.selectedNode.getText();
            boolean changed = false;
            owner.textLength = text.length();
            String newText = new String();
            // Key code 8 == backspace, 127 == delete.
            if (((i == 8) || (i == 127)) && owner.textLength > 0) {
                newText = text.substring(0, --owner.textLength);
                changed = true;
            } else if (c != KeyEvent.CHAR_UNDEFINED && c >= 32) {
                newText = new StringBuffer(String.valueOf(text)).append(c).toString();
                owner.textLength++;
                changed = true;
            }
            if (changed) {
                // Set the text for the owner.
                owner.selectedNode.setText(newText);
                owner.refresh(false);
            }
        } else if ((i == 8) || (i == 127)) {
            // Delete key pressed so delete selection.
            owner.deleteSelection(true);
        }
    }
}
