/*
 * Relays every action event to Inspector.refreshState for the owning inspector and ignores the
 * event's own contents.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
   private final Inspector owner;

   ActionForwarder(Inspector owner_) {
      this.owner = owner_;
   }

   public void actionPerformed(ActionEvent e) {
      Inspector.refreshState(this.owner);
   }
}
