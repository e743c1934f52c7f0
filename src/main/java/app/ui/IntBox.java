/*
 * Mutable wrapper for one int, set by the constructor and writable afterwards.
 */
package app.ui;

public class IntBox {
  public int value;

  public IntBox(int value) {
    this.value = value;
  }
}
