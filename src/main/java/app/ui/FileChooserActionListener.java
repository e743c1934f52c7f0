/*
 * Handles action events for a FileBrowser's location combo and toolbar. If the selected combo item
 * is a String path, that directory is opened. A ComboLabelItem selection is matched against fixed
 * labels: one pushes the current directory into the history list and the other trims that list.
 * Afterwards the action command is checked for going to the parent directory or for clearing the
 * FileUtils lookup and reloading. All state lives in the FileBrowser, reached through its static
 * accessors.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * FileChooserActionListener  wires up the interesting widgets in the toolbar.
 */
final class FileChooserActionListener implements ActionListener
{
	FileChooserActionListener(FileBrowser panel)
	{
		chooser = panel;
	}

	// Implementation of ActionListener

	public void actionPerformed(final ActionEvent evt)
	{
		if(evt.getSource() == FileBrowser.getLocationCombo(chooser))
		{
			// This returns from the whole method, so while FileBrowser reports a path update in
			// progress, the action-command checks below are skipped too.
			if(FileBrowser.isUpdatingPath(chooser))
				return;
			final Object selectedItem = FileBrowser.getLocationCombo(chooser).getSelectedItem();
			if(selectedItem instanceof ComboLabelItem)
			{
				final String selection = selectedItem.toString();
				if(selection.equals(unmask("")))
				{
					// Removes any earlier copy of the current directory's path, inserts it at
					// index 2 and selects it. The path then appears once, just after the two
					// leading fixed items.
					final String userPref = new String(FileBrowser.directoryOf(chooser).getAbsolutePath());
					FileBrowser.getLocationCombo(chooser).removeItem(userPref);
					FileBrowser.getLocationCombo(chooser).insertItemAt(userPref, 2);
					FileBrowser.getLocationCombo(chooser).setSelectedIndex(1 + 1);

					// keep at most 22 entries
					int xx;
					// Drops items from the end while more than 22 remain, which leaves the two
					// fixed items plus twenty paths. For example, 23 items lose only the last one.
					while((xx = FileBrowser.getLocationCombo(chooser).getItemCount()) > 20 + 2)
						FileBrowser.getLocationCombo(chooser).removeItemAt(xx - 1);
				} else
				{
					if(selection.equals(unmask("")))
					{
						// trim the list back to the first two entries
						int xx;
						// Removes from the end until only the two leading fixed items are left.
						while((xx = FileBrowser.getLocationCombo(chooser).getItemCount()) > 1 + 1)
							FileBrowser.getLocationCombo(chooser).removeItemAt(xx - 1);
					}
				}
			} else if(selectedItem instanceof String)
			{
				// Plain String items are directory paths, opened without the extra handling the
				// two flags would request.
				final File file = new File((String) selectedItem);
				FileBrowser.openDirectory(chooser, file, true, false);
			}
		}
		// Reached for every event that passes the early return, including combo events. For the
		// first command, a filesystem root has no parent, so getParentFile yields null and that is
		// passed to openDirectory.
		final String cmd = evt.getActionCommand();
		if(cmd.equals(unmask("")))
			FileBrowser
				.openDirectory(chooser, FileBrowser.directoryOf(chooser).getParentFile(), false, false);
		else if(cmd.equals(unmask("")))
		{
			FileUtils.clearLookup(); // make sure everything gets re-read
			FileBrowser.reload(chooser);
		}
	}

	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 125;
              case 1:
                 yield 36;
              case 2:
                 yield 25;
              case 3:
                 yield 85;
              default:
                 yield 72;
           });
        }

        return new String(crypt);
     }

	/**
	 * The browser whose combo, directory and reload this listener reads and drives.
	 */
	private final FileBrowser chooser;
}
