/*
 * The clicked DataMenuItem's data must be a String path. It is wrapped in a File and passed to
 * MainWindow.tryOpenFile, with the window given twice and the flag true.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Opens a recent project.
 */

final class RecentProjectListener implements ActionListener {
  private final MainWindow owner;

  RecentProjectListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    final DataMenuItem item = (DataMenuItem) event.getSource();
    MainWindow.tryOpenFile(owner, new File((String) item.getData()), owner, true);
  }
}
