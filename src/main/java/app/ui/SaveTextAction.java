/*
 * On one action command, serializes the owner record dialog to text and writes it to the file
 * chosen in its save chooser. FileUtils.writeText returns null on success, which hides the
 * chooser. Any other return is an error message, shown after a fixed prefix, and the chooser stays
 * open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveTextAction implements ActionListener {
    private final RecordDialog owner;

    SaveTextAction(RecordDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other action command is ignored.
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        // serialize's result is wrapped in a new String before it is written.
        String s = new String(owner.serialize());
        String msg = FileUtils.writeText(RecordDialog.getSaveChooser(owner).getSelectedFile(), s);
        if (msg == null)
            RecordDialog.getSaveChooser(owner).setDialogVisible(false);
        else
            CommonUtils.showMainError(new StringBuffer(decode("")).append(msg).toString());
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Index j takes the key at j mod 5. XOR with the same key twice gives back the input.
            switch (j % 5) {
                case 0:
                    c ^= '\032';
                    break;

                case 1:
                    c ^= '0';
                    break;

                case 2:
                    c ^= 'K';
                    break;

                case 3:
                    c ^= '>';
                    break;

                default:
                    c ^= 'o';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
