/*
 * Runs search and edit commands on the owner's controller, using the text fields and options of
 * the Inspector that contains the clicked component. Options are packed into one bit mask:
 * encoding 1, 2 or 3 sets 2, 4 or 8; filter value 0 sets 0x100 and 2 sets 0x80; an unchecked
 * option adds 64; mode 1 or 2 adds 512, and mode 1 also adds 1024. isActive reports the
 * controller's reversed state.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

final class ToolbarActionListener2 implements ToggleAction {
    private final FileSearch owner;

    ToolbarActionListener2(FileSearch owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        Object p;
        // walk up to the enclosing dialog
        for (p = (Component) ev.getSource(); !(p instanceof Inspector); p = ((Component) (p)).getParent())
            ;
        Inspector dlg = (Inspector) p;
        int flags = 0;
        // Example: encoding 2, filter 0, option unchecked and mode 1 give 4 | 0x100 = 260, then
        // +64 = 324, +512 = 836, +1024 = 1860.
        int encoding = dlg.getEncoding();
        if (encoding == 1)
            flags |= 2;
        else if (encoding == 2)
            flags |= 4;
        else if (encoding == 3)
            flags |= 8;
        encoding = dlg.getFilterValue();
        if (encoding == 0)
            flags |= 0x100;
        else if (encoding == 2)
            flags |= 0x80;
        // Adding 64 works like setting a bit because no earlier step uses bit 64. The same holds
        // for 512 and 1024 below.
        flags += dlg.isOptionChecked() ? 0 : 64;
        encoding = dlg.getMode();
        if (encoding == 2 || encoding == 1)
            flags += 512;
        if (encoding == 1)
            flags += 1024;
        byte header[] = CommonUtils.toBytes(dlg.getFileNameText());
        // Every command but one shows an error when the header text yields no bytes. The second
        // find command passes flags + 1, which sets bit 1 because no option uses it.
        if (!cmd.equals(decode("")) && header.length == 0)
            CommonUtils.showErrorMessage(owner.frame, decode(""));
        else if (cmd.equals(decode("")))
            FileSearch.getController(owner).findText(header, flags);
        else if (cmd.equals(decode("")))
            FileSearch.getController(owner).findText(header, flags + 1);
        else if (cmd.startsWith(decode(""))) {
            // Commands that share one prefix also read the path text as a body byte array.
            byte body[] = CommonUtils.toBytes(dlg.getPathText());
            if (cmd.equals(decode("")))
                FileSearch.getController(owner).insertBytes(body, body.length);
            else if (cmd.equals(decode("")))
                FileSearch.getController(owner).copyAll(header, header.length, body, body.length, flags);
            else if (cmd.equals(decode(""))) {
                // copySelectionTo returning false is reported through an error message.
                if (!FileSearch.getController(owner).copySelectionTo(header, header.length, body, body.length, flags))
                    CommonUtils.showErrorMessage(owner.frame, decode(""));
            } else if (cmd.equals(decode(""))) {
                // The body is inserted first, then the header is searched with the same flags.
                FileSearch.getController(owner).insertBytes(body, body.length);
                FileSearch.getController(owner).findText(header, flags);
            }
        } else if (cmd.equals(decode("")))
            FileSearch.getController(owner).insert(header, header.length, flags);
        else if (cmd.equals(decode("")))
            FileSearch.getController(owner).clearFlagBits();
        else
            return;
        // After any handled command, the editor gets focus back when wrapping is enabled.
        // Unmatched commands have already returned.
        if (MainWindow.isWrapEnabled())
            FileSearch.getController(owner).focusEditor();
    }

    public boolean isActive() {
        return FileSearch.getController(owner).isReversed();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        // Each character is XORed with one of five keys chosen by its index mod 5, so index 7 uses
        // the third key. A second pass restores the input.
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
