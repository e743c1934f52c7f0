/*
 * Holds a name, path and label and orders items by name alone, case-insensitively first and then
 * case-sensitively to break ties. So "ABC" sorts before "abc", and only identical names compare
 * equal; toString returns the name.
 */
package app.help;

public class SortableItem implements Comparable
{
   public String name;
   public String path;
   public String label;

   public SortableItem(String n, String p, String t)
   {
      name = n;
      path = p;
      label = t;
   }

   public int compareTo(Object other)
   {
      int n = name.compareToIgnoreCase(((SortableItem)other).name);
      if (n != 0)
         return n;
      return name.compareTo(((SortableItem)other).name);
   }

   public String toString()
   {
      return name;
   }
}
