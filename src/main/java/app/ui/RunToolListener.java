package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Handles the approve action of the run chooser.
 */

final class RunToolListener implements ActionListener {
  private final MainWindow owner;

  RunToolListener(final MainWindow owner) {
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event) {
    if (event.getActionCommand().equals(decode(""))) {
      final File file = MainWindow.getRunChooser(owner).getSelectedFile();
      final int i = MainWindow.getRunChooser(owner).getExtraIndex();
      final Object obj = FileSearch.openDocument(file.getAbsolutePath(), i,
              1 | (MainWindow.getRunChooser(owner).getSelectedOption().equals(decode("")) ? 4 : 0) | 2,
              MainWindow.getRunChooser(owner));
      if (obj != null && !MainWindow.getRunChooser(owner).isShowHidden()) {
        MainWindow.getRunChooser(owner).setDialogVisible(false);
      }
    }
  }

  private static String decode(String s) {
    char[] c = s.toCharArray();
    for(int i = 0, n = c.length, cod; i < n; i++) {
      switch(i % 5) {
        case 0: cod = 127; break;
        case 1: cod = 56; break;
        case 2: cod = 108; break;
        case 3: cod = 97; break;
        default: cod = 66;
      }
      c[i] ^= cod;
    }
    return new String(c);
  }
}
