/*
 * Builds a root ConfigNode with int and double values, formats it to text, parses that text back
 * through a Tokenizer into a new node and checks the values, including that a later setValue on
 * the same key wins and an absent key reads as null.
 */
package app.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;

/**
 * The diagram state is saved as ConfigNode text (setValue, formatValue) and read back through
 * the Tokenizer (getValue), as ClassGraphDialog.serializeState/loadState do.
 */
public class ConfigNodeStateTest {

    @Test
    public void stateTextIsReadBack() throws Exception {
        ConfigNode state = new ConfigNode(null, ConfigNode.TYPE_ROOT);
        state.setValue("flags", ConfigNode.TYPE_INT, Integer.valueOf(0x1005a));
        state.setValue("zoom", ConfigNode.TYPE_DOUBLE, Double.valueOf(0.5));
        state.setValue("centre", ConfigNode.TYPE_DOUBLE, Double.valueOf(-12.25));
        // Setting zoom a second time must replace 0.5, since the read-back expects 1.44.
        state.setValue("zoom", ConfigNode.TYPE_DOUBLE, Double.valueOf(1.44));

        // Only the text from formatValue(1) reaches the new node, so every value must survive
        // formatting and tokenizing.
        ConfigNode read = new ConfigNode(new Tokenizer(new StringReader(state.formatValue(1))), null);

        assertEquals(Integer.valueOf(0x1005a), read.getValue("flags", ConfigNode.TYPE_INT));
        assertEquals(Double.valueOf(1.44), read.getValue("zoom", ConfigNode.TYPE_DOUBLE));
        assertEquals(Double.valueOf(-12.25), read.getValue("centre", ConfigNode.TYPE_DOUBLE));
        // A key that was never set gives null, not a default.
        assertNull(read.getValue("width", ConfigNode.TYPE_INT));
    }
}
