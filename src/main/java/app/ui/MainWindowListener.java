/*
 * In debug mode each activation of the main window runs FileSearch.checkAllExternal; closing goes
 * to MainWindow.closeWindow with true.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowListener extends WindowAdapter
{
   private final MainWindow owner;

   MainWindowListener(MainWindow owner)
   {
      this.owner=owner;
   }

   public void windowActivated(WindowEvent event)
   {
      if (MainWindow.isDebugMode())
      {
         FileSearch.checkAllExternal();
      }
   }

   public void windowClosing(WindowEvent event)
   {
      MainWindow.closeWindow(owner,true);
   }
}
