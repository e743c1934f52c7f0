/*
 * Holds a 2D point as two public mutable doubles. It supports copy construction, exact equality,
 * in-place set, copyFrom and translate, and a parenthesised toString whose separator comes from
 * unmask.
 */
package geometry;

public class MutablePoint
{
   public double x;
   public double y;

   /**
    * Both coordinates start at 0.
    */
   public MutablePoint()
   {
   }

   public MutablePoint( double x, double y )
   {
      this.x = x;
      this.y = y;
   }

   public MutablePoint( MutablePoint p )
   {
      this.x = p.x;
      this.y = p.y;
   }

   /**
    * Compares with ==, so a NaN coordinate never matches while 0.0 and -0.0 do; a null p throws
    * NullPointerException.
    */
   public boolean equalTo( MutablePoint p )
   {
      if( p.x == x && p.y == y )
      {
         return true;
      }
      return false;
   }

   public void set( double x, double y )
   {
      this.x = x;
      this.y = y;
   }

   public void copyFrom( MutablePoint p )
   {
      this.x = p.x;
      this.y = p.y;
   }

   public String toString()
   {
      StringBuffer out = new StringBuffer
         ( "(" );
      out.append( x );
      out.append( unmask( "" ) );
      out.append( y );
      out.append( ")" );
      return out.toString();
   }

   /**
    * Moves the point in place, e.g. (1, 2) translated by (3, -1) becomes (4, 1).
    */
   public void translate( double dx, double dy )
   {
      x += dx;
      y += dy;
   }

   /**
    * Each character is XORed with one of five keys chosen by its index modulo 5.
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
               substr = ( char ) 41;
               break;
            case 1:
               substr = ( char ) 46;
               break;
            case 2:
               substr = ( char ) 11;
               break;
            case 3:
               substr = ( char ) 95;
               break;
            default:
               substr = ( char ) 18;
               break;
         }
         cpy[ i ] = ( char ) ( cpy[ i ] ^ substr );
      }
      return new String( cpy );
   }
}
