package app.filechooser.recent;

import app.ui.MainWindow;
import app.ui.FileUtils;
import app.ui.FileOptions;

import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu group read from the menu definition files.
 */
public class MenuGroup {
  private static MenuGroup head;
  private String title;
  private int scope;
  private MenuEntry entries;
  private MenuGroup next;

  static {
    final File f = new File(MainWindow.getAppDataDir(), decode(""));
    BufferedReader r = null;
    try {
      r = new BufferedReader(new FileReader(f));
      String line;
      while ((line = r.readLine()) != null) {
        line = line.trim();
        loadFile(MainWindow.getAppDataDir(), line);
      }
    }
    catch (IOException ignore) {
    }
    if (r != null) try {
      r.close();
    }
    catch (IOException ignore) {
    }
    final File rootDir = FileUtils.getRootDir();
    if (rootDir != null) {
      final File dir = new File(rootDir, decode(""));
      if (!dir.exists()) {
        dir.mkdir();
      }
      else if (dir.isDirectory()) {
        final String[] files = dir.list();
        if (files != null) {
          for (int i = 0; i < files.length; i++) {
            loadFile(dir, files[i]);
          }
        }
      }
    }
  }

  public static void populateMenu(
          final JMenu menuBar,
          final int scope,
          final ActionListener handler
  ) {
    menuBar.removeAll();
    MenuGroup group = head;
    while (group != null) {
      // Scope -1 means the group is not restricted to one scope
      if (group.scope == -1 ||
          group.scope == scope
      ) {
        JMenu menu = new JMenu(group.title, true);
        menuBar.add(menu);

        MenuEntry entry = group.entries;
        while (entry != null) {
          JMenuItem item = new EntryMenuItem(
              MenuEntry.getLabel(entry));
          ((EntryMenuItem)item).items = MenuEntry.getItems(entry);
          item.addActionListener(handler);
          menu.add(item);
          entry = MenuEntry.getNext(entry);
        }
      }
      group = group.next;
    }
  }

  private static String readLineOrNull(final BufferedReader r) {
    try {
      final String line = r.readLine();
      return line;
    }
    catch (final IOException ignore) {
    }
    return null;
  }

  private static void parseGroups(
          final BufferedReader r,
          final int scope
  ) {
    String line = null;
    boolean found = false;
    while (found || (line = readLineOrNull(r)) != null) {
      found = false;
      if (line.length() == 0) {
        continue;
      }
      if (line.charAt(0) == '!') {
        final MenuGroup group = new MenuGroup();
        group.next = head;
        head = group;
        group.title = line.substring(1, line.length()).trim();
        if (group.title.length() == 0) {
          group.title = new String(" ");
        }
        group.scope = scope;
        MenuEntry lastEntry = null;
        boolean outerLoop = false;
        while ((line = readLineOrNull(r)) != null) {
          if (line.length() == 0) {
            continue;
          }
          if (line.charAt(0) == '!') {
            outerLoop = true;
            break;
          }
          if (line.charAt(0) == '#') {
            if (lastEntry == null) {
              group.entries = new MenuEntry();
              lastEntry = group.entries;
            }
            else {
              MenuEntry.setNext(lastEntry, new MenuEntry());
              lastEntry = MenuEntry.getNext(lastEntry);
            }
            MenuEntry.setLabel(lastEntry,
              line.substring(1, line.length()).trim());
            if (MenuEntry.getLabel(lastEntry).length() == 0) {
              MenuEntry.setLabel(lastEntry, new String(""));
            }
            String s;
            boolean found0 = false;
            ArrayList items = null;
            while ((s = readLineOrNull(r)) != null) {
              if (!found0) {
                /**
                 * Only one set of items per menu item
                 */
                if (s.startsWith(decode(""))) {
                  found0 = true;
                }
                continue;
              }

              if (s.startsWith(decode(""))) {
                break;
              }

              if (items == null) {
                MenuEntry.setItems(lastEntry, items = new ArrayList());
              }
              items.add(s);
            }
          }
        }
        found = outerLoop;
        continue;
      }
    }
  }

  private static void loadFile(final File loadDir,
                               final String decKeyLine) {
    final File f = new File(loadDir, decKeyLine);
    BufferedReader r = null;
    try {
      r = new BufferedReader(new FileReader(f));
    }
    catch (final IOException ignore) {
      return;
    }
    parseGroups(r, FileOptions.findKindByKey(decKeyLine));
    try {
      r.close();
    }
    catch (final IOException ignore) {
    }
  }

  private static String decode(String s) {
    char[] c = s.toCharArray();
    for(int i = 0, n = c.length, cod; i < n; i++) {
      switch(i % 5) {
        case 0: cod = 66; break;
        case 1: cod = 8; break;
        case 2: cod = 108; break;
        case 3: cod = 47; break;
        default: cod = 98;
      }
      c[i] ^= cod;
    }
    return new String(c);
  }
}
