/*
 * On approve it turns the compare chooser's selected files into absolute paths and hands them to
 * TextChecker.compareFiles; other commands are ignored.
 */
package app.ui;

import app.editor.TextChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Approve handler of the compare chooser: compares the chosen files and the files of the
 * chosen folders.
 */

final class ProcessFilesAction implements ActionListener {
  private final MainWindow owner;

  ProcessFilesAction(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
      final RadioFileChooser chooser = MainWindow.getCompareChooser(owner);
      final File[] files = chooser.getSelectedFiles();
      final String[] paths = new String[files.length];
      for (int i = 0; i < files.length; i++) {
        paths[i] = files[i].getAbsolutePath();
      }
      // The chooser is hidden before the comparison runs.
      chooser.setDialogVisible(false);
      // The range 0 to paths.length passes the whole array; an empty selection gives an empty
      // range.
      TextChecker.compareFiles(paths, 0, paths.length);
    }
  }
}
