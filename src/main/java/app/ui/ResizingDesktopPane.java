/*
 * When the desktop's bounds really change, each maximized internal frame is un-maximized first,
 * then the new bounds are applied. The frame array is handed to a task on the event queue; its
 * non-null slots are the frames that were maximized.
 */
package app.ui;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 * A desktop pane that resets the 'maximized' state of all internal frames when its size
 * changes.
 */
final class ResizingDesktopPane
        extends JDesktopPane {
    public void setBounds(int x, int y, int width, int height) {

        JInternalFrame allFrames[];

        // Unchanged bounds return early, so frames are not toggled needlessly.
        if (x == getX() && y == getY() && width == getWidth() && height == getHeight()) {
            return;
        }

        allFrames = getAllFrames();
        for (int i = 0;
             i < allFrames.length;
             i++) {
            if (!allFrames[i].isMaximum()) {
                allFrames[i] = null;
                continue;
            }

            try {
                allFrames[i].setMaximum(false);
            } catch (PropertyVetoException exception) {
            }
        }

        super.setBounds(x, y, width, height);
        SwingUtilities.invokeLater(new RestoreFramesTask(allFrames));
    }
}
