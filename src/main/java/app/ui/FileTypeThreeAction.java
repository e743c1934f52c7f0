/*
 * Handles one action command from the owner's export chooser. It passes the selected file to
 * FileSearch.importWithType with type code 3 and hides the chooser only when that call returns
 * true. A wait cursor brackets the work.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class FileTypeThreeAction implements ActionListener {
    private final FileSearch owner;

    FileTypeThreeAction(FileSearch owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other action command is ignored.
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = FileSearch.getExportChooser(owner).getSelectedFile();
        // The chooser's own dialog is passed along with the file. On false the dialog stays open.
        if (FileSearch.importWithType(owner, 3, f, FileSearch.getExportChooser(owner).getDialog(), true))
            FileSearch.getExportChooser(owner).setDialogVisible(false);
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // The key repeats every five characters, so index 6 uses the same key as index 1.
            // Applying the same XOR twice gives back the input.
            switch (j % 5) {
                case 0:
                    c ^= ':';
                    break;

                case 1:
                    c ^= '\025';
                    break;

                case 2:
                    c ^= 'Q';
                    break;

                case 3:
                    c ^= '\027';
                    break;

                default:
                    c ^= '2';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
