package app.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The view state TextEditorPanel.loadText reads with a document: one key letter and its values a line. */
public class SpecParserTest {

    @Test
    public void aNumberListOnTheLastLineIsRead() {
        SpecParser spec = new SpecParser("c12\nh3\na 4 50 6");
        assertFalse(spec.hasError);
        assertEquals(12, spec.xPos);
        assertEquals(3, spec.height);
        assertArrayEquals(new int[] { 4, 50, 6 }, spec.widths);
    }
}
