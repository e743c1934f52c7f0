/*
 * Launches external tools from templated command lines, runs them one at a time, and streams their
 * output into the main window. runTool expands placeholder and variable markers, splits the
 * command into arguments, and may write a temporary input file before handing the arguments to
 * ToolLauncher. If a Process comes back, its streams are stored in static fields and a single-shot
 * Swing timer is started. The package accessors expose that shared state to other classes, and
 * cleanup releases it when the run ends. execAndWait separately runs a command synchronously and
 * returns a short error excerpt.
 */
package app.ui;

import app.filechooser.tool.ToolLauncher;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.Timer;

public class ExternalRunner {

  /**
   * Bit values. MODE_TWELVE and MODE_TWENTY_EIGHT are unions of the single bits, 8|4 = 12 and
   * 16|12 = 28. These match the values runTool ORs into its launch flags: 1 or 2, then 4, 8, 12 or
   * 16, then 128.
   */
  public static final int MODE_ZERO = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  public static final int MODE_FOUR = 4;
  public static final int MODE_EIGHT = 8;

  public static final int MODE_TWELVE = MODE_EIGHT | MODE_FOUR;
  public static final int MODE_SIXTEEN = 16;
  public static final int MODE_TWENTY_EIGHT = MODE_SIXTEEN | MODE_TWELVE;
  public static final int MODE_128 = 128;

  /**
   * State of the single running tool. It is set at the end of a successful runTool and cleared by
   * cleanup, so at most one process is tracked at a time.
   */
  private static Process process;
  private static InputStream stdout;
  private static InputStream stderr;
  private static OutputStream stdin;
  /**
   * True when the run was started without writeLogToFile. It decides whether messages go through
   * the capturing or the plain MainWindow printers, and whether files are saved and renames
   * finished around the run.
   */
  private static boolean captureOutput;

  /**
   * Shared scratch buffer and fill count for process output. runTool resets the count to 0 before
   * starting the pump timer.
   */
  private static byte outputBuffer[] = new byte[2000];
  private static int outputCount;
  private static ActionListener pumpListener;
  private static Timer pumpTimer;

  /**
   * Package-level accessors that let other classes of this package read and update the running
   * process, its streams, the output buffer and the timer.
   */
  static Process getProcess() {
    return process;
  }

  static InputStream getStderr() {
    return stderr;
  }

  static byte[] getOutputBuffer() {
    return outputBuffer;
  }

  static int getOutputCount() {
    return outputCount;
  }

  static void setOutputCount(int v) {
    outputCount = v;
  }

  static void writeOutput(byte[] data, int off, int len) {
    printBytes(data, off, len);
  }

  static InputStream getStdout() {
    return stdout;
  }

  /**
   * Ends the run with the given exit code. When shouldLog is true, a line break is printed first.
   */
  static void cleanupAndStop(int exitCode, boolean shouldLog) {
    cleanup(exitCode, shouldLog);
  }

  static Timer getTimer() {
    return pumpTimer;
  }

  /**
   * Delegates to stripSuffix.
   */
  static String removeSuffixPath(String s1, String s2) {
    return stripSuffix(s1, s2);
  }

  /**
   * Guards runTool against a second start. It is set before any checks and reset on every early
   * return, on launch failure, and in cleanup.
   */
  private static boolean running;
  /**
   * Temporary file written for the current run, or null. cleanup deletes it and clears the field.
   */
  private static File tempFile;
  private static Date startDate;

  public static final int SUPPORTED_LEVEL = 1;
  /**
   * Replacement values for two of the file-dependent tokens in expandVariables, chosen once in the
   * static initializer.
   */
  private static String shortToken;
  private static String longToken;
  /**
   * When false, the token that would set mode 12 in expandVariables leaves modeBox unchanged.
   */
  static boolean mode12Allowed;

  private static final int PRIVATE_FLAG_ONE = 1;
  private static final int PRIVATE_FLAG_TWO = 2;
  private static final int PRIVATE_FLAG_FOUR = 4;
  /**
   * Source bits recorded by the last expandPlaceholders or expandVariables call. Each call resets
   * it, so callers must OR it into their own total right after every call. Bit 1 means the first
   * file was used, bit 2 the second, and bit 4 the temporary file.
   */
  private static int usedSourceFlags;
  private static FileDocument emptySource;
  /**
   * Bit 1 of runTool's options. isRunning reports true only when this is set.
   */
  private static boolean interruptible;
  /**
   * Value substituted for one of the dynamic tokens. setUserValue ignores null, so it is never
   * null.
   */
  private static String userValue;

  static {
    // The pump is a single-shot timer with a 10 ms delay. Each start fires ProcessOutputPump once.
    pumpListener = new ProcessOutputPump();
    pumpTimer = new Timer(10, pumpListener);
    pumpTimer.setRepeats(false);
    startDate = new Date();

    // The token pair and mode12Allowed depend on a system property, read once per class load.
    // mode12Allowed becomes true only on the prefix branch when one of the two suffixes matches.
    String property = System.getProperty(decode(""));
    if (property.startsWith(decode(""))) {
      shortToken = decode("");
      longToken = decode("");
      if (property.endsWith(decode(""))
          || property.endsWith(decode(""))) {
        mode12Allowed = true;
      }
    }
    else {
      shortToken = decode("");
      longToken = decode("");
    }

    emptySource = new FileDocument((String) null, (String) null);
    interruptible = false;
    userValue = "";
  }

  /**
   * Destroys the process, prints a status line, and runs cleanup with exit code 0. It does nothing
   * when no process is tracked.
   */
  public static void stop() {
    if (process == null)
      return;

    process.destroy();
    printMessage(decode(""), 0);

    cleanup(0, true);
  }

  /**
   * False when no run is active, and also during a run started without the interruptible option
   * bit.
   */
  public static boolean isRunning() {
    return running && interruptible;
  }

  /**
   * Closes the tool's input without clearing the field. cleanup closes it again later and sets it
   * to null.
   */
  public static void closeStdin() {
    if (stdin != null) {
      CommonUtils.closeQuietly(stdin);
    }
  }

  /**
   * Runs a command synchronously and stores its exit code in exitHolder. It returns null on exit
   * code 0. Otherwise it returns up to 100 bytes of the error output, or of the standard output
   * when the error output is empty. Standard output is read on this thread while error output is
   * drained on a second one.
   */
  public static String execAndWait(String args[], IntHolder exitHolder) throws IOException {
    Process started = Runtime.getRuntime().exec(args);
    // both outputs are read while the command runs, so that it never waits on a full pipe
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    Thread errorReader = new Thread() {
      public void run() {
        try {
          started.getErrorStream().transferTo(errors);
        }
        catch (IOException ex) {
          // the command has closed its error output; what came before is kept
        }
      }
    };
    errorReader.start();
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    started.getInputStream().transferTo(output);
    int exitCode = 0;
    boolean done = false;
    // An interrupt does not abandon the wait. The loop retries until both the process and the
    // error reader have finished.
    while (!done) {
      try {
        exitCode = started.waitFor();
        errorReader.join();
        done = true;
      }
      catch (InterruptedException _ex) {
      }
    }
    exitHolder.value = exitCode;
    String errorText = null;
    if (exitCode != 0) {
      errorText = readStreamSnippet(new ByteArrayInputStream(errors.toByteArray()));
      if (errorText == null) {
        errorText = readStreamSnippet(new ByteArrayInputStream(output.toByteArray()));
      }
    }
    return errorText;
  }

  /**
   * Releases the run in a fixed order: it closes and forgets the three streams, prints the finish
   * message and any nonzero exit code, and finishes the output file and renames. It then deletes
   * the temporary file, clears running and read-only mode, and checks for pending output when
   * capturing.
   */
  private static void cleanup(int exitCode, boolean shouldLog) {
    CommonUtils.closeQuietly(stdout);
    CommonUtils.closeQuietly(stderr);
    CommonUtils.closeQuietly(stdin);
    process = null;
    stdout = stderr = null;
    stdin = null;
    if (shouldLog) {
      printMessage("\n", 0);
    }
    // The finish message uses category 2 on a clean exit and category 0 otherwise. A nonzero code
    // is then printed on its own in category 2.
    printMessage(decode(""), exitCode != 0 ? 0 : 2);
    if (exitCode != 0) {
      StringBuffer sb = new StringBuffer(decode(""));
      printMessage(sb.append(exitCode).append(decode("")).toString(),
        2);
    }
    MainWindow.writeToFile((File) null, (String) null, captureOutput);
    if (captureOutput)
      FileSearch.finishRenames();
    if (tempFile != null) {
      tempFile.delete();

      // The file may still be held briefly after the process ends. Deletion is retried up to 20
      // times at 100 ms intervals, about two seconds, before giving up.
      for (int deleteAttempts = 0; tempFile.exists() && deleteAttempts++ < 20;) {
        CommonUtils.sleepMillis(100);
        tempFile.delete();
      }

    }
    tempFile = null;
    running = false;
    MainWindow.setReadOnlyMode(false, false);

    if (captureOutput) {
      MainWindow.hasPendingOutput();
    }
  }

  /**
   * Removes a dotted class-style name from the end of a path. For example, with the separator '/',
   * the suffix "app.ui.Main" becomes "/app/ui/Main", so "/src/app/ui/Main" yields "/src". A path
   * that does not end that way is returned unchanged.
   */
  private static String stripSuffix(String path, String suffix) {
    StringBuffer sb = new StringBuffer(String.valueOf(File.separatorChar));
    suffix = sb.append(suffix.replace('.', File.separatorChar)).toString();

    if (path.endsWith(suffix)) {
      path = path.substring(0, path.length() - suffix.length());
    }
    return path;
  }

  /**
   * Same steps as stop: destroy the process, print a status line, and run cleanup with exit code
   * 0. It does nothing when no process is tracked.
   */
  public static void killProcess() {
    if (process == null) {
      return;
    }
    process.destroy();
    printMessage(decode(""), 0);
    cleanup(0, true);
  }

  /**
   * Routes a message to the capturing or the plain MainWindow printer according to captureOutput.
   * The category number is passed through unchanged.
   */
  private static void printMessage(String message, int category) {
    if (!captureOutput)
      MainWindow.printToErr(message, category);
    else
      MainWindow.printLineTo(message, category);
  }

  /**
   * The capturing printer receives an explicit start offset of 0 before the length.
   */
  private static void printBytes(byte[] data, int len, int category) {
    if (!captureOutput)
      MainWindow.printBytes(data, len, category);
    else
      MainWindow.printBytesWithColor(data, 0, len, category);
  }

  /**
   * Resolves paired %D and %N markers. Text between a matching pair is kept or dropped depending
   * on the view mode, and the markers themselves are removed. Other '%' characters are copied
   * through. usedSourceFlags is reset to 0. Input without '%', or without the markers the second
   * test looks for, is returned as is.
   */
  public static String expandPlaceholders(String toolArguments) {
    usedSourceFlags = 0;

    String s1 = toolArguments;

    if (s1.indexOf('%') == -1
        || s1.indexOf(decode("")) == -1 && s1.indexOf(decode("")) == -1) {
      return s1;
    }

    StringBuffer sb = new StringBuffer();
    int expansionResult = 0;
    int nextPercentIndex;
    boolean hasLastQuoteTerminator = false;
    boolean hasSeparatorBeforeExpansion = false;
    char lastQuoteTerminator = ' ';
    boolean viewModeValue = FileSearch.getViewModeValue() == 1;

    // hasSeparatorBeforeExpansion means "inside a dropped section". While it is set, text between
    // markers is not copied.
    while ((nextPercentIndex = toolArguments.indexOf('%', expansionResult)) != -1) {
      if (!hasSeparatorBeforeExpansion) {
        sb.append(toolArguments.substring(expansionResult, nextPercentIndex));
      }

      // A trailing '%' ends the scan, and the final copy then appends it unless a section is being
      // dropped.
      if (nextPercentIndex >= toolArguments.length() - 1) {
        expansionResult = nextPercentIndex;
        break;
      }

      expansionResult = nextPercentIndex + 1;
      char lookaheadLetter = toolArguments.charAt(nextPercentIndex + 1);

      // A marker opens a section when none is open, and closes one only when its letter matches
      // the opener. For example, %N inside a %D section is treated as a plain '%'.
      if ((lookaheadLetter == 'D' || lookaheadLetter == 'N')
          && (!hasLastQuoteTerminator || lookaheadLetter == lastQuoteTerminator)) {
        hasLastQuoteTerminator = !hasLastQuoteTerminator;

        if (hasLastQuoteTerminator) {
          lastQuoteTerminator = lookaheadLetter;
          // With view mode 1, %N sections are dropped and %D sections kept; otherwise it is the
          // reverse. For example, "a %Dx%D b" gives "a x b" in view mode 1 and "a  b" otherwise.
          hasSeparatorBeforeExpansion = lookaheadLetter != 'D' == viewModeValue;
        }
        else {
          hasSeparatorBeforeExpansion = false;
        }
        expansionResult = nextPercentIndex + 2;
      }
      else
        sb.append('%');
    }

    // Copies the text after the last marker, unless a section was left open in dropped state.
    if (!hasSeparatorBeforeExpansion) {
      sb.append(toolArguments.substring(expansionResult, toolArguments.length()));
    }

    return new String(sb);
  }

  /**
   * Starts a tool run unless one is already active. Any check failure shows an error, resets
   * running, and returns before anything is launched. Success leaves the process and its streams
   * in the static fields and starts the output pump. The trailing bit 1 of options makes the run
   * interruptible.
   */
  public static void runTool(String commandTemplate, String args1Template,
      String args1Files, String args2Files, String filePath1, String filePath2,
      Frame owner, String args2Template, boolean writeLogToFile,
      boolean readFileContent, String relativeFile1, String relativeFile2,
      String readFileName, String readFileOutput, String commandRequests2,
      String workingDirectory, String outputFileTemplate, int options) {
    if (running)
      return;
    interruptible = (options & 1) != 0;
    running = true;
    captureOutput = !writeLogToFile;

    ArrayList<Object> args1List = null;
    if (args1Files != null) {
      args1List = splitArguments(args1Files, (ArrayList<Object>) null,
        (ArrayList<Object>) null);
    }
    ArrayList<Object> args2List = null;
    if (args2Files != null) {
      args2List = splitArguments(args2Files, (ArrayList<Object>) null,
        (ArrayList<Object>) null);
    }
    // The second document falls back to the first path and relative name when filePath2 is empty.
    // Otherwise filePath2 is expanded against the first document only.
    FileDocument originalSource = new FileDocument(filePath1, relativeFile1);
    FileDocument newSource;
    if (filePath2.length() == 0) {
      filePath2 = filePath1;
      relativeFile2 = relativeFile1;
    } else {
      filePath2 = expandVariables(filePath2, originalSource, originalSource,
          "", "", commandRequests2, workingDirectory, true, false, (IntBox) null, (FlagBox) null);
    }
    newSource = new FileDocument(filePath2, relativeFile2);

    if (args2Template.length() == 0) {
      args2Template = null;
    }
    int sourceFlags = 0;
    String args2TemplateWithWorkingDir = null;
    if (args2Template != null) {
      args2TemplateWithWorkingDir = expandPlaceholders(args2Template);
      args2TemplateWithWorkingDir = expandVariables(args2TemplateWithWorkingDir,
          originalSource, newSource, "", "", commandRequests2, workingDirectory, true, false, (IntBox) null,
          (FlagBox) null);
      sourceFlags |= usedSourceFlags;
    }
    String runDirectory = null;

    // The run directory is the expanded args2Template when given, otherwise the parent of
    // filePath1. It stays null when neither exists.
    if (args2TemplateWithWorkingDir != null) {
      runDirectory = args2TemplateWithWorkingDir;
    } else if (filePath1 != null) {
      runDirectory = CommonUtils.getParentPathOf(filePath1);
    }

    // Find a free temporary file name, removing stale ones
    char letter = 'a';
    // Tries names built from the letters 'a' to 'z' in the run directory. A name that does not
    // exist, or whose stale file could be deleted, is used. Each undeletable file is logged, and
    // after 'z' the loop stops with the 'z' name still in place. That case is reported later as an
    // existing file.
    File file = new File(runDirectory, decode("") + letter + decode(""));
    while (file.exists()) {
      file.delete();

      if (!file.exists()) {
        break;
      }

      MainWindow.addLogLine(decode("") + file.getAbsolutePath() + decode(""), 0);

      if (++letter > 'z') {
        break;
      }

      file = new File(runDirectory, decode("") + letter + decode(""));
    }

    // Placeholders are resolved before splitting, so quoting is applied to the already reduced
    // text. Each argument is then expanded separately, letting mode and flag tokens update modeBox
    // and flagBox.
    ArrayList<Object> commandArgs = splitArguments(
        expandPlaceholders(commandTemplate), args1List, args2List);
    IntBox modeBox = new IntBox(0);
    FlagBox flagBox = new FlagBox(true);

    int i = 0;
    for (; i < commandArgs.size(); i++) {
      commandArgs.set(i, expandVariables((String) commandArgs.get(i), originalSource, newSource,
        file.getAbsolutePath(), file.getName(), commandRequests2,
        workingDirectory, false, false, modeBox, flagBox));
      sourceFlags |= usedSourceFlags;
    }

    // readFileContent overrides any mode chosen by tokens with mode 4.
    if (readFileContent) {
      modeBox.value = 4;
    }

    boolean showBrowsers = flagBox.enabled;
    MainWindow.getInstanceOrNull().showAllBrowsers(showBrowsers);

    // Launch flags combine 1 for a captured run or 2 for a run logged to file, the mode value from
    // modeBox, and later 128 in full-screen mode.
    int launchFlags = !writeLogToFile ? 1 : 2;
    launchFlags |= modeBox.value;

    if (outputFileTemplate != null) {
      outputFileTemplate = expandPlaceholders(outputFileTemplate);
      outputFileTemplate = expandVariables(outputFileTemplate, originalSource,
          newSource, file.getAbsolutePath(), file.getName(),
          commandRequests2, workingDirectory, false, true, (IntBox) null,
          (FlagBox) null);
      sourceFlags |= usedSourceFlags;
    }

    // Refuses to run when the arguments used a source whose path is missing. The first source's
    // message takes precedence when both are missing.
    if ((sourceFlags & 1) != 0 && filePath1 == null
        || (sourceFlags & 2) != 0 && filePath2 == null) {
      if ((sourceFlags & 1) != 0) {
        CommonUtils
            .showErrorMessage(
              owner,
              decode(""));
      }

      else {
        CommonUtils
            .showErrorMessage(
              owner,
              decode(""));
      }

      running = false;
      return;
    }

    // The temporary file is written only when some argument referred to it, which also marks bit 1
    // in expandVariables, and a first file exists. Its content is the expanded readFileName text.
    if (filePath1 != null && (sourceFlags & 4) != 0) {
      if (readFileName == null) {
        CommonUtils
            .showErrorMessage(
              owner,
              decode(""));

        running = false;
        return;
      }

      String fileContent = expandVariables(expandPlaceholders(readFileName), originalSource, newSource, "",
        "", commandRequests2, workingDirectory, false, false, (IntBox) null,
        (FlagBox) null);
      tempFile = file;

      // An existing file here means the name search found no free name.
      if (tempFile.exists()) {
        CommonUtils
            .showErrorMessage(
              owner,
              new StringBuffer(decode(""))
                      .append(tempFile.getAbsolutePath())
                      .append(decode(""))
                      .append(decode(""))
                      .append(decode(""))
                      .append(decode(""))
                      .toString());

        running = false;
        return;
      }

      FileOutputStream stream = null;

      try {
        stream = new FileOutputStream(tempFile);
      }
      catch (IOException ioexception) {
        CommonUtils.showErrorMessage(owner,
          CommonUtils.describeFileError(ioexception, tempFile));

        running = false;
        return;
      }

      // The stream is closed on both the failure path and the success path below.
      try {
        stream.write(CommonUtils.toBytes(fileContent));
      }
      catch (IOException ioexception1) {
        CommonUtils
            .showErrorMessage(
              owner,
              CommonUtils.describeFileErrorWith(ioexception1, tempFile,
                decode("")));

        running = false;
        CommonUtils.closeQuietly(stream);
        return;
      }

      CommonUtils.closeQuietly(stream);

    }

    // A captured run first saves all files. A save error aborts the run after finishing renames.
    if (captureOutput) {
      String saveError = FileSearch.saveAll();
      if (saveError != null) {
        FileSearch.finishRenames();
        CommonUtils.showErrorMessage(owner, saveError);
        running = false;
        return;
      }
    }

    MainWindow.setReadOnlyMode(!captureOutput, captureOutput);
    if (runDirectory != null) {
      MainWindow.writeToFile(new File(runDirectory),
        readFileOutput, captureOutput);
    }
    printMessage("\n", 0);
    // startDate is reused and updated in place. It is shown only in full-screen mode.
    startDate.setTime(System.currentTimeMillis());
    printMessage(decode("") + CommonUtils.joinWithSpaces(commandArgs) + "\n", 1);

    MainWindow manager = MainWindow.getInstanceOrNull();
    if (manager.isFullScreenMode()) {
      launchFlags |= 128;
      DateFormat dateformat = DateFormat.getDateTimeInstance();
      String dateText = dateformat.format(startDate);
      printMessage(decode("") + dateText + "\n", 0);
    }

    Object launched = ToolLauncher.execute(commandArgs, runDirectory,
      outputFileTemplate, launchFlags);

    // ToolLauncher returns a Process on success. Null or a String means failure, which is
    // described and undone with the same steps as cleanup, except that streams are untouched and
    // no deletion retries are made.
    if (launched == null || (launched instanceof String)) {
      printMessage(ToolLauncher.describeTool((String) launched) + "\n", 2);

      MainWindow.writeToFile((File) null, (String) null, captureOutput);
      if (captureOutput)
        FileSearch.finishRenames();
      running = false;
      MainWindow.setReadOnlyMode(false, false);

      if (tempFile != null)
        tempFile.delete();
      tempFile = null;
      return;
    }

    // The tool's input stream is also handed to MainWindow, so it can write to the running
    // process.
    process = (Process) launched;
    stdout = process.getInputStream();
    stderr = process.getErrorStream();
    stdin = process.getOutputStream();
    MainWindow.setOutputStream(stdin);
    outputCount = 0;
    pumpTimer.start();
  }

  /**
   * Null is ignored, so the previous value stays.
   */
  public static void setUserValue(String userValue) {
    if (userValue != null) {
      ExternalRunner.userValue = userValue;
    }
  }

  // Reads at most 100 available bytes, trimming a trailing line break
  private static String readStreamSnippet(InputStream stream) {
    // Only bytes already available are read, so output that has not arrived yet is missed. A count
    // of 0 gives null.
    try {
      int count = stream.available();
      if (count == 0) {
        return null;
      }

      boolean truncated = false;
      if (count > 100) {
        count = 100;
        truncated = true;
      }
      byte bytes[] = new byte[count];
      count = stream.read(bytes);
      if (count == 0) {
        return null;
      }

      // Strips a final "\n" and then a final "\r". Input that was only a line break yields null.
      if (bytes[count - 1] == '\n' && --count == 0) {
        return null;
      }

      if (bytes[count - 1] == '\r') {
        if (--count == 0)
          return null;
      }
      // When more than 100 bytes were available and none were stripped, the last three of the 100
      // bytes become "..." to show truncation.
      if (truncated && count > bytes.length - 3) {
        count = bytes.length;
        bytes[bytes.length - 1] = '.';
        bytes[bytes.length - 2] = '.';
        bytes[bytes.length - 3] = '.';
      }

      return new String(bytes, 0, count);
    }
    catch (IOException ioexception) {
      return null;
    }
  }

  // Replaces %-variables in the given text; records the used sources in usedSourceFlags
  public static String expandVariables(String src, FileDocument originalSource,
      FileDocument source1, String newAbsolutePath, String newFileName,
      String workingDirectory, String extraValue, boolean dependsOnFiles,
      boolean isWindows, IntBox modeBox, FlagBox flagBox) {
    // Replaces %-tokens with values from the documents, settings and arguments, scanning each '%'
    // once from left to right. Mode and flag tokens produce no text and only update modeBox or
    // flagBox when those are given. A '%' followed by an unknown token is dropped, and the
    // following text is copied.
    usedSourceFlags = 0;

    if (src.indexOf('%') == -1) {
      return src;
    }

    if (source1 == null) {
      source1 = emptySource;
    }

    StringBuffer sb = new StringBuffer();

    int startIndex = 0;
    int skipSeparator = 0;
    int startIndex1;

    while ((startIndex1 = src.indexOf('%', startIndex)) != -1) {
      // A pending separator skip applies to the first literal character after a dynamic root
      // value. For example, a value of "/" followed by "/bin" gives "/bin" and not "//bin".
      if (skipSeparator != 0 && startIndex1 > startIndex) {
        if (src.charAt(startIndex) == File.separatorChar) {
          startIndex++;
        }
        skipSeparator = 0;
      }

      sb.append(src.substring(startIndex, startIndex1));

      if (startIndex1 >= src.length() - 1) {
        startIndex = startIndex1;
        break;
      }

      FileDocument sourceObject = originalSource;
      int sourceFlag = 1;

      // A five-character prefix switches the token that follows to the second document and to
      // source bit 2.
      if (src.regionMatches(startIndex1 + 1, decode(""), 0, 5)
          || src.regionMatches(startIndex1 + 1, decode(""), 0, 5)) {
        sourceObject = source1;
        sourceFlag = 2;
        startIndex1 += 5;
      }

      String replacement = null;
      boolean wasDynamic = false;

      // "%%" and "%'" both expand to nothing.
      if (src.charAt(startIndex1 + 1) == '%') {
        replacement = "";
        startIndex = startIndex1 + 2;
      } else if (src.charAt(startIndex1 + 1) == '\'') {
        replacement = "";
        startIndex = startIndex1 + 2;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        if (modeBox != null) {
          modeBox.value = 0;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        if (modeBox != null) {
          modeBox.value = 8;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        if (modeBox != null) {
          modeBox.value = 4;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        // Mode 12 is applied only when the static initializer allowed it.
        if (modeBox != null && mode12Allowed) {
          modeBox.value = 12;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        if (modeBox != null) {
          modeBox.value = 16;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        if (flagBox != null) {
          flagBox.enabled = true;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = null;

        if (flagBox != null) {
          flagBox.enabled = false;
        }

        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 5)) {
        replacement = decode("");
        startIndex = startIndex1 + 6;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
        replacement = decode("");
        startIndex = startIndex1 + 5;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = "";
        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
        replacement = "";
        startIndex = startIndex1 + 5;
      }

      else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 3)) {
        replacement = File.separator;
        startIndex = startIndex1 + 4;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 8)) {
        replacement = File.pathSeparator;
        startIndex = startIndex1 + 9;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0,
        14)) {
        // A trailing separator is removed from the temporary directory path, so the template can
        // add its own.
        replacement = MainWindow.getTempDir().getAbsolutePath();
        if (replacement.endsWith(File.separator)) {
          replacement = replacement.substring(0, replacement.length() - 1);
        }

        startIndex = startIndex1 + 15;
      }

      else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
        // Dynamic values (content, processed content, the current favourite's directory, and the
        // user value) are the only ones that can start a separator skip.
        usedSourceFlags |= sourceFlag;
        replacement = sourceObject.content;
        wasDynamic = true;
        startIndex = startIndex1 + 5;
      }

      else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 11)) {
        replacement = MainWindow.getUserHome();
        startIndex = startIndex1 + 12;
      } else if (src.regionMatches(startIndex1 + 1,
        decode(""), 0, 12)) {
        usedSourceFlags |= sourceFlag;
        replacement = sourceObject.processedContent;
        wasDynamic = true;
        startIndex = startIndex1 + 13;
      }

      else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 12)) {
        usedSourceFlags |= sourceFlag;
        FavouriteStore store = FavouriteStore.getInstance();
        File directory = store.getCurrentFile();
        if (directory != null) {
          directory = directory.getParentFile();
          if (directory != null) {
            replacement = directory.getAbsolutePath();
            wasDynamic = true;
          }
        }

        startIndex = startIndex1 + 13;
      } else if (src.regionMatches(startIndex1 + 1,
        decode(""), 0, 12)) {
        replacement = userValue;
        wasDynamic = true;
        startIndex = startIndex1 + 13;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = workingDirectory;
        startIndex = startIndex1 + 3;
      } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 2)) {
        replacement = extraValue;
        startIndex = startIndex1 + 3;
      } else if (!dependsOnFiles) {
        if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
          usedSourceFlags |= sourceFlag;
          replacement = sourceObject.absolutePath;
          startIndex = startIndex1 + 5;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
          usedSourceFlags |= sourceFlag;
          replacement = sourceObject.pathWithoutExtension;
          startIndex = startIndex1 + 5;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
          usedSourceFlags |= sourceFlag;
          replacement = sourceObject.fileName;
          startIndex = startIndex1 + 5;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 4)) {
          usedSourceFlags |= sourceFlag;
          replacement = sourceObject.baseName;
          startIndex = startIndex1 + 5;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 7)) {
          replacement = sourceObject.key;
          startIndex = startIndex1 + 8;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 5)) {
          usedSourceFlags |= sourceFlag;

          // Joins key and base name with '.', or uses just the base name when the key is empty.
          if (sourceObject.key.length() > 0) {
            replacement = new StringBuffer(String.valueOf(sourceObject.key))
                .append('.').append(sourceObject.baseName).toString();
          } else {
            replacement = sourceObject.baseName;
          }

          startIndex = startIndex1 + 6;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 5)) {
          usedSourceFlags |= sourceFlag;
          replacement = sourceObject.baseName;
          startIndex = startIndex1 + 6;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 9)) {
          // The temporary file path and name tokens mark bit 4, so runTool writes the file, and
          // bit 1, so a first file is required.
          usedSourceFlags |= 4;
          usedSourceFlags |= 1;
          replacement = newAbsolutePath;
          startIndex = startIndex1 + 10;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 9)) {
          usedSourceFlags |= 4;
          usedSourceFlags |= 1;
          replacement = newFileName;
          startIndex = startIndex1 + 10;
        } else if (src.regionMatches(startIndex1 + 1, "", 0, 1)) {
          replacement = shortToken;
          startIndex = startIndex1 + 2;
        } else if (src.regionMatches(startIndex1 + 1, decode(""), 0, 9)) {
          replacement = longToken;
          startIndex = startIndex1 + 10;
        } else {
          startIndex = startIndex1 + 1;
        }
      } else {
        startIndex = startIndex1 + 1;
      }

      // A null replacement adds nothing, and skipSeparator stays pending.
      if (replacement != null) {
        if (skipSeparator != 0 && replacement.length() > 0) {
          if (replacement.charAt(0) == File.separatorChar) {
            replacement = replacement.substring(1);
          }

          skipSeparator = 0;
        }

        // A separator skip starts only when a dynamic value is a root, meaning it has no parent
        // and ends with a separator, and non-whitespace text follows it directly.
        if (wasDynamic && startIndex < src.length()
            && !Character.isWhitespace(src.charAt(startIndex))
            && new File(replacement).getParent() == null
            && replacement.endsWith(File.separator)) {
          skipSeparator = 1;
        }

        // isWindows selects escaping through AppSettings for each inserted value.
        if (isWindows) {
          sb.append(AppSettings.escapeValue(replacement));
        } else {
          sb.append(replacement);
        }
      }
    }

    // Applies a pending skip to the text after the last token before copying it.
    if (skipSeparator != 0 && src.length() > startIndex) {
      if (src.charAt(startIndex) == File.separatorChar) {
        startIndex++;
      }
    }

    sb.append(src.substring(startIndex, src.length()));
    String result = new String(sb);

    return result;
  }

  // Splits a command line into arguments, inserting the given lists for their keywords
  public static ArrayList splitArguments(String input, ArrayList args1Paths,
      ArrayList filePath2List) {
    // Splits on characters up to the space character. A quoted argument keeps its inner text
    // without the quotes, and '%' inside quotes makes the next character literal. For example, run
    // "a b" x gives run, a b and x. Keyword arguments are replaced by the matching list, or
    // dropped when that list is null.
    int index = 0;
    ArrayList result = new ArrayList();
    int inputLength = input.length();

    while (index < inputLength) {
      while (index < inputLength && input.charAt(index) < '!') {
        index++;
      }
      int startIndex = index;
      if (index == inputLength) {
        break;
      }

      if (input.charAt(index) == '"') {
        for (++index; index < inputLength;) {
          char c1 = input.charAt(index);
          if (c1 == '"') {
            break;
          }
          if (c1 == '%' && index + 1 < inputLength) {
            index++;
          }
          index++;
        }

        // With an unterminated quote, index runs past the end, so the substring takes the rest of
        // the input.
        index++;
        result.add(input.substring(startIndex + 1, index - 1));
        continue;
      }

      for (; index < inputLength && input.charAt(index) > ' '; index++) {
      }

      String s1 = input.substring(startIndex, index);
      if (s1.equals(decode(""))
          || s1.equals(decode(""))) {
        if (args1Paths != null) {
          result.addAll(args1Paths);
        }
      } else if (s1.equals(decode(""))
          || s1.equals(decode(""))) {
        if (filePath2List != null) {
          result.addAll(filePath2List);
        }
      } else {
        result.add(s1);
      }
    }

    return result;
  }

  private static StreamTokenizer createTokenizer(String input) {
    StringReader reader = new StringReader(input);
    StreamTokenizer tokenizer = new StreamTokenizer(reader);
    tokenizer.resetSyntax();
    tokenizer.whitespaceChars(0, 32);
    tokenizer.wordChars(33, 255);
    tokenizer.quoteChar('"');
    return tokenizer;
  }

  /**
   * XORs each character with one of five fixed keys, chosen by its position modulo 5. Applying it
   * twice gives back the input.
   */
  private static String decode(String str) {
    char chars[] = str.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 94;
          break;
        case 1:
          key = 14;
          break;
        case 2:
          key = 102;
          break;
        case 3:
          key = 92;
          break;
        default:
          key = 127;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars);
  }
}
