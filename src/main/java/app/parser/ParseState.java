/*
 * Mutable record of a parse position: a byte buffer, position, start, end, line, column and limit
 * counters, a label, a done flag and a ResultData. All access goes through static getters and
 * setters that take the instance.
 */
package app.parser;

class ParseState
{
  private byte[] buffer;
  /**
   * No constructor sets these, so every counter starts at zero, the references start at null and
   * done starts at false until a caller assigns them.
   */
  private int
    pos,
    start,
    end,
    line,
    column,
    limit;
  private String label;
  private boolean done;
  private ResultData result;
  
  static int getLimit( ParseState o ) { return o.limit; }
  static byte[] getBuffer( ParseState o ) { return o.buffer; }
  
  static void setBuffer( ParseState o, byte[] buffer ) { o.buffer = buffer; }
  static void setPos( ParseState o, int pos ) { o.pos = pos; }
  static void setStart( ParseState o, int start ) { o.start = start; }
  static void setEnd( ParseState o, int end ) { o.end = end; }
  static void setLine( ParseState o, int line ) { o.line = line; }
  static void setColumn( ParseState o, int column ) { o.column = column; }
  static void setLabel( ParseState o, String label ) { o.label = label; }
  static void setLimit( ParseState o, int limit ) { o.limit = limit; }
  static void setDone( ParseState o, boolean done ) { o.done = done; }
  static void setResult( ParseState o, ResultData result ) { o.result = result; }
  
  static int getPos( ParseState o ) { return o.pos; }
  static String getLabel( ParseState o ) { return o.label; }
  static int getStart( ParseState o ) { return o.start; }
  static int getEnd( ParseState o ) { return o.end; }
  static int getLine( ParseState o ) { return o.line; }
  static int getColumn( ParseState o ) { return o.column; }
  static boolean isDone( ParseState o ) { return o.done; }
  static ResultData getResult( ParseState o ) { return o.result; }
}
