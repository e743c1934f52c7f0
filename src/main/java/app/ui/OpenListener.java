package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class OpenListener implements ActionListener {
    private final DocumentFrame owner;

    OpenListener(DocumentFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (!ev.getActionCommand().equals(decode("")))
            return;
        MainWindow.beginWaitCursor();
        File f = DocumentFrame.getOpenChooser(owner).getSelectedFile();
        if (DocumentFrame.openDocumentFromChooser(owner, f, true, DocumentFrame.getOpenChooser(owner).getPathText().equals(decode("")), DocumentFrame.getOpenChooser(owner), true, true)) {
            DocumentFrame.getOpenChooser(owner).setApproved(false);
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
