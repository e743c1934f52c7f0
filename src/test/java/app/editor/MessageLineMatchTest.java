package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The message window's line matcher (AbstractMatchEditor.findMatch). The editor is allocated without
 * its constructor: TextEditorPanel's constructor adds its split pane under a hidden BorderLayout
 * constraint, which throws while the string is hidden; findMatch reads none of that state.
 */
public class MessageLineMatchTest {
  private static final String CONTEXT = "f1c-(\\S+\\.java):(\\d+): error in (\\w+)";

  private static InputLineEditor editor() throws Exception {
    Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    field.setAccessible(true);
    Object unsafe = field.get(null);
    return (InputLineEditor) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, InputLineEditor.class);
  }

  @Test
  public void aMatchingLineGivesFileLineAndClass() throws Exception {
    MatchInfo info = editor().findMatch("src/Foo.java:42: error in Foo", CONTEXT, false);
    assertEquals("src/Foo.java", info.fileName);
    assertEquals(42, info.value1);
    assertEquals("Foo", info.className);
    assertEquals(-1, info.value2);
  }

  @Test
  public void otherLinesAndBadPatternsGiveNothing() throws Exception {
    InputLineEditor editor = editor();
    assertNull(editor.findMatch("BUILD SUCCESSFUL", CONTEXT, false));
    assertNull(editor.findMatch("BUILD SUCCESSFUL", CONTEXT, true));
    // a silent lookup only tells that the line matches
    assertSame(editor.findMatch("a.java:1: error in A", CONTEXT, true), editor.findMatch("b.java:2: error in B", CONTEXT, true));
    assertNull(editor.findMatch("src/Foo.java:42: error in Foo", "f1c-(\\S+:(\\d+", false));
  }
}
