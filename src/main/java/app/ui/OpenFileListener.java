package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Listener for the file open button.
 */

final class OpenFileListener implements ActionListener {
  private final MainWindow owner;

  OpenFileListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(decode(""))) {
      final File file = MainWindow.getOpenChooser(owner).getSelectedFile();
      // Record current file for recently accessed files menu
      final File oldFile = FavouriteStore.getInstance().getCurrentFile();
      FavouriteStore.saveCurrent();
      if (FavouriteStore.save(file, MainWindow.getOpenChooser(owner).getDialog())) {
        MainWindow.getOpenChooser(owner).setDialogVisible(false);
        owner.refreshRecentLists();
        MainWindow.setLastPath(owner, file.getAbsolutePath());
        MainWindow.switchTabs(MainWindow.getTabPane(owner), MainWindow.getMainView(owner));
        MainWindow.addRecentFile(oldFile);
      }
    }
  }

  private static String decode(String s) {
    char[] c = s.toCharArray();
    for(int i = 0, n = c.length, cod; i < n; i++) {
      switch(i % 5) {
        case 0: cod = 11; break;
        case 1: cod = 28; break;
        case 2: cod = 39; break;
        case 3: cod = 21; break;
        default: cod = 24;
      }
      c[i] ^= cod;
    }
    return new String(c);
  }
}
