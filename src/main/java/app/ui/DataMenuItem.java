/*
 * A menu item that carries any object. The recent-file and recent-project listeners read it back,
 * and AutoMnemonicMenu.removeItemByData matches it by identity.
 */
package app.ui;

import javax.swing.JMenuItem;

public class DataMenuItem extends JMenuItem {
    private Object data;

    public DataMenuItem(String text, char mnemonic, String tooltip, Object data) {
        super(text);
        if (mnemonic != 0) setMnemonic(mnemonic);
        if (tooltip != null) setToolTipText(tooltip);
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }
}
