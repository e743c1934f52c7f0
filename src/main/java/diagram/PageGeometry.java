/*
 * Works out how wide and tall a layout of several pages is, given fractional page counts along
 * each axis. Each page adds its printable size, which is the page size less both margins, minus
 * the tiling gap. All the arithmetic runs in the constructor. The remaining members are public
 * fields and PageMetrics getters that return stored values.
 */
package diagram;

import geometry.Matrix4;

import java.awt.Component;

/*
 *	PageGeometry computes the total width and height spanned by a fractional number of pages.
 */
public class PageGeometry
        implements PageMetrics {
    public Component component;

    /**
     * Smaller of the two given dimensions
     */
    public double minDim;

    public double currentDim;

    public double pageWidth;
    public double pageHeight;

    /**
     * Page margin
     */
    public double margin;

    /**
     * Gap between visible page areas when pages are tiled
     */
    public double gap;

    /**
     * Format selection info
     */
    public boolean continuous;
    public int columns;
    public int rows;

    /**
     * Fractional pages required to span diagram
     */
    public double pagesAcross;
    public double pagesDown;

    public double extraSpace;
    Matrix4 transform;
    Matrix4 inverse;

    /**
     * Pagination info
     */
    public int minIndex;

    public int maxIndex;
    public double totalWidth;
    public double totalHeight;

    public boolean rotated = false;
    public boolean mirrored = false;

    public PageGeometry(Component component, double minDim, double currentDim,
                        double pageWidth, double pageHeight,
                        double margin, double gap,
                        double pagesAcross, double pagesDown,
                        boolean continuous, int columns, int rows) {
        transform = new Matrix4();
        inverse = new Matrix4();
        this.component = component;
        // minDim keeps the smaller of the two dimensions passed in, and currentDim is set to that
        // same value rather than to the argument.
        this.minDim = Math.min(minDim, currentDim);
        this.currentDim = this.minDim;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.margin = margin;
        this.gap = gap;
        this.continuous = continuous;
        this.columns = columns;
        this.rows = rows;
        this.pagesAcross = pagesAcross;
        this.pagesDown = pagesDown;
        // Example: pagesAcross 2.5 gives fullPages 2 and partial 0.5. With pageWidth 600, margin
        // 50 and gap 10, awidth is 500 and totalWidth starts at 2 × 490 = 980. Whole counts give
        // partial 1, so pagesAcross 3 adds a full last page.
        double fullPages = Math.ceil(pagesAcross) - 1.0D;
        double partial = pagesAcross - fullPages;
        double awidth = pageWidth - margin - margin;
        totalWidth = (fullPages) * ((awidth) - gap);
        // && binds tighter than ||. The last page's share is added if the diagram needs less than
        // one page, or if that share is both wider than the gap and over 1% of a page. In the
        // example, 250 > 10, so totalWidth becomes 1230.
        if (pagesAcross < 1.0D || (partial) * (awidth) > gap && (partial) > 0.01D) {
            totalWidth += (partial) * (awidth);
        }
        // The vertical extent follows the same rule as the horizontal one, using pageHeight and
        // pagesDown.
        fullPages = Math.ceil(pagesDown) - 1.0D;
        partial = pagesDown - fullPages;
        double aheight = pageHeight - margin - margin;
        totalHeight = (fullPages) * ((aheight) - gap);
        if (pagesDown < 1.0D || (partial) * (aheight) > gap && (partial) > 0.01D) {
            totalHeight += (partial) * (aheight);
        }
    }

    public int getX() {
        return minIndex;
    }

    /**
     * Adding 0.5 before truncating rounds a non-negative dimension to the nearest pixel.
     */
    public int getWidth() {
        return (int) (minDim + 0.5D);
    }

    public int getY() {
        return maxIndex;
    }

    public int getHeight() {
        return (int) (currentDim + 0.5D);
    }

    public boolean isLandscape() {
        return continuous;
    }
}
