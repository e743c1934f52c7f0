/*
 * Listener that opens the ObjectBrowserPanel popup at the click point, checking isPopupTrigger on
 * both press and release because platforms signal the popup on different events.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseListener extends MouseAdapter {
  private final ObjectBrowserPanel owner;
  
  PopupMouseListener(ObjectBrowserPanel owner) {
    this.owner = owner;
  }
  
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger())
      ObjectBrowserPanel.showPopupAt(owner, e.getX(), e.getY());
  }
  
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger())
      ObjectBrowserPanel.showPopupAt(owner, e.getX(), e.getY());
  }
}
