package app.parser;

/**
 * Implements NodeMetrics by indexing three CharTable arrays with the character code.
 */
final class TableLookup implements NodeMetrics
{
  public double getDuration(short ch)
  {
    // A negative ch, or one beyond the array's length, throws ArrayIndexOutOfBoundsException.
    return CharTable.getValuesG()[ch];
  }
  
  public double getCost(short ch)
  {
    return CharTable.getValuesH()[ch];
  }
  
  public boolean isCounted(short ch)
  {
    return CharTable.getFlags()[ch];
  }
}
