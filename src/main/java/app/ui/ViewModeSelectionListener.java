package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * ViewModeSelectionListener  wires up the interesting widgets in the toolbar.
 */
final class ViewModeSelectionListener implements ItemListener
{
	ViewModeSelectionListener(FileBrowser panel)
	{
		chooser = panel;
	}

	// Implementation of ItemListener

	public void itemStateChanged(ItemEvent evt)
	{
		if(evt.getStateChange() != ItemEvent.SELECTED)
			return;
		FileBrowser.getFileComparator(chooser).setSortMode(((JComboBox) evt.getSource()).getSelectedIndex());
		FileBrowser.reload(chooser);
	}

	private final FileBrowser chooser;
}
