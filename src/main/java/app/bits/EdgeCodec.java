package app.bits;

/**
 * Interface for edge serialization and {@link TextLabel} reading and writing.
 */
public interface EdgeCodec {

    /**
     * Creates an edge from a config block.
     *
     * @param from   source node
     * @param to     target node
     * @param config the edge config block
     * @return the created edge
     */
    public Edge createEdge(TextLabel from, TextLabel to, ConfigNode config);

    /**
     * Reads a node from a node config block.
     *
     * @param config the node config block
     * @return the node read
     */
    public TextLabel readNode(ConfigNode config);

    /**
     * Writes the edge block.
     *
     * @param config the parent config node to write into
     * @param edge   the edge to serialize
     */
    public void writeEdge(ConfigNode config, Edge edge);

    /**
     * Writes the node data.
     *
     * @param config    the parent config node
     * @param textLabel the node to serialize
     */
    public void writeNode(ConfigNode config, TextLabel textLabel);
}
