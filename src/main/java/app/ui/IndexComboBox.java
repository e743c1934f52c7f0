/*
 * Exposes the selected position as an Integer through EditableValue, and setEditable toggles
 * enabled.
 */
package app.ui;

import javax.swing.JComboBox;

class IndexComboBox extends JComboBox implements EditableValue {

	public IndexComboBox() {
		super();
	}

	public Object getValue2() {
		return new Integer(getSelectedIndex());
	}

	public void setEditable(boolean ignoreRest) {
		super.setEnabled(ignoreRest);
	}

	public void setValue2(Object val) {
		int index = ((Integer)val).intValue();
		// Ignore out-of-range index values instead of throwing.
		if (index < 0 || index >= getItemCount()) {
			return;
		}
		// A valid index selects the item and fires the usual selection events.
		setSelectedIndex(index);
	}
}
