/*
 * Disposes the owning RecordDialog as soon as its window-closing event arrives.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DisposeOnCloseListener extends WindowAdapter
{
   private final RecordDialog owner;

   DisposeOnCloseListener(RecordDialog owner)
   {
      this.owner=owner;
   }

   public void windowClosing(WindowEvent event)
   {
      owner.dispose();
   }
}
