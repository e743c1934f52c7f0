/*
 * Puts the listener's text for the user object of the newly selected lead node into the status
 * label.
 */
package app.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class TreeSelectionHandler implements TreeSelectionListener {
   private final ObjectBrowserPanel panel;

   TreeSelectionHandler(ObjectBrowserPanel panel_) {
      this.panel = panel_;
   }

   public void valueChanged(TreeSelectionEvent e) {
      TreePath leadPath = e.getNewLeadSelectionPath();
      if (leadPath != null && ObjectBrowserPanel.getListener(this.panel) != null) {
         // Assumes the tree nodes are DefaultMutableTreeNode; any other node type fails this cast.
         DefaultMutableTreeNode leadNode = (DefaultMutableTreeNode)leadPath.getLastPathComponent();
         this.panel.statusLabel.setText(ObjectBrowserPanel.getListener(this.panel).labelFor(leadNode.getUserObject()));
      } else {
         this.panel.statusLabel.setText(" ");
      }
   }
}
