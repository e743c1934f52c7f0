/*
 * Event object carrying a page name, a reference string and a values array from its source; the
 * array is stored and returned as given, not copied.
 */
package app.help;

import java.util.EventObject;

public class PageEvent extends EventObject
{
   private String pageName, reference;
   private String[] values;

   public PageEvent(Object source, String name, String type, String[] data)
   {
      super(source);
      pageName = name;
      reference = type;
      values = data;
   }

   public String getPageName()
   {
      return pageName;
   }

   public String getReference()
   {
      return reference;
   }

   public String[] getValues()
   {
      return values;
   }
}
