/*
 * Writes one of two fixed presets into the owner's fields singles[23] and singles[24]. One command
 * gives 8.5 and 11, and every other command gives 8.2677165 and 11.69291336.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageSizePresetListener implements ActionListener {
    private final SettingsDialog2 owner;

    PageSizePresetListener(SettingsDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // Both fields are deselected first, and the preset values below are then written as their
        // unselected values.
        owner.singles[23].setSelected(false);
        owner.singles[24].setSelected(false);
        // Only the one matching command picks 8.5 and 11. Any other command, including an unknown
        // one, falls to the second preset.
        if (ev.getActionCommand().equals(decode(""))) {
            owner.singles[23].setUnselectedValue(new Double(8.5D));
            owner.singles[24].setUnselectedValue(new Double(11D));
        } else {
            owner.singles[23].setUnselectedValue(new Double(8.2677165D));
            owner.singles[24].setUnselectedValue(new Double(11.69291336D));
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for (int j = 0; j < i; j++) {
            char c = chars[j];
            // Each character is XORed with the key at its index mod 5, so the five keys cycle and
            // a second pass restores the input.
            switch (j % 5) {
                case 0:
                    c ^= '\017';
                    break;

                case 1:
                    c ^= '\035';
                    break;

                case 2:
                    c ^= '-';
                    break;

                case 3:
                    c ^= 'J';
                    break;

                default:
                    c ^= 'm';
                    break;
            }
            chars[j] = c;
        }

        return new String(chars);
    }
}
