package app.ui;

import java.awt.event.MouseAdapter;

/**
 * Mouse adapter with no overrides, so every mouse event is ignored.
 */
final class NoOpMouseAdapter extends MouseAdapter {
}
