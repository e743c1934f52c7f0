package app.ui;

/**
 * Plain holder that pairs a name with an integer size.
 */
public class NamedSize {
   public String name;
   public int size;

   public NamedSize(String nam, int sz) {
      this.name = nam;
      this.size = sz;
   }
}
