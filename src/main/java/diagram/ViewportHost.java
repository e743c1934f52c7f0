/*
 * Exposes an AWT component and attaches to a diagram editor.
 */
package diagram;

import java.awt.Component;

public interface ViewportHost {

    public Component getComponent();
    public void attach(DiagramEditor host);

}

/* Class ViewportHost */
