/*
 * Draws small vector icons (folder, file, link, page, box, arrow, locked) at the origin of a
 * Graphics, with an optional centred glyph and, for the arrow and locked shapes, shade and border
 * flags. The static factories keep one cached instance per kind and resize or recolour it on every
 * call. A returned icon therefore changes the next time the factory is called for the same kind,
 * so it should be painted before then. forFile and forFileWithTypes choose the kind and type code
 * for a file, and createIcon turns the code into a colour and glyph through FileOptions.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;

/**
 * This is a simple Icon implementation which allows for zooming,
 * various kinds of shape, flags and shading.  It can also be a color
 * square.
 */
public class ShapeIcon
  implements Icon
{
  private int width;
  private int height;
  private int shape;
  /**
   * A one-element array, so that drawChars can use it directly; a space means no glyph is drawn.
   */
  private char glyph[];
  private Color color;
  private int flags;

  /**
   * Scratch vertices shared by every instance; each paint of a polygon shape overwrites them.
   */
  private static int polygonX[] = new int[8];
  private static int polygonY[] = new int[8];

  public static final int KIND_FILE = 0;
  public static final int KIND_FOLDER = 1;
  public static final int KIND_LINK = 2;
  public static final int KIND_PAGE = 3;
  public static final int KIND_BOX = 4;
  public static final int KIND_ARROW = 5;
  public static final int KIND_LOCKED = 6;

  /**
   * Bit flags that can be combined with OR; only the arrow and locked shapes read them.
   */
  public static final int FLAG_BORDER = 0x01;
  public static final int FLAG_SHADE = 0x02;

  /**
   * The single cached icon for each kind; the factories hand out these same objects every time.
   */
  private static ShapeIcon directoryIcon;
  private static ShapeIcon fileIcon;
  private static ShapeIcon specialIcon;
  private static ShapeIcon pageIcon;
  private static ShapeIcon boxIcon;
  private static ShapeIcon arrowIcon;
  private static ShapeIcon lockedIcon;

  /**
   * Takes the height before the width. The factories pass zero for both and size the icon
   * afterwards.
   */
  private ShapeIcon (int height, int width, char c, int s, Color color)
  {
    this.glyph = new char[1];

    this.width = width;
    this.height = height;
    this.shape = s;
    this.color = color;
    this.glyph[0] = c;
  }

  /**
   * Returns null for kinds other than folder, file and link. Only the file icon takes its colour
   * and glyph from the type code; the folder and link icons keep the colour set when they were
   * first created.
   */
  public static ShapeIcon createIcon (int kind, int size, int code)
  {
    ShapeIcon icon = null;
    if (kind == KIND_FOLDER)
      {
	if (directoryIcon == null)
	  directoryIcon = new ShapeIcon (0, 0, ' ', kind, Color.yellow);
	directoryIcon.setSize(size, size);
	icon = directoryIcon;
      }
    else if (kind == KIND_FILE)
      {
	if (fileIcon == null)
	  fileIcon = new ShapeIcon (0, 0, ' ', kind, Color.white);
	fileIcon.setSize(size, size);
	// Overwrites the colour and glyph of the one shared file icon, so every caller still holding
	// fileIcon now paints the new type.
	fileIcon.setColorAndGlyph(FileOptions.getColor(code), FileOptions.getMnemonic(code));
	icon = fileIcon;
      }
    else if (kind == KIND_LINK)
      {
	if (specialIcon == null)
	  specialIcon = new ShapeIcon (0, 0, ' ', kind, Color.magenta);
	specialIcon.setSize(size, size);
	icon = specialIcon;
      }
    return icon;
  }

  /**
   * Handles only page and box and returns null for other kinds; unlike createIcon, it updates the
   * colour on every call.
   */
  public static ShapeIcon createColorIcon (int kind, int size, Color color)
  {
    ShapeIcon icon = null;
    if (kind == KIND_PAGE)
      {
	if (pageIcon == null)
	  pageIcon = new ShapeIcon (0, 0, ' ', kind, color);
	pageIcon.setSizeAndColor (size, size, color);
	icon = pageIcon;
      }
    else if (kind == KIND_BOX)
      {
	if (boxIcon == null)
	  boxIcon = new ShapeIcon (0, 0, ' ', kind, color);
	boxIcon.setSizeAndColor (size, size, color);
	icon = boxIcon;
      }
    return icon;
  }

  public static ShapeIcon createFlaggedIcon (int kind, int size, Color color, int flags)
  {
    ShapeIcon icon = null;
    if (kind == KIND_ARROW)
      {
	if (arrowIcon == null)
	  arrowIcon = new ShapeIcon (0, 0, ' ', kind, color);
	arrowIcon.setSizeAndColor (size, size, color);
	icon = arrowIcon;
      }
    else if (kind == KIND_LOCKED)
      {
	if (lockedIcon == null)
	  lockedIcon = new ShapeIcon (0, 0, ' ', kind, color);
	lockedIcon.setSizeAndColor (size, size, color);
	icon = lockedIcon;
      }
    // The flags are set on the shared instance and replace those from any earlier call.
    icon.flags = flags;
    return icon;
  }

  /**
   * Return a suitable icon for the specified file.
   *
   * @param file the file
   * @param size the size
   * @return an appropriate icon
   */
  public static ShapeIcon forFile (File file, int size)
  {
    if (MainWindow.getOsType() == 1)
      {
	// Handle windows drive root as special case.
	String absPath = file.getAbsolutePath ();
	// Matches a three-character path made of a letter, a colon and a backslash, such as C:\, and
	// shows it as a folder.
	if (absPath.length () == 3
	    && absPath.charAt (1) == ':'
	    && absPath.charAt (2) == '\\'
	    && Character.isLetter (absPath.charAt (0)))
	  return ShapeIcon.createIcon (KIND_FOLDER, size, 0);
      }

    // Directories and files without a parent get the folder icon. For other files, the types
    // recorded under the parent path and file name decide the icon.
    if (file.isDirectory ())
      return ShapeIcon.createIcon (KIND_FOLDER, size, 0);
    File parent = file.getParentFile ();
    if (parent == null)
      return ShapeIcon.createIcon (KIND_FOLDER, size, 0);

    ArrayList types = FileUtils.getValues (parent.getAbsolutePath (),
					   file.getName ());
    return forFileWithTypes (file, types, size);
  }

  /**
   * Likewise, but specifying the file types.
   *
   * @param file the file
   * @param types the file types
   * @param size the size
   * @return an appropriate icon
   */
  public static ShapeIcon forFileWithTypes (File file, ArrayList types, int size)
  {
    if (file.isDirectory ())
      return ShapeIcon.createIcon (KIND_FOLDER, size, 0);
    // Files for which FavouriteStore reports a document extension get the link icon, before any
    // type code is considered.
    if (FavouriteStore.hasDocumentExtension (file))
      return ShapeIcon.createIcon (KIND_LINK, size, 0);

    // Type code 5 is used when no types are known and 6 when there are several; a single type is
    // passed on unchanged.
    int type = 5;
    if (types != null && types.size () == 1)
      {
	type = ((Integer) types.get (0)).intValue ();
      }
    else if (types != null && types.size () > 1)
      {
	type = 6;
      }

    return ShapeIcon.createIcon (KIND_FILE, size, type);
  }

  public int getIconHeight ()
  {
    return height;
  }

  public int getIconWidth ()
  {
    return width;
  }

  public void paintIcon (Component c, Graphics g, int x, int y)
  {
    // We ignore X and Y.
    g.setColor(color);
    if (shape == KIND_FOLDER)
      {
	// With a 16x16 icon: tabWidthTop is 5, heightLeft is 10, heightRight is 3, yLeft is 1,
	// usedHeight is 11, xLeft is 1 and usedWidth is 14. The body is drawn at (2,4), 14 by 11, and
	// the tab at (10,1), 5 by 3.
	int tabWidthTop = width / 3;
	int heightLeft = height - (height * 2 / 5);
	int heightRight = (heightLeft + 2) / 4;
	int yLeft = (height - heightLeft - heightRight) / 2;
	int usedHeight = height - yLeft - yLeft - heightRight;
	int usedWidthLeft = (width * 6 / 7);
	int xLeft = (width - usedWidthLeft) / 2;
	int usedWidth = width - xLeft - xLeft;

	// The body is shifted one pixel right of xLeft. The tab sits above the body, aligned with its
	// right part.
	g.fillRect (xLeft + 1, yLeft + heightRight, usedWidth, usedHeight);
	g.fillRect (xLeft + usedWidth - tabWidthTop, yLeft,
		    tabWidthTop, heightRight);
	// The black outlines reuse the fill rectangles; drawRect covers one extra pixel on the right
	// and bottom.
	g.setColor(Color.black);
	g.drawRect (xLeft + 1, yLeft + heightRight, usedWidth, usedHeight);
	g.drawRect (xLeft + usedWidth - tabWidthTop, yLeft,
		    tabWidthTop, heightRight);
      }
    else if (shape == KIND_LINK || shape == KIND_BOX || shape == KIND_LOCKED)
      {
	// Leaves a fifth of each dimension as margin. At 16x16 the square is at (1,1), 14 by 14
	// filled, with an outline reaching pixel 15.
	int minus = width / 5;
	int minus2 = height / 5;
	int xLeft = (width - (width - minus)) / 2;
	int usedWidth = width - xLeft - xLeft;
	int yLeft = (height - (height - minus2)) / 2;
	int usedHeight = height - yLeft - yLeft;

	g.fillRect (xLeft, yLeft, usedWidth, usedHeight);
	g.setColor(Color.black);
	g.drawRect (xLeft, yLeft, usedWidth, usedHeight);
      }
    else if (shape == KIND_ARROW)
      {
        // Uses the same margins as the box shape. At 16x16, xLeft and yLeft are 1 and usedWidth
        // and usedHeight are 14.
        int minus = width / 5;
	minus = width - minus;
	int xLeft = (width - minus) / 2;
	int usedWidth = width - xLeft - xLeft;
	int minus2 = height / 5;
	minus2 = height - minus2;
	int yLeft = (height - minus2) / 2;
	int usedHeight = height - yLeft - yLeft;

	// The vertices are top-left, bottom-left and bottom-right, a right triangle with the right
	// angle at the bottom left. The fourth vertex repeats the first so the polyline closes the
	// outline.
	polygonX[3] = polygonX[1] = polygonX[0] = xLeft;
	polygonX[2] = xLeft + usedWidth;
	polygonY[3] = polygonY[0] = yLeft;
	polygonY[1] = polygonY[2] = yLeft + usedHeight;
	g.fillPolygon (polygonX, polygonY, 3);
	g.setColor (Color.black);
	g.drawPolyline (polygonX, polygonY, 4);
      }
    else if (shape == KIND_PAGE)
      {
	// At width 16, realWidth starts as 10 and the side margin is 3. realWidth is then recomputed
	// as 16 - 6 = 10, so both margins are equal.
	int realWidth = (width * 3 + 2) / 5;
	int usedWidth = (width - realWidth) / 2;
	realWidth = width - usedWidth - usedWidth;
	// An even height is reduced by one, so a height of 16 gives a page 15 pixels tall.
	int realHeight = (height % 2 == 0) ? height - 1 : height;

	// Draw the edges of the page.
	g.fillRect (usedWidth, 0, realWidth + 1, realHeight);
	g.setColor(Color.black);
	g.drawRect (usedWidth, 0, realWidth, realHeight - 1);

	// At realHeight 15 the spacing is 2. The header covers rows 0 to 2 and the footer rows 12 to
	// 14, and lines are drawn at rows 4, 6, 8 and 10.
	int spacing = realHeight / 7;
	g.fillRect (0, 0, width + 1, spacing + 1);
	g.fillRect (0, realHeight - spacing - 1,
		    width + 1, spacing + 1);
	// Now draw bars in the body.  We have to leave the area
	// covered by the page header and footer blank.
	for (int i = spacing + 2; i < realHeight - spacing - 1; i += 2)
	  g.drawLine (usedWidth, i, usedWidth + realWidth, i);
      }
    else if (shape == KIND_FILE)
      {
	// This icon is a rectangle with its top-left corner folded over.
	int realWidth = (width * 3) / 4;
	// At width 16: usedWidth is 2, saveUsedWidth is 12 and deviation is 4. The first five vertices
	// form the sheet with its top-left corner cut. The polyline returns to the cut's start and
	// adds the two fold edges through (6,5).
	int usedWidth = (width - realWidth) / 2;
	int saveUsedWidth = width - usedWidth - usedWidth;
	int deviation = saveUsedWidth / 3;

	polygonX[1] = polygonX[2] = usedWidth + saveUsedWidth;
	polygonX[7] = polygonX[4] = polygonX[3] = usedWidth;
	polygonX[5] = polygonX[6] = polygonX[0] = usedWidth + deviation;
	polygonY[5] = polygonY[1] = polygonY[0] = 1;
	polygonY[7] = polygonY[6] = polygonY[4] = 1 + deviation;
	polygonY[2] = polygonY[3] = height - 1;

	g.fillPolygon (polygonX, polygonY, 5);
	g.setColor(Color.black);
	g.drawPolyline (polygonX, polygonY, 8);
      }

    // Draw any additional information.
    if (shape == KIND_ARROW || shape == KIND_LOCKED)
      {
	// At height 16 the shade band is (16+3)/4 = 4 tall, starting at row 6, and is filled gray
	// across the full width. The colour is then reset to black.
	if ((flags & FLAG_SHADE) != 0)
	  {
	    int shadeHeight = (height + 3) / 4;
	    int shadeYLeft = (height - shadeHeight) / 2;
	    int shadeDetail = height - shadeYLeft - shadeYLeft;

	    g.setColor(Color.gray);
	    g.fillRect (0, shadeYLeft, width + 1, shadeDetail + 1);
	    g.setColor(Color.black);
	  }
	// At 16x16 the border square is 6 by 6 at (5,5), filled 7 by 7. It is drawn in black, because
	// the arrow and locked branches have already set that colour.
	if ((flags & FLAG_BORDER) != 0)
	  {
	    int borderWidth = (width + 2) / 3;
	    int borderHeight = (height + 2) / 3;
	    int borderXLeft = (width - borderWidth) / 2;
	    int borderYLeft = (height - borderHeight) / 2;
	    int borderDetail = width - borderXLeft - borderXLeft;
	    int borderDetail2 = height - borderYLeft - borderYLeft;

	    g.fillRect (borderXLeft, borderYLeft,
			borderDetail + 1, borderDetail2 + 1);
	  }
      }

    // A space glyph ends painting here; only the file icon is given another glyph, through
    // FileOptions.getMnemonic.
    if (glyph[0] == ' ')
      return;

    FontMetrics fm = g.getFontMetrics();

    // The baseline sits on the bottom less the descent and rises by half the spare height when the
    // font line is shorter. With height 16, font height 12 and descent 3, the baseline is 13 - 2 =
    // 11.
    int baseline = height - fm.getDescent ();
    if (fm.getHeight() < height)
      baseline -= (height - fm.getHeight()) / 2;
    // Centres the glyph horizontally, then shifts it one pixel to the right when drawing.
    int centre = (width - fm.charWidth(glyph[0])) / 2;
    g.drawChars(glyph, 0, 1, centre + 1, baseline);
  }

  /**
   * Changes only the dimensions; the colour and glyph stay as they were last set.
   */
  public void setSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  public void setSizeAndColor (int width, int height, Color color)
  {
    this.width = width;
    this.height = height;
    this.color = color;
  }

  public void setColorAndGlyph(Color colour, char c)
  {
    this.color = colour;
    this.glyph[0] = c;
  }
}
