/*
 * Text field editing an Integer: text that is not a decimal int or overflows its range reads as 0,
 * and the minimum size is pinned to the initial preferred size.
 */
package app.ui;

import javax.swing.JTextField;

class IntegerField extends JTextField implements EditableValue {
  public IntegerField(int cols) {
    super(cols);
    setMinimumSize(getPreferredSize());
  }
  
  public Object getValue2() {
    String text = getText();
    try {
      return new Integer(text);
    } catch (NumberFormatException e) {
      return new Integer(0);
    }
  }
  
  public void setValue2(Object value) { setText(value.toString()); }
}
