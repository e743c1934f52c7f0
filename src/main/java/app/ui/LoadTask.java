/*
 * Captures the arguments for one FileSearch.openDocumentFull call so it can run later through
 * invokeLater. The window is fetched with getInstanceOrNull when the task runs, not when it is
 * built, and the three -1 arguments are fixed.
 */
package app.ui;

/**
 * Opens one document on the event thread, at a line and in saved bounds if given.
 */

final class LoadTask implements Runnable {
  private final String path;
  private final int type;
  private final int line;
  private final int flags;
  private final String boundsKey;

  LoadTask(final String path, final int type, final int line, final int flags, final String boundsKey) {
    this.path = path;
    this.type = type;
    this.line = line;
    this.flags = flags;
    this.boundsKey = boundsKey;
  }

  public void run() {
    FileSearch.openDocumentFull(path, type, flags, MainWindow.getInstanceOrNull(), line, -1, -1, -1, boundsKey);
  }
}
