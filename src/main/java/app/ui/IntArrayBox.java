/*
 * Out-parameter that parseIntList fills with the numbers it parses.
 */
package app.ui;

public class IntArrayBox {
  public int[] values;
}
