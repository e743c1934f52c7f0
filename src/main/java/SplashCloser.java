/*
 * When the splash opens, schedules WindowDisposer once after 3.5 seconds and then unregisters
 * itself.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Timer;

final class SplashCloser extends WindowAdapter {
    public void windowOpened(WindowEvent event) {
        Timer timer = new Timer(3500, new WindowDisposer());
        timer.setRepeats(false);
        timer.start();
        Grasp.getMainWindow().removeWindowListener(this);
    }
}
