/*
 * Radio-button menu item whose other constructors all funnel into the six-argument one. That
 * constructor sets the name only when it is non-null, a mnemonic only when accel is not '\0', and
 * an accelerator KeyStroke built from key and mask only when key is positive. Shorter forms pass
 * null, '\0' or 0 for what they omit.
 */
package app.ui;

import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class MenuRadioItem extends JRadioButtonMenuItem {
  public MenuRadioItem(String text, char accel, boolean state) {
    this(text, null, accel, 0, 0, state);
  }
  
  public MenuRadioItem(String text, int key, int mask, boolean state) {
    this(text, null, (char) 0, key, mask, state);
  }
  
  public MenuRadioItem
  (String text, String name, char accel, int key, int mask, boolean state)
  {
    super(text, state);
    if (name != null)
      setName(name);
    if (accel != '\0')
      setMnemonic(accel);
    if (key > 0)
      super.setAccelerator(KeyStroke.getKeyStroke(key, mask));
  }
  
  public MenuRadioItem(String text, String name, int key, int mask, boolean state) {
    this(text, name, (char) 0, key, mask, state);
  }
  
  public MenuRadioItem(String text, String name, int key, boolean state) {
    this(text, name, (char) 0, key, 0, state);
  }
  
  public MenuRadioItem(String text, String name, boolean state) {
    this(text, name, (char) 0, 0, 0, state);
  }
  
  public MenuRadioItem(String text, boolean state) {
    this(text, null, (char) 0, 0, 0, state);
  }
}
