package app.edge.spi;

import app.bits.Graph;

/**
 * Formats text for use as an edge label.
 */
public interface LabelFormatter {
    /**
     * Formats the label text for the given edge geometry.
     *
     * @param graph    the graph model
     * @param geometry the edge geometry
     * @return the formatted label text
     */
    public String format(Graph graph, EdgeGeometry geometry);
}
