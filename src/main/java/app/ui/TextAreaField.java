/*
 * Text area whose getValue2 and setValue2 read and write its text as a String.
 */
package app.ui;

import javax.swing.JTextArea;

class TextAreaField extends JTextArea implements EditableValue {
  public TextAreaField(int rows, int cols) {
    super(rows, cols);
  }
  
  public Object getValue2() { return getText(); }
  
  public void setValue2(Object value) { setText((String) value); }
}
