/*
 * Drop handler for the main window; the dropped list goes unchanged to MainWindow.openFileList.
 */
package app.ui;

import java.util.List;

/**
 * Opens the files dropped on the main window as documents.
 */

final class ListForwarder implements FileDropHandler {
  private final MainWindow owner;

  ListForwarder(final MainWindow owner) {
    this.owner = owner;
  }

  public void handleFiles(final List files) {
    owner.openFileList(files);
  }
}
