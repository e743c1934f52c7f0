/*
 * Passes tree mouse gestures to MainWindow. A double click sends the tree path under the pointer,
 * and a popup trigger sends the pointer position. Both press and release are checked because which
 * of the two reports the popup trigger depends on the platform.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * TreeMouseListener responds to double clicks and popup triggers on the tree.
 */
class TreeMouseListener extends MouseAdapter
{
	private final MainWindow owner;
	public JTree tree;

	public TreeMouseListener(MainWindow owner1, JTree t)
	{
		owner = owner1;
		tree = t;
	}

	public void mouseClicked(MouseEvent e)
	{
		if(e.getClickCount() != 2)
			return;
		// getPathForLocation returns null when no row lies under the pointer, and that null is
		// passed on.
		final TreePath node = tree.getPathForLocation(e.getX(), e
			.getY());
		MainWindow.onTreeDoubleClick(owner, node);
	}

	public void mousePressed(MouseEvent e)
	{
		if(e.isPopupTrigger())
			MainWindow.showTreePopup(owner, e.getX(), e.getY());
	}

	public void mouseReleased(MouseEvent e)
	{
		if(e.isPopupTrigger())
			MainWindow.showTreePopup(owner, e.getX(), e.getY());
	}
}
