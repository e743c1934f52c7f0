/*
 * Routes clicks on the file browser's popup items to MainWindow by the clicked item's mnemonic. O
 * opens the selected paths, and R and A both create a watch, passing true for R and false for A.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/**
 * The file browser's popup: open the selected files, or add them to the project with a
 * relative or an absolute path. The items are told apart by their mnemonics O, R and A.
 */

final class ToolbarActionListener implements ActionListener {
  private final MainWindow owner;

  ToolbarActionListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    // A mnemonic other than O, R or A is ignored.
    switch (((JMenuItem) event.getSource()).getMnemonic()) {
      case KeyEvent.VK_O:
        MainWindow.openSelectedPaths(owner);
        break;
      case KeyEvent.VK_R:
        MainWindow.createWatch(owner, true);
        break;
      case KeyEvent.VK_A:
        MainWindow.createWatch(owner, false);
        break;
    }
  }
}
