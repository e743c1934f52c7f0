/*
 * Handles selection buttons: when the button group's selection differs from the owner's selected
 * model, applies the button's name and text through MainWindow under a wait cursor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

final class SelectionListener implements ActionListener
{
   private final MainWindow owner;

   SelectionListener(MainWindow owner)
   {
      this.owner=owner;
   }

   public void actionPerformed(ActionEvent event)
   {
      AbstractButton eventSource=(AbstractButton)event.getSource();
      // Nothing to do when the group's selection is already the selected model.
      if (MainWindow.getSelectedModel(owner)==MainWindow.getButtonGroup(owner).getSelection()) return;

      MainWindow.beginWaitCursor();

      MainWindow.applySelection(owner,eventSource.getName(),eventSource.getText());
      MainWindow.endWaitCursor();
   }
}
