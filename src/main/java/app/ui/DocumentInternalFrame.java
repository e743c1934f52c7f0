/*
 * An internal frame that hands focus decisions to its controller. The inherited default-focus
 * request is replaced by a readiness check, and focusDefault still reaches the real request.
 * Selecting the frame asks the controller to focus.
 */
package app.ui;

import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

public class DocumentInternalFrame extends JInternalFrame {
    private final AppWindowBase controller;

    public DocumentInternalFrame(AppWindowBase appWindowBase, String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
        this.controller = appWindowBase;
    }

    public boolean focusDefault() {
        return super.requestDefaultFocus();
    }

    public boolean requestDefaultFocus() {
        return this.controller.isFrameReady();
    }

    /**
     * The controller is called only after the superclass accepts the selection; a veto throws
     * before that call, and deselecting never calls it.
     */
    public void setSelected(boolean selected) throws PropertyVetoException {
        super.setSelected(selected);
        if (selected) {
            this.controller.focusDefault();
        }
    }
}
