/*
 * Builds a popup from an item array in order, where a null entry becomes a separator, and gives
 * the shared listener to every item except submenus.
 */
package app.ui;

import java.awt.event.ActionListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class WatchPopupMenu extends JPopupMenu {
  public WatchPopupMenu(JMenuItem[] items, ActionListener listener) {
    for (int i = 0; i < items.length; i++) {
      if (items[i] == null) {
        addSeparator();
      } else {
        add(items[i]);
        if (!(items[i] instanceof JMenu))
          items[i].addActionListener(listener);
      }
    }
  }
}
