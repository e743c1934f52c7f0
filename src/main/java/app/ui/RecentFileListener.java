/*
 * The clicked item's data must be a String path. It is opened through FileSearch.openDocument with
 * the fixed arguments -1 and 7 and the current window, which may be null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens again a recently closed file.
 */

final class RecentFileListener implements ActionListener {
  public void actionPerformed(final ActionEvent event) {
    FileSearch.openDocument((String) ((DataMenuItem) event.getSource()).getData(), -1, 7,
            MainWindow.getInstanceOrNull());
  }
}
