/*
 * Text field that substitutes its default text whenever it is given an empty string, so clearing
 * it through setText restores the default.
 */
package app.ui;

import javax.swing.JTextField;

class DefaultTextField extends JTextField {
  private final AppSettings owner;

  private String defaultText;
  
  /**
   * Creates a new DefaultTextField with the given default text.
   */
  public DefaultTextField(AppSettings owner, String defaultText) {
    this.owner = owner;
    this.defaultText = defaultText;
    setText(this.defaultText);
  }
  
  public void setText(String value) {
    // A null value would throw NullPointerException on length().
    if (value.length() == 0)
      value = defaultText;
    super.setText(value);
  }
}
