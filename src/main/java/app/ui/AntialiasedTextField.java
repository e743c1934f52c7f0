/*
 * Text field whose graphics hook turns on antialiasing for the Graphics it is handed while the
 * public antialias flag is set; otherwise it returns that Graphics unchanged.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;

class AntialiasedTextField extends JTextField {
  private final GameSettingsDialog owner;

  public boolean antialias;
  
  public AntialiasedTextField(GameSettingsDialog owner, String value) {
    super(value);
    this.owner = owner;
  }
  
  public Graphics getComponentGraphics(Graphics g) {
    if (antialias)
      ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    return g;
  }
}
