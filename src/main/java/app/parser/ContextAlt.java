/*
 * Lazily created singleton Preprocessor, built with argument 1.
 */
package app.parser;

public class ContextAlt extends Preprocessor
{
   private static ContextAlt instance = null;

   private ContextAlt()
   {
      super(1);
   }

   /**
    * The first call creates the instance, and every later call returns that same object.
    */
   public static ContextAlt getInstance()
   {
      if ( instance == null )
      {
         instance = new ContextAlt();
      }
      return instance;
   }
}
