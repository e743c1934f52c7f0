/*
 * Paints a host EditorPanel by passing each paint's clip rectangle to it. Focus normally comes
 * from Swing, but once the host model has a host frame and no selection state, it is read from the
 * main window's focus owner. When that answer disagrees with Swing's, a FOCUS_GAINED or FOCUS_LOST
 * event is dispatched to the pane.
 */
package app.editor;

import app.ui.MainWindow;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

public class FocusablePane extends JComponent {
    private final EditorPanel host;

    public FocusablePane(EditorPanel host) {
        this.host = host;
        setDoubleBuffered(false);
    }

    public boolean hasFocus() {
        // Swing's own answer is used when there is no host frame or the model has selection state.
        if (TextEditorPanel.getHostFrame(EditorPanel.modelOf(host)) == null || TextEditorPanel.hasSelectionState(EditorPanel.modelOf(host))) {
            return super.hasFocus();
        }

        boolean ownsFocus = MainWindow.getInstanceOrNull().getFocusOwner() == this;
        if (ownsFocus != super.hasFocus()) {
            // keep listeners in sync with the window's real focus owner
            int id = ownsFocus ? 1004 : 1005;
            // 1004 and 1005 are FocusEvent.FOCUS_GAINED and FOCUS_LOST.
            this.dispatchEvent(new FocusEvent(this, id));
        }

        return ownsFocus;
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public boolean isManagingFocus() {
        return true;
    }

    public boolean isOpaque() {
        return true;
    }

    /**
     * Calls paintComponent directly, so border and child painting are skipped.
     */
    public void paint(Graphics g) {
        paintComponent(g);
    }

    @Override
    protected synchronized void paintComponent(Graphics g) {
        Rectangle clip = g.getClipBounds();
        EditorPanel.invokePaintRange(this.host, clip.x, clip.y, clip.width, clip.height, true, g, 0, 0);
        TextEditorPanel.setResizing(EditorPanel.modelOf(this.host), true);
    }

    @Override
    public void requestFocus() {
        // Focus requests are ignored while the pane is disabled.
        if (isEnabled()) {
            super.requestFocus();
        }
    }
}
