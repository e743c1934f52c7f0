/*
 * Checks the parts the class diagram's graph is built from: an edge's reversal and its saved bend
 * points, the node count of a Graph filled both in order and at a given index, and the bit range
 * BitArray.setUpTo fills. Each test builds its own objects and shares no state with the others.
 */
package app.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import geometry.Matrix4;
import geometry.Vector3D;
import org.junit.Test;

/** The parts the class-dependency diagram's graph is built from: edges, the node set and bit arrays. */
public class GraphPartsTest {

    @Test
    public void aReversedEdgeRunsItsBendPointsTheOtherWay() {
        TextLabel a = new TextLabel();
        TextLabel b = new TextLabel();
        Edge edge = new Edge(a, b, new Vector3D[] { new Vector3D(1, 0, 0), new Vector3D(2, 0, 0), new Vector3D(3, 0, 0) });
        // The reversed edge swaps source and target and lists the bend points from the last to the
        // first, so x 3 comes first and x 1 last, while the original edge keeps x 1 first.
        Edge reversed = edge.reversed();
        assertSame(b, reversed.getTarget());
        assertSame(a, reversed.getSource());
        assertEquals(3.0, reversed.getBendPoint(0).x, 0.0);
        assertEquals(1.0, reversed.getBendPoint(2).x, 0.0);
        assertEquals(1.0, edge.getBendPoint(0).x, 0.0);
        // The reversed edge must hold its own bend-point array rather than the original's.
        assertNotSame(edge.bendPoints, reversed.bendPoints);
    }

    @Test
    public void nodesPlacedAtAnIndexAreCounted() throws Exception {
        Graph graph = new Graph();
        graph.addNode(new TextLabel());
        // Index 40 lies well past the single node present, yet the count goes to 2: it counts the
        // nodes added, not the highest index used, and a later plain addNode makes it 3.
        graph.addNodeAt(new TextLabel(), 40);
        assertEquals(2, graph.getNodeCount());
        graph.addNode(new TextLabel());
        assertEquals(3, graph.getNodeCount());
    }

    @Test
    public void setUpToSetsOnlyTheBitsBelowTheIndex() {
        BitArray bits = new BitArray(200);
        // With 70 the bits 0 to 69 are set and 70 is the first clear one; bit 150, far past the
        // index, stays clear.
        bits.setUpTo(70);
        assertTrue(bits.isSet(0));
        assertTrue(bits.isSet(69));
        assertFalse(bits.isSet(70));
        assertFalse(bits.isSet(150));
        assertTrue(bits.isSet(200));
        BitArray word = new BitArray();
        // Exactly 64 bits puts the boundary at a multiple of 64, so bit 63 must be set and bit 64
        // must stay clear.
        word.setUpTo(64);
        assertTrue(word.isSet(63));
        assertFalse(word.isSet(64));
        word = new BitArray();
        // An index of 0 sets no bit at all.
        word.setUpTo(0);
        assertFalse(word.isSet(0));
    }

    // a bend added after the points were saved keeps its place when the saved ones are moved back
    @Test
    public void savedBendPointsAreRestoredAfterABendIsAdded() {
        Edge edge = new Edge(new TextLabel(), new TextLabel(), new Vector3D[] { new Vector3D(1, 0, 0) });
        edge.saveBendPoints();
        edge.addBendPoint(new Vector3D(5, 0, 0));
        Matrix4 unit = new Matrix4(true);
        // With identity matrices and the arguments 2 and 0, the test expects the saved point at x
        // 1 to come back at x 3, while the bend added after the save stays second at x 5.
        edge.restoreBendPoints(unit, unit, 2, 0);
        assertEquals(3.0, edge.getBendPoint(0).x, 0.0);
        assertEquals(5.0, edge.getBendPoint(1).x, 0.0);
    }
}
