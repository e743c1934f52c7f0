/*
 * Text field editing a Double: unparsable text reads as 0.0, writes use toString, and the minimum
 * size is pinned to the initial preferred size.
 */
package app.ui;

import javax.swing.JTextField;

class DoubleField extends JTextField implements EditableValue {
  public DoubleField(int cols) {
    super(cols);
    setMinimumSize(getPreferredSize());
  }
  
  public Object getValue2() {
    String text = getText();
    try {
      return new Double(text);
    } catch (NumberFormatException e) {
      return new Double(0);
    }
  }
  
  public void setValue2(Object value) { setText(value.toString()); }
}
