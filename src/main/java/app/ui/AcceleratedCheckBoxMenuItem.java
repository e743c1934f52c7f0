/*
 * Menu checkbox item whose shorter constructors each delegate to the five-argument one. That
 * constructor applies only the options actually supplied: a nonzero mnemonic, a non-null tooltip
 * and a positive key code.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

public class AcceleratedCheckBoxMenuItem extends JCheckBoxMenuItem {

	public AcceleratedCheckBoxMenuItem(String string, char c, String tip, boolean state, int key) {
		super(string, state);
		if (c != 0) setMnemonic(c);
		if (tip != null) setToolTipText(tip);
		// A positive key becomes a Ctrl+key accelerator, so KeyEvent.VK_S gives Ctrl+S.
		// Constructors that pass 0 get no accelerator.
		if (key > 0) setAccelerator(KeyStroke.getKeyStroke(key, ActionEvent.CTRL_MASK));
	}

	public AcceleratedCheckBoxMenuItem(String string, char c, String tip, boolean state) {
		this(string, c, tip, state, 0);
	}

	public AcceleratedCheckBoxMenuItem(String string, char c, boolean state) {
		this(string, c, null, state, 0);
	}

	public AcceleratedCheckBoxMenuItem(String string, boolean state) {
		this(string, '\000', null, state, 0);
	}

	public AcceleratedCheckBoxMenuItem(String string, boolean state, int key) {
		this(string, '\000', null, state, key);
	}
}
