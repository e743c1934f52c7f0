/*
 * Builds a form panel with editable file-name and directory combos, an option check box, filter,
 * mode and encoding choice combos, and a column of buttons. Given a parent frame it is packed into
 * a JDialog with one extra button; without one it shows a status label and registers itself with
 * MainWindow. Button clicks either hide the dialog or forward to the ToggleAction listener and
 * then record the typed name and directory as history. While that listener is active the filter
 * combo is disabled, and the default button is enabled only when the filter is disabled or set to
 * all.
 */
package app.ui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Inspector extends FormPanel implements ActionListener {
	
	public static final int MODE_OPEN = 0;
	public static final int MODE_SAVE = 1;
	public static final int MODE_CANCEL = 2;
	
	private JComboBox fileNameBox;
	private JComboBox dirBox;
	private JComboBox filterBox;
	private JCheckBox optionCheck;
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JComboBox modeBox;
	private JComboBox encodingBox;
	
	private JDialog dialog = null;
	private JLabel statusLabel = null;
	
	private JButton defaultButton;
	
	/**
	 * Each label becomes one button in the constructor's loop, and one label is matched to pick
	 * defaultButton.
	 */
	private static String[] buttonLabels = {
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString("")
	};
	
	private static Insets buttonInsets = new Insets(0, 0, 0, 0);
	
	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCEL = 1;
	public static final int RESULT_OTHER = 2;
	
	public static final int FILTER_ALL = 0;
	public static final int FILTER_FILES = 1;
	public static final int FILTER_DIRS = 2;
	public static final int FILTER_HIDDEN = 3;
	
	private ToggleAction listener;
	
	/**
	 * Package-level hook so a helper class can rerun the default-button check.
	 */
	static void refreshState(Inspector inspector) {
		inspector.updateDefaultButton();
	}
	
	/**
	 * One action command only hides the dialog; every other command goes to the listener, if set,
	 * and then saves the history.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(decodeString("")))
			dialog.setVisible(false);
		else {
			if (listener == null)
				saveHistory();
			else {
				listener.actionPerformed(e);
				saveHistory();
			}
		}
	}
	
	/**
	 * With no listener the filter combo and default button keep their current state.
	 */
	public void refreshFilter() {
		if (listener != null) {
			filterBox.setEnabled(!listener.isActive());
			updateDefaultButton();
		}
	}
	
	public void closeDialog() {
		if (dialog != null)
			dialog.dispose();
	}
	
	/**
	 * Relies on the shared layout constraints of the form panel, resetting the bottom inset before
	 * each row.
	 */
	public Inspector(Frame parent, String currentTitle, ToggleAction listener) {
		
		// A status label replaces the dialog title when there is no parent frame.
		if (parent == null) {
			statusLabel = (JLabel) addComponent(new CompactLabel(decodeString("")),
				0, -1, 1E-8, 1E-8,
				1,
				0
			);
		}
		
		constraints.insets.bottom = 0;
		
		addTextLabel(decodeString(""),
			0, -1, 1E-8, 1E-8,
			0, 0
		);
		
		fileNameBox = new JComboBox();
		fileNameBox.setEditable(true);
		fileNameBox.addItem("");
		addComponent(fileNameBox,
			0, 0, 1E-4, 1E-8,
			1, 0
		);
		
		constraints.insets.bottom = 0;
		
		addTextLabel(decodeString(""),
			0, -1, 1E-8, 1E-8,
			0, 0
		);
		
		dirBox = new JComboBox();
		dirBox.setEditable(true);
		dirBox.addItem("");
		addComponent(dirBox,
			0, 0, 1E-4, 1E-8,
			1, 0
		);
		
		constraints.insets.bottom = 0;
		
		optionCheck = addUngroupedCheckBox(decodeString(""), true,
			0, 0, 1E-8, 1E-8,
			0, 0
		);
		
		addTextLabel(decodeString(""),
			1, -1, 1E-8, 1E-8,
			0, 0
		);
		
		filterBox = new JComboBox();
		filterBox.addItem(new ChoiceItem(FILTER_ALL, decodeString("")));
		filterBox.addItem(new ChoiceItem(FILTER_FILES, decodeString("")));
		filterBox.addItem(new ChoiceItem(FILTER_DIRS, decodeString("")));
		addComponent(filterBox,
			0, -1, 1E-4, 1E-4,
			0, 0
		);
		// Filter changes are forwarded back to this panel's own action handling.
		filterBox.addActionListener(new ActionForwarder(this));
		
		addTextLabel(decodeString(""),
			1, -1, 1E-8, 1E-8,
			0, 0
		);
		
		modeBox = new JComboBox();
		modeBox.addItem(new ChoiceItem(MODE_OPEN, decodeString("")));
		modeBox.addItem(new ChoiceItem(MODE_SAVE, decodeString("")));
		modeBox.addItem(new ChoiceItem(MODE_CANCEL, decodeString("")));
		// The fourth mode has no named constant and uses the value 3.
		modeBox.addItem(new ChoiceItem(3, decodeString("")));
		addComponent(modeBox,
			0, -1, 1E-4, 1E-4,
			0, 0
		);
		
		addTextLabel(decodeString(""),
			1, -1, 1E-8, 1E-8,
			0, 0
		);
		
		encodingBox = new JComboBox();
		encodingBox.addItem(new ChoiceItem(0, decodeString("")));
		encodingBox.addItem(new ChoiceItem(1, decodeString("")));
		encodingBox.addItem(new ChoiceItem(2, decodeString("")));
		addComponent(encodingBox,
			0, -1, 1E-4, 1E-4,
			0, 0
		);
		
		// Every button but the last gets a zero bottom inset.
		for (int index = 0; index < buttonLabels.length; ++index) {
			
			if (index < buttonLabels.length - 1)
				constraints.insets.bottom = 0;
			
			JButton button = addButtonWithListener(buttonLabels[index],
				0, 0, 1E-8, 1E-4,
				1,
				0,
				this
			);
			
			button.setMargin(buttonInsets);
			
			// The button whose label matches this string becomes defaultButton, the one
			// updateDefaultButton enables and disables.
			if (buttonLabels[index].equals(decodeString("")))
				defaultButton = button;
			
		}
		
		if (parent != null) {
			addButtonWithListener(decodeString(""),
				0, 0, 1E-8, 1E-4,
				0,
				0,
				this
			).setMargin(buttonInsets);
		}
		
		// Only this branch creates dialog, so hideDialog and showDialog require a parent frame.
		if (parent != null) {
			dialog = new JDialog(parent);
			dialog.getContentPane().add(this);
			dialog.pack();
		}
		else {
			addComponent(new JPanel(false),
				0, 0, 1E-8, 1.0,
				3, 0
			);
			MainWindow.registerContainer(this);
		}
		
		release();
		setTitleForFile(currentTitle);
		// Runs last because refreshFilter calls updateDefaultButton, which needs defaultButton and
		// filterBox from above.
		setListener(listener);
		
	}
	
	public int getMode() {
		return ((ChoiceItem) modeBox.getSelectedItem()).value;
	}
	
	public int getEncoding() {
		return ((ChoiceItem) encodingBox.getSelectedItem()).value;
	}
	
	/**
	 * Reads the editor rather than the selection so text typed but not yet committed is included;
	 * null becomes "".
	 */
	public String getPathText() {
		String result = (String) dirBox.getEditor().getItem();
		return (result == null) ? "" : result;
	}
	
	public String getFileNameText() {
		String result = (String) fileNameBox.getEditor().getItem();
		return (result == null) ? "" : result;
	}
	
	/**
	 * A disabled filter, as while the listener is active, reports FILTER_ALL whatever item is
	 * selected.
	 */
	public int getFilterValue() {
		if (!filterBox.isEnabled())
			return Inspector.FILTER_ALL;
		else
			return ((ChoiceItem) filterBox.getSelectedItem()).value;
	}
	
	public void hideDialog() {
		dialog.setVisible(false);
	}
	
	public void showDialog(Component target) {
		dialog.setLocationRelativeTo(target);
		dialog.setVisible(true);
	}
	
	/**
	 * Enables the default button when the filter combo is disabled or shows FILTER_ALL, and
	 * disables it for any other filter.
	 */
	private void updateDefaultButton() {
		ChoiceItem item = (ChoiceItem) filterBox.getSelectedItem();
		if (!filterBox.isEnabled() || item.value == FILTER_ALL)
			defaultButton.setEnabled(true);
		else
			defaultButton.setEnabled(false);
	}
	
	/**
	 * A null name keeps the default title; otherwise the file name is joined with its parent path
	 * when there is one. The text goes to the dialog title, or to the status label when there is
	 * no dialog.
	 */
	public void setTitleForFile(String fileName) {
		String title = decodeString("");
		if (fileName != null) {
			File file = new File(fileName);
			String dir = CommonUtils.getParentPath(file);
			if (dir != null)
				title = new StringBuffer(decodeString("")).append(file.getName()).append(decodeString("")).append(dir).toString();
			else
				title = new StringBuffer(decodeString("")).append(file.getName()).toString();
		}
		if (dialog != null)
			dialog.setTitle(title);
		else if (statusLabel != null)
			statusLabel.setText(title);
	}
	
	public boolean isOptionChecked() {
		return optionCheck.isSelected();
	}
	
	/**
	 * Each history combo keeps at most 10 entries, and only texts shorter than 30 characters are
	 * added.
	 */
	private static int MAX_HISTORY = 10;
	private static int MAX_ENTRY_LENGTH = 30;
	
	public void setListener(ToggleAction listener) {
		this.listener = listener;
		refreshFilter();
	}
	
	/**
	 * Keeps each combo as a most-recent-first list. New text that is non-empty and shorter than
	 * MAX_ENTRY_LENGTH goes in at index 0, first dropping the last entry when the list is full;
	 * with 10 items, index 9 is removed before the insert. Text already present is moved to index
	 * 0, and text already at index 0 causes no change.
	 */
	private void saveHistory() {
		
		String currentText = (String) fileNameBox.getEditor().getItem();
		int position = 0;
		if (currentText != null)
			position = ((DefaultComboBoxModel) fileNameBox.getModel()).getIndexOf(currentText);
		if (position < 0) {
			if (currentText.length() < MAX_ENTRY_LENGTH && currentText.length() > 0) {
				int itemCount = fileNameBox.getItemCount();
				if (itemCount >= MAX_HISTORY)
					fileNameBox.removeItemAt(itemCount - 1);
				fileNameBox.insertItemAt(currentText, 0);
			}
		}
		else if (position != 0) {
			Object item = fileNameBox.getItemAt(position);
			fileNameBox.removeItemAt(position);
			fileNameBox.insertItemAt(item, 0);
		}
		if (position != 0)
			fileNameBox.setSelectedItem(currentText);
		
		String dirText = (String) dirBox.getEditor().getItem();
		position = 0;
		if (currentText != null)
			position = ((DefaultComboBoxModel) dirBox.getModel()).getIndexOf(dirText);
		if (position < 0) {
			if (dirText.length() < MAX_ENTRY_LENGTH && dirText.length() > 0) {
				int itemCount = dirBox.getItemCount();
				if (itemCount >= MAX_HISTORY)
					dirBox.removeItemAt(itemCount - 1);
				dirBox.insertItemAt(dirText, 0);
			}
		}
		else if (position != 0) {
			Object item = dirBox.getItemAt(position);
			dirBox.removeItemAt(position);
			dirBox.insertItemAt(item, 0);
			dirBox.setSelectedIndex(0);
		}
		if (position != 0)
			dirBox.setSelectedItem(dirText);
		
	}
	
	/**
	 * Selects the title held by ActiveTracker in the name combo, leaving it unchanged when that is
	 * null.
	 */
	public void restoreLastName() {
		String currentName = ActiveTracker.getCurrentTitle();
		if (currentName != null)
			fileNameBox.setSelectedItem(currentName);
	}
	
	// Decodes an encoded string literal with a repeating five-key XOR.
	private static String decodeString(String param) {
		char[] arr = param.toCharArray();
		for (int i = 0, end = arr.length; i < end; ++i) {
			// Uses the same rotation as the other decoder but different keys, so strings encoded
			// for one class do not decode in the other.
			switch (i % 5) {
				case 0:
					arr[i] = (char) (arr[i] ^ 0x76);
					break;
				case 1:
					arr[i] = (char) (arr[i] ^ 0x3A);
					break;
				case 2:
					arr[i] = (char) (arr[i] ^ 0x6F);
					break;
				case 3:
					arr[i] = (char) (arr[i] ^ 0x64);
					break;
				default:
					arr[i] = (char) (arr[i] ^ 0x18);
					break;
			}
		}
		return new String(arr);
	}
	
}
