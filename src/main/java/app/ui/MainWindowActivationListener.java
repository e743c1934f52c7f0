/*
 * On activation, applies a pending window size held in the owner's tab-index values once, then
 * sets the tab index to -1 so it is not applied again.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowActivationListener extends WindowAdapter
{
   private final MainWindow owner;

   MainWindowActivationListener(MainWindow owner)
   {
      this.owner=owner;
   }

   public void windowActivated(WindowEvent ignore)
   {
      // restore a pending size once, then clear it
      if (MainWindow.getTabIndex(owner)>=0)
      {
         // The tab index is passed as the width and the pending tab index as the height; setSize
         // runs only when the current width differs, e.g. 800 pending with width 640.
         if (owner.getWidth()!=MainWindow.getTabIndex(owner))
         {
            owner.setSize(MainWindow.getTabIndex(owner),MainWindow.getPendingTabIndex(owner));
         }

         MainWindow.setTabIndex(owner,-1);
      }
   }
}
