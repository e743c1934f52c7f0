/*
 * Shows a component once reveal has been called and a component has been attached, in either
 * order. Both methods lock the instance, so a reveal and an attach cannot interleave, and each
 * drops its reference to the component after showing it.
 */
package app.ui;

import java.awt.Component;

/**
 * Component visibility control
 */
public class DelayedReveal
{
  private Component component;
  private boolean ready;

  public synchronized void reveal ()
  {
    if (component != null)
      {
	component.setVisible (true);
	component = null;
      }
    ready = true;
  }

  public synchronized void attach (Component component)
  {
    this.component = component;
    if (ready)
      {
	this.component.setVisible (true);
	this.component = null;
      }
  }
}
