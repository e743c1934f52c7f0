/*
 * Static helpers for a Swing UI: packing ints into printable chars, modal dialogs, quiet closing
 * of streams, line counting, escaping and tab-splitting of text records, number parsing, and file
 * lookup along a configured list of include directories. writeIntChars and readPackedInts
 * round-trip any value below 64^count. Dialog titles and button labels pass through decodeString,
 * and dialogs are parented to the given component or to MainWindow.getInstanceOrNull(). The regex
 * compilers are created lazily on first use and shared through static fields. findFileList and
 * existsInSearchPathFlagged read the same newline-separated directory list from FavouriteStore and
 * use the caller's directory directly only when that list has no usable line.
 */
package app.ui;

import org.apache.oro.text.awk.AwkCompiler;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class CommonUtils {
  /**
   * Scratch buffer shared by packInt4 and packFourInts. Sixteen chars hold four 4-char groups, and
   * both methods copy the buffer into a new String before returning.
   */
  private static char[] charBuffer = new char[16];
  /**
   * Same values as JOptionPane's YES_OPTION, NO_OPTION and CANCEL_OPTION.
   */
  public static final int RESULT_YES = 0;
  public static final int RESULT_NO = 1;
  public static final int RESULT_CANCEL = 2;
  /**
   * One zero-size Dimension, shared as the minimum size of every panel that createPanel builds.
   */
  private static Dimension minimumSize = new Dimension(0, 0);
  /**
   * Created by the first call to getEngine and then reused; the field is public, so a compiler
   * assigned here from outside is used instead.
   */
  public static Perl5Compiler engine;
  public static AwkCompiler helper;

  /**
   * Writes the low 24 bits of value as four chars, most significant 6-bit group first, each offset
   * by 32 into the printable range. For example, 65 has groups 0,0,1,1, so it becomes two spaces
   * followed by "!!", and readInt4 turns that back into 65.
   */
  public static String packInt4(int value) {
    for(int i = 3; i >= 0; i--) {
      charBuffer[i] = (char)(32 + value % 64);
      value >>= 6;
    }
    return new String(charBuffer, 0, 4);
  }

  /**
   * Packs four ints into one 16-char string, four chars each in argument order, so readInt4 at
   * offsets 0, 4, 8 and 12 reads them back.
   */
  public static String packFourInts(int a, int b, int c, int d) {
    writeInt4(a, charBuffer, 0);
    writeInt4(b, charBuffer, 4);
    writeInt4(c, charBuffer, 8);
    writeInt4(d, charBuffer, 12);
    return new String(charBuffer, 0, 16);
  }

  public static void writeInt4(int value, char[] buffer, int offset) {
    writeIntChars(value, buffer, offset, 4);
  }

  /**
   * Fills count chars at offset from right to left, one 6-bit group per char. Only values below
   * 64^count survive, and any higher bits are dropped.
   */
  public static void writeIntChars(int value, char[] buffer, int offset, int count) {
    for(int i = count - 1; i >= 0; i--) {
      buffer[i + offset] = (char)(32 + value % 64);
      value >>= 6;
    }
  }

  /**
   * The constants -1 and 3 are JOptionPane.DEFAULT_OPTION and QUESTION_MESSAGE. Returns true only
   * when the second button (index 1) is picked; closing the dialog gives -1 and therefore false.
   */
  public static boolean askConfirm(Component parent, String message, String title) {
    return JOptionPane.showOptionDialog(parent, message, decodeString(""), -1, 3, null, new String[]{title, decodeString("")}, decodeString("")) == 1;
  }

  public static boolean askChoice(Component parent, String message, String title, String option1, String option2, boolean yesChosen) {
    // Preselects option2 when yesChosen and option1 otherwise. Index 0 maps to true and index 1 to
    // false. Closing the dialog (-1) returns !yesChosen, which is the value the preselected button
    // would have given.
    int result = JOptionPane.showOptionDialog(parent, message, (new StringBuffer(decodeString(""))).append(title).toString(), -1, 3, null, new String[]{option1, option2}, yesChosen ? option2 : option1);
    if (result == 0) {
      return true;
    } else if (result == 1) {
      return false;
    } else {
      return !yesChosen;
    }
  }

  public static String classToPath(String className) {
    // 36 and 46 are the chars '$' and '.'.
    int idx = className.indexOf(36);
    if (idx >= 0) {
      StringBuffer sb = new StringBuffer(className.length());
      int start = 0;

      // Drops every '$' segment up to the next '.'. For "a.B$C" the loop appends "a.B", finds no
      // later '.', and ends, so the path is built from "a.B".
      while (start >= 0) {
        sb.append(className.substring(start, idx));
        start = className.indexOf(46, idx + 1);
        if (start >= 0) {
          idx = className.indexOf(36, start + 1);
        }
      }

      className = new String(sb);
    }

    // Turns package dots into the platform separator and appends a fixed suffix, so "a.B" becomes
    // "a/B" plus that suffix on Unix.
    String path = className.replace('.', File.separatorChar);
    return (new StringBuffer(String.valueOf(path))).append(decodeString("")).toString();
  }

  /**
   * A null stream is ignored, and a failing close is reported in a warning dialog instead of being
   * thrown. The overloads below differ only in the stream type.
   */
  public static void closeQuietly(InputStream is) {
    if (is != null) {
      try {
        is.close();
      } catch (IOException ex) {
        logIoError(ex);
      }
    }
  }

  public static void closeQuietly(OutputStream os) {
    if (os != null) {
      try {
        os.close();
      } catch (IOException ex) {
        logIoError(ex);
      }
    }
  }

  public static void closeQuietly(RandomAccessFile file) {
    if (file != null) {
      try {
        file.close();
      } catch (IOException ex) {
        logIoError(ex);
      }
    }
  }

  public static void closeQuietly(Reader reader) {
    if (reader != null) {
      try {
        reader.close();
      } catch (IOException ex) {
        logIoError(ex);
      }
    }
  }

  public static void closeQuietly(Writer writer) {
    if (writer != null) {
      try {
        writer.close();
      } catch (IOException ex) {
        logIoError(ex);
      }
    }
  }

  private static void logIoError(IOException ex) {
    // Parents the warning to whatever MainWindow.getInstanceOrNull returns and places the
    // exception message between fixed texts.
    Component parent = MainWindow.getInstanceOrNull();
    showWarning(parent, (new StringBuffer(decodeString(""))).append(ex.getMessage()).append(decodeString("")).append(decodeString("")).toString());
  }

  /**
   * Compiles name with the lazily created shared AwkCompiler, passing type as its compile options.
   */
  public static Pattern lookupEntry(String name, int type) throws MalformedPatternException {
    AwkCompiler h = CommonUtils.getSharedHelper();
    return h.compile(name, type);
  }

  public static Pattern lookupDefaultEntry(String name) throws MalformedPatternException {
    Perl5Compiler e = CommonUtils.getEngine();
    return e.compile(name);
  }

  /**
   * Compiles with the shared Perl5Compiler and hands pos on as the compile options argument.
   */
  public static Pattern lookupDefaultEntryAt(String name, int pos) throws MalformedPatternException {
    Perl5Compiler e = CommonUtils.getEngine();
    return e.compile(name, pos);
  }

  /**
   * Counts lines in the first length bytes as line breaks plus one, treating LF, CR and a CR LF
   * pair each as one break. For example, "a CR LF b LF c" gives 3, and a length of zero gives 1.
   */
  public static int countLines(byte[] data, int length) {
    int count = 1;

    for(int i = 0; i < length; i++) {
      if (data[i] == 10 || data[i] == 13) {
        count++;
        // Skips the LF of a CR LF pair so the pair counts once; this lookahead is bounded by
        // data.length, not by length.
        if (data[i] == 13 && i + 1 < data.length && data[i + 1] == 10) {
          i++;
        }
      }
    }

    return count;
  }

  /**
   * Char version of countLines, applied to the whole array with the same counting rules.
   */
  public static int countLineChars(char[] data) {
    int count = 1;

    for(int i = 0; i < data.length; i++) {
      if (data[i] == '\n' || data[i] == '\r') {
        count++;
        if (data[i] == '\r' && i + 1 < data.length && data[i + 1] == '\n') {
          i++;
        }
      }
    }

    return count;
  }

  public static ArrayList toArrayList(Object[] array) {
    ArrayList list = new ArrayList();

    for(int i = 0; i < array.length; i++) {
      list.add(array[i]);
    }

    return list;
  }

  public static JPanel createPanel() {
    // Passing false turns off double buffering for this panel.
    JPanel p = new JPanel(false);
    p.setMinimumSize(minimumSize);
    return p;
  }

  public static boolean askOkCancel(Component parent, String message) {
    // Returns true only when the first of the two fixed buttons is picked; closing the dialog
    // gives false.
    return JOptionPane.showOptionDialog(parent, message, decodeString(""), -1, 3, null, new String[]{decodeString(""), decodeString("")}, decodeString("")) == 0;
  }

  public static void showErrorMessage(Component parent, String message) {
    // Message type 0 is JOptionPane.ERROR_MESSAGE.
    JOptionPane.showMessageDialog(parent, message, decodeString(""), 0);
  }

  public static void showMainError(String message) {
    JOptionPane.showMessageDialog(MainWindow.getInstanceOrNull(), message, decodeString(""), 0);
  }

  /**
   * Builds the message from fixed text, the file's absolute path, more fixed text and the
   * exception message.
   */
  public static String describeFileError(Exception e, File file) {
    return (new StringBuffer(decodeString(""))).append(file.getAbsolutePath()).append(decodeString("")).append(e.getMessage()).toString();
  }

  /**
   * With no file, returns label plus extra. Otherwise returns the file name with stripSuffix cut
   * off, then extra, a fixed separator and the parent directory path. For example, /tmp/a.txt with
   * stripSuffix ".txt" gives text starting with "a" and ending with "/tmp".
   */
  public static String buildFileLabel(String label, File file, String extra, String stripSuffix) {
    if (file == null) {
      return (new StringBuffer(String.valueOf(label))).append(extra).toString();
    } else {
      String fileName = file.getName();
      if (stripSuffix != null && fileName.endsWith(stripSuffix)) {
        fileName = fileName.substring(0, fileName.length() - stripSuffix.length());
      }

      return (new StringBuffer(String.valueOf(fileName))).append(extra).append(decodeString("")).append(getParentPath(file)).toString();
    }
  }

  /**
   * Same as describeFileError, with context placed between the path and the exception message.
   */
  public static String describeFileErrorAt(Exception e, File file, String context) {
    return (new StringBuffer(decodeString(""))).append(file.getAbsolutePath()).append(decodeString("")).append(context).append(decodeString("")).append(e.getMessage()).toString();
  }

  /**
   * Puts context first, then the path, then the exception message, each separated by fixed text.
   */
  public static String describeFileErrorWith(Exception e, File file, String context) {
    return (new StringBuffer(decodeString(""))).append(context).append(decodeString("")).append(file.getAbsolutePath()).append(decodeString("")).append(e.getMessage()).toString();
  }

  /**
   * Reverses the backslash escapes in input from start to end. A doubled backslash gives one
   * backslash, and backslash u plus four hex digits gives that char. A backslash plus three octal
   * digits gives their value: for example, 101 is (1<<6)+(0<<3)+1 = 65, 'A'. A trailing lone
   * backslash is dropped, and so is an escape with too few chars left.
   */
  public static String unescape(String input, int start, int end) {
    StringBuffer sb = new StringBuffer(end - start);

    int i;
    for(i = start; i < end; ++i) {
      if (input.charAt(i) != '\\') {
        sb.append(input.charAt(i));
      } else {
        ++i;
        if (i >= end) {
          break;
        }

        if (input.charAt(i) == '\\') {
          sb.append('\\');
        } else if (input.charAt(i) == 'u') {
          // four hex digits follow the 'u'
          if (i + 4 < end) {
            // Bad hex digits produce no output, but the four chars are still skipped.
            try {
              sb.append((char)Integer.parseInt(input.substring(i + 1, i + 5), 16));
            } catch (NumberFormatException ex) {
            }

            i += 4;
          }
        } else if (i + 2 < end) {
          // Subtracting 48 turns each digit char into its value, and the digits are weighted 64, 8
          // and 1 as octal. The two increments plus the loop's own step move past all three
          // digits.
          int val = (input.charAt(i) - 48 << 6) + (input.charAt(i + 1) - 48 << 3) + (input.charAt(i + 2) - 48);
          ++i;
          ++i;
          sb.append((char)val);
        }
      }
    }

    return new String(sb);
  }

  /**
   * Splits input between start and end at tabs and unescapes each piece. The first pass sizes the
   * array as tabs plus one, so "a TAB b TAB" yields "a", "b" and an empty last piece.
   */
  public static String[] splitTabs(String input, int start, int end) {
    boolean foundEnd = false;
    int tabCount = 1;

    int i;
    for(i = start; i < end; ++i) {
      if (input.charAt(i) == '\t') {
        ++tabCount;
      }
    }

    String[] result = new String[tabCount];
    i = 0;

    while(!foundEnd) {
      // 9 is the tab char. A tab at or past end counts as none, so the last piece stops at end.
      int chunkEnd = input.indexOf(9, start);
      if (chunkEnd == -1 || chunkEnd >= end) {
        chunkEnd = end;
        foundEnd = true;
      }

      result[i++] = unescape(input, start, chunkEnd);
      start = chunkEnd + 1;
    }

    return result;
  }

  /**
   * Creates the compiler on the first call and returns that same instance on every later call.
   */
  public static Perl5Compiler getEngine() {
    if (engine == null) {
      engine = new Perl5Compiler();
    }

    return engine;
  }

  /**
   * Lazily creates one AwkCompiler, kept in helper and returned on every later call.
   */
  public static AwkCompiler getSharedHelper() {
    if (helper == null) {
      helper = new AwkCompiler();
    }

    return helper;
  }

  /**
   * Looks for the package's directory under each usable line of FavouriteStore's include-path
   * string and returns the first non-null FileSearch.listPages result. A line with the fixed
   * prefix stands for fallbackDir. If usable lines existed but none matched, returns null without
   * trying fallbackDir; fallbackDir alone is used only when the string is empty or has no usable
   * line.
   */
  public static List findFileList(String packageName, File fallbackDir) {
    String relativePath = classToPath(packageName);
    boolean foundValidDir = false;
    String includePaths = FavouriteStore.getModel().getString(74);
    int nl;
    if (includePaths != null && includePaths.length() > 0) {
      nl = 0;
      int nextNl = 1;

      // nl marks the start of the current line and nextNl its newline. The loop ends once a line
      // runs to the end of the text or its newline is the final char.
      for(int length = includePaths.length(); nextNl < length - 1; nl = nextNl + 1) {
        // Skips leading spaces and control chars, meaning anything at or below ' '.
        while(nl < length && includePaths.charAt(nl) <= ' ') {
          ++nl;
        }

        nextNl = includePaths.indexOf(10, nl);
        if (nextNl < 0) {
          nextNl = length;
        }

        // Ignores lines of zero or one char after the front is trimmed.
        if (nextNl > nl + 1) {
          foundValidDir = true;
          String includeDir = includePaths.substring(nl, nextNl);
          if (includeDir.startsWith(decodeString(""))) {
            includeDir = fallbackDir.getAbsolutePath();
          }

          List fileList = FileSearch.listPages(new File(includeDir, relativePath));
          if (fileList != null) {
            return fileList;
          }
        }
      }

      if (foundValidDir) {
        return null;
      }
    }

    if (fallbackDir != null) {
      return FileSearch.listPages(new File(fallbackDir, relativePath));
    } else {
      return null;
    }
  }

  /**
   * Follows getParentFile to the top: /tmp/a gives /, and a relative a/b gives a.
   */
  public static File getRootFile(File file) {
    File parent;
    while((parent = file.getParentFile()) != null) {
      file = parent;
    }

    return file;
  }

  /**
   * Returns null when the file has no parent, for example a bare relative name.
   */
  public static String getParentPath(File file) {
    File parent = file.getParentFile();
    return parent != null ? parent.getAbsolutePath() : null;
  }

  public static String getParentPathOf(String path) {
    File parent = (new File(path)).getParentFile();
    return parent != null ? parent.getAbsolutePath() : null;
  }

  /**
   * Wraps the absolute path in fixed text before and after.
   */
  public static String absolutePathLabel(File file) {
    return (new StringBuffer(decodeString(""))).append(file.getAbsolutePath()).append(decodeString("")).toString();
  }

  /**
   * Same as the flagged form with useBuiltins set to true.
   */
  public static boolean existsInSearchPath(String filename, File fallbackDir, int x, int y, int width, int height) {
    return existsInSearchPathFlagged(filename, fallbackDir, x, y, width, height, true);
  }

  /**
   * Reports whether FileSearch.openDocumentWithBounds returns non-null. An absolute name is tried
   * as given; otherwise each usable include-path line is tried as in findFileList, then
   * fallbackDir only when no usable line exists. The flags and the bounds x, y, width and height
   * go unchanged to every attempt.
   */
  public static boolean existsInSearchPathFlagged(String filename, File fallbackDir, int x, int y, int width,
                                                  int height, boolean useBuiltins) {
    // Gives 6 when useBuiltins is true and 132 when it is false.
    int flags = (useBuiltins ? 2 : 128) | 4;
    File f = new File(filename);
    if (f.isAbsolute()) {
      return FileSearch.openDocumentWithBounds(filename, -1, flags, null, x, y, width, height) != null;
    } else {
      boolean fallbackTried = false;
      String includePaths = FavouriteStore.getModel().getString(74);
      if (includePaths != null && includePaths.length() > 0) {
        int nl = 0;

        int nextNl;
        for(nextNl = 1; nextNl < includePaths.length() - 1; nl = nextNl + 1) {
          while(nl < includePaths.length() && includePaths.charAt(nl) <= ' ') {
            ++nl;
          }

          nextNl = includePaths.indexOf(10, nl);
          if (nextNl < 0) {
            nextNl = includePaths.length();
          }

          if (nextNl > nl + 1) {
            fallbackTried = true;
            String dir = includePaths.substring(nl, nextNl);
            if (dir.startsWith(decodeString(""))) {
              dir = fallbackDir.getAbsolutePath();
            }

            // A line with the fixed prefix has become fallbackDir's path, and filename is resolved
            // against that directory.
            if (dir != null && FileSearch.openDocumentWithBounds((new File(dir, filename)).getAbsolutePath(), -1, flags, null, x, y, width, height) != null) {
              return true;
            }
          }
        }

        if (fallbackTried) {
          return false;
        }
      }

      // After fallbackDir, one last attempt opens filename as given when it passes the start and
      // end test.
      if (fallbackDir != null && FileSearch.openDocumentWithBounds((new File(fallbackDir, filename)).getAbsolutePath(), -1, flags, null, x, y, width, height) != null) {
        return true;
      } else if (filename.startsWith("") && filename.endsWith("") && FileSearch.openDocumentWithBounds(filename, -1, flags, null, x, y, width, height) != null) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Searches an ascending array by estimating target's position from the values at both ends.
   * Returns target's index, or the index of the last element below it (-1 if none). With
   * {10,20,30} and 25, the first probe 2*16/21 = 1 sees 20, so low = 2; the probe at 2 sees 30, so
   * high = 1; the result is 1. An empty array gives -1.
   */
  public static int interpolationSearch(int[] array, int target) {
    int low = 0;
    int high = array.length - 1;

    int idx;
    while(low <= high) {
      // Computed in long so the product does not wrap in int arithmetic. Adding 1 to the divisor
      // keeps it positive even when array[low] equals array[high].
      idx = (int)((long)low + (long)(high - low) * (long)(target - array[low] + 1) / (long)(array[high] - array[low] + 1));
      // A probe outside low..high means target lies before low or after high, so the answer is
      // known at once.
      if (idx < low) {
        return low - 1;
      }

      if (idx > high) {
        return high;
      }

      if (array[idx] < target) {
        low = idx + 1;
      } else {
        if (array[idx] <= target) {
          return idx;
        }

        high = idx - 1;
      }
    }

    return low - 1;
  }

  /**
   * Removes listener from comp if it is a button, then recurses into toolbar children, menu-bar
   * menus and menu items. Because JMenu and JMenuItem are AbstractButtons, they lose the listener
   * too. Other containers, such as panels, are not searched.
   */
  public static void removeActionListeners(JComponent comp, ActionListener listener) {
    if (comp instanceof AbstractButton) {
      ((AbstractButton)comp).removeActionListener(listener);
    }

    int i;
    if (comp instanceof JToolBar) {
      for(i = 0; i < comp.getComponentCount(); ++i) {
        Component child = comp.getComponent(i);
        if (child instanceof JComponent) {
          removeActionListeners((JComponent)child, listener);
        }
      }
    } else if (comp instanceof JMenuBar) {
      JMenuBar menuBar = (JMenuBar)comp;

      for(i = 0; i < menuBar.getMenuCount(); ++i) {
        removeActionListeners(menuBar.getMenu(i), listener);
      }
    } else if (comp instanceof JMenu) {
      JMenu menu = (JMenu)comp;

      for(i = 0; i < menu.getMenuComponentCount(); ++i) {
        Component menuComp = menu.getMenuComponent(i);
        if (menuComp instanceof JComponent) {
          removeActionListeners((JComponent)menuComp, listener);
        }
      }
    }

  }

  /**
   * Returns the raw index of the chosen button, 0 for option1 or 1 or 2 for the fixed labels, or
   * -1 when the dialog is closed.
   */
  public static int askChoiceIndex(Component parent, String message, String option1) {
    return JOptionPane.showOptionDialog(parent, message, decodeString(""), -1, 3, null, new String[]{option1, decodeString(""), decodeString("")}, decodeString(""));
  }

  /**
   * Passes a question wrapping the file's path to confirmAction, so true means the first button
   * was picked.
   */
  public static boolean confirmFilePath(Component parent, File file) {
    return confirmAction(parent, (new StringBuffer(decodeString(""))).append(file.getPath()).append(decodeString("")).toString());
  }

  public static boolean confirmAction(Component parent, String question) {
    return JOptionPane.showOptionDialog(parent, question, decodeString(""), -1, 3, null, new String[]{decodeString(""), decodeString("")}, decodeString("")) == 0;
  }

  public static int readInt4(String s, int pos) {
    return readPackedInts(s, pos, 4);
  }

  /**
   * Inverse of writeIntChars: reads count chars as base-64 digits offset by 32, most significant
   * first.
   */
  public static int readPackedInts(String s, int pos, int count) {
    int val = 0;

    for(int i = 0; i < count; ++i) {
      val = val * 64 + s.charAt(pos + i) - 32;
    }

    return val;
  }

  /**
   * Reads numbers that are each preceded by exactly one space, starting at pos, stores them in
   * box.values and returns the index just past the last one. For example, " 12 -3x" from 0 gives
   * {12, -3} and returns 6. Returns -1 with box unchanged when pos is at or past the end, or when
   * a space is not followed by a number. If the char at pos is not a space, box gets an empty
   * array.
   */
  public static int parseIntList(String input, int pos, IntArrayBox box) {
    int[] arr = new int[50];
    int count = 0;
    int length;
    if (pos >= (length = input.length())) {
      return -1;
    } else {
      ParsedNumber num = new ParsedNumber();

      while(pos < length && input.charAt(pos) == ' ') {
        if ((pos = parseNumber(input, pos + 1, num)) < 0) {
          return -1;
        }

        // Doubles the buffer, which starts at 50 slots, whenever it is full.
        if (count >= arr.length) {
          int[] newArr = new int[arr.length * 2];
          System.arraycopy(arr, 0, newArr, 0, arr.length);
          arr = newArr;
        }

        arr[count++] = num.intValue;
      }

      int[] result = new int[count];
      System.arraycopy(arr, 0, result, 0, count);
      box.values = result;
      return pos;
    }
  }

  /**
   * Parses an optional '-' and then decimal digits from startPos into result. Returns the index of
   * the first non-digit, or -1 when startPos is past the end or no digit follows, as with a lone
   * "-". intValue wraps past the int range, while longValue stays exact for more digits.
   */
  public static int parseNumber(String s, int startPos, ParsedNumber result) {
    int length = s.length();
    if (startPos >= length) {
      return -1;
    } else {
      boolean negative = false;
      int pos = startPos;
      // Reset only after the end check, so a call that starts at or past the end leaves result
      // untouched.
      result.intValue = 0;
      result.longValue = 0L;
      if (s.charAt(startPos) == '-') {
        negative = true;
        pos = startPos + 1;
      }

      // startPos moves to just after any '-', so the check below can detect a missing run of
      // digits.
      for(startPos = pos; pos < length; ++pos) {
        char c = s.charAt(pos);
        if (c < '0' || c > '9') {
          break;
        }

        result.intValue = result.intValue * 10 + c - 48;
        result.longValue = result.longValue * 10L + (long)c - 48L;
      }

      if (pos == startPos) {
        return -1;
      } else {
        if (negative) {
          result.intValue = -result.intValue;
          result.longValue = -result.longValue;
        }

        return pos;
      }
    }
  }

  /**
   * Selects the first button in the group whose name equals name, and changes nothing when none
   * matches.
   */
  public static void selectButtonByName(ButtonGroup group, String name) {
    Enumeration elements = group.getElements();

    while(elements.hasMoreElements()) {
      AbstractButton b = (AbstractButton)elements.nextElement();
      if (b.getName().equals(name)) {
        b.setSelected(true);
        return;
      }
    }

  }

  /**
   * Works like selectButtonByName but compares each button's text.
   */
  public static void selectButtonByText(ButtonGroup group, String text) {
    Enumeration elements = group.getElements();

    while(elements.hasMoreElements()) {
      AbstractButton b = (AbstractButton)elements.nextElement();
      if (b.getText().equals(text)) {
        b.setSelected(true);
        return;
      }
    }

  }

  /**
   * An interrupt ends the sleep early and is swallowed; since Thread.sleep clears the interrupt
   * status when it throws, that status stays cleared.
   */
  public static void sleepMillis(int millis) {
    try {
      Thread.currentThread();
      Thread.sleep((long)millis);
    } catch (InterruptedException ex) {
    }

  }

  /**
   * Splits on StringTokenizer's default delimiters (space, tab, newline, carriage return, form
   * feed). A run of delimiters counts as one, and a blank line yields an empty array.
   */
  public static String[] splitWhitespace(String line) {
    StringTokenizer tok = new StringTokenizer(line);
    int tokCount = tok.countTokens();
    String[] result = new String[tokCount];

    for(int i = 0; i < tokCount; ++i) {
      result[i] = tok.nextToken();
    }

    return result;
  }

  /**
   * Calls toString on each element, so the list must not hold null.
   */
  public static String[] toStringArray(List list) {
    String[] arr = new String[list.size()];

    for(int i = 0; i < arr.length; ++i) {
      arr[i] = list.get(i).toString();
    }

    return arr;
  }

  /**
   * Separates elements with single spaces; StringBuffer.append writes a null element as "null".
   */
  public static StringBuffer joinWithSpaces(List list) {
    StringBuffer sb = new StringBuffer();

    for(int i = 0; i < list.size(); ++i) {
      if (i > 0) {
        sb.append(" ");
      }

      sb.append(list.get(i));
    }

    return sb;
  }

  /**
   * Keeps only the low 8 bits of each char, so chars above 255 lose their high bits; for example,
   * U+0141 becomes 0x41.
   */
  public static byte[] toBytes(String s) {
    char[] chars = s.toCharArray();
    byte[] bytes = new byte[chars.length];

    for(int i = 0; i < chars.length; ++i) {
      bytes[i] = (byte)chars[i];
    }

    return bytes;
  }

  /**
   * Escapes chars for unescape. Printable ASCII from 32 to 127 is kept. A backslash, and any char
   * from 256 up, get fixed prefixes, the latter followed by four zero-padded hex digits. Every
   * other char becomes a backslash plus three octal digits: tab (9) becomes 011 and 233 becomes
   * 351.
   */
  public static String escapeString(String input) {
    StringBuffer sb = new StringBuffer();

    for(int i = 0; i < input.length(); ++i) {
      char c = input.charAt(i);
      int padding;
      if (c == '\\') {
        sb.append(decodeString(""));
      } else if (c >= ' ' && c < 128) {
        sb.append(c);
      } else if (c >= 256) {
        sb.append(decodeString(""));
        String hex = Integer.toHexString(c);
        padding = 4 - hex.length();

        for(int j = 0; j < padding; ++j) {
          sb.append('0');
        }

        sb.append(hex);
      } else {
        sb.append('\\');
        // The masks 192, 56 and 7 pick bits 7-6, 5-3 and 2-0, which are the three octal digits of
        // a value below 256.
        sb.append((char)(48 + ((c & 192) >> 6)));
        sb.append((char)(48 + ((c & 56) >> 3)));
        sb.append((char)(48 + (c & 7)));
      }
    }

    return new String(sb);
  }

  /**
   * escapeString turns any tab inside a part into an octal escape, so every tab in the result
   * separates parts and splitTabs can split it back.
   */
  public static String joinEscapedTabs(String[] parts) {
    StringBuffer sb = new StringBuffer();

    for(int i = 0; i < parts.length; ++i) {
      if (i > 0) {
        sb.append("\t");
      }

      sb.append(escapeString(parts[i]));
    }

    return new String(sb);
  }

  public static void showWarning(Component parent, String message) {
    // Message type 2 is JOptionPane.WARNING_MESSAGE.
    JOptionPane.showMessageDialog(parent, message, decodeString(""), 2);
  }

  public static void showWarningMain(String message) {
    JOptionPane.showMessageDialog(MainWindow.getInstanceOrNull(), message, decodeString(""), 2);
  }

  /**
   * XORs each char with one of five keys, picked by its index modulo 5; applying it twice gives
   * back the input.
   */
  private static String decodeString(String input) {
    char[] chars = input.toCharArray();
    int len = chars.length;

    for(int i = 0; i < len; ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 33;
          break;
        case 1:
          key = 26;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 38;
      }

      chars[i] ^= key;
    }

    return new String(chars);
  }
}
