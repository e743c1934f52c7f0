package app.ui;

/**
 * Keeps track of the single current Dismissable; setting a new one
 * dismisses the previous one.
 */
public class ActiveTracker
{

  private static Dismissable current;

  public static String getCurrentTitle ()
  {
    if (current == null)
      return null;
    return current.getTitle ();
  }

  public static Dismissable getCurrent ()
  {
    return current;
  }

  public static void clearIfCurrent (Dismissable owner)
  {
    if (current != owner)
      return;

    current = null;
  }

  public static void setCurrent (Dismissable owner)
  {
    if (current != null && current != owner)
      current.dismiss ();

    current = owner;
  }
}
