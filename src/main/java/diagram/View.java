/*
 * Holds one view's display state: its component, size and insets, scale, and four matrices
 * (translation, scale, flip and rotation). updateTransforms concatenates these into combined and
 * builds inverse from the same four. Scroll position lives in a ViewModel. setOffset turns a
 * desired screen origin into layout values, and dragTo performs the reverse step to move origin
 * and the translation. checkResize should run before drawing, because it sizes the content area,
 * places the origin and creates the offscreen image that imageGraphics draws into. Static helpers
 * give other package classes access to private members and setters.
 */
package diagram;

import geometry.Matrix4;
import geometry.MutablePoint;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/*
 *  An instance models a view on which a hierarchy can be displayed.
 */
public class View {
    /**
     * Parent viewer
     */
    private final DiagramEditor viewer;

    /**
     * The view displays in this component
     */
    public JComponent component;

    /**
     * Enclosing view, if any
     */
    public View parent;

    /**
     * Component's size last time was updated
     */
    public Dimension lastSize;

    /**
     * Component's geometry
     */
    public Rectangle bounds;

    /**
     * Left inset of the component
     */
    public int insetLeft;
    /**
     * Top inset of the component
     */
    public int insetTop;
    /**
     * Width less insets
     */
    public int contentWidth;
    /**
     * Height less insets
     */
    public int contentHeight;

    /**
     * Pan offsets
     */
    public double panX, panY;

    /**
     * Screen position of the diagram origin
     */
    public MutablePoint origin;

    private ViewState controller;

    private double scale;

    private ValueModel renderer;

    /**
     * Pair of values that define a view onto a larger plane
     */
    private ViewModel layout;

    public Matrix4 combined;

    /**
     * PanHandler applies this matrix to component pixel coordinates to recover diagram
     * coordinates.
     */
    public Matrix4 inverse;

    public Matrix4 scaleMatrix;
    public Matrix4 translation;
    public Matrix4 flip;
    public Matrix4 rotation;
    /**
     * Set by setRotation, and true only when theta is 0 and phi is -π/2, each within 1e-9.
     */
    public boolean axisAligned;
    /**
     * Offscreen image
     */
    public Image buffer;
    public boolean fitToPage;
    /**
     * Horizontal fraction of the content width used when fitting to the window
     */
    protected double fitZoom;

    /**
     * Vertical fraction of the content height used when fitting to the window
     */
    protected double fitY;

    /**
     * Current zoom level
     */
    protected int zoomLevel;

    /**
     * Zoom level kept while zooming is not suspended, 0 while suspended
     */
    protected int savedZoom;

    protected boolean autoSize;

    private Rectangle clipBounds;

    private Rectangle dirtyBounds;

    private Rectangle oldBounds;

    private Insets margins;

    protected int[] zoomTable;

    public View(DiagramEditor viewer) {
        this.viewer = viewer;
        parent = null;
        // A size of -1 makes the first checkResize always detect a change and take the
        // first-sizing branch.
        lastSize = new Dimension(-1, -1);
        bounds = new Rectangle();
        panX = 0.0D;
        panY = 0.0D;
        origin = new MutablePoint(0.0D, 0.0D);
        scale = 1.0D;
        combined = new Matrix4();
        inverse = new Matrix4();
        scaleMatrix = new Matrix4();
        translation = new Matrix4();
        flip = new Matrix4();
        rotation = new Matrix4();
        axisAligned = true;
        buffer = null;
        fitToPage = false;
        zoomLevel = 1;
        savedZoom = 1;
        autoSize = true;
        clipBounds = new Rectangle();
        dirtyBounds = new Rectangle();
        oldBounds = new Rectangle();
        margins = new Insets(0, 0, 0, 0);
        zoomTable = (new int[]{120, 1920, 1, 1920, 4, 6, 1920, 4, 1920});

        controller = new ViewStateBinding(this);
        renderer = new ScaleModel(this);
        layout = new ViewModelAdapter(this);
        // phi -π/2 matches the flip built below: setRotation with that phi yields -1 on the flip
        // diagonal and 0 off it.
        controller.setPosition(0.0D, -1.5707963267948966D, null);
        // scaleMatrix starts as the identity, matching scale 1, and the other matrices are copied
        // from it.
        scaleMatrix.matrix[0][0] = scaleMatrix.matrix[1][1] = scaleMatrix.matrix[2][2] = scaleMatrix.matrix[3][3] = 1.0D;
        translation.copyFrom(scaleMatrix);
        flip.copyFrom(scaleMatrix);
        // The flip negates the y and z axes; [1][2] is 0 and [2][1] is -0.
        flip.matrix[1][1] = flip.matrix[2][2] = -1D;
        flip.matrix[2][1] = -(flip.matrix[1][2] = 0D);
        rotation.copyFrom(scaleMatrix);
        updateTransforms();
    }

    static ViewModel layoutOf(View view) {
        return view.layout;
    }

    static double scaleOf(View view) {
        return view.scale;
    }

    static void zoomTo(View view, double scale) {
        view.setScale(scale);
    }

    static void panTo(View view, double x, double y) {
        view.setOffset(x, y);
    }

    static void fitTo(View view, double x, double y, double fitZoom, double fitY) {
        view.setFitOffset(x, y, fitZoom, fitY);
    }

    static void rotateTo(View view, double x, double y) {
        view.setRotation(x, y);
    }

    static ViewState controllerOf(View view) {
        return view.controller;
    }

    static ValueModel rendererOf(View view) {
        return view.renderer;
    }

    static void relayout(View view) {
        view.updateLayout();
    }

    /**
     * If view size changes, recompute insets and offset and drop the offscreen image.
     */
    public boolean checkResize() {
        boolean changeDetected = false;
        Dimension size = component.getSize();
        if (size.width != lastSize.width || size.height != lastSize.height) {
            if (component instanceof Container) {
                Insets insets = component.getInsets();
                insetLeft = insets.left;
                insetTop = insets.top;
                contentWidth = size.width - insets.left - insets.right;
                contentHeight = size.height - insets.top - insets.bottom;
                // Insets larger than the component would make the content size negative, so it is
                // clamped to 0.
                if (contentWidth < 0)
                    contentWidth = 0;
                if (contentHeight < 0)
                    contentHeight = 0;
            } else {
                insetLeft = insetTop = 0;
                contentWidth = size.width;
                contentHeight = size.height;
            }
            // On a later resize, the origin shifts by half the size change, which keeps the
            // picture centred; widening from 400 to 600 moves origin.x by 100. On first sizing,
            // fit-to-page uses the stored fractions. Otherwise the world bounds are centred, e.g.
            // width 800, worldLeft -100, worldRight 300, scale 1 gives 0.5 × (800 - 200) = 300.
            if (lastSize.width > 0) {
                setOffset((origin.x + (size.width - lastSize.width) / 2D), (origin.y + (size.height - lastSize.height) / 2D));
            } else if (fitToPage) {
                setFitOffset(origin.x, origin.y, fitZoom, fitY);
            } else {
                setOffset(0.5D * (size.width - (viewer.worldLeft + viewer.worldRight) * scale), 0.5D * (size.height + (viewer.worldTop + viewer.worldBottom) * scale));
            }
            lastSize.width = size.width;
            lastSize.height = size.height;
            bounds.setSize(size);
            // The image is dropped so the block below rebuilds it at the new size.
            buffer = null;
            changeDetected = true;
        }
        if (buffer == null) {
            int imageWidth = lastSize.width;
            int imageHeight = lastSize.height;
            // The image is kept at least one pixel in each dimension.
            if (imageWidth == 0)
                imageWidth = 1;
            if (imageHeight == 0)
                imageHeight = 1;
            buffer = component.createImage(imageWidth, imageHeight);
        }
        return changeDetected;
    }

    public Graphics2D imageGraphics() {
        if (buffer == null)
            return null;
        Graphics g = buffer.getGraphics();
        g.setFont(viewer.defaultFont);
        return (Graphics2D) g;
    }
    
    public Graphics2D componentGraphics() {
        Graphics g = component.getGraphics();
        g.setFont(viewer.defaultFont);
        // Calling this also creates the offscreen image if none exists yet.
        if (buffer == null)
            checkResize();
        return (Graphics2D) g;
    }

    /**
     * Set polar coordinates to rotate hierarchy.
     */
    private void setRotation(double theta, double phi) {
        // phi is offset by π/2, so the initial phi of -π/2 gives an identity-like flip that
        // negates y and z. theta turns the x-y plane: cos θ on the diagonal, -sin θ at [0][1] and
        // sin θ at [1][0].
        flip.matrix[1][1] = flip.matrix[2][2] = -Math.cos(phi + 1.5707963267948966D);
        flip.matrix[2][1] = -(flip.matrix[1][2] = -Math.sin(phi + 1.5707963267948966D));
        rotation.matrix[0][0] = rotation.matrix[1][1] = Math.cos(theta);
        rotation.matrix[1][0] = -(rotation.matrix[0][1] = -Math.sin(theta));
        updateTransforms();
        axisAligned = Math.abs(theta) < 1E-009D && Math.abs(phi + 1.5707963267948966D) < 1E-009D;
        if (component != null)
            component.repaint();
    }

    /**
     * Save the offset and fit parameters for use during window resize.
     */
    private void setFitOffset(double x, double y, double fitZoom, double fitY) {
        setOffset(x + contentWidth * fitZoom, y + contentHeight * fitY);
        // The fractions are stored only before the first sizing, when lastSize.width is at most 0.
        // checkResize then reuses them for its first-sizing branch.
        if (lastSize.width <= 0) {
            this.fitZoom = fitZoom;
            this.fitY = fitY;
        }
    }

    private void setOffset(double x, double y) {
        // The mapping is layoutX = contentWidth - x - worldLeft × scale and layoutY =
        // contentHeight - y + worldBottom × scale. Example: contentWidth 500, x 300, worldLeft
        // -100, scale 1 gives 300.
        x = -(x - contentWidth);
        x -= viewer.worldLeft * scale;
        y = -(y - contentHeight);
        y += viewer.worldBottom * scale;
        layout.setValues(x, y, null);
    }

    /**
     * Move display to specified location.
     */
    public void dragTo(double x, double y) {
        panX = x /scale;  panY = y /scale;
        // Inverts the setOffset mapping: passing the layout value produced for origin o gives back
        // newX = o. The editor's scroll totals move by the same change in origin.
        double newX = (-panX - viewer.worldLeft) * scale + contentWidth;
        double newY = (-panY + viewer.worldBottom) * scale + contentHeight;
        viewer.scrollX -= origin.x - newX;
        viewer.scrollY -= origin.y - newY;
        int shiftX = (int) (newX - origin.x);
        int shiftY = (int) (newY - origin.y);
        origin.x = newX;
        origin.y = newY;
        translation.matrix[0][3] = newX;
        translation.matrix[1][3] = newY;
        updateTransforms();
        component.repaint();
    }

    /**
     * Sets the zoom level; the saved level follows unless zooming is suspended.
     */
    protected void setZoomLevel(int x) {
        // savedZoom follows only while it equals zoomLevel. When suspended (savedZoom 0, zoomLevel
        // 3), setting 5 leaves savedZoom at 0.
        if (zoomLevel == savedZoom) {
            savedZoom = x;
        }
        zoomLevel = x;
    }

    private void setScale(double scale) {
        double scaleDiv = this.scale;
        this.scale = scale;
        scaleMatrix.matrix[0][0] = scaleMatrix.matrix[1][1] = scaleMatrix.matrix[2][2] = scale;
        updateTransforms();
        updateLayout();
        // Keeps the point at the centre of the last size fixed: newOrigin = c - (scale/old) × (c -
        // origin). Width 800, origin.x 100, scale 1 to 2 gives 400 - 2 × 300 = -200. updateLayout
        // runs first so the layout range reflects the new scale.
        setOffset((lastSize.width / 2D) - (scale / scaleDiv) * ((lastSize.width / 2D) - origin.x), (lastSize.height / 2D) - (scale / scaleDiv) * ((lastSize.height / 2D) - origin.y));
        if (component != null)
            component.repaint();
    }

    protected boolean suspendZoom(boolean suspend) {
        // Returns whether zoom was already suspended. Resuming resets savedZoom to the current
        // zoomLevel.
        boolean wasSuspended = savedZoom == 0;
        if (suspend)
            savedZoom = 0;
        else
            savedZoom = zoomLevel;
        return wasSuspended;
    }

    /**
     * Recompute layout. This is needed after the zoom level changes.
     */
    private void updateLayout() {
        double scaleValue = viewer.worldWidth * scale;
        double top = viewer.worldHeight * scale;
        // Each axis spans the scaled world plus twice the content size. For example, worldWidth
        // 1000 at scale 0.5 with contentWidth 400 gives 1300. The current origin is then
        // re-applied within that range.
        scaleValue += contentWidth * 2.0D;
        top += contentHeight * 2.0D;
        layout.setRect(scaleValue, top, contentWidth, contentHeight);
        setOffset(origin.x, origin.y);
    }

    /**
     * Update combined transformation matrices.
     */
    public synchronized void updateTransforms() {
        // Both matrices are rebuilt from the same four parts. scaleX and scaleY carry the scalar
        // scale alongside the matrix.
        combined.concatenate(translation, scaleMatrix, flip, rotation);
        inverse.setViewTransform(translation, scaleMatrix, flip, rotation);
        combined.scaleY = combined.scaleX = scale;
    }

}

/* Class View */
