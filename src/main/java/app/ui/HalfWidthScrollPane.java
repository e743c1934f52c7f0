/*
 * Scroll pane that asks for half the width its content would need, rounding down, while keeping
 * the full preferred height.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

public class HalfWidthScrollPane extends JScrollPane {
  public HalfWidthScrollPane(Component panel) {
    super(panel);
  }
  
  public Dimension getPreferredSize() {
    Dimension result = super.getPreferredSize();
    result.width /= 2;
    return result;
  }
}
