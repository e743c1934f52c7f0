/*
 * Keeps the owning window's active state in step with its internal frame. Activation makes the
 * owner the active window unless it already is, and deactivation clears it only while the owner is
 * still active. Closing the frame calls onOpen on the owner.
 */
package app.ui;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Listeners for frame activation and deactivation
 */
final class FrameActivationListener
  extends InternalFrameAdapter
{
  private final AppWindowBase owner;

  FrameActivationListener (AppWindowBase owner)
  {
    this.owner = owner;
  }

  public void internalFrameActivated (InternalFrameEvent e)
  {
    if (AppWindowBase.activeWindow != owner)
      owner.makeActive ();
  }

  public void internalFrameClosing (InternalFrameEvent e)
  {
    owner.onOpen ();
  }

  public void internalFrameDeactivated (InternalFrameEvent e)
  {
    if (AppWindowBase.activeWindow == owner)
      owner.clearActive ();
  }
}
