package app.ui;

import java.awt.Container;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Combination of JButton and JToggleButton that fits into the button tool bar.
 */
public class StateToggle extends JToggleButton implements ValueProvider {
  private int group;
  
  /**
   * Creates a StateToggle with the specified surrounding parameters.
   *
   * @param name    visual name of the button
   * @param tipText tool-tip of the button
   * @param icon    icon of the button
   * @param value   true for initial pressed state
   */
  public StateToggle
  (String name, String tipText, Icon icon, boolean value)
  { this(name, tipText, icon, value, 0); }
  
  /**
   * Creates a StateToggle with the given group value.
   *
   * @param name    visual name of the button
   * @param tipText tool-tip of the button
   * @param icon    icon of the button
   * @param value   true for initial pressed state
   * @param group   value returned by getValue()
   */
  public StateToggle
  (String name, String tipText, Icon icon, boolean value, int group) {
    super(name, value);
    this.group = group;
    setActionCommand(name);
    if (tipText != null)
      setToolTipText(tipText);
    if (icon != null)
      setIcon(icon);
    setMargin(ButtonToolBar.getNoMargin());
    setHorizontalTextPosition(SwingConstants.CENTER);
    setVerticalTextPosition(SwingConstants.BOTTOM);
    setBorder(ButtonToolBar.getToolBarBorder());
  }
  
  public int getValue() { return group; }
  
  public Font getFont() {
    Font font = super.getFont();
    if (font == null) return null;
    ButtonToolBar.setBaseFont(font);
    return ButtonToolBar.getSmallFont();
  }
  
  public Icon getIcon() {
    Container parent = getParent();
    ButtonToolBar bar = null;
    if (parent instanceof ButtonToolBar)
      bar = (ButtonToolBar) parent;
    if (bar == null || (ButtonToolBar.getModeOf(bar) & 1)!=0)
      return super.getIcon();
    return null;
  }
  
  public String getText() {
    Container parent = getParent();
    ButtonToolBar bar = null;
    if (parent instanceof ButtonToolBar)
      bar = (ButtonToolBar) parent;
    if (bar==null || (ButtonToolBar.getModeOf(bar) & 2)!=0)
      return super.getText();
    else
      if (super.getIcon()!=null) return null;
    return super.getText();
  }
  
  public void setBorder(Border b) {
    super.setBorder(ButtonToolBar.getToolBarBorder());
  }
}
