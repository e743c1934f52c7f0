/*
 * Text area whose setBackground ignores the requested color and copies the parent's background,
 * doing nothing while it has no parent.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTextArea;

class ParentColorTextArea extends JTextArea {
  public ParentColorTextArea(int rows, int cols) {
    super(rows, cols);
  }
  
  public void setBackground(Color c) {
    Component parent = getParent();
    if (parent != null) super.setBackground(parent.getBackground());
  }
}
