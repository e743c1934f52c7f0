/*
 * Holds a box as four public, mutable doubles (x, y, width, height) and renders them as text.
 * toString appends the four values in order after an opening parenthesis, with separators produced
 * by the private unmask helper.
 */
package geometry;

public class Box2
{
   public double x;
   public double y;
   public double width;
   public double height;

   /**
    * Stores the arguments exactly as given, with no check that width or height is non-negative.
    */
   public Box2( double x, double y, double width, double height )
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public String toString()
   {
      StringBuffer out = new StringBuffer
         ( "(" );
      out.append( x );
      out.append( unmask( "" ) );
      out.append( y );
      out.append( unmask( "" ) );
      out.append( width );
      out.append( "" );
      out.append( height );
      return out.toString();
   }

   /**
    * Returns a new string in which each character is XORed with one of five fixed key values,
    * chosen by its index modulo 5, so indexes 0 and 5 use the same key; applying it twice gives
    * back the input.
    */
   private static String unmask( String value )
   {
      char[] cpy = value.toCharArray();
      int len = cpy.length;
      for( int i = 0; i < len; ++i )
      {
         char substr = 0;
         switch( i % 5 )
         {
            case 0:
               substr = ( char ) 48;
               break;
            case 1:
               substr = ( char ) 109;
               break;
            case 2:
               substr = ( char ) 6;
               break;
            case 3:
               substr = ( char ) 10;
               break;
            default:
               substr = ( char ) 15;
               break;
         }
         cpy[ i ] = ( char ) ( cpy[ i ] ^ substr );
      }
      return new String( cpy );
   }
}
