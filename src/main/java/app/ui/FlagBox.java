/*
 * Mutable wrapper holding one boolean flag, set at construction and writable afterwards.
 */
package app.ui;

public class FlagBox {
  public boolean enabled;

  public FlagBox(boolean enabled) {
    this.enabled = enabled;
  }
}
