/*
 * Holds TextLabel nodes in numbered slots that may have gaps, and writes each node's slot back
 * into its slotIndex so remove and nextAfter can find it again. add fills the lowest known empty
 * slot, kept in firstEmpty. insertAt places a node at a chosen slot and grows the array 30 past
 * it, and removals pull firstEmpty back down. count tracks occupied slots separately from the
 * array length.
 */
package app.bits;

public class IndexedNodeSet implements Cloneable {
    private int count = 0, firstEmpty = 0;
    private TextLabel[] nodes;
    /**
     * Highest usable slot; it stays -1 until the first insert grows the one-element starting
     * array.
     */
    private int maxIndex;

    public IndexedNodeSet() {
        nodes = new TextLabel[1];
        maxIndex = -1;
    }

    public void add(TextLabel n) {
        // The last slot, maxIndex itself, goes through insertAt, which grows the array when index
        // >= maxIndex.
        if (firstEmpty < maxIndex) {
            ++count;
            // The first empty slot lies inside the array; insert there.
            nodes[firstEmpty] = n;
            n.slotIndex = firstEmpty;
            updateFirstEmpty(firstEmpty);
        } else {
            insertAt(n, firstEmpty);
        }
    }

    /**
     * Example: the first add calls insertAt(n, 0) with maxIndex -1, which gives a 30-slot array,
     * maxIndex 29 and firstEmpty 1.
     */
    public void insertAt(TextLabel n, int index) {
        if (get(index) == null) {
            ++count;
        }
        if (index >= maxIndex) {
            TextLabel[] newNodes = new TextLabel[index + 30];
            System.arraycopy(nodes, 0, newNodes, 0, maxIndex + 1);

            for (int z = maxIndex + 1; z <= (index + 30) - 1; ++z) {
                newNodes[z] = null;
            }

            maxIndex = (index + 30) - 1; // Leave room for 30 more nodes
            nodes = newNodes;
        }
        nodes[index] = n;
        n.slotIndex = index;

        if (index == firstEmpty) {
            // Filled first empty; find next
            updateFirstEmpty(index);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        IndexedNodeSet theCopy = new IndexedNodeSet();

        // super.clone copies the counters; only the slot array is rebuilt, with each node replaced
        // by its own clone.
        theCopy = (IndexedNodeSet) super.clone();

        theCopy.nodes = new TextLabel[maxIndex + 1];

        for (int i = 0; i <= maxIndex; i++) {
            if (get(i) != null) {
                theCopy.nodes[i] = (TextLabel) nodes[i].clone();
            }
        }
        return theCopy;
    }

    public int size() {
        return count;
    }

    public TextLabel first() {
        for (int i = 0; i <= maxIndex; i++) {
            if (nodes[i] != null) {
                return nodes[i];
            }
        }
        return null;
    }

    public int firstIndex() {
        for (int i = 0; i <= maxIndex; i++) {
            if (nodes[i] != null) {
                return i;
            }
        }
        return -1;
    }

    public int getFirstEmpty() {
        return firstEmpty;
    }

    /**
     * Returns 0 when no slot is filled, which is the same result as a node at slot 0.
     */
    public int last() {
        int last = 0;
        for (int i = 0; i < maxIndex; i++) {
            if (nodes[i] != null) {
                last = i;
            }
        }
        return last;
    }

    public TextLabel nextAfter(TextLabel aNode) {
        for (int i = aNode.slotIndex + 1; i <= maxIndex; i++) {
            if (nodes[i] != null) {
                return nodes[i];
            }
        }
        return null;
    }

    public int nextIndexAfter(int index) {
        for (int i = index + 1; i <= maxIndex; i++) {
            if (nodes[i] != null) {
                return i;
            }
        }
        return -1;
    }

    public TextLabel get(int index) {
        if ((index > maxIndex) || (index < 0)) {
            return null;
        }
        return nodes[index];
    }

    /**
     * n must currently hold its slot in this set, since only n.slotIndex is consulted.
     */
    public void remove(TextLabel n) {
        if (nodes[n.slotIndex] != null) {
            --count;
        }
        if (firstEmpty > n.slotIndex) {
            firstEmpty = n.slotIndex;
        }
        nodes[n.slotIndex] = null;
    }

    public void removeAt(int index) {
        if (nodes[index] != null) {
            --count;
        }
        if (index <= maxIndex) {
            if (this.firstEmpty > index) {
                this.firstEmpty = index;
            }
            nodes[index] = null;
        }
    }

    /**
     * If no slot from `from` onward is empty, firstEmpty keeps its old value.
     */
    private void updateFirstEmpty(int from) {
        for (int i = from; i <= maxIndex; i++) {
            if (nodes[i] == null) {
                firstEmpty = i;
                break;
            }
        }
    }
}
