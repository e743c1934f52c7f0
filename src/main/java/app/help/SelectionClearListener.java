/*
 * When a selection in the watched list settles, this calls SearchPanel.itemSelected and then
 * clears the selection in the panel's right list; events during adjustment are ignored.
 */
package app.help;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionClearListener implements ListSelectionListener
{
   private final SearchPanel owner;

   SelectionClearListener(SearchPanel panel)
   {
      owner = panel;
   }

   public void valueChanged(ListSelectionEvent e)
   {
      if (!e.getValueIsAdjusting())
      {
         SearchPanel.itemSelected(owner);
         SearchPanel.getRightList(owner).clearSelection();
      }
   }
}
