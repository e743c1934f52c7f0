package app.ui;

import java.util.EventListener;

/**
 * FileSelectionListener is notified when the user clicks on a file
 * in the project.
 */
public interface FileSelectionListener extends EventListener
{
	/**
	 * Respond to the selection
	 * @param evt		The file selection event
	 */
	void onFileSelected(final FileEvent evt);
}
