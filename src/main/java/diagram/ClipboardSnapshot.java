package diagram;

import app.bits.Edge;
import app.bits.TextLabel;

import java.io.Serializable;

/**
 * A serializable object which holds the snapshot of data copied to
 * a clipboard.
 */
public class ClipboardSnapshot implements Serializable {

    /**
     * The parent clipboard for this snapshot.
     */
    private final DiagramClipboard owner;

    /**
     * Copied elements.
     */
    public TextLabel[] nodes;

    /**
     * Copied connectors.
     */
    public Edge[] connectors;

    /**
     * Create an empty snapshot object for the specified diagram clipboard.
     */
    protected ClipboardSnapshot(final DiagramClipboard parent) {
        owner = parent;
    }
}
