/*
 * Forwards a finished selection change in a list to SearchPanel.entrySelected for its owner,
 * ignoring events while the selection is still adjusting.
 */
package app.help;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler implements ListSelectionListener
{
   private final SearchPanel owner;

   ListSelectionHandler(SearchPanel panel)
   {
      owner = panel;
   }

   public void valueChanged(ListSelectionEvent e)
   {
      if (!e.getValueIsAdjusting())
         SearchPanel.entrySelected(owner);
   }
}
