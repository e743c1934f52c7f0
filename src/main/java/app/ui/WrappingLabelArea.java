/*
 * Read-only, word-wrapping text area used as a label; setBackground passes null every time, so it
 * takes its parent's background.
 */
package app.ui;

import java.awt.Color;

import javax.swing.JTextArea;

public class WrappingLabelArea extends JTextArea {
  public WrappingLabelArea(String value) {
    super(value);
    setLineWrap(true);
    setWrapStyleWord(true);
    setEditable(false);
    setBackground(null);
  }
  
  public void setBackground(Color c) {
    super.setBackground(null);
  }
}
