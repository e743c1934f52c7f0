package app.parser;

/**
 * Implementation class for NodeMetrics that provides duration, cost, and flag information directly
 * from the various compiled tables.
 *
 * This class is final and does not allow inheritance. It is used to access relevant metrics and
 * duration values from {@link  ParseTables}.
 */
final class TableNodeMetrics implements NodeMetrics {

  public double getDuration(short rawtoken) {
    return ParseTables.getScales()[rawtoken];
  }

  public double getCost(short rawtoken) {
    return ParseTables.getOffsets()[rawtoken];
  }

  public boolean isCounted(short rt) {
    return ParseTables.getFlags()[rt];
  }
}
