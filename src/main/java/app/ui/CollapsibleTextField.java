/*
 * Text field reporting zero preferred width but its normal preferred height, leaving the width to
 * the layout.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.JTextField;

public class CollapsibleTextField extends JTextField {
  protected CollapsibleTextField() { super(); }
  
  public Dimension getPreferredSize() {
    Dimension result = super.getPreferredSize();
    result.width = 0;
    return result;
  }
}
