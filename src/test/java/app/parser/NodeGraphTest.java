package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The metrics profile: ParseTables' grammar actions mark items and their labels in NodeGraph, and
 * buildSchedule turns the marks into one row of metrics per item. The grammar's own tables are
 * lost (README), so the test marks the nodes itself.
 */
public class NodeGraphTest {

    private static final NodeMetrics METRICS = new NodeMetrics() {
        public double getDuration(short rawtoken) {
            return 2.0;
        }

        public double getCost(short rawtoken) {
            return 1.0;
        }

        public boolean isCounted(short rt) {
            return false;
        }
    };

    // an item whose label stands on its own node ends there, whether it comes last or not
    @Test
    public void itemsLabelledOnTheirOwnNodeAreScheduledUpToTheLast() {
        NodeGraph.allocate(3);
        NodeGraph.markLeafItem(0);
        NodeGraph.setValue(0, 0, (short) 0);
        NodeGraph.markLeafItem(2);
        NodeGraph.setValue(2, 2, (short) 0);
        Object schedule = NodeGraph.buildSchedule(METRICS);
        assertTrue(String.valueOf(schedule), schedule instanceof Dataset);
        Dataset dataset = (Dataset) schedule;
        assertEquals(2, dataset.values.length);
        assertEquals(2, dataset.startY[1]);
        assertEquals(2, dataset.endY[1]);
        NodeGraph.reset();
    }
}
