package app.dependency;

import app.bits.TextLabel;

/**
 * Auxiliary information used in the layout algorithm.
 */
class LayoutNode {
    /** Current level in tree. */
    public int level;
    /** Parent. */
    public LayoutNode parent;
    /** First child. */
    public LayoutNode firstChild;
    /** Last child. */
    public LayoutNode lastChild;
    /** Sibling on left. */
    public LayoutNode leftSibling;
    /**  Sibling on right. */
    public LayoutNode rightSibling;
    /** Neighbor on left. */
    public LayoutNode leftNeighbor;
    /** Neighbor on right. */
    public LayoutNode rightNeighbor;
    /** Whether the node has no children. */
    public boolean leaf;
    /** How much to offset accumulated changes by. */
    public double modifier;
    /** Preliminary placement. */
    public double prelim;
    /** Have we processed this node before? */
    public boolean visited;
    /** Thread node. */
    public TextLabel thread;
    /** Node we're laying out. */
    public TextLabel node;

    public LayoutNode() {
    }

    public LayoutNode(TextLabel node) {
        this.node = node;
        this.node.userData = this;
    }
}


// class LayoutNode
