package app.filechooser.recent;

import java.util.ArrayList;

import javax.swing.JMenuItem;

/**
 * Menu item carrying the lines of its menu entry.
 */
public class EntryMenuItem extends JMenuItem {
  public ArrayList items;
  public EntryMenuItem(String s) { super(s); }
}
