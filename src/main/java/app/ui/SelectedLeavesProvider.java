/*
 * Builds a new list from the tree's current selection on every call. Only leaf nodes count, each
 * adding its user object, so a selected folder node adds nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The files of the selected leaves of the project tree, dragged out of it.
 */

final class SelectedLeavesProvider implements FileListProvider {
  private final MainWindow owner;

  SelectedLeavesProvider(final MainWindow owner) {
    this.owner = owner;
  }

  public List getFiles() {
    final List files = new ArrayList();
    final TreePath[] paths = MainWindow.getTree(owner).getSelectionPaths();
    // getSelectionPaths returns null when nothing is selected, and that case yields an empty list.
    if (paths == null) return files;
    for (int i = 0; i < paths.length; i++) {
      final DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
      if (node.isLeaf()) {
        files.add(node.getUserObject());
      }
    }
    return files;
  }
}
