/*
 * Disposes the splash, clears Grasp's reference, then reveals and clears the session; both fields
 * must still be set when this fires.
 */
import app.ui.DelayedReveal;
import app.ui.SplashWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowDisposer implements ActionListener {
    public void actionPerformed(ActionEvent event) {
        Grasp.getMainWindow().setVisible(false);
        Grasp.getMainWindow().dispose();
        Grasp.setMainWindow((SplashWindow)null);
        Grasp.getSession().reveal();
        Grasp.setSession((DelayedReveal)null);
    }
}
