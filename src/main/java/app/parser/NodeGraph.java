package app.parser;

import java.awt.Color;

/**
 * Manages a directed graph representation of parsing nodes, supporting graph construction operations
 * such as marking transitions, rows, groups, and order, as well as scheduling computations on the graph.
 *
 * The class is designed to manage a compact representation of nodes using primitive arrays for flags,
 * node values, input counts, and output counts. It also contains methods to mark or analyze nodes
 * in the graph and to integrate elements such as labels, weights, and colors.
 */
public class NodeGraph {

  private static final int FLAG_ITEM = 0x0001;
  private static final int FLAG_ITEM_END = 0x0002;
  private static final int FLAG_SOURCE = 0x0004;
  private static final int FLAG_TARGET = 0x0008;
  private static final int FLAG_ENTER = 0x0010;
  private static final int FLAG_EXIT = 0x0020;
  private static final int FLAG_LEAF = 0x0040;
  private static final int FLAG_CALL = 0x0080;
  private static final int FLAG_GROUP_START = 0x0100;
  private static final int FLAG_GROUP_END = 0x0200;
  private static final int FLAG_ROW_BREAK = 0x0400;
  private static final int FLAG_LABEL = 0x0800;
  private static final int FLAG_VISITED = 0x1000;
  private static final int FLAG_RESET = 0x2000;
  private static final int FLAG_COUNTED = 0x4000;
  private static final int FLAG_PRIMARY = 0x8000;

  private static final int FLAG_SHIFT = 0x10000;
  private static final int FLAG_RELEASE = 0x20000;
  private static final int FLAG_DEFERRED = 0x40000;
  private static final int FLAG_WEAK = 0x80000;
  private static final int FLAG_CONFLICT = 0x100000;

  private static final int FLAG_MASK_DEPTH = 0x3000;

  private static int[] flags;
  private static short[] values;
  private static byte[] inCounts;
  private static byte[] outCounts;

  private static final int KIND_NONE = 0;
  private static final int KIND_ALPHA = 1;
  private static final int KIND_BETA = 2;
  private static final int KIND_GAMMA = 3;
  private static final int KIND_DELTA = 4;


  private static final String[] labels = new String[] {
    decodeString(""),
    decodeString(""),
    decodeString(""),
    decodeString(""),
    decodeString("")
  };

  private static double[] weights = new double[] {1, 1, 0.1d, 1, 1};

  private static final Color[] colors = new Color[] {
    Color.red,
    Color.blue,
    Color.green,
    Color.cyan,
    Color.orange
  };


  private static final int MAX_DEPTH = 1000;

  /**
   * Marks a transition between two nodes in the graph. If the "from" node already carries a depth mark,
   * it is flagged as conflicting; then the flags of both nodes and the incoming count of the target are updated.
   *
   * @param from the index of the source node whose flags may be modified
   * @param to the index of the target node whose flags will be updated
   */
  public static void markTransition(int from, int to) {
    if ((flags[from] & FLAG_MASK_DEPTH) != 0) {
      flags[from] |= FLAG_CONFLICT;
    }
    flags[from] |= FLAG_VISITED;
    flags[to] |= FLAG_COUNTED;
    inCounts[to]++;
  }

  /**
   * Builds a scheduling structure based on the input graph data and provided node metrics.
   * Depending on the graph state, it either constructs a valid schedule dataset or returns a
   * status message describing the result of the scheduling process.
   *
   * @param metrics an object supplying information about node durations and interactions
   * @return a {@code Dataset} object containing scheduling details if the graph is valid,
   *         or a status {@code String} message describing an error in the graph state
   */
  public static Object buildSchedule(NodeMetrics metrics) {
    int[] nodeInfo = flags;

    int item = 0;
    int row;
    int col = row = 0;
    boolean newGroup = true;
    int lastStartIdx = -1;
    int lastEndIdx = 0;

    for (int idx = 0; idx < nodeInfo.length; idx++) {
      if ((nodeInfo[idx] & FLAG_CONFLICT) != 0) {
        return new StringBuffer(decodeString("")).
            append(row).append(" ").append(col).toString();
      }
      if ((nodeInfo[idx] & FLAG_ROW_BREAK) != 0) {
        row++;
        col = 0;
      }
      if ((nodeInfo[idx] & FLAG_ITEM) != 0) {
        item++;
        if (newGroup) {
          newGroup = false;
        } else if (lastStartIdx < lastEndIdx) {
          return new StringBuffer(decodeString("")).
              append(row).append(" ").append(col).toString();
        } else {
          nodeInfo[lastStartIdx] |= FLAG_ITEM_END;
        }
        lastEndIdx = idx;
      }
      if ((nodeInfo[idx] & FLAG_LABEL) != 0) {
        lastStartIdx = idx;
      }
      if ((nodeInfo[idx] & FLAG_ITEM_END) != 0) {
        if (newGroup) {
          return new StringBuffer(decodeString("")).
              append(row).append(" ").append(col).toString();
        }
        newGroup = true;
      }
      col++;
    }

    if (!newGroup) {
      if (lastStartIdx < lastEndIdx) {
        return new StringBuffer(decodeString("")).
            append(row).append(" ").append(col).toString();
      }
      nodeInfo[lastStartIdx] |= FLAG_ITEM_END;
    }

    if (item > 0) {
      Dataset ds = new Dataset();
      ds.values = computeTimings(item, flags, values, metrics);

      int groups = 1;
      for (int y = 0; y < nodeInfo.length; y++) {
        if ((nodeInfo[y] & FLAG_ROW_BREAK) != 0) {
          groups++;
        }
      }

      int[] groupIdx = new int[groups];
      int g = 0;
      int item2 = 0;
      for (int x = 0; x < groupIdx.length; x++) {
        groupIdx[x] = -1;
      }

      int[] rowIdx = new int[nodeInfo.length];
      int[] colIdx = new int[nodeInfo.length];
      int[] rowEndIdx = new int[nodeInfo.length];
      int[] colEndIdx = new int[nodeInfo.length];
      row = col = 0;

      for (int z = 0; z < nodeInfo.length; z++) {
        if ((nodeInfo[z] & FLAG_ITEM) != 0) {
          if (groupIdx[g] == -1) {
            groupIdx[g] = item2;
          }
          rowIdx[item2] = row;
          colIdx[item2] = col;
          item2++;
        }
        if ((nodeInfo[z] & FLAG_ITEM_END) != 0) {
          rowEndIdx[item2 - 1] = row;
          colEndIdx[item2 - 1] = col;
        }
        if ((nodeInfo[z] & FLAG_ROW_BREAK) != 0) {
          g++;
          row++;
          col = 0;
        } else {
          col++;
        }
      }

      ds.rowMarks = groupIdx;
      ds.startX = rowIdx;
      ds.startY = colIdx;
      ds.endX = rowEndIdx;
      ds.endY = colEndIdx;

      return ds;
    }
    return decodeString("");
  }

  /**
   * Resets the state of the NodeGraph by clearing all internal arrays.
   *
   * This method sets the `flags`, `values`, `inCounts`, and `outCounts`
   * arrays to null, effectively removing their contents and resetting their state.
   * It is typically used to clear existing graph data in preparation for rebuilding
   * or processing a new graph structure.
   */
  public static void reset() {
    flags = null;
    values = null;
    inCounts = null;
    outCounts = null;
  }

  /**
   * Marks the range between a starting index and an ending index in the graph
   * by updating their respective flags.
   *
   * @param idx0 the starting index to mark
   * @param idx1 the ending index to mark
   */
  public static void markBracket(int idx0, int idx1) {
    flags[idx0] |= FLAG_GROUP_START;
    flags[idx1] |= FLAG_GROUP_END;
  }

  /**
   * Computes a series of timing metrics for a list of items based on a provided graph structure
   * and node metrics. The method effectively processes the graph, applying logical rules to
   * calculate specific timing values for each item.
   *
   * @param itemCount the number of items, which determines the size of the output array
   * @param flags an array of flags representing the properties of each node in the graph
   * @param values an array of values corresponding to each node in the graph
   * @param metrics an object implementing NodeMetrics, which provides various calculations and
   *                checks based on node properties
   * @return a two-dimensional array of timing metrics, where each row corresponds to an item,
   *         and each column represents a specific timing value
   */
  private static double[][] computeTimings(int itemCount, int[] flags, short[] values,
      NodeMetrics metrics) {
    boolean y;
    double a;
    double b;
    double backPos;
    double cost;
    double callCost;
    final double[] g = new double[MAX_DEPTH + 1];
    final double[] h = new double[MAX_DEPTH + 1];
    final double[] bail = new double[MAX_DEPTH + 1];
    int z = 0;
    y = false;
    double[][] timings = new double[itemCount][5];
    int t = 1;
    g[0] = 0;
    a = 0;
    int p = 1;
    h[0] = 0;
    b = 0;
    int k = 1;
    bail[0] = 0;
    cost = 0;
    int m = 0;
    callCost = 0;
    for (int ti = 0; ti < itemCount; ti++) {
      timings[ti][0] = 0;
      timings[ti][1] = 0;
      timings[ti][2] = 0;
    }

    // forward pass: positions, leaf counts and costs per item
    for (int idx = 0; idx < flags.length; idx++) {
      // bracketed regions are skipped entirely
      if ((flags[idx] & FLAG_GROUP_START) != 0) {
        for (; idx < flags.length && (flags[idx] & FLAG_GROUP_END) == 0; idx++) {}
        continue;
      }


      if ((flags[idx] & FLAG_SOURCE) != 0) {
        y = true;
        z = 1;
      }
      if (y && metrics.isCounted(values[idx])) {
        z++;
      }
      if ((flags[idx] & FLAG_CALL) != 0) {
        callCost = metrics.getCost(values[idx]);
      }

      if ((flags[idx] & FLAG_TARGET) != 0) {
        y = false;
      }


      if ((flags[idx] & FLAG_ENTER) != 0 || (flags[idx] & FLAG_RELEASE) != 0) {
        if (k < MAX_DEPTH) {
          bail[k++] = cost;
        }
        if (p < 1000) {
          h[p++] = b;
        }

        if ((flags[idx] & FLAG_PRIMARY) != 0) {
          cost = 0;
        } else if ((flags[idx] & FLAG_SHIFT) != 0) {
          cost = callCost;
        } else {
          cost = callCost;
          b += z;
        }
        if ((flags[idx] & FLAG_RELEASE) != 0) {
          b = h[p - 1];
        }
      }

      boolean folded = false;
      if ((flags[idx] & FLAG_MASK_DEPTH) != 0) {
        if ((flags[idx] & FLAG_RESET) == 0) {
          folded = false;
        } else {
          folded = true;
        }
        int leaves = 0;
        int nesting = 0;
        if (t < MAX_DEPTH) {
          g[t++] = a;
        }
        // count the leaves up to the matching counted node, ignoring nested ranges
        for (int scan = idx; scan < flags.length && (nesting != 0
            || (flags[scan] & FLAG_COUNTED) == 0); scan++) {
          if ((flags[scan] & FLAG_VISITED) != 0) {
            if (scan > idx) {
              nesting++;
            }
          }
          if ((flags[scan] & FLAG_LEAF) != 0) {
            if (nesting == 0) {
              if (!folded || scan > idx) {
                leaves++;
              }
            }
          }
          if ((flags[scan] & FLAG_RESET) != 0) {
            if (scan > idx) {
              nesting++;
            }
          }
          if ((flags[scan] & FLAG_COUNTED) != 0) {
            nesting -= (int) inCounts[scan];
          }
        }
        a = leaves;
      }


      if ((flags[idx] & FLAG_ITEM) != 0) {
        int s = idx;
        double duration = 0;
        while (s < flags.length && (flags[s] & FLAG_ITEM_END) == 0) {
          duration += metrics.getDuration(values[s]);
          s++;
        }
        if (s < flags.length) {
          duration += metrics.getDuration(values[s]);
        }
        duration = Math.log(duration);
        if (duration < 0) {
          duration = 0;
        }
        timings[m][1] = duration;
        if (folded) {
          timings[m][2] = g[t - 1];
        } else {
          timings[m][2] = a;
        }
        timings[m][3] = cost;
        timings[m][0] = b;
        m++;
      }


      if ((flags[idx] & FLAG_EXIT) != 0 || (flags[idx] & FLAG_WEAK) != 0 || (flags[idx] & FLAG_DEFERRED) != 0) {
        k -= (int) outCounts[idx];
        p -= (int) outCounts[idx];
        if (k != 0) {
          cost = bail[k];
        }
        if (p != 0) {
          if ((flags[idx] & FLAG_WEAK) == 0) {
            b = h[p];
          }
        }
      }

      if ((flags[idx] & FLAG_COUNTED) != 0) {
        t -= (int) inCounts[idx];
        if (t != 0) {
          a = g[t];
        }
      }
    }


    // backward pass: adds the positions of deferred nodes to the items before them
    int tags = 1;
    h[0] = 0;
    backPos = 0;
    int w = 0;
    for (int idx = flags.length - 1; idx >= 0; idx--) {
      if ((flags[idx] & FLAG_GROUP_END) != 0) {
        for (; idx >= 0 && (flags[idx] & FLAG_GROUP_START) == 0; idx--) {}
        continue;
      }


      if ((flags[idx] & FLAG_TARGET) != 0) {
        w = 1;
        z = 1;
      }
      if (w != 0 && metrics.isCounted(values[idx])) {
        z++;
      }
      if ((flags[idx] & FLAG_SOURCE) != 0) {
        w = 0;
      }

      if ((flags[idx] & FLAG_DEFERRED) != 0) {
        if (tags < MAX_DEPTH) {
          h[tags++] = backPos;
        }
        backPos += z;
      }

      if ((flags[idx] & FLAG_ITEM) != 0) {
        m--;
        timings[m][0] += backPos;
      }

      if ((flags[idx] & FLAG_RELEASE) != 0) {
        tags--;
        if (tags != 0) {
          backPos = h[tags];
        }
      }
    }


    // weighted sum of the first four metrics
    for (int item = 0; item < itemCount; item++) {
      timings[item][4] = 0;
      for (int part = 0; part < 4; part++) {
        timings[item][4] += weights[part] * timings[item][part];
      }
    }
    return timings;
  }



  /**
   * Marks the row break in the graph structure by applying a specific flag.
   *
   * @param idx the index of the node in the graph where the row break flag should be applied
   */
  public static void markRowBreak(int idx) {
    flags[idx] |= FLAG_ROW_BREAK;
  }
  public static Color[] getColors() {
    return colors;
  }
  public static String[] getLabels() {
    return labels;
  }
  public static double[] getWeights() {
    return weights;
  }
  public static void allocate(int flagSize) {
    flags = new int[flagSize];
    values = new short[flagSize];
    inCounts = new byte[flagSize];
    outCounts = new byte[flagSize];
  }


  public static void markSequence(int idx0, int idx1, int idx2, int idx3, int idx4) {
    markSequenceInternal(idx0, idx1, idx2, idx3, idx4, false);
  }

  /**
   * Marks an optional relationship between two indices by setting specific flags and updating
   * the state of the associated data structures.
   *
   * @param idx0 the index to be marked as optional
   * @param idx1 the index associated with the optional index
   */
  public static void markOptional(int idx0, int idx1) {
    if ((flags[idx0] & FLAG_MASK_DEPTH) != 0 || (flags[idx0] & FLAG_ENTER) != 0) {
      flags[idx0] |= FLAG_CONFLICT;
    }
    flags[idx0] |= FLAG_VISITED;
    flags[idx0] |= FLAG_ENTER;
    flags[idx0] |= FLAG_PRIMARY;
    flags[idx1] |= FLAG_EXIT;
    flags[idx1] |= FLAG_COUNTED;
    inCounts[idx1]++;
    outCounts[idx1]++;
  }

  /**
   * Marks an alternative fork point in the graph by applying the corresponding flags
   * to both nodes.
   *
   * @param idx0 the index of the first node in the fork
   * @param idx1 the index of the second node in the fork
   */
  public static void markAlternative(int idx0, int idx1) {
    if ((flags[idx0] & FLAG_MASK_DEPTH) != 0 || (flags[idx0] & FLAG_ENTER) != 0) {
      flags[idx0] |= FLAG_CONFLICT;
    }
    flags[idx0] |= FLAG_RESET;
    flags[idx0] |= FLAG_ENTER;
    flags[idx0] |= FLAG_PRIMARY;
    flags[idx1] |= FLAG_EXIT;
    flags[idx1] |= FLAG_COUNTED;
    inCounts[idx1]++;
    outCounts[idx1]++;
  }

  /**
   * Marks a sequence of indices for processing by setting their corresponding flags
   * and adjusting internal counters based on the specified parameters.
   *
   * @param idx0 the index of the first node to mark
   * @param idx1 the index of the second node to mark
   * @param idx2 the index of the third node to mark
   * @param idx3 the index of the fourth node to mark, handling potential conflicts
   * @param idx4 the index of the fifth node to mark and update counters
   * @param weak whether the fifth node gets the weak flag instead of the exit flag
   */
  private static void markSequenceInternal(int idx0, int idx1, int idx2, int idx3, int idx4, boolean weak) {
    if ((flags[idx0] & FLAG_CALL) != 0 || (flags[idx1] & FLAG_SOURCE) != 0 || (flags[idx2] & FLAG_TARGET) != 0 || (flags[idx3] & FLAG_ENTER) != 0 || (flags[idx3] & FLAG_RELEASE) != 0 || (flags[idx3] & FLAG_MASK_DEPTH) != 0) {
      flags[idx0] |= FLAG_CONFLICT;
    }
    flags[idx0] |= FLAG_CALL;
    flags[idx1] |= FLAG_SOURCE;
    flags[idx2] |= FLAG_TARGET;
    flags[idx3] |= FLAG_ENTER;
    flags[idx3] |= FLAG_VISITED;
    flags[idx4] |= weak ? FLAG_WEAK : FLAG_EXIT;
    flags[idx4] |= FLAG_COUNTED;
    outCounts[idx4]++;
    inCounts[idx4]++;
  }

  /**
   * Marks a choice within the node graph by assigning specific flags and conditions
   * to the given indices.
   *
   * @param idx0 the index of the first node in the choice structure
   * @param idx1 the index of the second node in the choice structure
   * @param idx2 the index of the third node in the choice structure
   */
  public static void markChoice(int idx0, int idx1, int idx2) {
    if ((flags[idx0] & FLAG_CALL) != 0 || (flags[idx1] & FLAG_ENTER) != 0 || (flags[idx1] & FLAG_RELEASE) != 0 || (flags[idx1] & FLAG_MASK_DEPTH) != 0) {
      flags[idx0] |= FLAG_CONFLICT;
    }
    flags[idx0] |= FLAG_CALL;
    flags[idx1] |= FLAG_ENTER;
    flags[idx1] |= FLAG_VISITED;
    flags[idx1] |= FLAG_SHIFT;
    flags[idx2] |= FLAG_EXIT;
    flags[idx2] |= FLAG_COUNTED;
    outCounts[idx2]++;
    inCounts[idx2]++;
  }












  /**
   * Marks repetition markers in the graph by modifying node flags based on the given indices.
   * The repetition structure involves marking relevant indices, setting flags for traversal,
   * and adjusting counters for processing.
   *
   * @param idx0 the index of the first node in the repetition
   * @param idx1 the index of the follow-up node
   * @param idx2 the index of the next node in the repetition sequence
   * @param idx3 the index of the after node in the repetition
   * @param idx4 the index of the final node in the repetition
   */
  public static void markRepeat(int idx0, int idx1, int idx2, int idx3, int idx4) {
    if ((flags[idx0] & FLAG_CALL) != 0 || (flags[idx1] & FLAG_SOURCE) != 0 || (flags[idx2] & FLAG_TARGET) != 0 || (flags[idx3] & FLAG_ENTER) != 0 || (flags[idx3] & FLAG_RELEASE) != 0 || (flags[idx3] & FLAG_MASK_DEPTH) != 0) {
      flags[idx0] |= FLAG_CONFLICT;
    }
    flags[idx0] |= FLAG_CALL;
    flags[idx1] |= FLAG_SOURCE;
    flags[idx2] |= FLAG_TARGET;
    flags[idx3] |= FLAG_RELEASE;
    flags[idx3] |= FLAG_VISITED;
    flags[idx4] |= FLAG_DEFERRED;
    flags[idx4] |= FLAG_COUNTED;
    outCounts[idx4]++;
    inCounts[idx4]++;
  }

  /**
   * Marks the start of a flow within the internal flags array by setting the appropriate flag
   * for the specified index. This method adds the FLAG_ITEM marker to the specified node index,
   * indicating that it is the start of a sequence.
   *
   * @param idx the index of the node to mark as the start of a sequence
   */
  public static void markStart(int idx) {
    flags[idx] |= FLAG_ITEM;
  }

  /**
   * Marks a weak sequence starting from the given indices and propagates the
   * "weakness" constraint to the subsequent index in the sequence.
   *
   * @param idx0 the first index in the sequence to mark
   * @param idx1 the second index in the sequence to mark
   * @param idx2 the third index in the sequence to mark
   * @param idx3 the fourth index in the sequence to mark
   * @param idx4 the fifth index to which the weak constraint is applied
   */
  public static void markWeakSequence(int idx0, int idx1, int idx2, int idx3, int idx4) {
    markSequenceInternal(idx0, idx1, idx2, idx3, idx4, true);
  }







  /**
   * Marks a leaf item in the graph by assigning specific flags to the given index.
   *
   * @param idx the index of the node to be marked as a leaf item
   */
  public static void markLeafItem(int idx) {
    flags[idx] |= (FLAG_LEAF | FLAG_ITEM);
  }

  /**
   * Assigns a value to the specified index within the graph, updating the internal flags
   * and values array with the provided parameters.
   *
   * @param idx the index where the value should be stored in the "values" array
   * @param flagIdx the flag index to be updated in the "flags" array
   * @param val the value to be assigned to the specified index in the "values" array
   */
  public static void setValue(int idx, int flagIdx, short val) {
    flags[flagIdx] |= FLAG_LABEL;
    values[idx] = val;
  }

  /**
   * Decodes an encoded string by applying a transformation to each character.
   * The decoding process involves XORing a character with a specific constant based on
   * its index within the string.
   *
   * @param encoded the encoded string to be decoded
   * @return the decoded string obtained after applying the transformation
   */
  private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      char c = chars[i];
      c ^= ((i % 5 == 0) ? 'G' : (i % 5 == 1) ? '6' : (i % 5 == 2) ? '\\' : (i % 5 == 3) ? '\26' : '\\');
      chars[i] = c;
    }
    return new String(chars);
  }
}
