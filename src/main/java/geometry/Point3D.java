/*
 * Holds a 3D point as three public mutable doubles, with a copy constructor, exact coordinate
 * equality, in-place set and copyFrom, and a toString that concatenates the coordinates.
 */
package geometry;

public class Point3D
{
   public double x;
   public double y;
   public double z;

   public Point3D( double x, double y, double z )
   {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Copies the values, so later changes to p do not affect this point.
    */
   public Point3D( Point3D p )
   {
      this.x = p.x;
      this.y = p.y;
      this.z = p.z;
   }

   /**
    * Uses ==, so a NaN coordinate never matches.
    */
   public boolean equalTo( Point3D p )
   {
      if( p.x == x && p.y == y && p.z == z )
      {
         return true;
      }
      return false;
   }

   public void set( double x, double y, double z )
   {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void copyFrom( Point3D p )
   {
      this.x = p.x;
      this.y = p.y;
      this.z = p.z;
   }

   public String toString()
   {
      return x + "" + y + "" + z;
   }
}
