/*
 * Paints a filled upward arrow as the button's own icon. The constructor registers the button
 * itself as its icon and narrows the left margin. setFont derives the icon size from the font
 * height, and paintIcon rebuilds the arrow outline from that size on every paint. The icon size
 * stays zero until setFont runs, so the arrow has no area before a font is set.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button that is its own icon: an upward arrow painted in the
 * foreground colour to the left of the button's text.
 */
public class ArrowButton
  extends JButton
  implements Icon
{

  private int iconSize;
  private GeneralPath outline;

  public ArrowButton (String name)
  {
    super (name);
    outline = new GeneralPath ();

    Insets oldInsets = getMargin ();
    // Builds a new Insets from the current margin so that only the left side changes, to 2 pixels.
    Insets insets = new Insets (oldInsets.top, oldInsets.left, oldInsets.bottom,
                                oldInsets.right);
    insets.left = 2;
    setMargin (insets);

    setIcon (this);
  }

  public int getIconHeight ()
  {
    return iconSize;
  }

  public int getIconWidth ()
  {
    return iconSize;
  }

  public void paintIcon (Component c, Graphics g, int x, int y)
  {
    Graphics2D g2 = (Graphics2D) g;
    g2.setColor (c.getForeground ());
    // Splits the icon width into thirds for the stem. With iconSize 9, arrowLeftHeight is 3, the
    // total is 9 and the head leg is (9+1)/2 = 5, so the head spans rows 0 to 5 and the stem runs
    // from x+3 to x+6 down to row 9.
    int arrowLeftHeight = (getIconWidth () + 1) / 3;
    int arrowTotalHeight = arrowLeftHeight * 3;
    int arrowLeftHorizontalLegLength = (arrowTotalHeight + 1) / 2;
    int iconHeightResolution = getIconHeight ();

    GeneralPath p = new GeneralPath ();

    // The 0.1 offsets push each side edge slightly outward, so the fill reaches the edge pixels.
    p.moveTo (x - 0.1f, (float) y + arrowLeftHorizontalLegLength);
    p.lineTo (x - 0.1f + arrowLeftHorizontalLegLength, y);
    p.lineTo (x + arrowTotalHeight - arrowLeftHorizontalLegLength + 0.1f, y);
    p.lineTo (x + arrowTotalHeight + 0.1f, (float) y + arrowLeftHorizontalLegLength);
    p.lineTo (x + arrowTotalHeight - arrowLeftHeight + 0.1f, (float) y + arrowLeftHorizontalLegLength);
    p.lineTo (x + arrowTotalHeight - arrowLeftHeight + 0.1f, (float) y + iconHeightResolution);
    p.lineTo (x + arrowLeftHeight - 0.1f, (float) y + iconHeightResolution);
    p.lineTo (x + arrowLeftHeight - 0.1f, (float) y + arrowLeftHorizontalLegLength);
    g2.fill (p);
    p.reset ();
  }

  public void setFont (Font font)
  {
    super.setFont (font);
    // Three quarters of the font line height, with the division done first; a 16-pixel line gives
    // (16/4)*3 = 12.
    iconSize = (getFontMetrics (font).getHeight () / 4) * 3;
  }
}
