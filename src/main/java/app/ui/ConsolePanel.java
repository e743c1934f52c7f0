/*
 * Console output panel. Text chunks are split at \n, \r or \r\n into lines, each finished line
 * goes through addEntry into the InputLineEditor, and an unterminated tail waits in lineBuffer for
 * the next call. addEntry trims history first and maintains scrollAnchor, the row from which
 * confirmAny searches for marked lines. FLAG_CONTINUED and FLAG_NO_NEWLINE tag continued lines and
 * the last completed line of a write.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.editor.InputLineEditor;

public class ConsolePanel extends JPanel implements ActionListener {
  private InputLineEditor output;
  private JButton backButton;
  private boolean editable;
  
  // when maxEntries is reached, trim it to maxEntries / 2
  private int maxEntries = 1000;
  private int trimThreshold = 100;
  
  private static final byte defaultFlag = 1;
  /**
   * First row confirmAny inspects; addEntry moves it to newly added rows, and trimHistory shifts
   * it down by the deleted count, clamping at 0.
   */
  private int scrollAnchor = 0;
  
  /**
   * Bit flags that may be combined in the flags arguments.
   */
  public static final int FLAG_CONTINUED = 1, FLAG_NO_NEWLINE = 2;
  
  /**
   * Set by a continued line and cleared by a FLAG_NO_NEWLINE line; while it is set, plain lines
   * leave scrollAnchor where it is.
   */
  private boolean sticky;
  /**
   * Text after the last line break seen, carried over and prefixed to the next completed line.
   */
  private StringBuffer lineBuffer = new StringBuffer();
  /**
   * Holds a FLAG_CONTINUED request until the next completed line consumes it, even across calls.
   */
  private boolean continued;
  
  /**
   * True when the previous chunk ended in \r, so a leading \n in the next chunk completes that
   * same break instead of adding an empty line.
   */
  private boolean lastWasCarriageReturn = false;
  
  /**
   * Creates a ConsolePanel with default history settings.
   */
  public ConsolePanel() {
    buildUi();
  }
  
  /**
   * Creates a ConsolePanel with the given history settings.
   * @param maxEntries     when maxEntries is reached, trim to maxEntries/2
   * @param trimThreshold  when trimThreshold is reached, trim to trimThreshold/2
   */
  public ConsolePanel(int maxEntries, int trimThreshold) {
    this.maxEntries = maxEntries;
    this.trimThreshold = trimThreshold;
    buildUi();
  }
  
  static InputLineEditor getOutput(ConsolePanel console) {
    return console.output;
  }
  
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if (command.equals(unscramble("")) && editable)
      ExternalRunner.killProcess();
    else if (command.equals(unscramble("")))
    { reset(); MainWindow.focusSelection(); }
    else if (command.equals(unscramble("")))
      output.reset2();
  }
  
  public void append(String text, int flags) {
    int lastIndex = 0;
    // offset by one if previous ended in \r and this starts with \n
    if (lastWasCarriageReturn && text.length()>0 && text.charAt(0)=='\n')
      lastIndex++;
    boolean linesAdded = false;
    // The flag reaches only the first line completed from here, because continued is cleared after
    // each addEntry.
    if ((flags & FLAG_CONTINUED) != 0) continued = true;
    while (true) {
      int nlIndex = text.indexOf('\n', lastIndex);
      int crIndex = text.indexOf('\r', lastIndex);
      // Uses whichever break comes first: the \r position wins when there is no \n or the \r
      // precedes it.
      if (nlIndex < 0 || (crIndex >= 0 && crIndex < nlIndex))
        nlIndex = crIndex;
      if (nlIndex < 0) break;
      else linesAdded = true;
      lineBuffer.append(text.substring(lastIndex, nlIndex));
      lastIndex = nlIndex + 1;
      lastWasCarriageReturn = false;
      // \r\n counts as one break. A \r ending the chunk may be half of a pair split across calls:
      // "a\r" then "\nb" yields line "a" and buffers "b".
      if (text.charAt(nlIndex)=='\r')
        if (text.length() > lastIndex) {
          if (text.charAt(lastIndex)=='\n')
            lastIndex++;
        } else
          lastWasCarriageReturn = true;
      int tmpFlags = continued?1:0;
      
      // Only the last completed line of the chunk, with no \n after it, is tagged: in "x\ny\nz"
      // line y gets the flag and z is buffered.
      if ((flags & FLAG_NO_NEWLINE) != 0 && text.indexOf('\n',lastIndex)==-1)
        tmpFlags += FLAG_NO_NEWLINE;
      // Selection is deferred and done once after the loop through selectLastEntry.
      addEntry(lineBuffer.toString(), tmpFlags, false);
      continued = false;
      lineBuffer.setLength(0);
    }
    if (linesAdded) selectLastEntry();
    // Text after the last break is held back rather than shown until a later break completes it.
    lineBuffer.append(text.substring(lastIndex, text.length()));
  }
  
  public void appendBytes(byte[] chars, int indent, int lng, int flags) {
    // indent is the start offset; the bytes are decoded with the platform default charset.
    append(new String(chars, indent, lng), flags);
  }
  
  public void appendChars(char[] chars, int dataStart, int dataEnd,
  int flags) {
    int lastIndex = dataStart;
    // offset by one if previous ended in \r and this starts with \n
    if (lastWasCarriageReturn && dataEnd > lastIndex && chars[lastIndex]=='\n')
      lastIndex++;
    boolean linesAdded = false;
    if ((flags & FLAG_CONTINUED) != 0) continued = true;
    while (true) {
      int nlIndex = -1;
      for (int i = lastIndex; i < dataEnd; i++)
        if (chars[i] < ' ' && (chars[i] == '\n' || chars[i] == '\r')) {
          nlIndex = i;
          break;
        }
      // Unlike append, selection and buffering of the tail happen here when no further break is
      // found.
      if (nlIndex < 0) { // done
        if (linesAdded)
          selectLastEntry();
        lineBuffer.append(chars, lastIndex, dataEnd - lastIndex);
        return;
      } else linesAdded = true;
      lineBuffer.append(chars, lastIndex, nlIndex-lastIndex);
      lastIndex = nlIndex + 1;
      lastWasCarriageReturn = false;
      if (chars[nlIndex]=='\r')
        if (dataEnd > lastIndex) {
          if (chars[lastIndex]=='\n')
            lastIndex++;
        } else
          lastWasCarriageReturn = true;
      int tmpFlags = continued?1:0;
      // Scans the rest of the range for \n, matching append's indexOf test for the last completed
      // line.
      if ((flags & FLAG_NO_NEWLINE) != 0) {
        boolean lastFragment = true;
        for (int i = lastIndex; i < dataEnd; i++)
          if (chars[i] == '\n')
            lastFragment = false;
        if (lastFragment)
          tmpFlags += FLAG_NO_NEWLINE;
      }
      addEntry(lineBuffer.toString(), tmpFlags, false);
      linesAdded = true;
      continued = false;
      lineBuffer.setLength(0);
    }
  }
  
  /**
   * If the last line is marked, restores the main window, clears the mark
   * and scrolls to that line; otherwise clears the highlight.
   * Returns whether the last line was marked.
   */
  public boolean confirmLast() {
    int rowCount = output.getLineCount();
    if (output.matchesAt(rowCount - 1)) {
      MainWindow.getInstanceOrNull().restoreWindow();
      output.clearMark(rowCount - 1);
      output.notifyChanged(rowCount - 1);
      return true;
    } else {
      output.reset2();
      return false;
    }
  }
  
  /**
   * If any line from the scroll anchor on is marked, restores the main
   * window and returns true; otherwise clears the highlight.
   */
  public boolean confirmAny() {
    int rowCount = output.getLineCount();
    // Only rows from scrollAnchor on, the latest output block, are searched.
    for (int i = scrollAnchor; i < rowCount; i++)
      if (output.matchesAt(i)) {
        MainWindow.getInstanceOrNull().restoreWindow();
        return true;
      }
    output.reset2();
    return false;
  }
  
  public void reset() {
    // Resetting the anchor to 0 makes confirmAny scan the whole history again.
    scrollAnchor = 0;
    output.flushPending();
  }
  
  /**
   * Trims the oldest lines from the output history.
   */
  private void trimHistory() {
    // Runs before a row is appended, so rowCount excludes the incoming line.
    int rowCount = output.getLineCount();
    int lastRow = 0;
    // trim when content lines exceed threshold
    if (rowCount > trimThreshold - 1) {
      // With trimThreshold 100 and 100 rows, lastRow is 51, so rows 0 to 50 go. If scrollAnchor is
      // 30, only rows before it go, keeping the latest block.
      lastRow = rowCount - trimThreshold / 2 + 1;
      // keep lines from the scroll anchor on
      if (scrollAnchor >= 0 && lastRow > scrollAnchor)
        lastRow = scrollAnchor;
    }
    // trim when content lines reach max
    if (rowCount > maxEntries - 1)
      lastRow = rowCount - maxEntries / 2 + 1;
    if (lastRow > 0)
      output.deleteRange3(0, lastRow - 1);
    // Shifting by the removed count keeps the anchor on the same line.
    scrollAnchor -= lastRow;
    if (scrollAnchor < 0) scrollAnchor = 0;
  }
  
  private void buildUi() {
    setLayout(new BorderLayout());
    FormPanel actions = new FormPanel();
    backButton = actions.addButtonWithListener
    (unscramble(""), 0, -2,
    1.0E-8d, 1.0E-8d, 1, 0, this);
    // Enabled only through setInputEnabled.
    backButton.setEnabled(false);
    actions.addButtonWithListener
    (unscramble(""), 0,
    -2, 1.0E-8d, 1.0E-8d, 1, 0, this);
    actions.addButtonWithListener
    (unscramble(""), 0,
    -2, 1.0E-8d, 1.0E-6d, 1, 0, this);
    actions.release();
    add(actions, unscramble(""));
    output = new InputLineEditor();
    output.getView().addMouseListener(new TreeClickListener(this));
    add(output, unscramble(""));
  }
  
  protected void addLine(String line, int style) {
    addEntry(line, style, true);
  }
  
  protected void addEntry(String entry, int flags, boolean doSelect) {
    trimHistory();
    // Read after trimming, so rowCount is the index the new line receives.
    int rowCount = output.getLineCount();
    output.appendLine(entry, flags);
    if (doSelect)
      output.notifyChanged(rowCount);
    boolean continued = (flags & FLAG_CONTINUED)!=0;
    if (continued) sticky = true;
    // A continued line sets the anchor to itself and makes the panel sticky. Later plain lines
    // leave the anchor until a FLAG_NO_NEWLINE line clears sticky, so a multi-part block keeps one
    // anchor.
    if (!continued && sticky)
      ;
    else scrollAnchor = rowCount;
    if ((flags & FLAG_NO_NEWLINE) != 0)
      sticky = false;
  }
  
  public void appendBuffer(StringBuffer text, int flags) {
    appendBufferEntry(text, flags, true);
  }
  
  public void appendBufferEntry
  (StringBuffer text, int flags, boolean doSelect)
  {
    // Same trimming and anchor bookkeeping as addEntry, but the StringBuffer goes to the editor's
    // appendBuffer.
    trimHistory();
    int rowCount = output.getLineCount();
    output.appendBuffer(text, flags);
    if (doSelect)
      output.notifyChanged(rowCount);
    boolean continued = (flags & FLAG_CONTINUED)!=0;
    if (continued) sticky = true;
    if (!continued && sticky)
      ;
    else scrollAnchor = rowCount;
    if ((flags & FLAG_NO_NEWLINE) != 0)
      sticky = false;
  }
  
  public void selectLastEntry() {
    output.notifyChanged(output.getLineCount()-1);
  }
  
  public void setInputEnabled(boolean s) {
    // editable gates the first branch of actionPerformed as well as the button.
    editable = s;
    backButton.setEnabled(editable);
  }
  
  public void setPriority(int priority) { }
  
  public void saveTo(File file, String name) {
    output.setSource(file, name);
  }
  
  public void flushEntries() {
    output.reset2();
  }
  
  // decodes an obfuscated string literal
  private static String unscramble(String value) {
    // XORs each char with a key chosen by its position modulo 5 from five fixed values; applying
    // it twice returns the input.
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int counter = 0; counter < length; counter++) {
      int key;
      switch (counter % 5) {
        case 0: key = 105; break;
        case 1: key = 78; break;
        case 2: key = 7; break;
        case 3: key = 24; break;
        default: key = 123; break;
      }
      chars[counter] = (char) (chars[counter] ^ key);
    }
    return new String(chars);
  }
}
