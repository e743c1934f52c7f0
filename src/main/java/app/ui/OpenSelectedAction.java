/*
 * On approve it takes the check chooser's selected files from MainWindow, turns them into absolute
 * path strings and passes them to TextChecker.runChecks; other commands, such as cancel, are
 * ignored.
 */
package app.ui;

import app.editor.TextChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Approve handler of the batch check chooser: checks the chosen files.
 */

final class OpenSelectedAction implements ActionListener {
  private final MainWindow owner;

  OpenSelectedAction(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
      final RadioFileChooser chooser = MainWindow.getCheckChooser(owner);
      final File[] files = chooser.getSelectedFiles();
      final String[] paths = new String[files.length];
      for (int i = 0; i < files.length; i++) {
        paths[i] = files[i].getAbsolutePath();
      }
      // The chooser is hidden before the checks start, so it does not stay open while runChecks
      // works.
      chooser.setDialogVisible(false);
      TextChecker.runChecks(paths);
    }
  }
}
