package app.ui;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Desktop manager which records when a frame is being dragged or resized
 * and activates another window after a frame is closed or iconified.
 */
class DesktopFrameManager
  extends DefaultDesktopManager
{
  private final MainWindow owner;

  DesktopFrameManager (MainWindow owner)
  {
    this.owner = owner;
  }

  public void beginDraggingFrame (JComponent f)
  {
    owner.isFrameDragging = true;
    super.beginDraggingFrame (f);
  }

  public void beginResizingFrame (JComponent f, int direction)
  {
    owner.isFrameDragging = true;
    super.beginResizingFrame (f, direction);
  }

  public void closeFrame (JInternalFrame f)
  {
    super.closeFrame (f);
    AppWindowBase.activateFirst ();
  }

  public void endDraggingFrame (JComponent f)
  {
    super.endDraggingFrame (f);
    owner.isFrameDragging = false;
  }

  public void endResizingFrame (JComponent f)
  {
    super.endResizingFrame (f);
    owner.isFrameDragging = false;
  }

  public void iconifyFrame (JInternalFrame f)
  {
    super.iconifyFrame (f);
    AppWindowBase.activateFirst ();
  }
}
