package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

final class ToolbarActionListener2 implements ToggleAction {
    private final DocumentFrame owner;

    ToolbarActionListener2(DocumentFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        Object p;
        // walk up to the enclosing dialog
        for (p = (Component) ev.getSource(); !(p instanceof FileSaveDialog); p = ((Component) (p)).getParent())
            ;
        FileSaveDialog dlg = (FileSaveDialog) p;
        int flags = 0;
        int encoding = dlg.getEncodingIndex();
        if (encoding == 1)
            flags |= 2;
        else if (encoding == 2)
            flags |= 4;
        else if (encoding == 3)
            flags |= 8;
        encoding = dlg.getOrderIndex();
        if (encoding == 0)
            flags |= 0x100;
        else if (encoding == 2)
            flags |= 0x80;
        flags += dlg.isChecked() ? 0 : 64;
        encoding = dlg.getModeIndex();
        if (encoding == 2 || encoding == 1)
            flags += 512;
        if (encoding == 1)
            flags += 1024;
        byte header[] = Dialogs.toBytes(dlg.getHeaderText());
        if (!cmd.equals(decode("")) && header.length == 0)
            Dialogs.showErrorMessage(owner.frame, decode(""));
        else if (cmd.equals(decode("")))
            DocumentFrame.getController(owner).writeData(header, flags);
        else if (cmd.equals(decode("")))
            DocumentFrame.getController(owner).writeData(header, flags + 1);
        else if (cmd.startsWith(decode(""))) {
            byte body[] = Dialogs.toBytes(dlg.getBodyText());
            if (cmd.equals(decode("")))
                DocumentFrame.getController(owner).writeRaw(body, body.length);
            else if (cmd.equals(decode("")))
                DocumentFrame.getController(owner).writeBytesWithFlags(header, header.length, body, body.length, flags);
            else if (cmd.equals(decode(""))) {
                if (!DocumentFrame.getController(owner).verifyBytes(header, header.length, body, body.length, flags))
                    Dialogs.showErrorMessage(owner.frame, decode(""));
            } else if (cmd.equals(decode(""))) {
                DocumentFrame.getController(owner).writeRaw(body, body.length);
                DocumentFrame.getController(owner).writeData(header, flags);
            }
        } else if (cmd.equals(decode("")))
            DocumentFrame.getController(owner).writeRecord(header, header.length, flags);
        else if (cmd.equals(decode("")))
            DocumentFrame.getController(owner).clearAll();
        else
            return;
        if (MainWindow.isWrapEnabled())
            DocumentFrame.getController(owner).releaseResources();
    }

    public boolean isActive() {
        return DocumentFrame.getController(owner).isReadOnly();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            switch (j % 5) {
                case 0:
                    c ^= '^';
                    break;

                case 1:
                    c ^= '#';
                    break;

                case 2:
                    c ^= '\\';
                    break;

                case 3:
                    c ^= '\'';
                    break;

                default:
                    c ^= '[';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
