package app.parser;

/**
 * Interface defining a contract for providing metrics related to nodes in a graph or structure.
 *
 * Implementations of this interface should provide methods for retrieving
 * duration metrics, cost information, and checking whether a node is considered countable.
 */
public interface NodeMetrics {
  double getDuration(short rawtoken);
  double getCost(short rawtoken);
  boolean isCounted(short rt);
}
