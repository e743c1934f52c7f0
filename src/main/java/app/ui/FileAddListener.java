/*
 * Drop handler for the project tree that passes the dropped list unchanged to MainWindow.addFiles.
 */
package app.ui;

import java.util.List;

/**
 * Adds the files dropped on the project tree to the project.
 */

final class FileAddListener implements FileDropHandler {
  private final MainWindow owner;

  FileAddListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void handleFiles(final List files) {
    owner.addFiles(files);
  }
}
