package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
   private final FileSaveDialog owner;

   ActionForwarder(FileSaveDialog owner_) {
      this.owner = owner_;
   }

   public void actionPerformed(ActionEvent e) {
      FileSaveDialog.refreshState(this.owner);
   }
}
