/*
 * Handles one action command from the owner's import chooser. It passes the selected file to
 * FileSearch.importWithType with type code 2 and hides the chooser only when that call returns
 * true. A wait cursor brackets the work.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class FileTypeTwoAction implements ActionListener {
    private final FileSearch owner;

    FileTypeTwoAction(FileSearch owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other action command is ignored.
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = FileSearch.getImportChooser(owner).getSelectedFile();
        // The chooser's own dialog is passed along with the file. On false the dialog stays open.
        if (FileSearch.importWithType(owner, 2, f, FileSearch.getImportChooser(owner).getDialog(), true))
            FileSearch.getImportChooser(owner).setDialogVisible(false);
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Each character is XORed with the key at its index mod 5, so index 5 wraps back to
            // the first key. XOR with the same key twice restores the input.
            switch (j % 5) {
                case 0:
                    c ^= '\004';
                    break;

                case 1:
                    c ^= '?';
                    break;

                case 2:
                    c ^= ';';
                    break;

                case 3:
                    c ^= '\n';
                    break;

                default:
                    c ^= 'D';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
