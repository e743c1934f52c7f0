/*
 * Runs the JsLexer singleton over text with default AppSettings and checks the attribute char it
 * writes for each byte, and the carry value that passes an open block comment from one call to the
 * next.
 */
package app.parser;

import static org.junit.Assert.assertEquals;

import app.ui.AppSettings;
import org.junit.Test;

public class JsLexerTest {

    /**
     * carry is the state the block starts in; 0 means outside any comment.
     */
    private static char[] colour(String text, int carry) {
        byte[] bytes = text.getBytes();
        char[] attrs = new char[bytes.length];
        JsLexer.getInstance().markWords(new AppSettings(), bytes, attrs, bytes.length, carry);
        return attrs;
    }

    // The class of a char is in its low three bits; 16 marks a token start, 32 a token end.
    @Test
    public void marksStringsCommentsNumbersOperatorsAndWords() {
        String text = "class A { String s = \"x\"; /* c */ int n = 42; } // e";
        char[] attrs = colour(text, 0);
        int string = text.indexOf('"');
        assertEquals(1, attrs[string + 1] & 7);
        // The opening quote starts the string token (16) and the closing quote ends it (32), both
        // with class 1.
        assertEquals(16 | 1, attrs[string]);
        assertEquals(32 | 1, attrs[string + 2]);
        assertEquals(3, attrs[text.indexOf("/*") + 3] & 7);
        assertEquals(3, attrs[text.indexOf("// e") + 3] & 7);
        assertEquals(4, attrs[text.indexOf("42")] & 7);
        assertEquals(5, attrs[text.indexOf('=')] & 7);
        // a word that is no keyword: class 6, 64 marks its start
        int word = text.indexOf("String");
        assertEquals(64 | 16 | 6, attrs[word]);
        assertEquals(6, attrs[word + 5] & 7);
    }

    @Test
    public void anOpenBlockCommentIsCarriedToTheNextBlock() {
        // The text ends inside the comment; offset 8 lies in "open".
        char[] first = colour("a /* open", 0);
        assertEquals(3, first[8] & 7);
        byte[] next = "still */ b".getBytes();
        char[] attrs = new char[next.length];
        // With carry 1 the block starts inside the comment; the comment closes here, so the
        // returned carry is 0.
        assertEquals(0, JsLexer.getInstance().markWords(new AppSettings(), next, attrs, next.length, 1));
        assertEquals(3, attrs[0] & 7);
        assertEquals(6, attrs[9] & 7);
        // A block that leaves a comment open returns 1.
        assertEquals(1, JsLexer.getInstance().markWords(new AppSettings(), "/* x".getBytes(), new char[4], 4, 0));
    }
}
