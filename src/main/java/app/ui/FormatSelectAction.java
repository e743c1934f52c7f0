/*
 * On one action command from the save chooser, maps the chosen option label to a format value and
 * an indent style. It then exports to the selected file and hides the chooser only if the export
 * succeeds.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormatSelectAction implements ActionListener {
    private final FileSearch owner;

    FormatSelectAction(FileSearch owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (!ev.getActionCommand().equals(decode("")))
            return;
        String s = FileSearch.getSaveChooser(owner).getSelectedOption();
        // format stays 0 when the option matches no label from index 1 up. Index 0 is never
        // compared, so it also leaves the indent style unchanged.
        int format = 0;
        // Example: labels {a, b, c} with option c stop at j = 2, set format to getSizes()[2] and
        // set the indent style to 2.
        for (int j = 1; j < FileSearch.getLabels().length; j++)
            if (s.equals(FileSearch.getLabels()[j])) {
                format = FileSearch.getSizes()[j];
                FileSearch.getController(owner).setIndentStyle(j);
                break;
            }

        if (FileSearch.exportFormat(owner, FileSearch.getSaveChooser(owner).getSelectedFile(), format))
            FileSearch.getSaveChooser(owner).setDialogVisible(false);
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Index j takes the key at j mod 5, so the five keys cycle. XOR with the same key
            // twice gives back the input.
            switch (j % 5) {
                case 0:
                    c ^= '\034';
                    break;

                case 1:
                    c ^= 'H';
                    break;

                case 2:
                    c ^= 'w';
                    break;

                case 3:
                    c ^= ' ';
                    break;

                default:
                    c ^= 'J';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
