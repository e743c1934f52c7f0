/*
 * Passes the text of each newly selected combo box item to the panel as its path.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ComboSelectionHandler implements ItemListener {
   private final ObjectBrowserPanel panel;

   ComboSelectionHandler(ObjectBrowserPanel panel_) {
      this.panel = panel_;
   }

   public void itemStateChanged(ItemEvent e) {
      // A change of selection also sends a DESELECTED event for the old item; only the SELECTED
      // event is handled, so each pick sets the path once.
      if (e.getStateChange() == ItemEvent.SELECTED) {
         JComboBox cb = (JComboBox)e.getSource();
         Object item = cb.getSelectedItem();
         String path = item.toString();
         this.panel.setPath(path);
      }
   }
}
