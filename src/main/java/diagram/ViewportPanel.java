package diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This is a viewport panel, for displaying a pan panel.
 */
public class ViewportPanel extends JPanel implements ViewListener {

    /**
     * The last measured width.
     */
    private int lastWidth = -1;

    /**
     * The last measured height.
     */
    private int lastHeight = -1;

    /**
     * Inset positions.
     */
    private int insetLeft, insetTop;

    /**
     * Viewport wide and high.
     */
    private int innerWidth, innerHeight;

    /**
     * Model width and height.
     */
    private double modelWidth = 2, modelHeight = 2;

    /**
     * Width and height of the page in model units.
     */
    private double pageWidth = 1.0, pageHeight = 1.0;

    /**
     * Offset of the page from the upper left of the model, in model units.
     */
    private double offsetX, offsetY;

    /**
     * The page rectangle, scaled to the frame rectangle.
     */
    private Rectangle pageRect = new Rectangle();

    /**
     * The frame rectangle representing the model area.
     */
    private Rectangle frameRect = new Rectangle();

    /**
     * The color of the page.
     */
    private Color pageColor;

    /**
     * If true, the pageColor value is locked in and should not be changed.
     */
    private boolean colorLocked = false;

    /**
     * True if mouse is being dragged.
     */
    private boolean dragging = false;

    /**
     * Start point of the drag.
     */
    private int dragStartX, dragStartY;

    /**
     * A view listener.
     */
    private ViewModel listener = null;

    /**
     * A mouse handler.
     */
    private MouseMotionListener dragHandler;

    /**
     * If true, draw the complete rectangle for the frame.
     */
    private boolean showOutline;

    /**
     * Create a fixed size viewport panel with the specified width and height.
     */
    public ViewportPanel(int width, int height) {
        this(width, height, true);
    }

    /**
     * Create a fixed size viewport panel with the specified width and height.
     */
    public ViewportPanel(int width, int height, boolean showRect) {
        showOutline = showRect;
        // Setup mouse press handler.
        addMouseListener(new ViewportPressHandler(this));
        // Setup drag handler.
        dragHandler = new ViewportDragHandler(this);
        addMouseMotionListener(dragHandler);
        // Set preferred size.
        setPreferredSize(new Dimension(width, height));
        pageColor = getBackground();
    }

    /**
     * Test if dragging.
     */
    static boolean isDragging(ViewportPanel cls) {
        return cls.dragging;
    }

    /**
     * Set dragging.
     */
    static void setDragging(ViewportPanel cls, boolean flag) {
        cls.dragging = flag;
    }

    /**
     * Get offsetX
     */
    static double getOffsetX(ViewportPanel cls) {
        return cls.offsetX;
    }

    /**
     * Get offsetY
     */
    static double getOffsetY(ViewportPanel cls) {
        return cls.offsetY;
    }

    /**
     * Get pageColor
     */
    static Color getPageColor(ViewportPanel cls) {
        return cls.pageColor;
    }

    /**
     * Get showOutline
     */
    static boolean isOutlined(ViewportPanel cls) {
        return cls.showOutline;
    }

    /**
     * Get modelWidth
     */
    static double getModelWidth(ViewportPanel cls) {
        return cls.modelWidth;
    }

    /**
     * Get modelHeight
     */
    static double getModelHeight(ViewportPanel cls) {
        return cls.modelHeight;
    }

    /**
     * Set offsetX.
     */
    static void setOffsetX(ViewportPanel cls, double over) {
        cls.offsetX = over;
    }

    /**
     * Set offsetY.
     */
    static void setOffsetY(ViewportPanel cls, double over) {
        cls.offsetY = over;
    }

    /**
     * Get pageRect
     */
    static Rectangle getPageRect(ViewportPanel cls) {
        return cls.pageRect;
    }

    /**
     * Get frameRect
     */
    static Rectangle getFrameRect(ViewportPanel cls) {
        return cls.frameRect;
    }

    /**
     * Get dragStartX
     */
    static int getDragStartX(ViewportPanel cls) {
        return cls.dragStartX;
    }

    /**
     * Set dragStartX.
     */
    static void setDragStartX(ViewportPanel cls, int over) {
        cls.dragStartX = over;
    }

    /**
     * Get dragStartY
     */
    static int getDragStartY(ViewportPanel cls) {
        return cls.dragStartY;
    }

    /**
     * Set dragStartY.
     */
    static void setDragStartY(ViewportPanel cls, int over) {
        cls.dragStartY = over;
    }

    /**
     * Get dragHandler
     */
    static MouseMotionListener getDragHandler(ViewportPanel cls) {
        return cls.dragHandler;
    }

    /**
     * Get listener
     */
    static ViewModel getListener(ViewportPanel cls) {
        return cls.listener;
    }

    /**
     * Set the view listener.
     */
    public void setModel(ViewModel l) {
        listener = l;
    }

    /**
     * Paint the viewport panel.
     */
    public synchronized void paintComponent(Graphics g) {
        if (!isValid()) {
            return;
        }
        // Get current component size.
        final Dimension sz = getSize();
        // Re-layout if needed.
        if (sz.width != lastWidth || sz.height != lastHeight) {
            lastWidth = sz.width;
            lastHeight = sz.height;
            updateLayout();
        }
        // Background.
        g.setColor(getBackground());
        g.fillRect(0, 0, lastWidth, lastHeight);
        // Draw page color rectangle.
        g.setColor(pageColor);
        g.fillRect(frameRect.x, frameRect.y, frameRect.width, frameRect.height);
        // Choose an outline color that contrasts with the page color.
        if ((pageColor.getRGB() & 0xf0f0f0) != 0) {
            g.setColor(Color.black);
        } else {
            g.setColor(Color.white);
        }
        if (showOutline) {
            g.drawRect(frameRect.x, frameRect.y, frameRect.width, frameRect.height);
        }
        // Draw page dragging rectangle.
        g.drawRect(pageRect.x, pageRect.y, pageRect.width, pageRect.height);
    }

    /**
     * Perform layout of the drawing area and page rectangle.
     */
    private void updateLayout() {
        if (frameRect == null) {
            return;
        }
        // Get viewport size at new scale.
        final Insets inset = getInsets();
        insetLeft = inset.left;
        insetTop = inset.top;
        innerWidth = lastWidth - inset.left - inset.right;
        innerHeight = lastHeight - inset.top - inset.bottom;
        // Always non-negative.
        if (innerWidth < 0) {
            innerWidth = 0;
        }
        if (innerHeight < 0) {
            innerHeight = 0;
        }
        // Usable width and height.
        final double pw = innerWidth - 1.0, ph = innerHeight - 1.0;
        // Calculate view rectangle based on aspect ratio.
        if (!showOutline) {
            frameRect.setBounds(insetLeft, insetTop, innerWidth, innerHeight);
        } else if ((pw * modelHeight) > (ph * modelWidth)) {
            final int temp = (int) (ph * modelWidth / modelHeight);
            frameRect.setBounds((insetLeft + (int) ((pw - temp) / 2.0)), insetTop, temp, (int) ph);
        } else {
            final int temp = (int) (pw * modelHeight / modelWidth);
            frameRect.setBounds(insetLeft, (insetTop + (int) ((ph - temp) / 2.0)), (int) pw, temp);
        }
        // Determine scale of the panel relative to model size.
        final double xll = frameRect.width / modelWidth, ylr = frameRect.height / modelHeight;
        // Calculate position of the rectangle representing the page
        // scaled to the new frame rectangle.
        pageRect.x = frameRect.x + (int) (offsetX * xll);
        pageRect.y = frameRect.y + (int) (offsetY * ylr);
        pageRect.width = (int) (pageWidth * xll) + 1;
        pageRect.height = (int) (pageHeight * ylr) + 1;
        // Constrain position.
        if (pageRect.x < frameRect.x) {
            pageRect.x = frameRect.x;
        }
        if (pageRect.y < frameRect.y) {
            pageRect.y = frameRect.y;
        }
        if ((pageRect.x + pageRect.width) > (frameRect.x + frameRect.width)) {
            pageRect.x = frameRect.x + frameRect.width - pageRect.width;
        }
        if ((pageRect.y + pageRect.height) > (frameRect.y + frameRect.height)) {
            pageRect.y = frameRect.y + frameRect.height - pageRect.height;
        }
    }

    /**
     * Set background color.
     */
    public void setBackground(Color color) {
        if (!colorLocked) {
            pageColor = color;
        }
        super.setBackground(color);
    }

    /**
     * Update for border change.
     */
    public void setBorder(Border border) {
        updateLayout();
        super.setBorder(border);
    }

    /**
     * Overrides the method in ViewListener.
     */
    public void valueChanged(double x, double y) {
        offsetX = x;
        offsetY = y;
        updateLayout();
        repaint();
    }

    /**
     * Overrides the method in ViewListener.
     */
    public void rectChanged(double mw, double mh, double pw, double ph) {
        modelWidth = mw;
        modelHeight = mh;
        pageWidth = pw;
        pageHeight = ph;
        updateLayout();
        repaint();
    }

    /**
     * Permanently locks in the page color.
     */
    void setPageColorLocked(Color color) {
        pageColor = color;
        colorLocked = true;
    }
}
