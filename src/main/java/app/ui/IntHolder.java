/*
 * Mutable int holder whose public field starts at zero.
 */
package app.ui;

public class IntHolder {
  public int value;
}
