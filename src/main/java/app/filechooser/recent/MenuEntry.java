package app.filechooser.recent;

import java.util.ArrayList;

/**
 * Entry of a menu group with its lines.
 */
class MenuEntry {
  private String label;
  private ArrayList items;
  private MenuEntry next;

  static MenuEntry getNext(
          final MenuEntry obj
  ) {
    return obj.next;
  }

  static void setNext(
          final MenuEntry obj,
          final MenuEntry value
  ) {
    obj.next = value;
  }

  static String getLabel(
          final MenuEntry obj
  ) {
    return obj.label;
  }

  static void setLabel(
          final MenuEntry obj,
          final String value
  ) {
    obj.label = value;
  }

  static ArrayList getItems(
          final MenuEntry obj
  ) {
    return obj.items;
  }

  static void setItems(
          final MenuEntry obj,
          final ArrayList value
  ) {
    obj.items = value;
  }
}
