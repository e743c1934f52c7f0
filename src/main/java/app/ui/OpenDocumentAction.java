/*
 * Loads a settings record from the file chosen in the owner's load chooser. It applies the record
 * to the game settings config and to the owner's controls. FileUtils.readChars yields null, a
 * String or a char array. The first two are reported through the main error dialog, and only a
 * char array is applied, after which the chooser is hidden.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class OpenDocumentAction implements ActionListener {
    private final RecordDialog owner;

    OpenDocumentAction(RecordDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other action command is ignored.
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = RecordDialog.getLoadChooser(owner).getSelectedFile();
        Object obj = FileUtils.readChars(f);
        // For null, the error names the file's absolute path between two fixed texts, and the
        // chooser stays open.
        if (obj == null) {
            CommonUtils.showMainError(new StringBuffer(decode("")).append(f.getAbsolutePath()).append(decode("")).toString());
        } else if (obj instanceof String) {
            CommonUtils.showMainError(new StringBuffer(decode("")).append(obj).toString());
        } else {
            // The config belongs to the GameSettingsDialog returned by RecordDialog.getOwner. The
            // char array is turned into a String before it is applied.
            AppSettings.applyRecord(GameSettingsDialog.getConfig(RecordDialog.getOwner(owner)), new String((char[]) obj), owner.controls);
            RecordDialog.getLoadChooser(owner).setDialogVisible(false);
        }
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Each character is XORed with one of five keys chosen by its index mod 5. Applying
            // the same XOR twice gives back the input.
            switch (j % 5) {
                case 0:
                    c ^= '.';
                    break;

                case 1:
                    c ^= '+';
                    break;

                case 2:
                    c ^= '\'';
                    break;

                case 3:
                    c ^= '|';
                    break;

                default:
                    c ^= 'g';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
