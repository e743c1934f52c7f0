/*
 * Window rectangle kept as x, width, y and height, in the constructor's order, or read from a
 * string with CommonUtils.readInt4 at offsets 0, 4, 8 and 12.
 */
package app.ui;

class WindowBounds implements Comparable {
    public int x;
    public int width;
    public int y;
    public int height;

    public WindowBounds(int lx, int lw, int ly, int lh) {
        this.x = lx;
        this.width = lw;
        this.y = ly;
        this.height = lh;
    }

    public WindowBounds(String data) {
        this.x = CommonUtils.readInt4(data, 0);
        this.width = CommonUtils.readInt4(data, 4);
        this.y = CommonUtils.readInt4(data, 8);
        this.height = CommonUtils.readInt4(data, 12);
    }

    public int compareTo(Object obj) {
        if (this.x < ((WindowBounds) obj).x) return -1;
        return 1;
    }

    /**
     * True when x, y and width are all non-negative; for example, x = -1 gives false.
     */
    public boolean isValid() {
        return (x < 0 || y < 0 || width < 0) ? false : true;
    }
}
