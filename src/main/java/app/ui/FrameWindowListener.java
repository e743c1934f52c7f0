/*
 * Forwards activation and closing events of the owning AppWindowBase frame to two of its
 * callbacks.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameWindowListener extends WindowAdapter
{
   private final AppWindowBase owner;

   FrameWindowListener(AppWindowBase owner)
   {
      this.owner=owner;
   }

   public void windowActivated(WindowEvent event)
   {
      owner.onClose();
   }

   public void windowClosing(WindowEvent event)
   {
      owner.onOpen();
   }
}
