package app.dependency;

import app.bits.TextLabel;
import app.ui.FileItem;

class NodeState {
    private final ClassGraphDialog owner;
    /** Graph node. */
    public TextLabel node;
    /** Node index. */
    public int        index;
    /** File item. */
    public FileItem    position;
    /** Node selected indicator. */
    public boolean    selected;
    /** Highlight indicator. */
    public boolean    highlighted;
    /** Label for this node. */
    public String    label;

    NodeState(ClassGraphDialog owner) {
        this.owner = owner;
    }
}


// class NodeState
