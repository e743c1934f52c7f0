/*
 * Copies the state of the viewer's follow checkbox into its follow mode and then repaints the
 * canvas.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns following the editor view on or off.
 */
final class CheckboxListener implements ActionListener {
    private final MatrixViewer owner;

    CheckboxListener(MatrixViewer owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        boolean follow = MatrixViewer.getFollowCheck(owner).isSelected();
        MatrixViewer.setFollowMode(owner, follow);
        // Turning follow on moves the scroll offset to the focus index before the repaint, so the
        // first frame drawn already shows the focused position.
        if (follow) {
            MatrixViewer.setScrollOffset(owner, MatrixViewer.getFocusIndex(owner));
        }
        MatrixViewer.getCanvas(owner).repaint();
    }
}
