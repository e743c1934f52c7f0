/*
 * Colours a short C line through ContextDefault and checks the classes of a word, an operator and
 * the number that ends the counted text.
 */
package app.parser;

import static org.junit.Assert.assertEquals;

import app.ui.AppSettings;
import org.junit.Test;

public class PreprocessorTest {

    // C colouring through the preprocessor's scanner: a number that ends the text is read up to the
    // end-of-input value, which the character table must hold too.
    @Test
    public void aNumberAtTheEndOfTheTextIsColouredAsANumber() {
        byte[] text = "int x = 12\0".getBytes();
        char[] attrs = new char[text.length];
        // The length excludes the final \0, which stays in the array as the end-of-input value the
        // scanner reads past the number.
        ContextDefault.getInstance().markWords(new AppSettings(), text, attrs, text.length - 1, 0);
        assertEquals(6, attrs[0] & 7);
        assertEquals(5, attrs[6] & 7);
        // The 0xff mask keeps the start and end bits with the class, dropping any higher bits.
        assertEquals(16 | 4, attrs[8] & 0xff);
        assertEquals(32 | 4, attrs[9] & 0xff);
    }
}
