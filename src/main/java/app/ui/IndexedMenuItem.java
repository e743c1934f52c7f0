/*
 * A menu item holding a public int index. The mnemonic is set only when it is not zero.
 */
package app.ui;

import javax.swing.JMenuItem;

public class IndexedMenuItem extends JMenuItem {
    public int index;

    public IndexedMenuItem(String text, char mnemonic, int index) {
        super(text);
        if (mnemonic != 0) setMnemonic(mnemonic);
        this.index = index;
    }
}
