/*
 * Per-container record for FocusTracker that starts as the container itself until a child gains
 * focus.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;

/**
 * The component that last held the focus inside a registered container.
 */

final class FocusEntry {
  Component lastFocused;

  FocusEntry(final Container container) {
    this.lastFocused = container;
  }
}
