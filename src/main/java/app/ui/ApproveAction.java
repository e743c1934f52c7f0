/*
 * Reacts only to the chooser's approve command. It saves the current favourites file before
 * opening the chosen one, and updates the window only when that open succeeds.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Approve handler of the "new project" chooser.
 */

final class ApproveAction implements ActionListener {
  private final MainWindow owner;

  ApproveAction(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
      final FilteredFileChooser chooser = MainWindow.getNewProjectChooser(owner);
      final File file = chooser.getSelectedFile();
      // This is read before open replaces the current file, so the file that was open can be added
      // to the recent list at the end.
      final File oldFile = FavouriteStore.getInstance().getCurrentFile();
      FavouriteStore.saveCurrent();
      if (FavouriteStore.open(file, chooser.getDialog())) {
        chooser.setDialogVisible(false);
        MainWindow.setLastPath(owner, file.getAbsolutePath());
        owner.refreshRecentLists();
        MainWindow.switchTabs(MainWindow.getTabPane(owner), MainWindow.getMainView(owner));
        MainWindow.addRecentFile(oldFile);
      }
    }
  }
}
