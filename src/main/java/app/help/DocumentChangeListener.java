/*
 * Reruns the owning SearchPanel's filter through SearchPanel.filterChanged whenever text is
 * inserted into or removed from the watched document; attribute-only changes are ignored.
 */
package app.help;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener implements DocumentListener
{
   private final SearchPanel owner;

   DocumentChangeListener(SearchPanel panel)
   {
      owner = panel;
   }

   public void changedUpdate(DocumentEvent e) { }
   public void insertUpdate(DocumentEvent e)
   {
      SearchPanel.filterChanged(owner);
   }
   public void removeUpdate(DocumentEvent e)
   {
      SearchPanel.filterChanged(owner);
   }
}
