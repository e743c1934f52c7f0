package app.ui;

/**
 * Something with a title that can be dismissed.
 */
public interface Dismissable
{
  public String getTitle ();

  /**
   * Remove this item.
   */
  public void dismiss ();
}
