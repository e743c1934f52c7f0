/*
 * Handles one action command from the MatrixViewer's file chooser. It saves to the selected file
 * and hides the chooser dialog only when the save reports success. A wait cursor is shown while
 * the save runs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class FileOpenAction implements ActionListener {
    private final MatrixViewer owner;

    FileOpenAction(MatrixViewer owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other action command from the chooser is ignored.
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = MatrixViewer.getFileChooser(owner).getSelectedFile();
        // saveFileOf returns true on success. On false the chooser dialog stays visible with its
        // current selection.
        if (MatrixViewer.saveFileOf(owner, f, MatrixViewer.getFileChooser(owner).getDialog()))
            MatrixViewer.getFileChooser(owner).setDialogVisible(false);
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Each character is XORed with one of five key characters chosen by its index mod 5,
            // so index 7 uses the third key. XOR with the same key twice restores the input.
            switch (j % 5) {
                case 0:
                    c ^= 'b';
                    break;

                case 1:
                    c ^= 0x7f;
                    break;

                case 2:
                    c ^= '6';
                    break;

                case 3:
                    c ^= ':';
                    break;

                default:
                    c ^= 'h';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
