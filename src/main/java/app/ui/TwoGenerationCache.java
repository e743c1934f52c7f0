package app.ui;

import java.util.Hashtable;

/**
 * A cache made of two hash tables.  When the primary grows too large it
 * becomes the secondary, and the old secondary is cleared and reused as
 * the new primary.
 */
public class TwoGenerationCache
{

  /**
   * The hash table currently used for get and put.
   */
  private Hashtable primary;

  /**
   * Null until the first flip; afterwards holds the previous generation.
   */
  private Hashtable secondary;

  /**
   * Initial capacity for primary.
   */
  private int initialCapacity;

  /**
   * Maximum number of key-value mappings to keep in the primary.
   * If this is exceeded, it is flushed to secondary.
   */
  private int maxPrimarySize;

  public TwoGenerationCache (int initialCapacity, int maxPrimarySize)
  {
    this.initialCapacity = initialCapacity;
    this.maxPrimarySize = maxPrimarySize;
  }

  public Object get (Object key)
  {
    if (primary == null)
      return null;
    Object result = primary.get (key);
    if (result == null && secondary != null)
      return secondary.get (key);
    return result;
  }

  public Object put (Object key, Object value)
  {
    // We never put to primary if the same key exists in secondary.
    if (secondary != null && secondary.containsKey (key))
      return secondary.put (key, value);

    if (primary == null)
      primary = new Hashtable (initialCapacity);
    if (primary.size() > maxPrimarySize)
      {
        if (secondary == null)
          secondary = new Hashtable (maxPrimarySize);
        else
          secondary.clear ();
        Hashtable spare = secondary;
        secondary = primary;
        primary = spare;
      }
    return primary.put (key, value);
  }
}
