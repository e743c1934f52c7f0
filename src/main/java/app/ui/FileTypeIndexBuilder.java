/*
 * Rebuilds FileOptions' extension map in finish. For each kind 0 to 5, it appends the kind's
 * Integer index under every extension configured for that kind. An extension listed by two kinds
 * therefore maps to both, in index order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Hashtable;

// ----------------------------------------------------------------------------
final class FileTypeIndexBuilder implements ProgressListener
{

	public void stop()
	{
	}

	public void finish()
	{
		// Clearing and refilling the existing table keeps the same Hashtable in use.
		if(FileOptions.getExtensionMap() == null)
			FileOptions.setExtensionMap(new Hashtable());
		else
			FileOptions.getExtensionMap().clear();
		for(int i = 0; i < FileOptions.TYPE_COUNT; i++)
		{
			final String[] extensions = FileOptions.getExtensions(i);
			for(int j = 0; j < extensions.length; j++)
			{
				ArrayList bucket = (ArrayList) FileOptions.getExtensionMap().get(extensions[j]);
				if(bucket == null)
				{
					bucket = new ArrayList();
					FileOptions.getExtensionMap().put(extensions[j], bucket);
				}
				bucket.add(new Integer(i));
			}
		}
		// Refreshes the browser after the map is complete.
		MainWindow.refreshFileBrowser();
	}

	public void update(int progress, String message, String icons)
	{
	}
}
