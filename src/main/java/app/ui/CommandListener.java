/*
 * Passes each action event's command string to the owning MainWindow's openUrl, so wired buttons
 * carry their target as the action command.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandListener implements ActionListener
{
   private final MainWindow owner;

   CommandListener(MainWindow owner)
   {
      this.owner=owner;
   }

   public void actionPerformed(ActionEvent event)
   {
      owner.openUrl(event.getActionCommand());
   }
}
