/*
 * Before a tree node expands, passes the panel's tree and the expanding path to the listener's
 * expandPath, unless the panel is editable; collapses are left alone.
 */
package app.ui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

final class TreeExpandHandler implements TreeWillExpandListener {
   private final ObjectBrowserPanel panel;

   TreeExpandHandler(ObjectBrowserPanel panel_) {
      this.panel = panel_;
   }

   public void treeWillCollapse(TreeExpansionEvent e) {
   }

   /**
    * Never throws the declared veto, so every expansion goes ahead.
    */
   public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
      if (ObjectBrowserPanel.getListener(this.panel) != null && !ObjectBrowserPanel.isEditable(this.panel)) {
         ObjectBrowserPanel.getListener(this.panel).expandPath(this.panel.objectTree, e.getPath());
      }

   }
}
