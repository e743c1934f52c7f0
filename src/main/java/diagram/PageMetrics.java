package diagram;

/**
 *
 * Provides print dimensions of a diagram to the print preview panel.
 */
public interface PageMetrics {

    public int getX();

    public int getY();

    public int getWidth();

    public int getHeight();

    /**
     * Gets orientation of printed page.
     *
     * @return true if landscape orientation, false if portrait
     */
    public boolean isLandscape();
}
