package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Add multiple files to favourites.
 */

final class BatchAddListener implements ActionListener {
  private final MainWindow owner;

  BatchAddListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(decode(""))) {
      boolean doSave = false;
      final File[] files = MainWindow.getBatchChooser(owner).getSelectedFiles();
      final boolean optionSelected = MainWindow.getBatchChooser(owner).getSelectedOption().equals(decode(""));
      for (int i = 0; i < files.length; i++) {
        doSave |= FavouriteStore.addFile(files[i], optionSelected);
      }
      if (doSave) {
        owner.refreshRecentLists();
      }
    }
  }

  private static String decode(String s) {
    char[] c = s.toCharArray();
    for(int i = 0, n = c.length, cod; i < n; i++) {
      switch(i % 5) {
        case 0: cod = 17; break;
        case 1: cod = 85; break;
        case 2: cod = 96; break;
        case 3: cod = 75; break;
        default: cod = 36;
      }
      c[i] ^= cod;
    }
    return new String(c);
  }
}
