/*
 * Settings dialog built on SettingsDialog with a tabbed form: a menu tab, an options tab, an
 * advanced tab when AppSettings reports advanced or extended mode, and an extra tab only when
 * MainWindow.getOsType() is 0. A shared sampleText combo is handed to the inherited layout
 * helpers, so it must exist before any tab is built. Four text fields preview the font chosen in
 * option 71 in each style. An updating flag keeps those previews from being rebuilt in the middle
 * of a reload.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

class SettingsDialog2 extends SettingsDialog {
	/**
	 * Kept so afterSave can write the save flag back to the same settings object.
	 */
	private final AppSettings settings2;
	private ConversionComboBox sampleText;
	private JTabbedPane tabs;
	/*package*/ JPanel optionsPanel;
	/*package*/ JPanel advancedPanel;
	private JTextField[] fontFields;
	private ItemListener itemListener;
	/**
	 * True only while super.reloadValues runs, so updateFontPreview returns early until the reload
	 * finishes.
	 */
	private boolean updating;
	
	public SettingsDialog2(AppSettings settings,JFrame frame) {
		super(settings,frame);
		settings2 = settings;
		fontFields = new JTextField[4];
		// The listener and fontFields must exist before createOptionsPanel runs below, since that
		// method fills fontFields and attaches this listener to the font combo.
		itemListener = new CheckBoxChangeListener(this);

		FormPanel gb = new FormPanel();
		JPanel temp = new JPanel(false);
		temp.add(new BoundCheckBox(true));
		temp.add(new JLabel(decode("")));
		temp.add(new BoundCheckBox(false));
		temp.add(new JLabel(decode("")));
		gb.addComponent(temp, 0,-1, 0.0001, 0.0001, 0, 1);
		gb.addTextLabel(decode(""), 1,-1, 0.00000001, 0.0001, 0, 0);

		// Created before any tab because every create*Panel method passes sampleText to
		// layoutRange or layoutAll.
		sampleText = new ConversionComboBox(AppSettings.getUnits());

		gb.addComponent(sampleText, 0,-1, 0.0001, 0.0001, 0, 1);
		tabs = new JTabbedPane();
		
		tabs.addTab(decode(""), createMenuPanel());
		tabs.addTab(decode(""), optionsPanel = createOptionsPanel());
		// advancedPanel stays null when neither mode holds, and then showAdvancedTab would make
		// setSelectedComponent throw IllegalArgumentException; call it only when this tab was
		// added.
		if (AppSettings.isAdvanced(settings) || AppSettings.isExtended(settings))
			tabs.addTab(decode(""), advancedPanel = createAdvancedPanel());
		if (MainWindow.getOsType() == 0)
			tabs.addTab(decode(""), createExtraPanel());

		// Only the tab pane gets weight 1.0, and weighty is reset to 0 before the button bar, so
		// all extra height goes to the tabs.
		gb.constraints.insets.top = 0; gb.constraints.insets.bottom = 0;
		gb.addComponent(tabs, 0,-1, 1.0, 1.0, 3, 0);
		gb.constraints.weighty = 0.0;
		gb.addButtonBar(decode(""), 0, 1.0, this);
		gb.release();
		getContentPane().add(gb,decode(""));
		validate();
		pack();
		setLocationRelativeTo(frame);
	}
	
		/**
		 * Builds nested forms: option rows in gb, a per-option grid in gb2 covering indexes
		 * FIRST_OPTION_INDEX up to 71, and the four font preview fields in gb3 inside gb2.
		 */
		private JPanel createOptionsPanel() {
		FormPanel gb = new FormPanel();
		
		layoutRange(gb,10,17, null);
		layoutRange(gb,AppSettings.FIRST_ROW_OPTION,32, sampleText);
		layoutAll(gb, new int[] { 32, 41 }, sampleText);
		layoutAll(gb, new int[] { 33 }, sampleText);

		FormPanel gb2 = new FormPanel();
		for (int i = AppSettings.FIRST_OPTION_INDEX; i < 72; i++) {
			if (i == 71) {
				// Only the last row, index 71, drops its bottom inset so the grid ends flush.
				gb2.constraints.insets.bottom = 0;
			}
			gb2.addTextLabel(AppSettings.getOptionDefs()[i].name, 1,1, 0.00000001, 0.00000001, 0,0);
			addDefaultControl(i);
			gb2.addComponent(singles[i].getEditor(), 1, 1, 0.0001, 0.00000001, 1, 3);
			gb2.addComponent(singles[i], 0,1, 0.00000001, 0.00000001, 0,1);
		}

		FormPanel gb3 = new FormPanel();
		for (int i = 0; i < 4; i++) {
			gb3.constraints.insets.bottom = 0;
			gb3.addTextLabel(buttonLabels[i], 1,1, 0.00000001, 0.00000001, 0,0);
			// The cast relies on addComponent returning the component it was given; the stored
			// fields are what updateFontPreview restyles.
			fontFields[i] = (JTextField)gb3.addComponent(new JTextField(decode("")),(i%2)==1?0:1,1, 0.0001, 0.00000001, 1, 1);
		}
		gb3.release();
		gb2.addComponent(gb3, 0, 1, 0.00000001, 0.00000001, 1, 3);
		// Index 71's editor must be an AutoCompleteComboBox or this cast throws
		// ClassCastException. The loop above has already handled index 71.
		AutoCompleteComboBox fontCombo = (AutoCompleteComboBox)singles[71].getEditor();
		fontCombo.addItemListener(itemListener);
		
		gb.constraints.insets.bottom = 0;
		gb2.release();
		gb.addComponent(gb2, 0, 1, 0.00000001, 0.00000001, 1, 3);
		
		// add the spacer at the end
		gb.constraints.insets.top = 0; gb.constraints.insets.bottom = 0;
		gb.addComponent(new JPanel(false), 0, 1, 0.0001, 0.0001, 3, 0);
		gb.release();
		return gb;
	}
	
	private JPanel createMenuPanel() {
		FormPanel gb = new FormPanel();
		JMenuBar bar = new JMenuBar();
		bar.setBorder(BorderFactory.createLineBorder(getBackground().darker()));
		bar.add(new AutoMnemonicMenu(decode(""),'S',null,new JMenuItem[] {
			new ConfigurableMenuItem(decode(""),'L'),
			new ConfigurableMenuItem(decode(""),'A')
		},new PageSizePresetListener(this)));
		
		// Pinning the minimum to the preferred size stops the form layout from squeezing the menu
		// bar below its natural size.
		bar.setMinimumSize(bar.getPreferredSize());
		gb.addComponent(bar, 0, -1, 0.0001, 0.00000001, 0, 0);
		layoutRange(gb,AppSettings.MENU_ROW,27, sampleText);
		// add the spacer at the end
		gb.constraints.insets.top = 0; gb.constraints.insets.bottom = 0;
		gb.addComponent(new JPanel(false), 0, 1, 0.0001, 0.0001, 3, 0);
		gb.release();
		return gb;
	}

	protected void reloadValues(boolean restoring) {
		// Wrapping the inherited reload this way yields one preview update at the end rather than
		// one per changed value.
		updating = true;
		super.reloadValues(restoring);
		updating = false;
		updateFontPreview();
	}

	protected void applyChanges() {
		// Assumes getInstanceOrNull returns a window at this point; a null would throw here.
		MainWindow.getInstanceOrNull().openUrl(decode(""));
	}
	
	private JPanel createExtraPanel() {
		FormPanel gb = new FormPanel();
		gb.addTextLabel(decode(""), 0,0, 0.00000001, 0.00000001, 0, 2);
		gb.constraints.insets.bottom = 0;
		gb.addTextLabel(AppSettings.getOptionDefs()[73].name, 1,1, 0.00000001, 0.00000001, 0,0);
		addDefaultControl(73);
		gb.addComponent(singles[73].getEditor(), 1, -1, 0.0001, 0.00000001, 1, 3);
		gb.addComponent(singles[73], 0,1, 0.00000001, 0.00000001, 0,1);
		gb.constraints.insets.top = 0; gb.constraints.insets.bottom = 0;
		gb.addComponent(new JPanel(false), 0, 1, 0.0001, 0.0001, 3, 0);		
		gb.release();
		return gb;
	}

	protected void afterSave() {
		AppSettings.setSaveFlag(settings2,AppSettings.getSaveFlag());
	}

	public void showOptionsTab() {
		tabs.setSelectedComponent(optionsPanel);
	}

	public void showAdvancedTab() {
		tabs.setSelectedComponent(advancedPanel);
	}

	protected void updateFontPreview() {
		if (updating)
			return;
		// Skipped when no control exists at index 71; the editor's value is then read as a font
		// family name.
		if (singles[71] != null) {
			String selected = (String)((EditableValue)singles[71].getEditor()).getValue2();
			// one preview field per style: plain, bold, italic, bold italic
			for (int i = 0; i < 4; i++) {
				// Bit 0 of i adds BOLD and bit 1 adds ITALIC. So i = 0 is plain, 1 bold, 2 italic
				// and 3 bold italic, all at the dialog's own font size.
				fontFields[i].setFont(new Font(selected, ((i&1)!=0?Font.BOLD:0)|((i&2)!=0?Font.ITALIC:0),getFont().getSize()));
				fontFields[i].repaint();
			}
			// Climbs from the field through gb3 and gb2 to the options panel built in
			// createOptionsPanel, so changed font heights are laid out again.
			fontFields[0].getParent().getParent().getParent().validate();
		}
	}

	private JPanel createAdvancedPanel() {
		FormPanel gb = new FormPanel();
		// Three option groups, the last two under their own header labels, followed by a spacer
		// that takes the leftover height.
		layoutAll(gb, new int[]{ 34,35,22 }, sampleText);
		gb.constraints.insets.bottom = 0;
		gb.addTextLabel(decode(""), 0,-1, 0.0001, 0.00000001, 0, 0);
		layoutRange(gb,36,38, sampleText);
		gb.constraints.insets.bottom = 0;
		gb.addTextLabel(decode(""), 0,-1, 0.0001, 0.00000001, 0, 0);
		layoutRange(gb,68,70, sampleText);
		gb.constraints.insets.top = 0; gb.constraints.insets.bottom = 0;
		gb.addComponent(new JPanel(false), 0, 1, 0.0001, 0.0001, 3, 0);
		gb.release();
		return gb;
	}
	
	protected void refreshValues() {
		// The preview is refreshed after the inherited refresh so the fields follow the current
		// font choice.
		super.refreshValues();
		updateFontPreview();
	}

	private static String decode(String x) {
		char[] cc = x.toCharArray();
		int length = cc.length;
		// Each char is XORed with one of five constants selected by index mod 5; a second pass
		// restores the input.
		for (int i = 0; i < length; i++) {
			cc[i] ^= (i%5 == 0) ? 0x1B : ((i%5 == 1) ? 0x31 : ((i%5 == 2) ? 0x0D : ((i%5 == 3) ? 0x41 : 0x4C)));
		}
		return new String(cc);				
	}
	
}
