package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Handles the approve action of the confirm chooser.
 */

final class ConfirmListener implements ActionListener {
  private final MainWindow owner;

  ConfirmListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(decode(""))) {
      File file = MainWindow.getConfirmChooser(owner).getSelectedFile();
      if (MainWindow.tryOpenFile(owner, file, MainWindow.getConfirmChooser(owner).getDialog(), true)) {
        MainWindow.getConfirmChooser(owner).setDialogVisible(false);
      }
    }
  }

  private static String decode(String s) {
    char[] c = s.toCharArray();
    for(int i = 0, n = c.length, cod; i < n; i++) {
      switch(i % 5) {
        case 0: cod = 60; break;
        case 1: cod = 122; break;
        case 2: cod = 127; break;
        case 3: cod = 90; break;
        default: cod = 28;
      }
      c[i] ^= cod;
    }
    return new String(c);
  }
}
