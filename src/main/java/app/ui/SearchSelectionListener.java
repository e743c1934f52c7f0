/*
 * On approve it hides the find-in-files chooser and hands its selection and options to
 * MainWindow.searchFiles: the path, format, prompt, backup and size settings, and the current file
 * filter.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFileChooser;

/**
 * Approve handler of the find-in-files chooser: searches the chosen files and folders.
 */

final class SearchSelectionListener implements ActionListener {
  private final MainWindow owner;

  SearchSelectionListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
      final SaveOptionsChooser chooser = MainWindow.getSearchChooser(owner);
      chooser.setDialogVisible(false);
      // The selection is copied into a new ArrayList because Arrays.asList gives a fixed-size
      // view, and the list passed on can then grow or shrink.
      MainWindow.searchFiles(owner, new ArrayList(Arrays.asList(chooser.getSelectedFiles())), chooser.getPath(),
              chooser.getFormat(), chooser.isPromptSelected(), chooser.isBackup(), chooser.getSizeValue(),
              chooser.getFileFilter());
    }
  }
}
