/*
 * Runs on the Swing event thread, builds the MainWindow from values Grasp.main stored, and
 * registers it as Grasp's engine.
 */
import app.ui.MainWindow;

final class EngineStarter implements Runnable {
    public void run() {
        Grasp.setEngine(
            new MainWindow(
                Grasp.getSession(),
                (Grasp.getFlags() & 0x2) != 0,
                Grasp.getVersion(),
                Grasp.getVersionCode(),
                Grasp.getSystemInfo()
            )
        );
    }
}
