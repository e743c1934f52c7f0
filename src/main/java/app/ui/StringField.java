/*
 * Text field editing a String. Passing false as state to the two-argument constructor locks it
 * read-only, and later setEditable calls are ignored.
 */
package app.ui;

import javax.swing.JTextField;

class StringField extends JTextField implements EditableValue {
  private boolean locked;
  
  public StringField() { super(); }
  
  public StringField(int cols) { super(cols); }
  
  public StringField(int cols, boolean state) {
    super(cols);
    locked = !state;
    if (locked) super.setEditable(false);
  }
  
  public Object getValue2() { return getText(); }
  
  public void setEditable(boolean value) {
    if (!locked) super.setEditable(value);
  }
  
  public void setValue2(Object value) { setText((String) value); }
}
