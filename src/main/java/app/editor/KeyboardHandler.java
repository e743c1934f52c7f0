/*
 * Key handling for an InputLineEditor: only three key codes reach EditorPanel.keyPressed, Ctrl+C
 * calls copySelection2, and typed keys and mouse movement are ignored.
 */
package app.editor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class KeyboardHandler extends EditorPanel {
  private final InputLineEditor target;

  protected KeyboardHandler(InputLineEditor target) {
    super(target);
    this.target = target;
  }

  protected void updateColors() {
  }

  public synchronized void keyPressed(KeyEvent event) {
    int keyCode = event.getKeyCode();
    // Every other key is dropped unless it is Ctrl+C; the three listed codes keep the default
    // handling.
    if (keyCode != 65488 && keyCode != 'x' && keyCode != 65485) {
      if ((event.getModifiers() & 2) != 0) {
        if (keyCode == 67) {
          this.target.copySelection2();
        }
      }
    } else {
      super.keyPressed(event);
    }
  }

  public void keyTyped(KeyEvent event) {
  }

  public void mouseMoved(MouseEvent event) {
  }
}
