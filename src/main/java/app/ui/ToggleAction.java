package app.ui;

import java.awt.event.ActionListener;

/**
 * Action listener that also reports whether it is currently active.
 */
public interface ToggleAction extends ActionListener {
   boolean isActive();
}
