/*
 * On one action command, opens the file chosen in the owner's open chooser as a document. Only
 * when that open returns true is the chooser hidden and the owner autosaved. A wait cursor
 * brackets the work.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class OpenListener implements ActionListener {
    private final FileSearch owner;

    OpenListener(FileSearch owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other action command is ignored.
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = FileSearch.getOpenChooser(owner).getSelectedFile();
        // One flag is computed by comparing the chooser's selected option with a fixed label. The
        // other boolean flags are always true, and the chooser itself is passed in.
        if (FileSearch.openDocumentFromChooser(owner, f, true, FileSearch.getOpenChooser(owner).getSelectedOption().equals(decode("")), FileSearch.getOpenChooser(owner), true, true)) {
            FileSearch.getOpenChooser(owner).setDialogVisible(false);
            // autoSave runs only after a successful open, and after the chooser has been hidden.
            owner.autoSave();
        }
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Index j takes the key at j mod 5, so index 9 uses the fifth key. A second XOR with
            // the same keys restores the input.
            switch (j % 5) {
                case 0:
                    c ^= 'g';
                    break;

                case 1:
                    c ^= '[';
                    break;

                case 2:
                    c ^= 'p';
                    break;

                case 3:
                    c ^= 'b';
                    break;

                default:
                    c ^= '<';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
