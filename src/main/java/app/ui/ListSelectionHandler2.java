/*
 * Once a list selection settles, calls refresh on the panel's listener, but only while isReady
 * reports false and a listener is set.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler2 implements ListSelectionListener {
   private final ObjectBrowserPanel panel;

   ListSelectionHandler2(ObjectBrowserPanel panel_) {
      this.panel = panel_;
   }

   public void valueChanged(ListSelectionEvent e) {
      if (!e.getValueIsAdjusting() && !ObjectBrowserPanel.isReady(this.panel) && ObjectBrowserPanel.getListener(this.panel) != null) {
         ObjectBrowserPanel.getListener(this.panel).refresh();
      }

   }
}
