/*
 * One listener serves all four popup items. The switch on the clicked item's mnemonic picks the
 * action, so each item needs its own distinct mnemonic.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/**
 * The project tree's popup: open, remove from the project, make the paths relative or
 * absolute. The items are told apart by their mnemonics O, R, M and A.
 */

final class MenuActionListener implements ActionListener {
  private final MainWindow owner;

  MenuActionListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    // The source must be a JMenuItem. Any other mnemonic, or none, matches no case and does
    // nothing.
    switch (((JMenuItem) event.getSource()).getMnemonic()) {
      case KeyEvent.VK_O:
        MainWindow.openSelectedFiles(owner);
        break;
      case KeyEvent.VK_R:
        MainWindow.closeSelectedFiles(owner);
        break;
      case KeyEvent.VK_M:
        MainWindow.updateTreeSelection(owner, true);
        break;
      case KeyEvent.VK_A:
        MainWindow.updateTreeSelection(owner, false);
        break;
    }
  }
}
