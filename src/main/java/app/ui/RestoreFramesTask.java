/*
 * Works through a fixed array of frames, skipping null slots. A frame that vetoes maximizing is
 * left as it is, and the remaining frames are still tried.
 */
package app.ui;

import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

/**
 * Maximizes again the internal frames that a desktop resize un-maximized.
 */

final class RestoreFramesTask implements Runnable {
  private final JInternalFrame[] frames;

  RestoreFramesTask(final JInternalFrame[] frames) {
    this.frames = frames;
  }

  public void run() {
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] == null) continue;
      try {
        frames[i].setMaximum(true);
      } catch (PropertyVetoException e) {
      }
    }
  }
}
