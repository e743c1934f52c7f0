/*
 * Exercises CommonUtils' pattern lookups with Apache ORO matchers. lookupDefaultEntry gives a
 * pattern that Perl5Matcher runs, and PatternTestDialog.formatGroups lists that match group by
 * group. A malformed pattern surfaces as MalformedPatternException, and the flag passed to
 * lookupEntry or lookupDefaultEntryAt decides whether case matters.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.oro.text.awk.AwkCompiler;
import org.apache.oro.text.awk.AwkMatcher;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Matcher;
import org.junit.Test;

public class RegexLookupTest {

  @Test
  public void formatGroupsListsEachGroupOfAPerlMatch() throws Exception {
    Pattern pattern = CommonUtils.lookupDefaultEntry("([a-z]+)=(\\d+)");
    Perl5Matcher matcher = new Perl5Matcher();
    assertTrue(matcher.contains("x count=42;", pattern));
    // On "x count=42;" group 1 is "count" and group 2 is "42", so the listing must hold both, with
    // count first.
    String text = PatternTestDialog.formatGroups(matcher.getMatch()).toString();
    assertTrue(text.indexOf("count") >= 0);
    assertTrue(text.indexOf("42") > text.indexOf("count"));
  }

  @Test
  public void malformedPatternIsReported() {
    try {
      CommonUtils.lookupDefaultEntry("(unclosed");
      fail();
    } catch (MalformedPatternException expected) {
    }
  }

  @Test
  public void caseFlagReachesBothSyntaxes() throws Exception {
    // The pattern from lookupEntry is run by AwkMatcher. With the case-insensitive mask, "ABBC"
    // matches "ab+c", while the Perl pattern looked up with flags 0 stays case-sensitive and finds
    // nothing.
    Pattern awk = CommonUtils.lookupEntry("ab+c", AwkCompiler.CASE_INSENSITIVE_MASK);
    assertTrue(new AwkMatcher().contains("xxABBCxx", awk));
    Pattern perl = CommonUtils.lookupDefaultEntryAt("ab+c", 0);
    assertFalse(new Perl5Matcher().contains("xxABBCxx", perl));
  }
}
