package app.ui;

import javax.swing.JComboBox;

class AutoCompleteComboBox extends JComboBox implements EditableValue {

	String typedText;
	String completedItem;

	public AutoCompleteComboBox() {
		super();
	}

	// When some text is set, we search for an item, then we complete that item if it wasn't
	// exactly given.  We need to remember that so that when we report back a value, we actually report
	// the given text rather than the autocompleted text.

	public String getSelectedValue() {
		String text = (String)getSelectedItem();
		if (completedItem != null && text.equals(completedItem)) {
			return typedText;
		} else {
			return text;
		}
	}

	public Object getValue2() {
		return getSelectedValue();
	}

	public void setEditable(boolean ignoreRest) {
		super.setEnabled(ignoreRest);
	}

	public void selectByPrefix(String text) {
		int candidate = 0;
		boolean hasPrefix = false;

		typedText = null;
		completedItem = null;
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			if (text.equals(item)) {
				setSelectedIndex(i);
				return;
			}
			if (!hasPrefix && ((String)item).startsWith(text)) {
				candidate = i;
				hasPrefix = true;
			}
		}
		setSelectedIndex(candidate);
		if (hasPrefix) {
			typedText = text;
			completedItem = (String)getItemAt(candidate);
		}
	}

	public void setValue2(Object val) {
		selectByPrefix((String)val);
	}
}
