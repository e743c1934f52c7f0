/*
 * As an AWTEventListener it sees focus-gained, mouse-entered and mouse-moved events from any
 * component. It acts only on those inside a container that MainWindow.findRegisteredContainer
 * recognises, and it keeps that container's FocusEntry in MainWindow's focus map up to date.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Remembers the focused component of each registered container and gives the focus back
 * to it when the mouse moves over that container (focus follows the mouse).
 */

final class FocusTracker implements AWTEventListener {
  private final MainWindow owner;

  FocusTracker(final MainWindow owner) {
    this.owner = owner;
  }

  public void eventDispatched(final AWTEvent event) {
    if (!(event.getSource() instanceof Component)) return;
    final Component source = (Component) event.getSource();
    final int id = event.getID();
    if (id != FocusEvent.FOCUS_GAINED && id != MouseEvent.MOUSE_ENTERED && id != MouseEvent.MOUSE_MOVED) return;
    final Container container = owner.findRegisteredContainer(source);
    if (container == null) return;
    // Every container that findRegisteredContainer returns must have an entry in this map, because
    // the entry is used without a null check.
    final FocusEntry entry = (FocusEntry) MainWindow.getFocusEntries(owner).get(container);
    if (id == FocusEvent.FOCUS_GAINED) {
      entry.lastFocused = source;
      return;
    }
    final Window window = SwingUtilities.getWindowAncestor(container);
    // Focus is moved only within the active window, so hovering over an inactive window never
    // pulls the focus to it.
    if (window == null || !window.isActive()) return;
    final Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    // If the focus is already inside the container it is left alone. Otherwise it returns to the
    // last focused component, or to the container itself if no child has had focus yet.
    if (focusOwner == null || !SwingUtilities.isDescendingFrom(focusOwner, container)) {
      entry.lastFocused.requestFocus();
    }
  }
}
