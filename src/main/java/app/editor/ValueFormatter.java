/*
 * Supplies an ORO regex Pattern and formats a MatchResult as a string.
 */
package app.editor;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;

public interface ValueFormatter {
   Pattern getFormatInfo();

   String formatValue(MatchResult value);
}
