/*
 * Result of CommonUtils.parseNumber, holding the parsed value as both int and long.
 */
package app.ui;

public class ParsedNumber {
  public int intValue;
  public long longValue;
}
