/*
 * Checks that a maximized internal frame is still maximized after ResizingDesktopPane grows, and
 * that a normal frame is not maximized by it. All Swing work runs on the event thread through
 * invokeAndWait. The first task maximizes one frame, resizes the desktop and records isMaximum at
 * once, which must be false. The frame is expected to be maximized again only after the events
 * queued by the resize have run.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ResizingDesktopPaneTest {

  @Test
  public void resizeKeepsMaximizedFramesMaximized() throws Exception {
    final ResizingDesktopPane desktop = new ResizingDesktopPane();
    final JInternalFrame maximized = new JInternalFrame("a", true, true, true, true);
    final JInternalFrame normal = new JInternalFrame("b", true, true, true, true);
    // A one-element array lets the anonymous Runnable pass a value out, since it can only capture
    // final locals.
    final boolean[] duringResize = new boolean[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        desktop.setBounds(0, 0, 400, 300);
        desktop.add(maximized);
        desktop.add(normal);
        maximized.setVisible(true);
        normal.setVisible(true);
        try {
          maximized.setMaximum(true);
        } catch (java.beans.PropertyVetoException e) {
          throw new RuntimeException(e);
        }
        desktop.setBounds(0, 0, 600, 500);
        duringResize[0] = maximized.isMaximum();
      }
    });
    // An empty task: invokeAndWait returns only after everything queued before it has run,
    // including work posted during the resize.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    assertFalse(duringResize[0]);
    assertTrue(maximized.isMaximum());
    assertFalse(normal.isMaximum());
  }
}
