package app.ui;

import java.awt.Component;
import java.awt.Container;

/**
 * The component that last held the focus inside a registered container.
 */

final class FocusEntry {
  Container container;
  Component lastFocused;

  FocusEntry(final Container container) {
    this.container = container;
    this.lastFocused = container;
  }
}
