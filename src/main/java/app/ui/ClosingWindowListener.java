/*
 * Hands the window-closing event to SettingsDialog.requestClose for the owning dialog instead of
 * closing the window itself.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ClosingWindowListener extends WindowAdapter
{
   private final SettingsDialog owner;

   ClosingWindowListener(SettingsDialog owner)
   {
      this.owner=owner;
   }

   public void windowClosing(WindowEvent event)
   {
      SettingsDialog.requestClose(owner);
   }
}
