/*
 * Raises the window stored as data on the clicked Window menu item by calling its activate with
 * true.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Brings forward the document window of a Window menu entry.
 */

final class WindowMenuListener implements ActionListener {
  public void actionPerformed(final ActionEvent event) {
    ((AppWindowBase) ((DataMenuItem) event.getSource()).getData()).activate(true);
  }
}
