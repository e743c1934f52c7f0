package app.edge.spi;

import app.bits.TextLabel;

/**
 * Geometry contract used by label formatters.
 *
 * @see LabelFormatter
 */
public interface EdgeGeometry {
    /**
     * Returns the node associated with this edge.
     */
    public TextLabel getNode();

    /**
     * Returns the offset value.
     */
    public double getOffset();

    /**
     * Returns whether this edge contains the given node.
     *
     * @param node the node to test
     */
    public boolean contains(TextLabel node);

    /**
     * Returns the length of this edge.
     */
    public double getLength();

    /**
     * Sets the selection state of this edge.
     *
     * @param on true to select, false to deselect
     */
    public void setSelected(boolean on);
}
