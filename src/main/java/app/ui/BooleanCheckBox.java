/*
 * Checkbox editor whose value travels as a BooleanFlag: getValue2 wraps the selection state,
 * setValue2 unwraps it, and setEditable toggles enabled.
 */
package app.ui;

import javax.swing.JCheckBox;

public class BooleanCheckBox extends JCheckBox implements EditableValue {

	public BooleanCheckBox(String title) {
		super(title);
	}

	public Object getValue2() {
		return new BooleanFlag(isSelected());
	}

	public void setEditable(boolean ignoreRest) {
		setEnabled(ignoreRest);
	}

	public void setValue2(Object value) {
		setSelected(((BooleanFlag)value).getValue());
	}
}
