/*
 * Applies the filter combo's new selection to the FileBrowser and reloads it. A selected
 * FileFilter is installed directly. Any other item is cast to String, set as the path field's
 * pattern, and the path field itself becomes the filter.
 */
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
		// Deselect events are ignored, so one selection change causes a single reload.
		if(evt.getStateChange() != ItemEvent.SELECTED)
			return;
		final Object filter = ((JComboBox) evt.getSource()).getSelectedItem();
		// When the current filter is a FileTypeFilter whose text equals the selected item's text,
		// it returns with no change and no reload.
		if(FileBrowser.getFileFilter(chooser) != null &&
			FileBrowser.getFileFilter(chooser) instanceof FileTypeFilter) //we have already filtered list
			if(FileBrowser.getFileFilter(chooser).toString().equals(filter.toString()))
				return;
		if (filter instanceof FileFilter)
		{
			FileBrowser.setFileFilter(chooser, (FileFilter) filter);
		} else
		{
			FileBrowser.getPathField(chooser).setPattern((String) filter);
			FileBrowser.setFileFilter(chooser, FileBrowser.getPathField(chooser));
		}
		FileBrowser.reload(chooser);
	}

	private final FileBrowser chooser;
}
