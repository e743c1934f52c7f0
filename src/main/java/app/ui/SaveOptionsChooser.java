/*
 * A select-type chooser, without radio options or an encoding combo, that accepts files and
 * directories. Its accessory gains a path field, a three-way format combo, three checkboxes and an
 * editable size combo. Getters read each control directly when the caller needs the settings: the
 * format arrives as the ChoiceItem value 0, 1 or 2, and the size as a parsed integer.
 */
package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class SaveOptionsChooser extends RadioFileChooser {
    /**
     * These share their values 0 to 2 with the ChoiceItem values given to the format combo.
     */
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    protected JTextField pathField;
    protected JCheckBox promptBox;
    protected JCheckBox backupBox;
    protected JCheckBox readOnlyBox;
    protected JComboBox sizeCombo;
    protected JComboBox formatCombo;

    public SaveOptionsChooser(JFrame owner) {
        // Null options and false make RadioFileChooser add only its FileTypeFilters, leaving the
        // accessory to the controls below.
        super(SELECT_DIALOG, owner, null, null, null, false, 0);
        setFileSelectionMode(FILES_AND_DIRECTORIES);

        FormPanel grid = (FormPanel) getAccessory();
        grid.constraints.insets.bottom = 0;

        grid.addTextLabel(decodeString4(""), 0, -1, 1.0E-4, 1.0E-4, 0, 0);
        this.pathField = new JTextField(20);
        grid.addComponent(this.pathField, 0, -1, 1.0E-4, 1.0E-4, 1, 0);

        grid.constraints.insets.bottom = 0;
        grid.addTextLabel(decodeString4(""), 0, -1, 1.0E-4, 1.0E-4, 0, 0);

        this.formatCombo = new JComboBox();
        this.formatCombo.addItem(new ChoiceItem(0, decodeString4("")));
        this.formatCombo.addItem(new ChoiceItem(1, decodeString4("")));
        this.formatCombo.addItem(new ChoiceItem(2, decodeString4("")));
        grid.addComponent(this.formatCombo, 0, -1, 1.0E-4, 1.0E-4, 0, 0);

        this.promptBox = new JCheckBox(decodeString4(""), true);
        grid.constraints.insets.bottom = 0;
        grid.addComponent(this.promptBox, 0, -1, 1.0E-4, 1.0E-4, 0, 0);

        this.backupBox = new JCheckBox(decodeString4(""), false);
        // Top and bottom insets are zeroed around the backup and read-only boxes, so the three
        // checkboxes stack without inset between them.
        grid.constraints.insets.top = 0;
        grid.constraints.insets.bottom = 0;
        grid.addComponent(this.backupBox, 0, -1, 1.0E-4, 1.0E-4, 0, 0);

        this.readOnlyBox = new JCheckBox(decodeString4(""), false);
        grid.constraints.insets.top = 0;
        grid.addComponent(this.readOnlyBox, 0, -1, 1.0E-4, 1.0E-4, 0, 0);

        grid.constraints.insets.bottom = 0;
        grid.addTextLabel(decodeString4(""), 0, -1, 1.0E-4, 1.0E-4, 0, 0);
        this.sizeCombo = new JComboBox();
        this.sizeCombo.addItem(decodeString4(""));
        this.sizeCombo.addItem(decodeString4(""));
        this.sizeCombo.addItem(decodeString4(""));
        // Starts on the third entry; because the combo is editable, the user can type any value,
        // which getSizeValue must parse.
        this.sizeCombo.setSelectedIndex(2);
        this.sizeCombo.setEditable(true);
        grid.addComponent(this.sizeCombo, 0, -1, 1.0E-4, 1.0E-4, 0, 0);
    }

    public int getFormat() {
        // The cast holds because every format entry is a ChoiceItem.
        return ((ChoiceItem) this.formatCombo.getSelectedItem()).value;
    }

    /**
     * Returns -1 when the text is null or not a decimal integer, such as an empty entry or 12k;
     * typing 512 gives 512.
     */
    public int getSizeValue() {
        String item = (String) this.sizeCombo.getSelectedItem();
        int result = -1;
        try {
            result = Integer.parseInt(item);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public boolean isReadOnly() {
        return this.readOnlyBox.isSelected();
    }

    public String getPath() {
        return this.pathField.getText();
    }

    public boolean isPromptSelected() {
        return this.promptBox.isSelected();
    }

    public boolean isBackup() {
        return this.backupBox.isSelected();
    }

    /**
     * Same position-keyed XOR as FileDialog's helper, with its own five keys.
     */
    private static String decodeString4(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i += 1) {
            chars[i] ^= (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 28 : 15) : 56) : 40) : 43);
        }
        return new String(chars);
    }
}
