package app.dependency;

import app.bits.ConfigNode;
import app.bits.Edge;
import app.bits.EdgeCodec;
import app.bits.TextLabel;

/**
 * EdgeCodec that creates DataShapeNode nodes for its owner dialog.
 *
 * @see EdgeCodec
 */
final class ElementFactory implements EdgeCodec {
    private final ClassGraphDialog owner;

    ElementFactory(ClassGraphDialog owner) {
        this.owner = owner;
    }

    /**
     * Creates an Edge between two nodes.
     */
    public Edge createEdge(TextLabel source, TextLabel target,
                           ConfigNode attributes) {
        return new Edge(source,target,attributes);
    }

    /**
     * "Instantiate" a TextLabel from its attributes.
     */
    public TextLabel readNode(ConfigNode attributes) {
        return new DataShapeNode(this.owner,attributes);
    }

    /**
     * "Persists" an edge
     */
    public void writeEdge(ConfigNode attributes,Edge edge) {
        edge.writeTo(attributes);
    }

    /**
     * "Persists" a TextLabel
     */
    public void writeNode(ConfigNode attributes,TextLabel node) {
        node.writeTo(attributes);
    }
}


// class ElementFactory
