/*
 * Binds check-box-wrapped editors to a settings store's grid (55 entries per slot) and its 75
 * single options, and copies values between the editors and the store. Subclasses build the form
 * with the add and layout helpers, which fill the grid and singles arrays. loadValues, isModified,
 * saveValues and refreshValues then walk those arrays and skip null cells. Showing the dialog
 * reloads it from the store, and hiding it asks the store's observer to reload. Closing goes
 * through confirmClose, and saveValues ends by calling the subclass's afterSave hook.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

/**
 * Modeless dialog that edits the per-slot grid settings and the single options
 * held by an AppSettings store.
 */
public abstract class SettingsDialog extends JDialog implements ActionListener {
	/**
	 * Store whose arrays are read and written in place through AppSettings static accessors.
	 */
	private final AppSettings settings;

	protected String[] buttonLabels = {
		decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * Indexed by option tag, 75 entries; a null entry means no editor was built for that tag, and
	 * every loop skips it.
	 */
	protected BoundCheckBox[] singles;
	/**
	 * Indexed as [slot][tag] with 55 tags per slot; null cells are skipped the same way as in
	 * singles.
	 */
	protected BoundCheckBox[][] grid;

	public SettingsDialog(AppSettings owner, JFrame parent) {
		super(parent, false);
		this.settings = owner;
		singles = new BoundCheckBox[75];
		grid = new BoundCheckBox[AppSettings.getSlotCount()][];
		for (int i = 0; i < AppSettings.getSlotCount(); i++) {
			grid[i] = new BoundCheckBox[55];
		}
		// The window's close button does not hide the dialog by itself, so closing can go through
		// the registered listener and the confirmation path.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new ClosingWindowListener(this));
	}

	/**
	 * Package-level route to the private confirmClose for code that only holds a dialog reference.
	 */
	static void requestClose(SettingsDialog dialog) {
		dialog.confirmClose();
	}

	static AppSettings getSettings(SettingsDialog dialog) {
		return dialog.settings;
	}

	/**
	 * The first match applies changes and returns. The later checks are not exclusive, so one
	 * command can run reload, save, hide and close in that order.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals(decode(""))) {
			applyChanges();
			return;
		}

		if (command.equals(decode("")))
			reloadValues(false);

		// Saving only when isModified reports a difference keeps afterSave from firing for
		// unchanged values.
		if ((command.equals(decode("")) || command.equals(decode(""))) && isModified())
			saveValues();

		if (command.equals(decode("")))
			setVisible(false);

		if (command.equals(decode("")))
			confirmClose();
	}

	/**
	 * Confirmation before closing if there are any unapplied changes
	 */
	private void confirmClose() {
		if (isModified()) {
			// If the user cancels, the dialog stays open with its edits intact.
			if (!CommonUtils.askOkCancel(this, decode("")))
				return;
		}

		setVisible(false);
	}

	protected void addGridLabel(int tag, int row) {
		// The slot definition's name goes on an inner check box that becomes the bound editor;
		// text sits to the left on both boxes.
		BooleanCheckBox l = new BooleanCheckBox(AppSettings.getSlotDefs()[tag].name);
		grid[row][tag] = new BoundCheckBox(l);
		l.setHorizontalTextPosition(SwingConstants.LEFT);
		grid[row][tag].setHorizontalTextPosition(SwingConstants.LEFT);
	}

	protected void addLabel(int tag) {
		BooleanCheckBox l = new BooleanCheckBox(AppSettings.getOptionDefs()[tag].name);
		singles[tag] = new BoundCheckBox(l);
		l.setHorizontalTextPosition(SwingConstants.LEFT);
		l.setMargin(ButtonToolBar.getNoMargin());
		singles[tag].setHorizontalTextPosition(SwingConstants.LEFT);
	}

	protected void addToggle(int tag) {
		DoubleField factor = null;
		// The option's count selects the editor: 1 gives a bound double field and 0 a plain one.
		// Any other count leaves factor null, and the bound check box gets no editor.
		if (AppSettings.getOptionDefs()[tag].count == 1) {
			factor = new BoundDoubleField(4);
		} else if (AppSettings.getOptionDefs()[tag].count == 0) {
			factor = new DoubleField(4);
		}

		singles[tag] = new BoundCheckBox(factor);
		singles[tag].setHorizontalTextPosition(SwingConstants.LEFT);
	}

	protected void addControl(int tag) {
		EditableValue control = null;
		// Count picks the control; for 1 the definition is cast to IntOption and a slider starts
		// at its minimum. Counts outside 0 to 6 leave control null.
		if (AppSettings.getOptionDefs()[tag].count == 1) {
			IntOption range = (IntOption)AppSettings.getOptionDefs()[tag];
			control = new SliderField(range.minimum, range.maximum,
										range.minimum);
		} else if (AppSettings.getOptionDefs()[tag].count == 3) {
			control = new ToggleGroupPanel(AppSettings.getSectionNames0(), false);
		} else if (AppSettings.getOptionDefs()[tag].count == 4) {
			control = new ToggleGroupPanel(AppSettings.getSharedNamesList(), true);
		} else if (AppSettings.getOptionDefs()[tag].count == 0) {
			control = new IntegerField(4);
		} else if (AppSettings.getOptionDefs()[tag].count == 2) {
			control = new ColorSwatchPanel(true);
		} else if (AppSettings.getOptionDefs()[tag].count == 5) {
			IndexComboBox options = new IndexComboBox();
			options.addItem(decode(""));
			options.addItem(decode(""));
			options.addItem(decode(""));
			control = options;
		} else if (AppSettings.getOptionDefs()[tag].count == 6) {
			IndexComboBox options = new IndexComboBox();
			options.addItem(decode(""));
			options.addItem(decode(""));
			options.addItem(decode(""));
			control = options;
		}
		singles[tag] = new BoundCheckBox(control);
		singles[tag].setHorizontalTextPosition(SwingConstants.LEFT);
	}

	protected void layoutRow(FormPanel form, int row, int current,
							  int total, ConversionComboBox converter) {
		// alone stays true unless the option is a BoolOption, whose editor carries its own name.
		// Every other option gets a right-aligned text label first.
		boolean alone = true;
		// Rows are handled in pairs. For total 5, rows 0 and 2 lose their bottom inset, but row 4
		// keeps it because 4 < 3 fails.
		if (row % 2 == 0 && row < total - 2) {
			form.constraints.insets.bottom = 0;
		}
		if (AppSettings.getOptionDefs()[current] instanceof BoolOption) {
			addLabel(current);
			alone = false;
		} else if (AppSettings.getOptionDefs()[current] instanceof IntOption) {
			addControl(current);
		} else if (AppSettings.getOptionDefs()[current] instanceof DoubleOption) {
			addToggle(current);
		}

		if (alone) {
			form.addTextLabel(AppSettings.getOptionDefs()[current].name, 1, 1, 0.1, 0.00000001, 1, 0)
					.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		if (alone) {
			form.addComponent(singles[current].getEditor(), 1, 1, 0.0001, 0.00000001, 1, 3);
		} else {
			form.addComponent(singles[current].getEditor(), 2, 1, 0.0001, 0.00000001, 0, 3);
		}
		singles[current].setHorizontalTextPosition(SwingConstants.LEFT);
		// With total 5, rows 1, 3 and 4 take the first branch, and rows 0 and 2 take the second.
		if (row % 2 == 1 || row == total - 1) {
			form.addComponent(singles[current], 0, -1, 0.00000001, 0.00000001, 0, 1);
		} else {
			form.addComponent(singles[current], 1, -1, 0.00000001, 0.00000001, 0, 1);
		}
		// Only editors implementing Callback are bound to the converter, and a null converter
		// skips binding.
		if (converter != null && singles[current].getEditor() instanceof Callback) {
			converter.bindComponent(singles[current].getEditor());
		}
	}

	protected void layoutRange(FormPanel form, int start, int end,
							ConversionComboBox converter) {
		for (int i = start; i < end; i++) {
			// Row numbers are relative to start; for start 10 and end 14, tags 10 to 13 become
			// rows 0 to 3 with total 4.
			layoutRow(form, i - start, i, end - start, converter);
		}
	}

	protected void layoutAll(FormPanel form, int[] elements,
							 ConversionComboBox converter) {
		for (int i = 0; i < elements.length; i++) {
			// Tags come from the array in order, and a tag's position in it is its row.
			layoutRow(form, i, elements[i], elements.length, converter);
		}
	}

	protected void addGridDefault(int tag, int row) {
		// Uses a width of 10 columns.
		addGridControl(tag, row, 10);
	}

	protected void addGridControl(int tag, int row, int columns) {
		EditableValue control = null;
		// The slot definition's count picks the editor. Counts 1, 2, 5 and 7 are handled, and any
		// other leaves control null.
		if (AppSettings.getSlotDefs()[tag].count == 1) {
			control = new StringField(columns);
		} else if (AppSettings.getSlotDefs()[tag].count == 2) {
			AutoCompleteComboBox selector = new AutoCompleteComboBox();
			selector.addItem(decode(""));
			selector.addItem(decode(""));
			selector.addItem(decode(""));
			control = selector;
		} else if (AppSettings.getSlotDefs()[tag].count == 5) {
			control = new TextAreaField(3, 10);
		} else if (AppSettings.getSlotDefs()[tag].count == 7) {
			control = new FileChooserPanel(this);
		}
		grid[row][tag] = new BoundCheckBox(control);
	}

	protected void addDefaultControl(int tag) {
		EditableValue control = null;
		if (AppSettings.getOptionDefs()[tag].count == 1) {
			control = new StringField();
		} else if (AppSettings.getOptionDefs()[tag].count == 4) {
			AutoCompleteComboBox selector = new AutoCompleteComboBox();
			// Every item name becomes a choice, in array order.
			for (int i = 0; i < AppSettings.getItemNames().length; i++) {
				selector.addItem(AppSettings.getItemNames()[i]);
			}
			control = selector;
		} else if (AppSettings.getOptionDefs()[tag].count == 5) {
			control = new TextAreaField(3, 10);
		}
		singles[tag] = new BoundCheckBox(control);
		singles[tag].setHorizontalTextPosition(SwingConstants.LEFT);
	}

	/** Fills grid and singles panels with loaded values. */
	protected void loadValues(int slot) {
		boolean expert = AppSettings.gridSelected(settings)[3][47];

		// Slot -1 loads every slot from 0 and then the singles. Slot k loads only slot k and
		// returns after its first pass.
		int first = (slot >= 0) ? slot : 0;
		for (int i = first; i < AppSettings.getSlotCount(); i++) {
			for (int j = 0; j < 55; j++) {
				if (grid[i][j] != null) {
					grid[i][j].setSelected(AppSettings.gridSelected(settings)[i][j]);
					// Selection state and unselected value come from the store. The selected value
					// comes from the definition's data, unless an override source replaces it.
					grid[i][j].setUnselectedValue(AppSettings.gridValues(settings)[i][j]);
					Object data = AppSettings.getSlotDefs()[j].data;
					if (AppSettings.overrideSource(settings) != null) {
						data = AppSettings.overrideGrid(AppSettings.overrideSource(settings))[i][j];
					}
					grid[i][j].setSelectedValue(data);
				}
			}
			// a single slot was requested; the single options are left untouched
			if (slot >= 0) return;
		}

		// load single options
		for (int i = 0; i < 75; i++) {
			if (singles[i] != null) {
				// Same split as the grid: stored value and state, plus definition data or override
				// for the selected value.
				singles[i].setUnselectedValue(AppSettings.singleValues(settings)[i]);
				singles[i].setSelected(AppSettings.singleSelected(settings)[i]);

				Object data = AppSettings.getOptionDefs()[i].data;
				if (AppSettings.overrideSource(settings) != null) {
					data = AppSettings.overrideSingles(AppSettings.overrideSource(settings))[i];
				}
				singles[i].setSelectedValue(data);
			}
		}
	}

	protected void reloadValues(boolean full) {
		loadValues(-1);
	}

	protected abstract void applyChanges();

	protected boolean isModified() {
		// check values for grid
		for (int i = 0; i < AppSettings.getSlotCount(); i++) {
			for (int j = 0; j < 55; j++) {
				if (grid[i][j] != null) {
					// The first differing value or selection state ends the scan with true, so
					// later cells are not checked.
					if (!grid[i][j].getValue().equals(AppSettings.gridValues(settings)[i][j]))
						return true;

					if (grid[i][j].isSelected() != AppSettings.gridSelected(settings)[i][j])
						return true;
				}
			}
		}
		// check values for singles
		for (int i = 0; i < 75; i++) {
			if (singles[i] != null) {
				if (!singles[i].getValue().equals(AppSettings.singleValues(settings)[i]))
					return true;

				if (singles[i].isSelected() != AppSettings.singleSelected(settings)[i])
					return true;
			}
		}

		return false;
	}

	protected abstract void afterSave();

	public void setVisible(boolean show) {
		// Super runs first so the dialog is shown or hidden before values are reloaded.
		super.setVisible(show);

		if (show) {
			reloadValues(true);
		}
		else if (AppSettings.observer(settings) != null) {
			// On hide, the store's observer, when present, reloads so it sees saved values.
			AppSettings.observer(settings).reloadValues(false);
		}
	}

	protected void saveValues() {
		// save grid
		for (int i = 0; i < AppSettings.getSlotCount(); i++) {
			for (int j = 0; j < 55; j++) {
				if (grid[i][j] != null) {
					// Writes straight into the store's arrays, so changes take effect without
					// further copying.
					AppSettings.gridValues(settings)[i][j] = grid[i][j].getValue();
					AppSettings.gridSelected(settings)[i][j] = grid[i][j].isSelected();
				}
			}
		}
		// save singles
		for (int i = 0; i < 75; i++) {
			if (singles[i] != null) {
				AppSettings.singleValues(settings)[i] = singles[i].getValue();
				AppSettings.singleSelected(settings)[i] = singles[i].isSelected();
			}
		}
		// Runs after both loops so the hook sees grid and singles fully written.
		afterSave();
	}

	/**
	 * Reapplies the selectable values of all singles and grid cells.
	 */
	protected void refreshValues() {
		// load singles
		for (int i = 0; i < 75; i++) {
			// Resets only the selected values; stored values and selection states are left alone.
			if (singles[i] != null) {
				Object data = AppSettings.getOptionDefs()[i].data;
				if (AppSettings.overrideSource(settings) != null) {
					data = AppSettings.overrideSingles(AppSettings.overrideSource(settings))[i];
				}
				singles[i].setSelectedValue(data);
			}
		}
		// load grid
		for (int i = 0; i < AppSettings.getSlotCount(); i++) {
			for (int j = 0; j < 55; j++) {
				if (grid[i][j] != null) {
					Object data = AppSettings.getSlotDefs()[j].data;
					if (AppSettings.overrideSource(settings) != null) {
						data = AppSettings.overrideGrid(AppSettings.overrideSource(settings))[i][j];
					}
					grid[i][j].setSelectedValue(data);
				}
			}
		}
	}

	/** Decodes an encoded string literal with a repeating five-value XOR key. */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		// Each character is XORed with a key that cycles with position modulo 5. Because XOR
		// undoes itself, the same function also encodes, and output length equals input length.
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 74;
					break;
				default:
					key = 41;
					break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
