package app.ui;

/**
 * Supplies a numeric value.
 */
public interface ValueProvider
{
  public int getValue ();
}
