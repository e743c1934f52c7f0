/*
 * Opens every selected node of the main window's tree when Enter is pressed.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.TreePath;

final class TreeEnterKeyAdapter extends KeyAdapter {
    private final MainWindow owner;

    TreeEnterKeyAdapter(MainWindow owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent ev) {
        // Key code 10 is KeyEvent.VK_ENTER. Other keys do nothing.
        if (ev.getKeyCode() == 10) {
            TreePath pathList[] = MainWindow.getTree(owner).getSelectionPaths();
            // A null path array means there is no selection to open.
            if (pathList == null)
                return;
            // Nodes are opened one at a time, in the order the selection paths are returned.
            for (int i = 0; i < pathList.length; ++i)
                MainWindow.openTreeNode(owner, pathList[i]);

        }
    }
}
