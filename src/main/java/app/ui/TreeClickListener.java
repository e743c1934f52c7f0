/*
 * Any click in the console's output resolves the vertical position to an entry and calls matchesAt
 * on it, then returns focus to the selection.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TreeClickListener extends MouseAdapter
{
   private final ConsolePanel owner;

   TreeClickListener(ConsolePanel owner)
   {
      this.owner=owner;
   }

   public void mouseClicked(MouseEvent mouseEvent)
   {
      int index=ConsolePanel.getOutput(owner).measure(mouseEvent.getY());
      if (index>=0)
      {
         ConsolePanel.getOutput(owner).matchesAt(index);
      }

      // Runs even when the click hits no entry.
      MainWindow.focusSelection();
   }
}
