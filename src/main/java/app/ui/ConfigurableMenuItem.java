package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ConfigurableMenuItem extends JMenuItem {

    public ConfigurableMenuItem(String text, char mnemonic, String tooltip, int key, int modifiers, String actionCommand) {
        super(text);
        if (mnemonic != 0) setMnemonic(mnemonic);
        if (tooltip != null) setToolTipText(tooltip);
        if (key > 0) setAccelerator(KeyStroke.getKeyStroke(key, modifiers));
        if (actionCommand != null) setActionCommand(actionCommand);
    }

    public ConfigurableMenuItem(String text, char mnemonic, String tooltip, int key, int modifiers) {
        this(text, mnemonic, tooltip, key, modifiers, null);
    }

    public ConfigurableMenuItem(String text, char mnemonic, int ctrlKey) {
        this(text, mnemonic, null, ctrlKey, ActionEvent.CTRL_MASK, null);
    }

    public ConfigurableMenuItem(String text, int ctrlKey) {
        this(text, '\u0000', null, ctrlKey, ActionEvent.CTRL_MASK, null);
    }

    public ConfigurableMenuItem(String text, char mnemonic, String tooltip) {
        this(text, mnemonic, tooltip, 0, 0, null);
    }

    public ConfigurableMenuItem(String text, char mnemonic) {
        this(text, mnemonic, null, 0, 0, null);
    }

    public ConfigurableMenuItem(String text, String actionCommand) {
        this(text, '\u0000', null, 0, 0, actionCommand);
    }

    public ConfigurableMenuItem(String text) {
        this(text, '\u0000', null, 0, 0, null);
    }
}
