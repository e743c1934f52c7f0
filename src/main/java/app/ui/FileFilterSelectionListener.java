package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.filechooser.FileFilter;

/**
 * FileFilterSelectionListener  wires up the interesting widgets in the toolbar.
 */
final class FileFilterSelectionListener implements ItemListener
{
	FileFilterSelectionListener(FileBrowser panel)
	{
		chooser = panel;
	}

	// Implementation of ItemListener

	public void itemStateChanged(ItemEvent evt)
	{
		if(evt.getStateChange() != ItemEvent.SELECTED)
			return;
		final Object filter = ((JComboBox) evt.getSource()).getSelectedItem();
		if(FileBrowser.getFileFilterOf(chooser) != null &&
			FileBrowser.getFileFilterOf(chooser) instanceof FileTypeFilter) //we have already filtered list
			if(FileBrowser.getFileFilterOf(chooser).toString().equals(filter.toString()))
				return;
		if (filter instanceof FileFilter)
		{
			FileBrowser.setFileFilterOf(chooser, (FileFilter) filter);
		} else
		{
			FileBrowser.getPathFieldOf(chooser).setPattern((String) filter);
			FileBrowser.setFileFilterOf(chooser, FileBrowser.getPathFieldOf(chooser));
		}
		FileBrowser.refreshListing(chooser);
	}

	private final FileBrowser chooser;
}
