/*
 * Holds a 2D point with the same set, copy and exact-equality operations as MutablePoint but no
 * translate; the no-argument constructor delegates to (0, 0).
 */
package geometry;

public class Point2
{
   public double x;
   public double y;

   public Point2()
   {
      this( 0, 0 );
   }

   public Point2( double x, double y )
   {
      this.x = x;
      this.y = y;
   }

   public Point2( Point2 p )
   {
      this.x = p.x;
      this.y = p.y;
   }

   /**
    * Uses ==, so NaN never matches and 0.0 equals -0.0.
    */
   public boolean equalTo( Point2 p )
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

   public void copyFrom( Point2 p )
   {
      this.x = p.x;
      this.y = p.y;
   }

   public String toString()
   {
      return x + "" + y;
   }
}
