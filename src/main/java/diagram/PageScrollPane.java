/*
 * Pairs a PageCanvas with two scroll bars and an optional status label, and keeps the bars in step
 * with a DiagramEditor. The editor reports content and viewport sizes through rectChanged and
 * positions through valueChanged; both store the numbers and call updateScrollBars to clamp and
 * redraw the bars. When the user drags a bar, the shared ScrollListener reads both bar values and
 * calls the editor's scrollTo. The adjusting flag marks bar updates made here so that they are not
 * sent back. attach must be called before the editor can drive the pane or the canvas can paint.
 */
package diagram;

import geometry.Formats;
import geometry.Point2;
import geometry.Point3D;
import geometry.Vector3D;
import app.ui.layout.FormPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.border.EtchedBorder;

/**
 *
 * Panel which contains Canvas and scroll bars
 */
public class PageScrollPane
        extends FormPanel implements SnapshotListener, ViewListener, ViewportHost {

    /**
     * The scrolling flag only decides whether the status label row is created; the canvas and both
     * scroll bars are always added.
     */
    public PageScrollPane(int width, int height, boolean scrolling) {
        super();
        canvas = new PageCanvas(width, height);
        viewSize = new Point2(0.0, 0.0);
        contentSize = new Point2(0.0, 0.0);
        gap = 0;
        constraints.insets.bottom = 0;
        constraints.insets.top = 0;

        // add status bar
        if (scrolling) {
            infoLabel = addLabelCell(" ",
                    0,
                    -1,
                    1.0, 0.0,
                    1, 0);
        }

        // add components
        addComponent(canvas,
                1, 0,
                1.0, 1.0,
                3, 0);

        canvas.setBorder(new EtchedBorder());

        // Both bars share one ScrollListener, which reads both bar values whenever either one
        // moves.
        verticalBar = new JScrollBar(JScrollBar.VERTICAL);
        verticalBar.addAdjustmentListener(scrollListener);
        addComponent(verticalBar,
                0, 0,
                0.0, 1.0,
                2, 0);

        horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);
        horizontalBar.addAdjustmentListener(scrollListener);
        addComponent(horizontalBar,
                1, -1,
                1.0, 0.0,
                1, 0);

        release();
    }
    protected JScrollBar verticalBar;
    protected JScrollBar horizontalBar;
    protected JLabel infoLabel = null;
    /**
     * Fraction of the viewport used as the block (page) increment, e.g. 0.25 of an 800-pixel wide
     * view gives 200.
     */
    protected double blockFraction = 0.25;    // 1/4 of the viewport
    protected double scrollX = 0.0;
    protected double scrollY = 0.0;
    /**
     * Becomes true on the first rectChanged whose four sizes are all positive and is not reset
     * here; until then updateScrollBars does nothing.
     */
    protected boolean boundsSet = false;
    protected Point2 viewSize;
    protected Point2 contentSize;
    protected DiagramEditor pageSource = null;
    protected PageCanvas canvas = null;
    /**
     * Read by ScrollListener, which ignores bar events raised while this is true.
     */
    protected boolean adjusting;
    private AdjustmentListener scrollListener = new ScrollListener(this);

    /**
     * These setValue calls run with adjusting false, so the listener may forward the centred
     * position to the editor before updateScrollBars clamps it.
     */
    public void centerView() {
        // set center value as current by default
        horizontalBar.setValue(horizontalBar.getMaximum() / 2);
        verticalBar.setValue(verticalBar.getMaximum() / 2);

        updateScrollBars(true);
    }

    protected void updateScrollBars(boolean force) {
        if (!boundsSet) {
            return;
        }

        // The scroll range is content minus view, floored at zero: content 1000 and view 400 give
        // 600. The bar maximum is newX + 1 with extent 1, so the bar's top value is exactly 600.
        double newX = Math.max(contentSize.x - viewSize.x, 0.0);
        double newY = Math.max(contentSize.y - viewSize.y, 0.0);

        if (scrollX > newX) {
            scrollX = newX;
        }

        if (scrollY > newY) {
            scrollY = newY;
        }

        // Set around setValues so the adjustment events these calls fire are not forwarded to the
        // editor.
        adjusting = true;
        horizontalBar.setValues((int) scrollX, 1, 0, (int) newX + 1);
        verticalBar.setValues((int) scrollY, 1, 0, (int) newY + 1);
        adjusting = false;

        // modify block sizes for scrollbars
        double blockWidth = Math.max(viewSize.x * blockFraction, 1.0);
        double blockHeight = Math.max(viewSize.y * blockFraction, 1.0);
        horizontalBar.setBlockIncrement((int) blockWidth);
        verticalBar.setBlockIncrement((int) blockHeight);

        // adjust center if viewport is larger than content size
        if (viewSize.x > contentSize.x || viewSize.y > contentSize.y) {
            if (viewSize.x > contentSize.x) {
                scrollX = -(viewSize.x - contentSize.x + 1) / 2;
            }

            if (viewSize.y > contentSize.y) {
                scrollY = -(viewSize.y - contentSize.y + 1) / 2;
            }
        }
    }

    /**
     * The ViewModel is not kept.
     */
    public void setModel(ViewModel argument) {
    }

    /**
     * Returns the canvas rather than this pane, so the component handed to callers is the drawing
     * surface.
     */
    public Component getComponent() {
        return canvas;
    }

    /**
     * Shows the node and position of the snapshot in the info label.
     *
     * @param snapshot
     */
    public void onChanged(Snapshot snapshot) {
        String text = new String(" ");
        if (snapshot.node != null) {
            Vector3D vector = snapshot.node.getAbsolutePosition();
            Point3D point = snapshot.node.getSize3D();
            text = text.concat(new StringBuffer(decodeText("")).append(snapshot.node.getText()).append(decodeText("")).append(Formats.truncateDecimals(vector.x, 4)).append(decodeText("")).append(Formats.truncateDecimals(vector.y, 4)).append(decodeText("")).append(Formats.truncateDecimals(vector.z, 4)).append(decodeText("")).append(Formats.truncateDecimals(point.x, 4)).append(decodeText("")).append(Formats.truncateDecimals(point.y, 4)).append(decodeText("")).append(Formats.truncateDecimals(point.z, 4)).append(decodeText("")).toString());
        }

        if (snapshot.visible) {
            text = text.concat(new StringBuffer(decodeText("")).append(Formats.truncateDecimals(snapshot.originX, 4)).append(decodeText("")).append(Formats.truncateDecimals(snapshot.originY, 4)).append(decodeText("")).append(Formats.truncateDecimals(snapshot.zoom, 4)).toString());
        }

        if (infoLabel != null) {
            this.infoLabel.setText(text);
        }
    }

    /**
     * Each field is null-checked because an override called while the superclass is still being
     * constructed runs before these fields are assigned.
     */
    public void setBackground(Color color) {
        super.setBackground(color);

        if (verticalBar != null) {
            verticalBar.setBackground(color);
        }

        if (horizontalBar != null) {
            horizontalBar.setBackground(color);
        }

        if (infoLabel != null) {
            infoLabel.setBackground(color);
        }

        if (canvas != null) {
            canvas.setBackground(color);
        }
    }

    /**
     * Binds the editor to this pane and to the canvas. It registers for snapshots only when a
     * status label exists, then lets the canvas paint through the same editor.
     */
    public void attach(DiagramEditor argument) {
        pageSource = argument;
        pageSource.bind(this, canvas);
        if (infoLabel != null) {
            pageSource.addListener((SnapshotListener) this);
        }
        this.canvas.attach(argument);
    }

    /**
     * The new fraction takes effect on the next updateScrollBars call.
     */
    public void setBlockFraction(double blockFraction) {
        this.blockFraction = blockFraction;
    }

    /**
     * Update positions of scrollbars referenced by this listener.
     *
     * @param x  position of the viewport in the view or panel
     * @param y  position of the viewport in the view or panel
     */
    public void valueChanged(double x, double y) {
        // The incoming position is stored as is; updateScrollBars then clamps it to the current
        // range.
        scrollX = x;
        this.scrollY = y;
        updateScrollBars(true);
    }

    /**
     * Notification that the content and viewport sizes have changed.
     *
     * @param width  width of the content
     * @param height  height of the content
     * @param viewWidth  width of the viewport
     * @param viewHeight  height of the viewport
     */
    public void rectChanged(double width, double height, double viewWidth, double viewHeight) {
        // Sizes are stored even when zero or negative, but only a call with all four sizes
        // positive enables bar updates.
        if (width > 0.0 && height > 0.0 && viewWidth > 0.0 && viewHeight > 0.0) {
            boundsSet = true;
        }
        contentSize = new Point2(width, height);
        viewSize = new Point2(viewWidth, viewHeight);
        updateScrollBars(true);
    }

    /**
     * Returns a copy of the input with each character XORed against one of five fixed characters,
     * chosen by its index mod 5.
     */
    private static String decodeText(String code) {
    char[] chars = code.toCharArray();
    int i, lim;

    for( i = 0, lim = chars.length; i < lim; i++ ) {
       switch( i % 5 ) {
          case 0 :
             chars[i] = (char)(chars[i] ^ '!');
             continue;
          case 1 :
             chars[i] = (char)(chars[i] ^ 'S');
             continue;
          case 2 :
             chars[i] = (char)(chars[i] ^ 'e');
             continue;
          case 3 :
             chars[i] = (char)(chars[i] ^ 'x');
             continue;
          default :
             chars[i] = (char)(chars[i] ^ '=');
       }
    }

    return new String(chars);
}

}
