package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * SelectionAdjustmentListener  wires up the interesting widgets in the toolbar.
 */
final class SelectionAdjustmentListener implements ListSelectionListener
{
	SelectionAdjustmentListener()
	{
	}

	// Implementation of ListSelectionListener

	public void valueChanged(final ListSelectionEvent e)
	{
		if(e.getValueIsAdjusting())
			return;
	}
}
