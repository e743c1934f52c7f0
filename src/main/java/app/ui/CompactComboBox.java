/*
 * Pins the preferred and maximum sizes to the minimum size, so layouts never stretch the combo
 * box.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.JComboBox;

class CompactComboBox extends JComboBox {

	public CompactComboBox(Object[] items) {
		super(items);
	}

	public Dimension getMaximumSize() {
		return getMinimumSize();
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
}
