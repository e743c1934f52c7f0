/*
 * A mutable holder of parallel arrays: values and the four position arrays are indexed by item,
 * rowMarks by line, and nothing here keeps their lengths in step.
 */
package app.parser;

/**
 * The per-unit metrics built by NodeGraph.buildSchedule and shown by the matrix viewer.
 *
 * Row i of values holds the five metrics of item i (column 4 is the weighted sum). An item spans
 * from line startX[i], column startY[i] to line endX[i], column endY[i]. rowMarks holds, for each
 * line, the index of the first item on it, or -1.
 */
public class Dataset {
  public double[][] values;
  public int[] startX;
  public int[] startY;
  public int[] endX;
  public int[] endY;
  public int[] rowMarks;
}
