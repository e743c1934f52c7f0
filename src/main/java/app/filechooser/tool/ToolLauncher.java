package app.filechooser.tool;

import app.ui.MainWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Exec or run the tool command line.
 */
public class ToolLauncher {

  /**
   * Name of the tool executable, chosen from system properties.
   */
  static String executableName = decode("");

  static {
    final String primaryValue = System.getProperty(decode(""));
    final String secondaryValue = System.getProperty(decode(""));
    final String tertiaryValue = System.getProperty(decode(""));
    if (secondaryValue.endsWith(decode(""))) {
      if (primaryValue.equals(decode(""))) {
        executableName = decode("");
      }
      else if (primaryValue.startsWith(decode(""))) {
        executableName = decode("");
      }
    }
    else {
      if (primaryValue.equals(decode("")) &&
          secondaryValue.equals(decode(""))) {
        if (tertiaryValue.startsWith("") ||
            tertiaryValue.startsWith("")) {
          executableName = decode("");
        }
      }
    }
  }

  public static String describeTool(final String drawSpace) {
    final File tool = new File(MainWindow.getCurrentDir(), executableName);
    final String path = tool.getAbsolutePath();
    if (!tool.exists()) {
      String errorMessage = new StringBuffer(decode(""))
              .append(path).append(decode("")).toString();
      if (executableName.equals(decode(""))) {
        errorMessage += decode("");
      }
      else {
        errorMessage += decode("");
      }
      return errorMessage;
    }
    String s = new StringBuffer(decode("")).append(path)
            .append(decode("")).append(decode("")).toString();
    if (drawSpace != null) {
      s += "" + drawSpace + decode("");
    }
    s += decode("");
    return s;
  }

  public static Object execute(
          final ArrayList parameterList,
          String context,
          final String toPath,
          final int encType
  ) {
    final Runtime run = Runtime.getRuntime();
    String[] params = new String[parameterList.size() + 4];
    if (context == null) {
      context = System.getProperty(decode(""));
    }
    params[1] = toPath;
    params[2] = Integer.toString(encType);
    params[3] = context;
    for (int i = 0; i < parameterList.size(); i++) {
      params[4 + i] = (String)parameterList.get(i);
    }
    File exec = new File(MainWindow.getCurrentDir(), executableName);
    if (!exec.exists()) {
      return null;
    }
    params[0] = exec.getPath();
    Object ret = null;
    try {
      ret = run.exec(params);
    }
    catch (final IOException e) {
      ret = e.getMessage();
    }
    return ret;
  }

  private static String decode(String s) {
    char[] c = s.toCharArray();
    for(int i = 0, n = c.length, cod; i < n; i++) {
      switch(i % 5) {
        case 0: cod = 92; break;
        case 1: cod = 24; break;
        case 2: cod = 97; break;
        case 3: cod = 73; break;
        default: cod = 98;
      }
      c[i] ^= cod;
    }
    return new String(c);
  }
}
