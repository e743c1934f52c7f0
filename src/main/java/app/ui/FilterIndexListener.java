package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * FilterIndexListener  wires up the interesting widgets in the toolbar.
 */
final class FilterIndexListener implements ItemListener
{
	FilterIndexListener(FileBrowser panel)
	{
		chooser = panel;
	}

	// Implementation of ItemListener

	public void itemStateChanged(ItemEvent evt)
	{
		if(evt.getStateChange() != ItemEvent.SELECTED)
			return;
		FileBrowser.selectRoot(chooser, ((JComboBox) evt.getSource()).getSelectedIndex());
	}

	private final FileBrowser chooser;
}
