/*
 * Feeds ISO-8859-1 RTF text through the RtfParser singleton and compares the plain bytes it
 * outputs.
 */
package app.editor;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class RtfParserTest {

    private static String text(String rtf) {
        byte[] in = rtf.getBytes(StandardCharsets.ISO_8859_1);
        RtfOutput out = RtfParser.getInstance().parse(in, in.length);
        return new String(out.bytes, 0, out.length, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void keepsTextAndEscapesAndSkipsControlWordsAndStarGroups() {
        // The \'41 escape gives byte 0x41, \_ and \~ give '-' and a space, and the \* group is
        // dropped together with its content.
        assertEquals("Hello {x} A-b c", text("{\\rtf1 Hello \\{x\\} \\'41\\_b\\~c{\\*\\foo skipped}}"));
    }

    @Test
    public void unmatchedClosingBraceEndsTheText() {
        // Text after a closing brace that matches no open one is not output.
        assertEquals("ab", text("ab}cd"));
    }
}
