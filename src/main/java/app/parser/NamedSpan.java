package app.parser;

/**
 * Represents a named region within a dataset, described by its name, start and size.
 */
class NamedSpan {
  private String name;
  private int start;
  private int size;

  public NamedSpan(String name, int start, int size) {
    this.name = name;
    this.start = start;
    this.size = size;
  }

  static int getSize(NamedSpan ns) {
    return ns.size;
  }
  static int getStart(NamedSpan ns) {
    return ns.start;
  }
  static String getName(NamedSpan ns) {
    return ns.name;
  }
}
