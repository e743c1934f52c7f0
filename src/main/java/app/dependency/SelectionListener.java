/*
 * Sets the owner dialog's mode from the combo box selection: two decoded names pick the default
 * and alternate modes, and any other string picks the third.
 */
package app.dependency;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Used to catch change in combobox selection.
 */
final class SelectionListener implements ActionListener {
    private final ClassGraphDialog owner;

    SelectionListener(ClassGraphDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String selected =
            (String)ClassGraphDialog.getModeCombo(this.owner).getSelectedItem();
        // The checks run in order, so only a selection that matches neither name reaches the third
        // mode.
        if (selected.equals(decrypt("")))
            ClassGraphDialog.setCurrentMode(this.owner,ClassGraphDialog.getDefaultMode(this.owner));
        else if (selected.equals(decrypt("")))
            ClassGraphDialog.setCurrentMode(this.owner,ClassGraphDialog.getAltMode(this.owner));
        else
            ClassGraphDialog.setCurrentMode(this.owner,ClassGraphDialog.getModeTwo(this.owner));
    }

    /**
     * XOR-decodes an obscured string.
     */
    private static String decrypt(String s) {
        // XORs each character with a five-entry key cycled by index; the sixth character reuses
        // the first entry, and the length is unchanged.
        char[] c = s.toCharArray();
        final int count = c.length;
        for (int i = 0; i < count; i++) {
            final int mod = 5;
            final int[] key = new int[] {73,102,2,110,115};
            c[i]^=key[i % mod];
        }
        return new String(c);
    }
}


// class SelectionListener
