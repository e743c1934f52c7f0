package app.ui;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Tabbed preferences dialog.
 */
class GameSettingsDialog extends SettingsDialog {

    private final AppSettings config;
    private JComboBox presetCombo;

    private JTabbedPane tabs;

    private JPanel generalPanel;
    private JPanel displayPanel;

    private CardLayout cardLayout;
    private JPanel cardPanel;
    private TabbedDetailPane[] profilePanels;
    private ListEditorPanel[] profileStores;

    /** four font preview fields in the appearance tab */
    private AntialiasedTextField[] previewLabels;
    private boolean updating;

    /**
     * Creates a new tabbed settings dialog.
     *
     * @param cfg    the preferences store
     * @param parent the parent window
     */
    public GameSettingsDialog(AppSettings cfg, JFrame parent) {
        super(cfg, parent);
        this.config = cfg;
        this.profilePanels = new TabbedDetailPane[AppSettings.getSlotCount()];
        this.profileStores = new ListEditorPanel[AppSettings.getSlotCount()];
        this.previewLabels = new AntialiasedTextField[4];

        FormPanel fp = new FormPanel();
        fp.addComponent(new BoundCheckBox(true), 1, -1, 1.0E-8,
                1.0E-8, 0, 2);
        fp.addTextLabel(decode(""), 1, -1, 1.0E-8, 1.0E-8, 0, 0);
        fp.addComponent(new BoundCheckBox(false), 1, -1, 1.0E-8,
                1.0E-8, 0, 2);
        fp.addTextLabel(decode(""),
                0, -1, 1.0E-4, 1.0E-8, 1, 0);
        tabs = new JTabbedPane();
        tabs.addTab(decode(""), generalPanel = createPresetPanel());
        tabs.addTab(decode(""), displayPanel = createGeneralTab());
        if (AppSettings.isAdvanced(config)) {
            tabs.addTab(decode(""), createInputTab());
        }
        if (AppSettings.isAdvanced(config)) {
            tabs.addTab(decode(""), createAppearanceTab());
        }
        tabs.addTab(decode(""), createVolumeTab(AppSettings.isAdvanced(config)));
        if (AppSettings.isAdvanced(config) || AppSettings.isExtended(config)) {
            tabs.addTab(decode(""), createGraphicsTab());
            tabs.addTab(decode(""), createLogTab());
        }
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        fp.addComponent(tabs, 0, -1, 1.0D, 1.0D, 3, 0);
        fp.constraints.weighty = 0.0D;
        fp.addButtonBar(decode(""), 0, 1.0, this);
        fp.release();
        getContentPane().add(fp, decode(""));
        pack();
        setLocationRelativeTo(parent);
    }

    static JComboBox getPresetCombo(GameSettingsDialog dialog) {
        return dialog.presetCombo;
    }

    static AppSettings getConfig(GameSettingsDialog dialog) {
        return dialog.config;
    }

    static ListEditorPanel[] getProfileStores(GameSettingsDialog dialog) {
        return dialog.profileStores;
    }

    static JComponent getColorPanel(GameSettingsDialog dialog, int i) {
        return dialog.createColorPanel(i);
    }

    static JPanel getListPanel(GameSettingsDialog dialog, int i) {
        return dialog.createListPanel(i);
    }

    static JPanel getKeyPanel(GameSettingsDialog dialog, int i) {
        return dialog.createKeyPanel(i);
    }

    /**
     * Creates the Appearance tab containing font selection controls.
     *
     * @return the appearance panel
     */
    protected JPanel createAppearanceTab() {
        FormPanel fp = new FormPanel();
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(decode(""), 0, -1, 1.0E-4, 1.0E-8, 0, 0);
        layoutRange(fp, 55, 63, null);
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(decode(""), 0, -1, 1.0E-4, 1.0E-8, 0, 0);
        layoutRange(fp, 63, 66, null);
        FormPanel canvas = new FormPanel();
        canvas.constraints.insets.bottom = 0;
        canvas.addTextLabel(AppSettings.getOptionDefs()[72].name, 1, 1, 1.0E-8,
                1.0E-4, 0, 0);
        addDefaultControl(72);
        canvas.addComponent((singles[72]).getEditor(), 1, 1,
                1.0E-4, 1.0E-4, 1, 3);
        canvas.addComponent(singles[72], 0, 1, 1.0E-8, 1.0E-4, 0, 1);
        canvas.constraints.insets.bottom = 0;
        addLabel(21);
        canvas.addComponent(singles[21].getEditor(), 2, 1,
                    1.0E-4, 1.0E-4, 0, 3);
        canvas.addComponent(singles[21], 0, 1, 1.0E-8, 1.0E-4, 0, 1);
        FormPanel previewPanel = new FormPanel();
        for (int si = 0; si < 4; si++) {
            if (si < 3) {
                previewPanel.constraints.insets.bottom = 0;
            }
            previewPanel.addTextLabel(buttonLabels[si], 1, 1, 1.0E-8, 1.0E-8, 0, 0);
            AntialiasedTextField pl = new AntialiasedTextField(this,
                    decode(""));
            previewLabels[si] = pl;
            previewPanel.addComponent(pl, (si % 2) == 1 ? 0 : 1, 1, 1.0E-4, 1.0E-8, 1, 1);
        }
        previewPanel.release();
        canvas.addComponent(previewPanel, 0, 1, 1.0E-4, 1.0E-8, 1, 3);
        OptionChangeListener listener = new OptionChangeListener(this);
        ((AutoCompleteComboBox) (singles[72]).getEditor())
                .addItemListener(listener);
        ((BooleanCheckBox) singles[21].getEditor())
                .addItemListener(listener);
        canvas.release();
        fp.addComponent(canvas, 0, 1, 1.0E-8, 1.0E-8, 1, 3);
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        JPanel gluePanel = new JPanel(false);
        fp.addComponent(gluePanel, 0, 1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    /**
     * Creates the Volume tab containing level sliders.
     *
     * @param showAudio {@code true} to show the two additional sliders
     * @return the volume panel
     */
    protected JPanel createVolumeTab(boolean showAudio) {
        FormPanel fp = new FormPanel();
        if (!showAudio) {
            WrappingLabelArea message = new WrappingLabelArea(
                    decode(""));
            fp.addComponent(message, 0, 1, 1.0E-4, 1.0E-8, 1, 0);
        }
        FormPanel fp2 = new FormPanel();

        fp2.addTextLabel(AppSettings.getOptionDefs()[38].name, 1, -1, 1.0E-8,
                1.0E-8, 0, 2);
        addControl(38);
        fp2.addComponent(singles[38].getEditor(), 1, -1,
                1.0E-4, 1.0E-8, 1, 2);
        JLabel valueLabel = new JLabel(((IntOption) AppSettings.getOptionDefs()[38]).minimum + "");
        fp2.addComponent(valueLabel, 0, -1, 1.0E-8, 1.0E-8, 0, 1);
        ((JSlider)singles[38].getEditor()).addChangeListener(new SliderLabelListener(this, valueLabel));
        fp.constraints.insets.bottom = 0;
        fp.addComponent(fp2, 6, 1, 1.0E-4, 1.0E-8, 1, 3);
        fp.addComponent(singles[38], 0, -1, 1.0E-8, 1.0E-8, 0, 1);
        fp2.release();
        if (showAudio) {
            fp2 = new FormPanel();
            fp2.addTextLabel(AppSettings.getOptionDefs()[39].name, 1, -1, 1.0E-8,
                    1.0E-8, 0, 2);
            addControl(39);
            fp2.addComponent(singles[39].getEditor(), 1, -1,
                    1.0E-4, 1.0E-8, 1, 2);
            valueLabel = new JLabel(((IntOption) AppSettings.getOptionDefs()[39]).minimum + "");
            fp2.addComponent(valueLabel, 0, -1, 1.0E-8, 1.0E-8, 0, 1);
            ((JSlider)singles[39].getEditor()).addChangeListener(new SliderLabelListener(this, valueLabel));
            fp.constraints.insets.bottom = 0;
            fp.addComponent(fp2, 6, 1, 1.0E-4, 1.0E-8, 1, 3);
            fp.addComponent(singles[39], 0, -1, 1.0E-8, 1.0E-8, 0, 1);
            fp2.release();
            fp2 = new FormPanel();
            fp2.addTextLabel(AppSettings.getOptionDefs()[67].name, 1, -1, 1.0E-8,
                    1.0E-8, 0, 2);
            addControl(67);
            fp2.addComponent(singles[67].getEditor(), 1, -1,
                    1.0E-4, 1.0E-8, 1, 2);
            valueLabel = new JLabel(((IntOption) AppSettings.getOptionDefs()[67]).minimum + "");
            fp2.addComponent(valueLabel, 0, -1, 1.0E-8, 1.0E-8, 0, 1);
            ((JSlider)singles[67].getEditor()).addChangeListener(new SliderLabelListener(this, valueLabel, true));
            fp.constraints.insets.bottom = 0;
            fp.addComponent(fp2, 6, 1, 1.0E-4, 1.0E-8, 1, 3);
            fp.addComponent(singles[67], 0, -1, 1.0E-8, 1.0E-8, 0, 1);
            fp2.release();
        }
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        JPanel gluePanel = new JPanel(false);
        fp.addComponent(gluePanel, 0, 1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    /**
     * Creates the Input tab.
     *
     * @return the input panel
     */
    protected JPanel createInputTab() {
        FormPanel fp = new FormPanel();
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(decode(""), 0, -1,
                1.0E-4, 1.0E-8, 0, 0);
        layoutRange(fp, 42, 52, null);
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(decode(""), 0, -1,
                1.0E-4, 1.0E-8, 0, 0);
        layoutRange(fp, 52, 55, null);
        JPanel glue = new JPanel(false);
        fp.addComponent(glue, 0, 1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    @Override
    protected void addGridControl(int i, int profile, int length) {
        Object v = null;
        if ((AppSettings.getSlotDefs()[i]).count == 3) {
            BoundStringField field = new BoundStringField(this, length, false, profile);
            grid[profile][i] = new BoundCheckBox(field);
        } else {
            super.addGridControl(i, profile, length);
        }
    }

    /**
     * Creates the Graphics tab.
     *
     * @return the graphics panel
     */
    protected JPanel createGraphicsTab() {
        FormPanel fp = new FormPanel();
        for (int i = 17; i <= 19; i++) {
            if (i < 19) {
                fp.constraints.insets.bottom = 0;
            }
            addLabel(i);
            fp.addComponent((singles[i]).getEditor(), 1, 1,
                    1.0E-4, 1.0E-8, 0, 3);
            (singles[i])
                    .setHorizontalTextPosition(SwingConstants.LEFT);
            fp.addComponent(singles[i], 0, -1, 0.01, 1.0E-8, 0, 1);
        }
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(AppSettings.getOptionDefs()[66].name, 0, -1, 0.01,
                1.0E-8, 1, 0);
        addControl(66);
        fp.addComponent(singles[66].getEditor(), 1, 1, 1.0E-4, 1.0E-8, 0, 3);
        fp.addComponent(singles[66], 0, -1, 0.01, 1.0E-8, 0, 1);
        JPanel gluePanel = new JPanel(false);
        fp.addComponent(gluePanel, 0, 1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    /**
     * Creates the General tab.
     *
     * @return the general panel
     */
    protected JPanel createGeneralTab() {
        FormPanel fp = new FormPanel();
        layoutRange(fp, 0, 10, null);
        FormPanel fp2 = new FormPanel();
        fp2.addTextLabel(AppSettings.getOptionDefs()[40].name, 1, -1, 1.0E-8,
                1.0E-8, 0, 2);
        addControl(40);
        fp2.addComponent(singles[40].getEditor(), 1, -1,
                1.0E-4, 1.0E-8, 1, 2);
        JLabel vl = new JLabel(((IntOption)AppSettings.getOptionDefs()[40]).minimum+"");
        fp2.addComponent(vl, 0, -1, 1.0E-8, 1.0E-8, 0, 1);
        ((JSlider)singles[40].getEditor()).addChangeListener(new SliderLabelListener(this, vl));
        fp.constraints.insets.bottom = 0;
        fp2.release();
        fp.addComponent(fp2, 6, 1, 1.0E-8, 1.0E-8, 1, 3);
        fp.addComponent(singles[40], 0, -1, 1.0E-8, 1.0E-8, 0, 1);
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        JPanel gluePanel = new JPanel(false);
        fp.addComponent(gluePanel, 0, 1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    @Override
    public void dispose() {
        super.dispose();
        for (int i = 0; i < AppSettings.getSlotCount(); i++) {
            AppSettings.unregisterDialog(profileStores[i]);
        }
    }

    private JPanel createKeyPanel(int profile) {
        FormPanel fp = new FormPanel();
        fp.addTextLabel(decode(""), 0, 0, 1.0E-4,
                    1.0E-8, 1, 0);
        addGridDefault(44, profile);
        fp.addComponent((grid[profile][44]).getEditor(), 1, -1,
                        1.0E-4, 1.0E-8, 1, 2);
        fp.addComponent(grid[profile][44], 0, -1, 1.0E-6, 1.0E-8, 0, 1);
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        JPanel gluePanel = new JPanel(false);
        fp.addComponent(gluePanel, 0, 1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    private JComponent createColorPanel(int profile) {
        FormPanel fp = new FormPanel();
        fp.addTextLabel(AppSettings.getSlotDefs()[50].name, 1, 1, 1.0E-8, 1.0E-8, 0, 2);
        addGridControl(50, profile, 10);
        fp.addComponent((grid[profile][50]).getEditor(), 3, -1,
                1.0E-4, 1.0E-8, 1, 3);
        (grid[profile][50]).getEditor().setBackground(Color.red);
        fp.addComponent(grid[profile][50], 0, 1, 1.0E-8, 1.0E-8, 0, 1);
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel("", 1, 1, 1.0E-8, 1.0E-8, 0, 2);
        fp.addTextLabel(decode(""), 2, 0, 1.0E-8, 1.0E-8, 0, 1);
        fp.addTextLabel(decode(""), 0, 0, 1.0E-8, 1.0E-8, 0, 1);
        for (int i = 0; i < AppSettings.getSectionStarts().length; i++) {
            if (FileOptions.isImage(profile) || (AppSettings.getSectionStarts()[i] != 28
                    && AppSettings.getSectionStarts()[i] != 38)) {
                if (i < AppSettings.getSectionStarts().length - 1) {
                    fp.constraints.insets.bottom = 0;
                }
                fp.addTextLabel(AppSettings.getSectionNames()[i], 1, 1, 1.0E-8,
                        1.0E-8, 0, 2);
                int bkoffset = AppSettings.getSectionStarts()[i];
                addGridControl(bkoffset + 3, profile, 10);
                fp.addComponent(grid[profile][bkoffset + 3].getEditor(),
                        1, -1, 1.0E-4, 1.0E-8, 1, 3);
                fp.addComponent(grid[profile][bkoffset + 3], 1, 1, 1.0E-8, 1.0E-8, 0, 1);
                addGridControl(bkoffset + 4, profile, 10);
                fp.addComponent(grid[profile][bkoffset + 4].getEditor(),
                        1, -1, 1.0E-4, 1.0E-8, 1, 3);
                fp.addComponent(grid[profile][bkoffset + 4], 0, 1, 1.0E-8, 1.0E-8, 0, 1);
            }
        }
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        JPanel gluePanel = new JPanel(false);
        fp.addComponentAt(gluePanel, 0, 1, 0, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    protected void reloadValues(boolean fromConfig) {
        if (fromConfig && presetCombo != null) {
            presetCombo.setSelectedIndex(config.getIndex());
            cardLayout.show(cardPanel, FileOptions.getName(config.getIndex()));
        }
        updating = true;
        super.reloadValues(fromConfig);
        updating = false;
        updatePreview();
    }

    protected void applyChanges() {
        MainWindow mw = MainWindow.getInstanceOrNull();
        mw.openUrl(decode(""));
    }

    private JPanel createListPanel(int profile) {
        FormPanel fp = new FormPanel();
        fp.addTextLabel(decode(""), 0, 0,
                    1.0E-4, 1.0E-8, 1, 0);
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(AppSettings.getSlotDefs()[43].name, 1, -1, 0.0,
                1.0E-8, 0, 2);
        addGridDefault(43, profile);
        fp.addComponent(grid[profile][43], 0, -1, 1.0E-6, 1.0E-8, 0, 1);
        JScrollPane scroller = new JScrollPane(grid[profile][43].getEditor());
        fp.addComponent(scroller, 0, -1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    @Override
    protected boolean isModified() {
        if (super.isModified()) {
            return true;
        }
        if (!AppSettings.isAdvanced(config) && !AppSettings.isExtended(config)) {
            return presetCombo.getSelectedIndex()
                   != config.getIndex();
        }
        return false;
    }

    private JPanel createPresetPanel() {
        FormPanel fp = new FormPanel();
        fp.addTextLabel(decode(""), 1,
                -1, 1.0E-8, 1.0E-4, 0, 0);
        presetCombo = new JComboBox();
        for (int i = 0; i < AppSettings.getSlotCount(); i++) {
            presetCombo.addItem(FileOptions.getName(i));
        }
        fp.addComponent(presetCombo, 0, -1, 1.0E-4, 1.0E-4, 0, 1);
        fp.constraints.insets.top = 0;
        fp.constraints.insets.bottom = 0;
        fp.addComponent(buildCardPanel(presetCombo), 0, -1, 1.0D, 1.0D, 3, 3);
        fp.release();
        return fp;
    }

    private JPanel buildCardPanel(JComboBox comboBox) {
        cardPanel = new JPanel(false);
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout);
        comboBox.addItemListener(new CardSwitchListener(this, cardPanel, cardLayout));
        for (int i = 0; i < AppSettings.getSlotCount(); i++) {
            profilePanels[i] = new TabbedDetailPane(this, i);
            cardPanel.add(profilePanels[i], FileOptions.getName(i));
        }
        return cardPanel;
    }

    protected void saveEntry(String entry, int i) {
        AppSettings.applyRecord(config, entry, grid[i]);
    }

    protected void afterSave() {
        AppSettings.setSaveFlag(config, AppSettings.getSaveFlag());
    }

    public void showDisplayTab() {
        tabs.setSelectedComponent(displayPanel);
    }

    public void showGeneralTab() {
        tabs.setSelectedComponent(generalPanel);
    }

    protected void saveKeyBinding(final int profile) {
        if (grid[profile][47] == null) {
            return;
        }
        AppSettings.gridValues(config)[profile][47] = grid[profile][47].getValue();

        AppSettings.gridSelected(config)[profile][47] =
                grid[profile][47].isSelected();

        afterSave();
    }

    protected void saveValues() {
        config.selectIndex(presetCombo.getSelectedIndex());
        super.saveValues();
    }

    protected void updatePreview() {
        if (updating) {
            return;
        }
        if (singles[72] == null) {
            return;
        }
        String family = (String) ((EditableValue) singles[72].getEditor()).getValue2();
        boolean antialias = BooleanFlag.getValueOf((BooleanFlag) ((BooleanCheckBox) singles[21].getEditor()).getValue2());
        for (int i = 0; i < 4; i++) {
            previewLabels[i].antialias = antialias;
            previewLabels[i].setFont(new Font(family, ((i & 1) != 0 ? Font.BOLD : 0) | ((i & 2) != 0 ? Font.ITALIC : 0), getFont().getSize()));
            previewLabels[i].repaint();
        }
        previewLabels[0].getParent().getParent().getParent().validate();
    }

    private JPanel createLogTab() {
        FormPanel fp = new FormPanel();
        fp.addTextLabel(decode(""), 0, 0,
                    1.0E-4, 1.0E-8, 1, 0);
        fp.addTextLabel(decode(""), 0, 0,
                    1.0E-4, 1.0E-8, 1, 0);
        fp.constraints.insets.bottom = 0;
        fp.addTextLabel(AppSettings.getOptionDefs()[74].name, 1, -1, 0.0,
                1.0E-8, 0, 2);
        addDefaultControl(74);
        fp.addComponent(singles[74], 0, -1, 1.0E-6, 1.0E-8, 0, 1);
        JScrollPane scroller = new JScrollPane((singles[74]).getEditor());
        fp.addComponent(scroller, 0, -1, 1.0E-4, 1.0E-4, 3, 0);
        fp.release();
        return fp;
    }

    protected void refreshValues() {
        super.refreshValues();
        updatePreview();
    }

    /** Decodes a string by XOR-ing each character with a repeating five-value key. */
    private static String decode(String enc) {
        char[] out = enc.toCharArray();
        int n = out.length;
        for (int i = 0; i < n; i++) {
            int k;
            switch (i % 5) {
                case 0: k = (int) 'i'; break;
                case 1: k = (int) '}'; break;
                case 2: k = (int) '\u0007'; break;
                case 3: k = (int) '%'; break;
                default: k = (int) '8'; break;
            }
            out[i] = (char) (out[i] ^ k);
        }
        return new String(out);
    }
}
