package app.ui;

/**
 * A function called with a combo box.
 */
public interface Callback
{
  public void invoke (ConversionComboBox owner);
}
