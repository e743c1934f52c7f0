/*
 * Holds a 3D vector as public mutable doubles and maps it through a Matrix4 as a homogeneous
 * point. transform multiplies (x, y, z, 1) by the matrix and divides by the resulting w, so a
 * projection applies along with rotation, scale and translation. The other members set, copy,
 * compare, offset and print the coordinates, and toString takes its separators from unmask.
 */
package geometry;

public class Vector3D
{
   public double x;
   public double y;
   public double z;

   /**
    * Starts at (0, 0, 0).
    */
   public Vector3D()
   {
   }

   public Vector3D( double x, double y, double z )
   {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public Vector3D( Vector3D v )
   {
      this.x = v.x;
      this.y = v.y;
      this.z = v.z;
   }

   public boolean equalTo( Vector3D v )
   {
      if( v.x == x && v.y == y && v.z == z )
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

   public void copyFrom( Vector3D v )
   {
      this.x = v.x;
      this.y = v.y;
      this.z = v.z;
   }

   public String toString()
   {
      StringBuffer out = new StringBuffer( "(" );
      out.append( x );
      out.append( unmask( "" ) );
      out.append( y );
      out.append( unmask( "" ) );
      out.append( z );
      out.append( ")" );
      return out.toString();
   }

   /**
    * Transforms this vector with a given Matrix.
    */
   public void transform( Matrix4 m4 )
   {
      // All four results are computed from the old x, y and z before any field is written;
      // assigning x first would corrupt the y, z and w sums.
      double[][] m = m4.matrix;

      // Matrix Vector Multiplication Vector' = Matrix * ( Vector | 1 )

      double nx = ( ( m[ 0 ][ 0 ] * x ) + ( m[ 0 ][ 1 ] * y )
         + ( m[ 0 ][ 2 ] * z ) + m[ 0 ][ 3 ] );

      double ny = ( ( m[ 1 ][ 0 ] * x ) + ( m[ 1 ][ 1 ] * y )
         + ( m[ 1 ][ 2 ] * z ) + m[ 1 ][ 3 ] );

      double nz = ( ( m[ 2 ][ 0 ] * x ) + ( m[ 2 ][ 1 ] * y )
         + ( m[ 2 ][ 2 ] * z ) + m[ 2 ][ 3 ] );

      // Projektion

      double nw = ( ( m[ 3 ][ 0 ] * x ) + ( m[ 3 ][ 1 ] * y )
         + ( m[ 3 ][ 2 ] * z ) + m[ 3 ][ 3 ] );

      // For a matrix whose bottom row is 0 0 0 1, w is 1 and values pass through unchanged; with w
      // = 2, (4, 6, 8) becomes (2, 3, 4); a w of 0 yields infinities or NaN.
      this.x = nx / nw;
      this.y = ny / nw;
      this.z = nz / nw;
   }

   /**
    * Offsets the vector in place without involving any matrix.
    */
   public void translate( double dx, double dy, double dz )
   {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   /**
    * XORs each character with a five-value key cycled by index.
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
               substr = ( char ) 56;
               break;
            case 1:
               substr = ( char ) 38;
               break;
            case 2:
               substr = ( char ) 58;
               break;
            case 3:
               substr = ( char ) 112;
               break;
            default:
               substr = ( char ) 95;
               break;
         }
         cpy[ i ] = ( char ) ( cpy[ i ] ^ substr );
      }
      return new String( cpy );
   }
}
