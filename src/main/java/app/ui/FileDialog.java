/*
 * Wraps a file chooser in its own dialog and adds an accessory panel of toolbar buttons, a suffix
 * combo for some types and, after initDialog, a pattern field. The constructor picks the title and
 * approve button by requested type, builds the dialog and accessory, and adds the chooser to the
 * dialog. setParentFrame or setParentDialog must then run initDialog to add the pattern field,
 * pack and position. Filter changes pass through setFileFilter into updateFilterCombo, and
 * getSelectedFile appends that combo's entry to names without a dot. The pattern field, toggles
 * and navigation buttons all report to actionPerformed.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.filechooser.FileFilter;

public class FileDialog extends JFileChooser implements ActionListener {
    private JDialog dialog;
    private JComboBox filterBox;
    /**
     * The caller's requested type. Swing's own dialog type is always set to custom, so
     * getChooserType reports this field instead.
     */
    private int dialogType;
    /**
     * Recorded from one toggle for callers of isShowHidden; nothing else in this class reads it.
     */
    private boolean showHidden = false;
    /**
     * Created in initDialog; the pattern field rewrites its pattern on each action.
     */
    private SuffixFileFilter customFilter;
    /**
     * When non-null, this fixed entry owns the suffix combo, and updateFilterCombo leaves the
     * combo untouched.
     */
    private String fileName;

    /**
     * Values 0 to 2 equal the JFileChooser constants of the same names, which these hide;
     * CUSTOM_DIALOG is the one passed to setDialogType.
     */
    public static final int OPEN_DIALOG = 0;
    public static final int SAVE_DIALOG = 1;
    public static final int CUSTOM_DIALOG = 2;
    public static final int ADD_DIALOG = 3;
    public static final int TEXT_DIALOG = 4;
    public static final int GOTO_DIALOG = 5;
    public static final int CHOOSE_DIALOG = 6;
    public static final int SELECT_DIALOG = 7;

    /**
     * Same bit the constructor tests in flags to add the second toggle button.
     */
    public static final int SAVE_FLAG = 1;
    protected boolean resizing;

    private static Icon hiddenIcon = new AppIcon(decodeString(""));
    private static Icon detailsIcon = new AppIcon(decodeString(""));
    private static Icon upIcon = new AppIcon(decodeString(""));
    private static Icon homeIcon = new AppIcon(decodeString(""));

    /**
     * Zero margins shared by every toolbar button here and by the radio buttons a subclass adds.
     */
    protected Insets buttonInsets = new Insets(0, 0, 0, 0);
    /**
     * Set only while addFilter runs, so setFileFilter ignores the switch to the new filter that
     * JFileChooser.addChoosableFileFilter makes.
     */
    private boolean addingFilter;

    public FileDialog(int type, JDialog owner, String operation, int flags) {
        this(type, null, owner, operation, flags);
    }

    public FileDialog(int type, JFrame owner, String operation) {
        this(type, owner, operation, 0);
    }

    public FileDialog(int type, JFrame owner, String operation, int flags) {
        this(type, owner, null, operation, flags);
    }

    public FileDialog(int type, JFrame owner, JDialog owner2, String operation, int flags) {
        this(type, owner, owner2, operation, flags, null);
    }

    /**
     * Runs in this order: store the default name, fix the Swing type and start directory, choose
     * the title and approve button by type, build the dialog on whichever owner is given, then lay
     * out the accessory and attach the chooser.
     */
    public FileDialog(int type, JFrame owner, JDialog owner2, String operation, int flags, String defaultFileName) {
        this.fileName = defaultFileName;
        boolean buttons = true;
        // bit 0 of the flags adds the second toggle button
        boolean details = (flags & 1) != 0;

        this.dialogType = type;
        setDialogType(CUSTOM_DIALOG);
        setFileHidingEnabled(false);
        String startDirectory = System.getProperty(decodeString(""));
        setCurrentDirectory(new File(startDirectory));

        String capitalized = null;
        String approveButtonText = null;

        // OPEN_DIALOG is tested on its own and the chain below covers the other types; a type
        // outside 0 to 7 sets no title and no approve text.
        if (type == OPEN_DIALOG) {
            capitalized = new StringBuffer(decodeString("")).append(operation).toString();
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('O');
            setApproveButtonToolTipText(decodeString(""));
        }
        if (type == CHOOSE_DIALOG) {
            capitalized = new StringBuffer(decodeString("")).append(operation).toString();
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('C');
            setApproveButtonToolTipText(decodeString(""));
        } else if (type == SAVE_DIALOG) {
            capitalized = new StringBuffer(decodeString("")).append(operation).append(decodeString("")).toString();
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('S');
            setApproveButtonToolTipText(decodeString(""));
        } else if (type == CUSTOM_DIALOG) {
            capitalized = new StringBuffer(decodeString("")).append(operation).toString();
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('r');
            setApproveButtonToolTipText(decodeString(""));
        } else if (type == ADD_DIALOG) {
            capitalized = new StringBuffer(decodeString("")).append(operation).append("").toString();
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('A');
            setApproveButtonToolTipText(decodeString(""));
        } else if (type == TEXT_DIALOG) {
            capitalized = decodeString("");
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('T');
            setApproveButtonToolTipText(decodeString(""));
        } else if (type == GOTO_DIALOG) {
            capitalized = decodeString("");
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('G');
            setApproveButtonToolTipText(decodeString(""));
        } else if (type == SELECT_DIALOG) {
            capitalized = decodeString("");
            approveButtonText = decodeString("");
            setApproveButtonText(approveButtonText);
            setApproveButtonMnemonic('S');
            setApproveButtonToolTipText(decodeString(""));
        }

        // The frame owner wins when both are given; otherwise the dialog is parented to owner2,
        // which may itself be null.
        if (owner != null) {
            this.dialog = new FileChooserDialog(this, owner, capitalized, false);
        } else {
            this.dialog = new FileChooserDialog(this, owner2, capitalized, false);
        }

        // The accessory is filled in add order: the toolbar buttons, a filler panel, then, for
        // save and custom types, a label and the suffix combo. initDialog appends more later.
        FormPanel grid = new FormPanel();
        grid.constraints.insets.top = 0;

        JToggleButton hiddenButton = new JToggleButton(FileDialog.hiddenIcon, true);
        hiddenButton.setActionCommand(decodeString(""));
        hiddenButton.setToolTipText(decodeString(""));
        hiddenButton.setMargin(buttonInsets);
        hiddenButton.addActionListener(this);
        if (!buttons) grid.constraints.insets.bottom = 0;
        grid.addComponent(hiddenButton, (buttons ? 1 : 0), 0, 1.0E-4, 1.0E-4, 0, (buttons ? 2 : 0));

        // Only callers passing bit 0 in flags get this second toggle.
        if (details) {
            JToggleButton detailsButton = new JToggleButton(FileDialog.detailsIcon, false);
            detailsButton.setActionCommand(decodeString(""));
            detailsButton.setToolTipText(decodeString(""));
            detailsButton.setMargin(buttonInsets);
            detailsButton.addActionListener(this);
            if (!buttons) grid.constraints.insets.bottom = 0;
            grid.addComponent(detailsButton, (buttons ? 1 : 0), 0, 1.0E-4, 1.0E-4, 0, (buttons ? 3 : 0));
        }

        JButton upButton = new JButton(FileDialog.upIcon);
        upButton.setToolTipText(decodeString(""));
        upButton.setActionCommand(decodeString(""));
        upButton.addActionListener(this);
        upButton.setMargin(buttonInsets);
        grid.addComponent(upButton, (buttons ? 1 : 0), 0, 1.0E-4, 1.0E-4, 0, (buttons ? 3 : 0));

        JButton homeButton = new JButton(FileDialog.homeIcon);
        homeButton.setToolTipText(decodeString(""));
        homeButton.setActionCommand(decodeString(""));
        homeButton.addActionListener(this);
        homeButton.setMargin(buttonInsets);
        grid.addComponent(homeButton, (buttons ? 1 : 0), 0, 1.0E-4, 1.0E-4, 0, (buttons ? 1 : 0));

        if (buttons) grid.addComponent(new JPanel(false), 0, 0, 0.1, 1.0E-4, 1, 0);

        // Only save and custom dialogs get a suffix combo. For other types filterBox stays null:
        // getSelectedFile and updateFilterCombo then skip their combo work, and setFileNameItem
        // must not be called.
        if (type == SAVE_DIALOG || type == CUSTOM_DIALOG) {
            grid.constraints.insets.bottom = 0;
            grid.addTextLabel(decodeString(""), 0, -1, 1.0E-4, 1.0E-4, 0, 0);
            this.filterBox = new JComboBox();
            // Fills the combo with the default name, if any, before the combo is placed.
            setFileNameItem(this.fileName);
            grid.addComponent(this.filterBox, 0, -1, 1.0E-4, 1.0E-4, 0, 0);
        }

        setAccessory(grid);

        Container contentPane = this.dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        // The chooser becomes the dialog's content; its cancel button reaches cancelSelection
        // below, which hides the dialog.
        contentPane.add(this, decodeString(""));
    }

    /**
     * Dispatches by source type. The pattern field re-filters the listing through the custom
     * filter. One toggle command switches file hiding, and the other only records showHidden. The
     * two plain buttons go up one directory or to the main window's current directory.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        Object source = e.getSource();
        if (source instanceof JTextField) {
            // customFilter exists here because the pattern field is created in the same initDialog
            // call that creates it.
            this.customFilter.setPattern(((JTextField) source).getText());
            setFileFilter(this.customFilter);
            // Rescans so files already listed are tested against the new pattern; the override
            // below also clears FileUtils' lookup first.
            rescanCurrentDirectory();
            repaint();
        } else if (source instanceof JToggleButton) {
            boolean selected = ((JToggleButton) e.getSource()).isSelected();
            if (command.equals(decodeString(""))) {
                // A selected toggle means hidden files are listed, hence the negation.
                setFileHidingEnabled(!selected);
            } else if (command.equals(decodeString(""))) {
                this.showHidden = selected;
            }
        } else if (source instanceof JButton) {
            if (command.equals(decodeString(""))) {
                changeToParentDirectory();
            } else if (command.equals(decodeString(""))) {
                setCurrentDirectory(MainWindow.getCurrentDirectory());
            }
        }
    }

    /**
     * Adds a filter to the choosable list without making it current, because setFileFilter ignores
     * calls while addingFilter is set.
     */
    public void addFilter(FileFilter filter) {
        this.addingFilter = true;
        addChoosableFileFilter(filter);
        this.addingFilter = false;
    }

    /**
     * Only hides the dialog; the inherited behaviour, which fires the cancel action event, is not
     * called.
     */
    public void cancelSelection() {
        this.dialog.setVisible(false);
    }

    public void setParentDialog(Dialog parent) {
        initDialog(null, parent);
    }

    public void setParentFrame(Frame parent) {
        initDialog(parent, null);
    }

    /**
     * Must run after construction, through setParentFrame or setParentDialog. It appends a filler,
     * a label and the pattern field, and registers the initially empty custom filter without
     * selecting it. It then packs the dialog around the finished accessory and centres it on
     * whichever parent is non-null.
     */
    protected void initDialog(Frame parentFrame, Dialog parentDialog) {
        FormPanel grid = (FormPanel) getAccessory();
        grid.addComponent(CommonUtils.createPanel(), 0, 0, 1.0E-4, 0.1, 3, 0);
        grid.constraints.insets.bottom = 0;
        grid.addTextLabel(decodeString(""), 0, -1, 1.0E-4, 1.0E-4, 0, 0);

        JTextField nameField = new CollapsibleTextField();
        grid.constraints.insets.bottom = 0;
        grid.addComponent(nameField, 0, -1, 1.0E-4, 1.0E-4, 1, 0);

        this.customFilter = new SuffixFileFilter("", true);
        addFilter(this.customFilter);
        nameField.addActionListener(this);
        grid.release();

        this.dialog.pack();
        if (parentFrame != null) {
            this.dialog.setLocationRelativeTo(parentFrame);
        } else if (parentDialog != null) {
            this.dialog.setLocationRelativeTo(parentDialog);
        }
    }

    public JDialog getDialog() {
        return this.dialog;
    }

    /**
     * Icons are sized to the chooser font's line height, or 16 pixels while no font is set, so a
     * font 15 pixels high gives 15-pixel file icons from ShapeIcon.
     */
    public Icon getIcon(File file) {
        Icon icon;
        Font font = getFont();
        int height;
        if (font == null) {
            height = 16;
        } else {
            height = getFontMetrics(font).getHeight();
        }
        icon = ShapeIcon.forFile(file, height);
        return icon;
    }

    public int getChooserType() {
        return this.dialogType;
    }

    /**
     * Appends the combo's selected entry verbatim to a chosen name that contains no dot (character
     * code 46). For example, /home/a/notes with a selected .txt that passes the prefix check gives
     * /home/a/notes.txt. Names with a dot, a missing combo, no selection or an entry failing the
     * check come back unchanged.
     */
    public File getSelectedFile() {
        File file = super.getSelectedFile();
        if (file == null || this.filterBox == null) {
            return file;
        }
        String name = file.getName();
        if (name.indexOf(46) != -1) {
            return file;
        }
        String selectedItem = (String) this.filterBox.getSelectedItem();
        if (selectedItem == null || !selectedItem.startsWith("")) {
            return file;
        }
        return new File(new StringBuffer(String.valueOf(file.getPath())).append(selectedItem).toString());
    }

    /**
     * Finds the file list by walking first children down from the chooser's fourth component until
     * a JList appears, then returns its selected values. A non-File value leaves a null slot. If
     * the walk throws, as it does when it runs out of children, the inherited selection is
     * returned instead.
     */
    public File[] getSelectedFiles() {
        try {
            // Index 3 and the first-child chain depend on the component tree the look and feel
            // installs.
            Container nestedContainer = (Container) getComponent(3);
            JList list = null;
            while (nestedContainer != null) {
                Container tempContainer = (Container) nestedContainer.getComponent(0);
                if (tempContainer instanceof JList) {
                    list = (JList) tempContainer;
                    break;
                }
                nestedContainer = tempContainer;
            }
            Object[] selectedValues = list.getSelectedValues();
            File[] files = new File[selectedValues.length];
            for (int i = 0; i < selectedValues.length; i++) {
                if (selectedValues[i] instanceof File) {
                    files[i] = (File) selectedValues[i];
                }
            }
            return files;
        } catch (Exception e) {
            return super.getSelectedFiles();
        }
    }

    /**
     * Rebuilds the suffix combo for the new filter. An ExtensionFileFilter gets a fixed entry plus
     * its extension, which is selected; any other filter gets a single fixed entry. A
     * SuffixFileFilter then adds its suffixes and a FileTypeFilter its type names, selecting the
     * first. A SuffixFileFilter with 2 suffixes thus yields 3 items with index 1 selected. Nothing
     * happens without a combo or while a fixed file name owns it.
     */
    private void updateFilterCombo(FileFilter filter) {
        if (this.filterBox == null) return;
        if (this.fileName != null) return;

        if (this.filterBox.getItemCount() > 0) {
            this.filterBox.removeAllItems();
        }
        if (filter instanceof ExtensionFileFilter) {
            this.filterBox.addItem(decodeString(""));
            ExtensionFileFilter extensionFilter = (ExtensionFileFilter) filter;
            String extension = extensionFilter.getExtension();
            this.filterBox.addItem(extension);
            this.filterBox.setSelectedItem(extension);
        } else {
            this.filterBox.addItem(decodeString(""));
        }
        if (filter instanceof SuffixFileFilter) {
            SuffixFileFilter suffixFilter = (SuffixFileFilter) filter;
            int suffixCount = suffixFilter.getSuffixCount();
            for (int i = 0; i < suffixCount; i++) {
                String suffix = suffixFilter.getSuffix(i);
                this.filterBox.addItem(suffix);
                if (i == 0) {
                    this.filterBox.setSelectedItem(suffix);
                }
            }
        } else if (filter instanceof FileTypeFilter) {
            String[] typeNames = ((FileTypeFilter) filter).getTypeNames();
            for (int i = 0; i < typeNames.length; i++) {
                String item = new StringBuffer("").append(typeNames[i]).toString();
                this.filterBox.addItem(item);
                if (i == 0) {
                    this.filterBox.setSelectedItem(item);
                }
            }
        }
    }

    /**
     * Measures the accessory area with an empty placeholder, restores the real accessory, and
     * grows the dialog by any extra height. A placeholder 10 high and an accessory 60 high add 50
     * to the dialog height. Each pack lays out the current accessory so its size is valid when
     * read.
     */
    protected void resizeAccessory() {
        this.resizing = true;
        JComponent oldAccessory = getAccessory();
        setAccessory(new JPanel(false));
        this.dialog.pack();
        Dimension size = getAccessory().getSize();
        setAccessory(oldAccessory);
        this.dialog.pack();
        Dimension dim = oldAccessory.getSize();
        if (dim.height > size.height) {
            Dimension d = this.dialog.getSize();
            d.height += dim.height - size.height;
            this.dialog.setSize(d);
        }
        this.resizing = false;
    }

    public boolean isShowHidden() {
        return this.showHidden;
    }

    /**
     * Every rescan, including the one after a pattern change, first clears FileUtils' lookup.
     */
    public void rescanCurrentDirectory() {
        FileUtils.clearLookup();
        super.rescanCurrentDirectory();
    }

    /**
     * Sets the wrapping dialog's title; the inherited dialog-title property is left unchanged.
     */
    public void setDialogTitle(String title) {
        this.dialog.setTitle(title);
    }

    public void setDialogVisible(boolean visible) {
        this.dialog.setVisible(visible);
    }

    /**
     * Ignored while addFilter runs; otherwise the combo is rebuilt before the inherited filter
     * switch.
     */
    public void setFileFilter(FileFilter filter) {
        if (this.addingFilter) return;
        updateFilterCombo(filter);
        super.setFileFilter(filter);
    }

    /**
     * Requires the suffix combo, which only save and custom dialogs have. Replaces all entries
     * with the given name and selects it. Null empties the combo and lets later filter changes
     * repopulate it through updateFilterCombo.
     */
    public void setFileNameItem(String defaultName) {
        if (this.filterBox.getItemCount() > 0) {
            this.filterBox.removeAllItems();
        }
        this.fileName = defaultName;
        if (this.fileName != null) {
            this.filterBox.addItem(this.fileName);
            this.filterBox.setSelectedItem(this.fileName);
        }
    }

    /**
     * XORs each character with one of five fixed keys chosen by its position modulo 5, so the
     * output keeps the input's length and applying it twice restores the input.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            chars[index] = (char) (chars[index] ^ ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 87 : 8) : 44) : 70) : 51));
        }
        return new String(chars);
    }
}
