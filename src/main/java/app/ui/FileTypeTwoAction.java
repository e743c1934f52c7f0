package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class FileTypeTwoAction implements ActionListener {
    private final DocumentFrame owner;

    FileTypeTwoAction(DocumentFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = DocumentFrame.getImportChooser(owner).getSelectedFile();
        if (DocumentFrame.importWithType(owner, 2, f, DocumentFrame.getImportChooser(owner).refreshFilter(), true))
            DocumentFrame.getImportChooser(owner).setApproved(false);
        MainWindow.endWaitCursor();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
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
