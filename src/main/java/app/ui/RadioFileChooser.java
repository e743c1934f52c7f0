/*
 * A file chooser whose accessory can add a labelled group of radio buttons and an encoding combo.
 * It registers one FileTypeFilter per FileOptions kind except kind 5 and starts on the accept-all
 * filter. Callers read the chosen radio text with getSelectedOption and the combo choice with
 * getExtraIndex. setFilterIndex moves the filter, sending 5 and negative indexes to accept-all.
 */
package app.ui;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class RadioFileChooser extends FileDialog {
    /**
     * Null when no options were given; getSelectedOption and selectOption then have no group to
     * use.
     */
    private ButtonGroup radioGroup;
    /**
     * Null unless withEncoding; its first entry is a fixed one ahead of the FileOptions names.
     */
    private JComboBox encodingCombo;

    public RadioFileChooser(int type, JFrame owner, String[] options, String selected, String label, boolean withEncoding) {
        this(type, owner, options, selected, label, withEncoding, 0);
    }

    public RadioFileChooser(int type, JFrame owner, String[] options, String selected, String label, boolean withEncoding, int flags) {
        super(type, owner, decodeString3(""), flags);
        FormPanel grid = (FormPanel) getAccessory();
        if (options != null) {
            grid.constraints.insets.bottom = 0;
            grid.addTextLabel(label, 0, -1, 1.0E-4, 1.0E-4, 0, 0);
            this.radioGroup = new ButtonGroup();
            for (int i = 0; i < options.length; i++) {
                // A button starts selected only when its text equals selected; with no match the
                // group starts with none selected.
                AbstractButton button = new JRadioButton(options[i], options[i].equals(selected));
                button.setMargin(this.buttonInsets);
                button.setActionCommand(options[i]);
                this.radioGroup.add(button);
                // Only the last button, and only when the combo follows it, keeps the grid's
                // bottom inset.
                if (i + 1 < options.length || !withEncoding) {
                    grid.constraints.insets.bottom = 0;
                }
                grid.addComponent(button, 0, -1, 1.0E-4, 1.0E-4, 0, 0);
            }
        }
        if (withEncoding) {
            grid.constraints.insets.bottom = 0;
            grid.addComponent(new JLabel(decodeString3("")), 0, -1, 1.0E-4, 1.0E-4, 0, 0);
            this.encodingCombo = new JComboBox();
            grid.constraints.insets.bottom = 0;
            grid.addComponent(this.encodingCombo, 0, -1, 1.0E-4, 1.0E-4, 0, 0);
            this.encodingCombo.addItem(decodeString3(""));
            int count = FileOptions.getKindCount();
            for (int i = 0; i < count; i++) {
                this.encodingCombo.addItem(FileOptions.getName(i));
            }
        }

        // Filters go in through addFilter so none becomes current; kind 5 is left out here,
        // matching setFilterIndex.
        int count = FileOptions.getKindCount();
        for (int i = 0; i < count; i++) {
            if (i == 5) continue;
            addFilter(FileTypeFilter.forType(i));
        }
        setFileFilter(getAcceptAllFileFilter());
    }

    /**
     * Subtracts one for the fixed first entry. Selecting the third item (index 2) gives kind 1,
     * the fixed entry gives -1, and no selection gives -2; -1 also means there is no combo.
     */
    public int getExtraIndex() {
        if (this.encodingCombo == null) return -1;
        return this.encodingCombo.getSelectedIndex() - 1;
    }

    /**
     * Needs options to have been given and one button selected, since ButtonGroup.getSelection
     * returns null when none is.
     */
    public String getSelectedOption() {
        return this.radioGroup.getSelection().getActionCommand();
    }

    public void setFilterIndex(int index) {
        if (index < 0 || index == 5) {
            setFileFilter(getAcceptAllFileFilter());
        } else {
            setFileFilter(FileTypeFilter.forType(index));
        }
    }

    public void selectOption(String option) {
        CommonUtils.selectButtonByText(this.radioGroup, option);
    }

    /**
     * Same position-keyed XOR as FileDialog's helper, with its own five keys.
     */
    private static String decodeString3(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            chars[index] = (char) (chars[index] ^ ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 87 : 34) : 17) : 102) : 89));
        }
        return new String(chars);
    }
}
