/*
 * Yields every node of the editor's node tree, starting at its first node and following nextAfter,
 * and then every element of its node list. Both sources are fetched once, at construction.
 */
package diagram;

import app.bits.TextLabel;

import java.util.Iterator;
import java.util.NoSuchElementException;

/*
 *	Iterates over the nodes of the node tree, then over the node list
 */
class NodeIterator {
    private final DiagramEditor viewer;
    private TextLabel nextNode;
    private Iterator iterator;

    public NodeIterator(DiagramEditor viewer) {
        this.viewer = viewer;
        nextNode = viewer.nodeTree.first();
        iterator = viewer.nodeList.iterator();
    }

    public boolean hasNext() {
        return nextNode != null || iterator.hasNext();
    }

    public TextLabel next()
            throws NoSuchElementException {
        if (nextNode != null) {
            TextLabel n = nextNode;
            nextNode = viewer.nodeTree.nextAfter(nextNode);
            return n;
        } else {
            // Reached only once the tree walk has run out; the list iterator then supplies the
            // rest and decides when iteration ends.
            return (TextLabel) iterator.next();
        }
    }
}

/* Class NodeIterator */
