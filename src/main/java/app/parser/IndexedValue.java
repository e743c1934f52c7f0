package app.parser;

/**
 * Represents a value with an associated index.
 *
 * This class serves as a simple container for a double value and an integer index.
 * It can be used in scenarios where a value needs to be linked to a specific index.
 */
class IndexedValue {
  public int index;
  public double value;

  public IndexedValue(int index, double value) {
    this.index = index;
    this.value = value;
  }
}
