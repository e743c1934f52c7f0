/*
 * Lazily created singleton Preprocessor, built with argument 0.
 */
package app.parser;

public class ContextDefault extends Preprocessor
{
   private static ContextDefault instance = null;

   private ContextDefault()
   {
      super(0);
   }

   /**
    * The first call creates the instance, and every later call returns that same object.
    */
   public static ContextDefault getInstance()
   {
      if ( instance == null )
      {
         instance = new ContextDefault();
      }
      return instance;
   }
}
