package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu built from a list of items. In an item array a String becomes a
 * ConfigurableMenuItem, null a separator and a JMenuItem is added as it is.
 * An item list given as one String holds the labels separated by '~', as
 * the button lists of the layout FormPanel are (the code shows no separator
 * for menus); an empty label there is a separator. The listener goes on every
 * item that is not itself a menu, and every item without a mnemonic gets
 * the first free letter of its text.
 */
public class AutoMnemonicMenu extends JMenu {

    public AutoMnemonicMenu(String title, char mnemonic, String tooltip, boolean tearOff) {
        super(title, tearOff);
        if (mnemonic != 0) setMnemonic(mnemonic);
        if (tooltip != null) setToolTipText(tooltip);
    }

    public AutoMnemonicMenu(String title, char mnemonic, String tooltip) {
        this(title, mnemonic, tooltip, false);
    }

    public AutoMnemonicMenu(String title, char mnemonic, String tooltip, Object[] items, ActionListener listener) {
        this(title, mnemonic, tooltip, false);
        addItems(items, listener);
    }

    public AutoMnemonicMenu(String title, char mnemonic, Object[] items, ActionListener listener) {
        this(title, mnemonic, null, items, listener);
    }

    public AutoMnemonicMenu(String title, Object[] items, ActionListener listener) {
        this(title, '\u0000', null, items, listener);
    }

    public AutoMnemonicMenu(String title, char mnemonic, String tooltip, String itemList, ActionListener listener) {
        this(title, mnemonic, tooltip, splitItemList(itemList), listener);
    }

    public AutoMnemonicMenu(String title, char mnemonic, String itemList, ActionListener listener) {
        this(title, mnemonic, null, splitItemList(itemList), listener);
    }

    public AutoMnemonicMenu(String title, String itemList, ActionListener listener) {
        this(title, '\u0000', null, splitItemList(itemList), listener);
    }

    private static Object[] splitItemList(String itemList) {
        String[] labels = itemList.split("~", -1);
        Object[] items = new Object[labels.length];
        for (int i = 0; i < labels.length; i++) {
            items[i] = labels[i].length() == 0 ? null : labels[i];
        }
        return items;
    }

    private void addItems(Object[] items, ActionListener listener) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                addSeparator();
                continue;
            }
            JMenuItem item = items[i] instanceof JMenuItem
                  ? (JMenuItem) items[i] : new ConfigurableMenuItem(items[i].toString());
            add(item);
            if (!(item instanceof JMenu)) item.addActionListener(listener);
        }
        assignMnemonics();
    }

    public JMenuItem addCommandItem(String text, ActionListener listener) {
        JMenuItem item = new ConfigurableMenuItem(text);
        add(item);
        item.addActionListener(listener);
        assignMnemonics();
        return item;
    }

    public void removeItemByData(Object data) {
        for (int i = 0; i < getItemCount(); i++) {
            JMenuItem item = getItem(i);
            if (item instanceof DataMenuItem && ((DataMenuItem) item).getData() == data) {
                remove(i);
                return;
            }
        }
    }

    private void assignMnemonics() {
        StringBuffer used = new StringBuffer();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            JMenuItem item = getItem(i);
            if (item != null && item.getMnemonic() != 0) {
                used.append(Character.toUpperCase((char) item.getMnemonic()));
            }
        }
        for (int i = 0; i < count; i++) {
            JMenuItem item = getItem(i);
            if (item == null || item.getMnemonic() != 0 || item.getText() == null) continue;
            String text = item.getText();
            for (int j = 0; j < text.length(); j++) {
                char c = Character.toUpperCase(text.charAt(j));
                if (Character.isLetterOrDigit(c) && c < 128 && used.indexOf(String.valueOf(c)) < 0) {
                    item.setMnemonic(c);
                    item.setDisplayedMnemonicIndex(j);
                    used.append(c);
                    break;
                }
            }
        }
    }
}
