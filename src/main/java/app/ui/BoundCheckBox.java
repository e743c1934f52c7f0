package app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class BoundCheckBox extends JCheckBox implements ItemListener {

	private EditableValue editor;
	private Object selectedValue;
	private Object unselectedValue;
	private boolean lastSelected;

	public BoundCheckBox(EditableValue editor) {
		this.editor = editor;
		setMargin(ButtonToolBar.getNoMargin());
		addItemListener(this);
	}

	public BoundCheckBox(EditableValue editor, boolean ignoreRest) {
		this(editor);
		this.editor.setEditable(ignoreRest);
	}

	public BoundCheckBox(boolean disabledState) {
		setMargin(ButtonToolBar.getNoMargin());
		setSelected(disabledState);
		setEnabled(false);
	}

	public JComponent getEditor() {
		return (JComponent)editor;
	}

	public Object getValue() {
		if (!isSelected())
			return editor.getValue2();
		return unselectedValue;
	}

	// Listen to state changes on the checkbox so that we can update the value in real time.
	// Events that don't change the selection are ignored.

	public void itemStateChanged(ItemEvent ev) {
		boolean selected = isSelected();
		if (selected == lastSelected) {
			return;
		}
		lastSelected = selected;
		if (lastSelected) {
			// Remember the editor's value
			unselectedValue = editor.getValue2();
			// The editor goes out of play while we're selected
			editor.setEditable(false);
		} else {
			// The editor can come back into play !
			editor.setEditable(true);
		}
		applyValue();
	}

	// The box and its fill are drawn by hand.

	@Override
	public void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		g.setColor(getBackground());
		g.fillRect(0, 0, w, h);
		g.setColor(Color.black);
		int w3 = w / 4;
		int h3 = h / 4;
		if (isSelected()) {
			// Rectangle sized at about 50% of the height
			g.fillRect(1 + w3, 1 + h3, w - 2 - w3 - w3, h - 2 - h3 - h3);
		}
		g.drawRect(1, 1, w - 3, h - 3);
	}

	public void setSelectedValue(Object value) {
		this.selectedValue = value;
		applyValue();
	}

	public void setUnselectedValue(Object value) {
		this.unselectedValue = value;
		applyValue();
	}

	public void applyValue() {
		if (isSelected()) {
			if (selectedValue != null)
				editor.setValue2(selectedValue);
		} else {
			if (unselectedValue != null)
				editor.setValue2(unselectedValue);
		}
	}
}
