/*
 * Holds one text label, a box with a position, a size and optional colours that shows one or more
 * lines of text, or a stored integer when there is no text. It can be read from and written to a
 * ConfigNode under decoded keys. Painting runs paint, then fitToText, then paintOverlay, then
 * paintText: the model position is mapped through a Matrix4, and the box is sized from the matrix
 * scale. computeBounds and the intersects methods use the same centre-and-size geometry. Static
 * fields hold the text visibility switch, the default colour and the default mask, and every
 * instance reads these.
 */
package app.bits;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.UIManager;

import app.ui.layout.ContrastColors;
import geometry.Matrix4;
import geometry.MutablePoint;
import geometry.Point2;
import geometry.Point3D;
import geometry.Vector3D;

public class TextLabel implements Cloneable {
    
	/**
	 * Per-label bit set; the methods that take an index set, clear and query its bits, and
	 * getFlagSet hands out a clone of it.
	 */
	private BitArray flagSet;
    private Font font;
    public Object userData;
    private Color fillColor = null;
    private Color textColor = null;
    private Color outlineColor = null;
    private double posX;
    private double posY;
    private double posZ;
    /**
     * Snapshot taken by saveState; relocate and scaleSize work from it and do nothing while it is
     * null.
     */
    private Vector3D savedPoint = null;
    private Point3D savedSize = null;
    
    protected Vector3D anchorPoint;
    protected Point3D anchorSize;
    private double width;
    private double height;
    private double depth;
    protected boolean hidden;
    private String[] lines;
    /**
     * 0 places the text below the box, 1 centres the text and resizes the box to fit it in
     * fitToText, and 2 centres the text without resizing.
     */
    private int layoutMode;
    /**
     * Padding in model units on each side; fitToText adds twice this amount to the measured text
     * size.
     */
    private int paddingX = 5;
    private int paddingY = 5;
    protected boolean placeholder;
    /**
     * Starts at -1; hasSlotFlag uses another label's slotIndex as a bit index into this label's
     * flagSet.
     */
    protected int slotIndex;
    protected int value;
    /**
     * Tells a stored zero apart from no value at all; getOptionalValue returns null while this is
     * false.
     */
    protected boolean hasValue;
    protected int linkId;
    /**
     * Followed by getRoot, getAbsolutePosition, resolveLocation and setAbsolutePosition only while
     * linkedToParent is true; hasParent tests this field alone.
     */
    protected TextLabel parent;
    /**
     * A label that is activated but not finished is skipped by paint and reported as not drawable.
     */
    protected boolean activated = false;
    protected boolean finished = false;
    protected boolean linkedToParent = false;
    /**
     * Static and shared by all labels; when false, labels with no lines draw nothing in paintText
     * and get only their box in computeBounds.
     */
    private static boolean showText = true;
    private static Color defaultColor = Color.black;
    /**
     * Read by each new label in the no-argument constructor, so a change affects only labels built
     * afterwards.
     */
    protected static int defaultMask = 31;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_TOP = 0;
    public static final int ALIGN_MIDDLE = 1;
    public static final int ALIGN_BOTTOM = 2;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_ALL = 31;
    /**
     * Five-bit flag mask; clearFlags complements within 31, so bits above 16 are not expected.
     */
    protected int mask;
    
	public TextLabel() {
        mask = 31;
        posX = 0;
        posY = 0;
        posZ = 0;
        width = 1;
        height = 1;
        depth = 0;
        lines = new String[0];
        layoutMode = 0;
        placeholder = false;
        hasValue = false;
        activated = false;
        linkedToParent = false;
        // Overrides the 31 set above, so a new label starts with whatever defaultMask holds at
        // construction time.
        mask = defaultMask;
        slotIndex = -1;
        flagSet = new BitArray();
    }
    
	/**
	 * Starts from the defaults and then overwrites only the fields whose keys are present, so a
	 * missing key keeps the default value. Position and colours are read only when the nested
	 * position node exists. Size is read whenever the graphics node exists.
	 */
	public TextLabel(ConfigNode node) {
        this();
        ConfigNode graphicsNode;
        if ((graphicsNode = node.findNode(decodeText(""), 3, false)) == null) {
        }
        else {
            ConfigNode positionNode;
            if ((positionNode = graphicsNode.findNode(decodeText(""), 3, false)) == null) {
            }
            else {
                Double dx;
                if ((dx = (Double)positionNode.getValue("", 1)) == null) {
                }
                else {
                    posX = dx;
                }
                Double dy;
                if ((dy = (Double)positionNode.getValue("", 1)) == null) {
                }
                else {
                    posY = dy;
                }
                Double dz;
                if ((dz = (Double)positionNode.getValue("", 1)) == null) {
                }
                else {
                    posZ = dz;
                }
                Integer fillRgb;
                // These colours are read from graphicsNode but sit inside the positionNode branch,
                // so they load only when the position node is present.
                if ((fillRgb = (Integer)graphicsNode.getValue(decodeText(""), 0)) == null) {
                }
                else {
                    fillColor = new Color(fillRgb);
                }
                Integer textRgb;
                if ((textRgb = (Integer)graphicsNode.getValue(decodeText(""), 0)) == null) {
                }
                else {
                    textColor = new Color(textRgb);
                }
                Integer outlineRgb;
                if ((outlineRgb = (Integer)graphicsNode.getValue(decodeText(""), 0)) == null) {
                }
                else {
                    outlineColor = new Color(outlineRgb);
                }
            }
            Double widthValue;
            if ((widthValue = (Double)graphicsNode.getValue(decodeText(""), 1)) == null) {
            }
            else {
                width = widthValue;
            }
            Double heightValue;
            if ((heightValue = (Double)graphicsNode.getValue(decodeText(""), 1)) == null) {
            }
            else {
                height = heightValue;
            }
            Double depthValue;
            if ((depthValue = (Double)graphicsNode.getValue(decodeText(""), 1)) == null) {
            }
            else {
                depth = depthValue;
            }
        }
        String text;
        if ((text = (String)node.getValue(decodeText(""), 2)) == null) {
        }
        else {
            setText(text);
        }
        Integer storedValue;
        if ((storedValue = (Integer)node.getValue(decodeText(""), 0)) == null) {
        }
        else {
            hasValue = true;
            value = storedValue;
        }
        // A stored link sets parent to this label itself and leaves linkedToParent false, so
        // hasParent becomes true without any delegation to another label.
        Integer storedLink;
        if ((storedLink = (Integer)node.getValue(decodeText(""), 0)) == null) {
        }
        else {
            linkId = storedLink;
            parent = this;
        }
        // Only the first character counts, case-insensitively: 'i' gives mode 1 and 'c' gives mode
        // 2. An empty string gives 0, and any other text keeps the constructor's 0.
        String mode;
        if ((mode = (String)node.getValue(decodeText(""), 2)) == null) {
        }
        else if (mode.length() > 0) {
            if (mode.charAt(0) == 'i' || mode.charAt(0) == 'I') {
                layoutMode = 1;
            }
            else if (mode.charAt(0) == 'c' || mode.charAt(0) == 'C') {
                layoutMode = 2;
            }
        }
        else {
            layoutMode = 0;
        }
    }
    
	/**
	 * A placeholder has zero size, and resolveLocation returns its raw position without fitting it
	 * to text.
	 */
	public TextLabel(final boolean placeholder) {
        this();
        this.placeholder = placeholder;
        if (placeholder) {
            height = 0;
            width = 0;
        }
    }
    
	/**
	 * Example: a mask of 3 with flags 4 gives 7.
	 */
	public void addFlags(final int flags) {
        mask |= flags;
    }
    
	public static void addDefaultFlags(final int flags) {
        TextLabel.defaultMask |= flags;
    }
    
	/**
	 * True only if every requested bit is set. hasFlags(0) is always true.
	 */
	public boolean hasFlags(final int flags) {
        return (mask & flags) == flags;
    }
    
	/**
	 * Despite the name, this clears the bit at index in flagSet.
	 */
	public void setFlag(final int index) {
        flagSet.clear(index);
    }
    
	/**
	 * super.clone copies the fields shallowly, so only flagSet is duplicated; the font, colours,
	 * lines array, parent and userData stay shared with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
        final TextLabel textLabel = (TextLabel)super.clone();
        textLabel.flagSet = (BitArray)flagSet.clone();
        return textLabel;
    }
    
	/**
	 * Copies position, size, font, colours, text lines and layout mode. It leaves mask, value,
	 * hasValue, padding, flags, parent and the activation state untouched on this label. The lines
	 * array is rebuilt, so the two labels never share it.
	 */
	public void copyFrom(final TextLabel textLabel) {
        posX = textLabel.posX;
        posY = textLabel.posY;
        posZ = textLabel.posZ;
        width = textLabel.width;
        height = textLabel.height;
        depth = textLabel.depth;
        placeholder = textLabel.placeholder;
        font = textLabel.font;
        fillColor = textLabel.fillColor;
        textColor = textLabel.textColor;
        outlineColor = textLabel.outlineColor;
        final int length = textLabel.lines.length;
        lines = new String[length];
        for (int i = 0; i < length; ++i) {
            lines[i] = new String(textLabel.lines[i]);
        }
        layoutMode = textLabel.layoutMode;
    }
    
	/**
	 * The copy gets defaultMask, slotIndex -1 and an empty flag set from the no-argument
	 * constructor, not the source's values.
	 */
	public TextLabel copy() {
        final TextLabel textLabel = new TextLabel();
        textLabel.copyFrom(this);
        return textLabel;
    }
    
	/**
	 * Subtracting from 31 complements the bits within the low five. Example: a mask of 31 with
	 * flags 4 gives 27.
	 */
	public void clearFlags(final int flags) {
        mask &= 31 - flags;
    }
    
	public static void clearDefaultFlags(final int flags) {
        TextLabel.defaultMask &= 31 - flags;
    }
    
	/**
	 * The matrix scale turns the model size into screen size. The box is centred on the
	 * transformed position, and its top-left corner plus scaled size go to both the overlay and
	 * the text painter.
	 */
	public void paint(final Component component, final Graphics2D graphics2D, final Matrix4 matrix4, final int detailLevel) {
        if (activated && !finished) {
            return;
        }
        if (linkedToParent) {
            return;
        }
        // Read before fitToText runs; fitToText changes only width and height, so these scale
        // values stay valid.
        final double scaleX = matrix4.scaleX;
        final double scaleY = matrix4.scaleY;
        this.fitToText(matrix4, graphics2D);
        final Vector3D vector3D = new Vector3D(posX, posY, posZ);
        vector3D.transform(matrix4);
        // Example: a centre x of 100, a width of 30 and scaleX 2 give a box from x 70 to x 130.
        final double left = vector3D.x - width * scaleX / 2.0;
        final double top = vector3D.y - height * scaleY / 2.0;
        final double boxWidth = width * scaleX;
        final double boxHeight = height * scaleY;
        this.paintOverlay(component, graphics2D, left, top, boxWidth, boxHeight, detailLevel);
        // The overlay is painted at every detail level, but text only when detailLevel is
        // positive.
        if (detailLevel <= 0) {
            return;
        }
        // The caller's font is restored after the text is drawn, so later painting is not
        // affected.
        final Font previousFont = graphics2D.getFont();
        graphics2D.setFont(matrix4.deriveFont(this.getFont()));
        this.paintText(component, graphics2D, left, top, boxWidth, boxHeight, detailLevel);
        graphics2D.setFont(previousFont);
    }
    
	/**
	 * Draws with the font already on graphics2D, which paint sets to the matrix-derived font. The
	 * colour comes from outlineColor, or from a contrast of fillColor in centred modes, or from
	 * defaultColor; textColor is not read here. Antialiasing is switched on for measuring and
	 * drawing and the caller's hint is put back at the end.
	 */
	public void paintText(final Component component, final Graphics2D graphics2D, final double left, final double top, final double boxWidth, final double boxHeight, final int detailLevel) {
        // Returns only when text is switched off and there are no lines; labels with lines still
        // draw.
        if (!TextLabel.showText) {
            if (lines.length == 0) {
                return;
            }
        }
        final double centerX = left + boxWidth / 2.0;
        final double centerY = top + boxHeight / 2.0;
        final int x = (int)centerX;
        final int y = (int)centerY;
        // Clamped to at least one pixel so that text below a collapsed box still sits below the
        // centre.
        int boxHeightPx = (int)boxHeight;
        if (boxHeightPx < 1) {
            boxHeightPx = 1;
        }
        if (outlineColor != null) {
            graphics2D.setColor(outlineColor);
        }
        else if (fillColor != null && layoutMode != 0) {
            graphics2D.setColor(ContrastColors.pickContrast(fillColor));
        }
        else {
            graphics2D.setColor(TextLabel.defaultColor);
        }
        
        final FontMetrics fontMetrics = graphics2D.getFontMetrics();
        final Object renderingHint = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double textWidth = 0.0;
        // Each line's width is rounded to the nearest pixel, and the widest line sets the block
        // width; all lines share one left edge.
        if (lines.length > 0) {
            for (int i = 0; i < lines.length; ++i) {
                final int lineWidth;
                if ((lineWidth = (int)(fontMetrics.getStringBounds(lines[i], graphics2D).getWidth() + 0.5)) > textWidth) {
                    textWidth = lineWidth;
                }
            }
        }
        else {
            // With no lines, the measured string is the stored value appended to a decoded prefix,
            // the same string that the draw call below uses.
            textWidth = (int)(fontMetrics.getStringBounds(new String(new StringBuffer(decodeText("")).append(value).toString()), graphics2D).getWidth() + 0.5);
        }
        final double textX = x - textWidth / 2.0;
        double baseline;
        if (layoutMode != 0) {
            // text is centred vertically inside the box
            double firstLine;
            if (lines.length > 0) {
                // Centres a block of n lines on y. Example: with y 100, a line height of 12 and n
                // 3, firstLine is 100 - 6 = 94, and after the descent is subtracted the baselines
                // step down by 12 from there.
                firstLine = y - fontMetrics.getHeight() * (lines.length - 2) / 2.0;
            }
            else {
                // A single value line moves half a line height below the centre, then the descent
                // is subtracted, so the glyphs straddle y.
                firstLine = y + fontMetrics.getHeight() / 2.0;
            }
            baseline = firstLine - fontMetrics.getDescent();
        }
        else {
            // text is placed below the box
            baseline = y + boxHeightPx / 2.0 + fontMetrics.getAscent() + 1.0;
        }
        // Each line moves down by one full font height, matching the line count used for vertical
        // centring.
        if (lines.length != 0) {
            for (int j = 0; j < lines.length; ++j) {
                graphics2D.drawString(lines[j], (int)textX, (int)baseline);
                baseline += fontMetrics.getHeight();
            }
        }
        else {
            graphics2D.drawString(new String(new StringBuffer(decodeText("")).append(value).toString()), (int)textX, (int)baseline);
        }
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
    }
    
	/**
	 * Does nothing here; paint calls it before the text at every detail level, so code that
	 * extends this class can draw the box itself.
	 */
	public void paintOverlay(final Component component, final Graphics2D graphics2D, final double left, final double top, final double boxWidth, final double boxHeight, final int detailLevel) {
    }
    
	/**
	 * Returns the model position and ignores every argument; resolveLocation calls it after
	 * fitting the box to the text.
	 */
	public Vector3D computeLocation(final Vector3D vector3D, final boolean flag, final Matrix4 matrix4, final int detailLevel) {
        return new Vector3D(posX, posY, posZ);
    }
    
	public int flagCount() {
        return flagSet.firstSetBit();
    }
    
	public Point2 makeSize2D(final double w, final double h) {
        return new Point2(w, h);
    }
    
	public int getMask() {
        return mask;
    }
    
	public Color getFillColor() {
        return fillColor;
    }
    
	public Point2 getSize() {
        return new Point2(width, height);
    }
    
	public void copySizeTo(final Point2 point2) {
        point2.set(width, height);
    }
    
	public Point3D getSize3D() {
        return new Point3D(width, height, depth);
    }
    
	public void copySize3DTo(final Point3D point3D) {
        point3D.set(width, height, depth);
    }
    
	/**
	 * Returns a clone, so callers cannot change this label's bits through the result.
	 */
	public BitArray getFlagSet() {
        return (BitArray)flagSet.clone();
    }
    
	public int getDefaultMask() {
        return TextLabel.defaultMask;
    }
    
	public static Color getDefaultColor() {
        return TextLabel.defaultColor;
    }
    
	public static boolean isShowText() {
        return TextLabel.showText;
    }
    
	public double getDepth() {
        return depth;
    }
    
	/**
	 * Writes the screen extent into two interval points: mutablePoint gets the horizontal extent
	 * as x = min and y = max, and mutablePoint2 gets the vertical extent the same way. It leaves
	 * graphics2D's font set to the derived font.
	 */
	public void computeBounds(final double scale, final Matrix4 matrix4, final MutablePoint mutablePoint, final MutablePoint mutablePoint2, final Graphics2D graphics2D) {
        double boxWidth = width * scale;
        double boxHeight = height * scale;
        // Each side is at least one pixel, so a zero-size label still has a usable extent.
        if (boxWidth < 1.0) {
            boxWidth = 1.0;
        }
        if (boxHeight < 1.0) {
            boxHeight = 1.0;
        }
        final Vector3D vector3D = new Vector3D(posX, posY, posZ);
        vector3D.transform(matrix4);
        mutablePoint.x = vector3D.x - boxWidth / 2.0;
        mutablePoint.y = vector3D.x + boxWidth / 2.0;
        mutablePoint2.x = vector3D.y - boxHeight / 2.0;
        mutablePoint2.y = vector3D.y + boxHeight / 2.0;
        // Mode 1 boxes are already sized to their text by fitToText, so the box alone is the
        // bound.
        if (layoutMode == 1) {
            return;
        }
        if (!TextLabel.showText && lines.length == 0) {
            return;
        }
        graphics2D.setFont(matrix4.deriveFont(this.getFont()));
        final FontMetrics fontMetrics = graphics2D.getFontMetrics();
        double textWidth = 0.0;
        double textHeight = 0.0;
        if (lines.length > 0) {
            for (int i = 0; i < lines.length; ++i) {
                final int stringWidth;
                if ((stringWidth = fontMetrics.stringWidth(lines[i])) > textWidth) {
                    textWidth = stringWidth;
                }
                textHeight += fontMetrics.getHeight();
            }
        }
        else {
            textWidth = fontMetrics.stringWidth(new String(new StringBuffer(decodeText("")).append(value).toString()));
            textHeight = fontMetrics.getHeight();
        }
        // Below-box text extends only the bottom edge. Centred text widens the vertical extent
        // symmetrically, and only when it is taller than the box.
        if (layoutMode == 0) {
            final MutablePoint mutablePoint3 = mutablePoint2;
            mutablePoint3.y += textHeight;
        }
        else if (textHeight > boxHeight) {
            mutablePoint2.x = vector3D.y - textHeight / 2.0;
            mutablePoint2.y = vector3D.y + textHeight / 2.0;
        }
        // Text wider than the box widens the horizontal extent symmetrically about the centre in
        // every mode.
        if (textWidth > boxWidth) {
            mutablePoint.x = vector3D.x - textWidth / 2.0;
            mutablePoint.y = vector3D.x + textWidth / 2.0;
        }
    }
    
	/**
	 * With no font set, the font comes from UIManager under a decoded key and may change with the
	 * look and feel.
	 */
	public Font getFont() {
        if (font == null) {
            return UIManager.getFont(decodeText(""));
        }
        return font;
    }
    
	public Color getTextColor() {
        if (textColor == null) {
            return TextLabel.defaultColor;
        }
        return textColor;
    }
    
	public int getPaddingX() {
        return paddingX;
    }
    
	public double getHeight() {
        return height;
    }
    
	public int getValue() {
        return value;
    }
    
	public Integer getOptionalValue() {
        if (!hasValue) {
            return null;
        }
        return new Integer(value);
    }
    
	public int getSlotIndex() {
        return slotIndex;
    }
    
	/**
	 * Joins the lines with '\n', the inverse of setText; the capacity allows two characters per
	 * line for separators. Example: the lines "a" and "" give "a\n".
	 */
	public String getText() {
        if (lines.length > 0) {
            int capacity = 0;
            int i = 0;
            while (i < lines.length) {
                capacity += lines[i].length() + 2;
                ++i;
            }
            final StringBuffer sb = new StringBuffer(capacity);
            for (int j = 0; j < lines.length; ++j) {
                sb.append(lines[j]);
                if (j < lines.length - 1) {
                    sb.append("\n");
                }
            }
            return new String(sb);
        }
        return new String("");
    }
    
	public int getAlignment() {
        return layoutMode;
    }
    
	public MutablePoint getPosition2D() {
        return new MutablePoint(posX, posY);
    }
    
	public void setPosition2D(final MutablePoint mutablePoint) {
        mutablePoint.set(posX, posY);
    }
    
	/**
	 * A linked label reports its root's position through the parent chain instead of its own
	 * fields.
	 */
	public Vector3D getAbsolutePosition() {
        if (linkedToParent) {
            return parent.getAbsolutePosition();
        }
        return new Vector3D(posX, posY, posZ);
    }
    
	/**
	 * Despite the name, this writes the position into the given vector, delegating up the parent
	 * chain when linked.
	 */
	public void setAbsolutePosition(final Vector3D vector3D) {
        if (linkedToParent) {
            parent.setAbsolutePosition(vector3D);
        }
        else {
            vector3D.set(posX, posY, posZ);
        }
    }
    
	public Color getOutlineColor() {
        return outlineColor;
    }
    
	public int getPaddingY() {
        return paddingY;
    }
    
	/**
	 * Walks parent links while linkedToParent holds; this label itself is returned when it is not
	 * linked.
	 */
	public TextLabel getRoot() {
        TextLabel root;
        for (root = this; root.linkedToParent; root = root.parent) {}
        return root;
    }
    
	public double getWidth2() {
        return width;
    }
    
	public double getX() {
        return posX;
    }
    
	public double getY() {
        return posY;
    }
    
	public double getZ() {
        return posZ;
    }
    
	public boolean isFinished() {
        return finished;
    }
    
	public boolean hasFlag(final int index) {
        return flagSet.isSet(index);
    }
    
	/**
	 * The bit index is the other label's slotIndex, not this label's own index.
	 */
	public boolean hasSlotFlag(final TextLabel textLabel) {
        return flagSet.isSet(textLabel.slotIndex);
    }
    
	public boolean hasParent() {
        return parent != null;
    }
    
	/**
	 * Stores a contrasting colour for the given one, while setDefaultColorRaw stores its argument
	 * unchanged.
	 */
	public static void setDefaultColor(final Color color) {
        TextLabel.defaultColor = ContrastColors.pickContrast(color);
    }
    
	/**
	 * Linked labels defer to their parent, and placeholders skip text fitting. Otherwise the box
	 * is fitted to the text when a graphics context is available, and then computeLocation gives
	 * the result.
	 */
	public Vector3D resolveLocation(final Vector3D vector3D, final boolean flag, final Matrix4 matrix4, final Graphics2D graphics2D, final int detailLevel) {
        if (linkedToParent) {
            return parent.resolveLocation(vector3D, flag, matrix4, graphics2D, detailLevel);
        }
        if (placeholder) {
            return new Vector3D(posX, posY, posZ);
        }
        if (graphics2D != null) {
            this.fitToText(matrix4, graphics2D);
        }
        return this.computeLocation(vector3D, flag, matrix4, detailLevel);
    }
    
	/**
	 * Overlap test in model coordinates against the box from lower to upper. Edges that only touch
	 * count as intersecting because the comparisons are strict. Example: a label at x 10 with
	 * width 4 spans 8 to 12, so it meets a query that starts at 12.
	 */
	public boolean intersects(final Vector3D lower, final Vector3D upper) {
        if (!(posX + width / 2.0 < lower.x)) {
            if (posX - width / 2.0 > upper.x) {
                return false;
            }
        }
        else {
            return false;
        }
        if (!(posY + height / 2.0 < lower.y)) {
            if (posY - height / 2.0 > upper.y) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }
    
	/**
	 * Same overlap test as intersects, but in screen space, using the transformed centre and the
	 * size scaled by the matrix.
	 */
	public boolean intersectsScaled(final Vector3D lower, final Vector3D upper, final Matrix4 matrix4) {
        final Vector3D center = new Vector3D(posX, posY, posZ);
        center.transform(matrix4);
        final double scaleX = matrix4.scaleX;
        final double scaleY = matrix4.scaleY;
        final double maxX = center.x + width * scaleX / 2.0;
        final double minX = center.x - width * scaleX / 2.0;
        if (!(maxX < lower.x)) {
            if (minX > upper.x) {
                return false;
            }
        }
        else {
            return false;
        }
        final double maxY = center.y + height * scaleY / 2.0;
        final double minY = center.y - height * scaleY / 2.0;
        if (!(maxY < lower.y)) {
            if (minY > upper.y) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }
    
	public boolean isPlaceholder() {
        return placeholder;
    }
    
	public boolean isActivated() {
        return activated;
    }
    
	/**
	 * Matches the early returns in paint and also excludes hidden labels, which paint itself does
	 * not check.
	 */
	public boolean isDrawable() {
        if (linkedToParent || hidden) {
            return false;
        }
        if (activated && !finished) {
            return false;
        }
        return true;
    }
    
	public void translate(final double dx, final double dy) {
        posX += dx;
        posY += dy;
    }
    
	public int getFlagCapacity() {
        return flagSet.next();
    }
    
	public int getFlagUsage() {
        return flagSet.cardinality();
    }
    
	/**
	 * Records the current position and size as the base for later relocate and scaleSize calls.
	 */
	public void saveState() {
        savedPoint = new Vector3D(posX, posY, posZ);
        savedSize = new Point3D(width, height, depth);
    }
    
	/**
	 * Scales from the saved size, not the current one, so repeated calls do not compound. Example:
	 * a saved width of 10 with scaleX 1.5 always gives 15.
	 */
	public void scaleSize(final double scaleX, final double scaleY, final double scaleZ) {
        if (savedSize == null) {
            return;
        }
        width = scaleX * savedSize.x;
        height = scaleY * savedSize.y;
        depth = scaleZ * savedSize.z;
    }
    
	// Resizes the label so that its text plus padding fits inside it.
	public void fitToText(final Matrix4 matrix4, final Graphics2D graphics2D) {
        // Only mode 1 resizes the box, and without a graphics context there are no font metrics to
        // measure with.
        if (layoutMode != 1) {
            return;
        }
        if (graphics2D == null) {
            return;
        }
        final double scaleX = matrix4.scaleX;
        final double scaleY = matrix4.scaleY;
        final Font derivedFont = matrix4.deriveFont(this.getFont());
        final FontMetrics fontMetrics = graphics2D.getFontMetrics(derivedFont);
        // String bounds can depend on the antialiasing hint, so measuring uses the same hint that
        // paintText draws with.
        final Object renderingHint = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double textHeight;
        double textWidth;
        if (lines.length > 0) {
            textHeight = fontMetrics.getHeight() * lines.length;
            textWidth = 0.0;
            for (int i = 0; i < lines.length; ++i) {
                final int lineWidth;
                if ((lineWidth = (int)(fontMetrics.getStringBounds(lines[i], graphics2D).getWidth() + 0.5)) > textWidth) {
                    textWidth = lineWidth;
                }
            }
        }
        else {
            textHeight = fontMetrics.getHeight();
            textWidth = (int)(fontMetrics.getStringBounds(new String(new StringBuffer(decodeText("")).append(value).toString()), graphics2D).getWidth() + 0.5);
        }
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        // The measured size is in screen pixels, padding is scaled into pixels and added, and the
        // total is divided by the scale back into model units. Example: a text width of 40,
        // paddingX 5 and scaleX 2 give 40 + 20 = 60 pixels, so the width is 30.
        final Point2 size2D = this.makeSize2D(textWidth, textHeight);
        size2D.x += paddingX * 2 * scaleX;
        size2D.y += paddingY * 2 * scaleY;
        width = size2D.x / scaleX;
        height = size2D.y / scaleY;
    }
    
	public int getFlag(final int from) {
        return flagSet.nextSetBit(from);
    }
    
	public void setMask(final int mask) {
        this.mask = mask;
    }
    
	public void setFillColor(final Color fillColor) {
        this.fillColor = fillColor;
    }
    
	public void setSize(final double width, final double height) {
        this.width = width;
        this.height = height;
    }
    
	public void setSize3D(final double width, final double height, final double depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }
    
	public void setSize3DFrom(final Point3D point3D) {
        width = point3D.x;
        height = point3D.y;
        depth = point3D.z;
    }
    
	public void setSize2DFrom(final Point2 point2) {
        width = point2.x;
        height = point2.y;
    }
    
	public void setFlagValue(final int index) {
        flagSet.set(index);
    }
    
	public static void setDefaultMask(final int defaultMask) {
        TextLabel.defaultMask = defaultMask;
    }
    
	public static void setDefaultColorRaw(final Color defaultColor) {
        TextLabel.defaultColor = defaultColor;
    }
    
	public static void setShowText(final boolean showText) {
        TextLabel.showText = showText;
    }
    
	public void setFont(final Font font) {
        this.font = font;
    }
    
	public void setTextColor(final Color textColor) {
        this.textColor = textColor;
    }
    
	/**
	 * Writes every field under decoded keys. The colours are written only when set, and the value
	 * is written even when hasValue is false, so a reload marks it as present.
	 */
	public void writeTo(final ConfigNode configNode) {
        // Stores the parent's value as the link entry; with the self-parent set by the loading
        // constructor, this is the label's own value.
        if (hasParent()) {
            configNode.setValue(decodeText(""), 0, new Integer(parent.getValue()));
        }
        // One of three decoded mode strings, which the loading constructor tells apart by their
        // first character.
        if (layoutMode == 1) {
            configNode.setValue(decodeText(""), 2, decodeText(""));
        }
        else if (layoutMode == 2) {
            configNode.setValue(decodeText(""), 2, decodeText(""));
        }
        else {
            configNode.setValue(decodeText(""), 2, decodeText(""));
        }
        configNode.setValue(decodeText(""), 1, new Double(depth));
        configNode.setValue(decodeText(""), 1, new Double(height));
        configNode.setValue(decodeText(""), 1, new Double(width));
        configNode.setValue(decodeText(""), 1, new Double(posZ));
        configNode.setValue(decodeText(""), 1, new Double(posY));
        configNode.setValue(decodeText(""), 1, new Double(posX));
        if (fillColor != null) {
            configNode.setValue(decodeText(""), 0, new Integer(fillColor.getRGB()));
        }
        if (textColor != null) {
            configNode.setValue(decodeText(""), 0, new Integer(textColor.getRGB()));
        }
        if (outlineColor != null) {
            configNode.setValue(decodeText(""), 0, new Integer(outlineColor.getRGB()));
        }
        configNode.setValue(decodeText(""), 2, this.getText());
        configNode.setValue(decodeText(""), 0, new Integer(value));
    }
    
	public void activate() {
        activated = true;
    }
    
	public void setPaddingX(final int paddingX) {
        this.paddingX = paddingX;
    }
    
	public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }
    
	public void setValue(final int value) {
        hasValue = true;
        this.value = value;
    }
    
	// Splits the text into lines at each '\n'.
	public void setText(final String s) {
        // A non-empty string has one more line than it has newlines. Example: "a\nb" gives 2
        // lines, "a\n" gives "a" and an empty second line, and "" gives no lines.
        int lineCount = 0;
        final int length;
        if ((length = s.length()) > 0) {
            ++lineCount;
        }
        for (int i = 0; i < length; ++i) {
            if (s.charAt(i) == '\n') {
                ++lineCount;
            }
        }
        lines = new String[lineCount];
        if (length == 0) {
            return;
        }
        int lineIndex = 0;
        int start = 0;
        // Scanning up to and including length ends the last segment at the end of the string, so
        // the final line is stored even without a trailing newline.
        for (int j = 0; j <= length; ++j) {
            if (j == length || s.charAt(j) == '\n') {
                final char[] chars = new char[j - start];
                int count = 0;
                for (int k = start; k < j; ++k) {
                    chars[count++] = s.charAt(k);
                }
                lines[lineIndex++] = new String(chars, 0, count);
                start = j + 1;
            }
        }
        if (lines[lineCount - 1] == null) {
            lines[lineCount - 1] = new String();
        }
    }
    
	public void setAlignment(final int layoutMode) {
        this.layoutMode = layoutMode;
    }
    
	public void setXY(final double posX, final double posY) {
        this.posX = posX;
        this.posY = posY;
    }
    
	public void setXYZ(final double posX, final double posY, final double posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }
    
	public void setPosition3DFrom(final Vector3D vector3D) {
        posX = vector3D.x;
        posY = vector3D.y;
        posZ = vector3D.z;
    }
    
	public void setPosition2DFrom(final MutablePoint mutablePoint) {
        posX = mutablePoint.x;
        posY = mutablePoint.y;
    }
    
	public void setOutlineColor(final Color outlineColor) {
        this.outlineColor = outlineColor;
    }
    
	public void setPaddingY(final int paddingY) {
        this.paddingY = paddingY;
    }
    
	// Moves the saved position through the inner matrix, shifts it, then maps it back through the outer matrix.
	public void relocate(final Matrix4 outerMatrix, final Matrix4 innerMatrix, final int dx, final int dy) {
        // Needs a prior saveState. Each call starts again from the saved point, so the offsets dx
        // and dy are absolute from that snapshot, not cumulative.
        if (savedPoint == null) {
            return;
        }
        final Vector3D vector3D = new Vector3D(savedPoint);
        vector3D.transform(innerMatrix);
        vector3D.x += dx;
        vector3D.y += dy;
        vector3D.transform(outerMatrix);
        posX = vector3D.x;
        posY = vector3D.y;
        posZ = vector3D.z;
    }
    
	/**
	 * XORs each character with a value chosen by its index modulo 5, so applying it twice returns
	 * the input.
	 */
	private static String decodeText(final String s) {
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        for (int i = 0; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 42;
                    break;
            }
            charArray[i] = (char)(charArray[i] ^ key);
        }
        return new String(charArray);
    }
}
