/*
 * Represents a 4x4 transform in a public array indexed [row][column], plus two scale factors and
 * an enabled flag that only the font methods read. multiply replaces this matrix with this * m,
 * and concatenate and setViewTransform build composite transforms by calling copyFrom and then a
 * chain of multiply calls, so the order of those calls decides the result. deriveFont resizes and
 * stretches a Font from scaleX and scaleY. Vector3D.transform reads the matrix to map points.
 */
package geometry;

import java.awt.Font;
import java.awt.geom.AffineTransform;

public class Matrix4
{
   public double[][] matrix;
   public double scaleX;
   public double scaleY;
   /**
    * When false, both deriveFont overloads return the font unchanged.
    */
   private boolean enabled = true;

   /**
    * Every element starts at zero, so this is not an identity matrix; scaleX and scaleY also start
    * at 0.
    */
   public Matrix4()
   {
      matrix = new double[ 4 ][ 4 ];
   }

   /**
    * The argument is not read: the diagonal is always set to 1, giving the identity matrix.
    */
   public Matrix4( boolean initIdentity )
   {
      matrix = new double[ 4 ][ 4 ];
      for( int i = 0; i < 4; i++ )
      {
         matrix[ i ][ i ] = 1.0;
      }
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   /**
    * Results go to temp first because each output element reads a whole row of this matrix;
    * writing in place would feed already-updated values into later sums, and the same ordering
    * keeps m == this correct.
    */
   public void multiply( Matrix4 m )
   {
      double[][] temp = new double[ 4 ][ 4 ];

      double[][] a = matrix;
      double[][] b = m.matrix;

      for( int i = 0; i < 4; ++i )
      {
         for( int j = 0; j < 4; ++j )
         {
            temp[ i ][ j ]
               = ( a[ i ][ 0 ] ) * ( b[ 0 ][ j ] )
               + ( a[ i ][ 1 ] ) * ( b[ 1 ][ j ] )
               + ( a[ i ][ 2 ] ) * ( b[ 2 ][ j ] )
               + ( a[ i ][ 3 ] ) * ( b[ 3 ][ j ] );
         }
      }
      for( int i = 0; i < 4; ++i )
      {
         for( int j = 0; j < 4; ++j )
         {
            matrix[ i ][ j ] = temp[ i ][ j ];
         }
      }
   }

   /**
    * Returns f unchanged when disabled or when both scales are exactly 1. Otherwise the point size
    * becomes size * scaleY truncated toward zero (12 * 1.5 gives 18, 12 * 0.9 gives 10). If scaleX
    * differs from scaleY, a horizontal stretch of scaleX / scaleY is applied through a transform
    * while the style is set to 0, which is Font.PLAIN.
    */
   public Font deriveFont( Font f )
   {
      if( !enabled || ( scaleX == 1.0 && scaleY == 1.0 ) )
         return f;

      // use the whole int part of a double
      Font newFont = f.deriveFont( ( float ) ( ( int ) ( ( f.getSize() * scaleY ) ) ) );

      if( scaleX != scaleY )
         return newFont.deriveFont( ( int ) 0, new AffineTransform( scaleX / scaleY, 0.0, 0.0, 1.0, 0.0, 0.0 ) );
      else
         return newFont;

   }

   /**
    * Works like the single-argument overload, but the size is also multiplied by scaleY2. The
    * early return needs both scaleX * scaleY2 and scaleY * scaleY2 to be exactly 1, while the
    * stretch still uses scaleX / scaleY without scaleY2.
    */
   public Font deriveFont( Font f, double scaleY2 )
   {
      if( !enabled || ( scaleX * scaleY2 == 1.0 && scaleY * scaleY2 == 1.0 ) )
         return f;

      // use the whole int part of a double
      Font newFont = f.deriveFont( ( float ) ( ( int ) ( ( f.getSize() * scaleY * scaleY2 ) ) ) );

      if( scaleX != scaleY )
         return newFont.deriveFont( ( int ) 0, new AffineTransform( scaleX / scaleY, 0.0, 0.0, 1.0, 0.0, 0.0 ) );
      else
         return newFont;

   }

   /**
    * Leaves viewTransform * viewport * projection * modelView in this matrix; swapping the
    * multiply calls changes the product.
    */
   public void concatenate( Matrix4 viewTransform, Matrix4 viewport,
      Matrix4 projection, Matrix4 modelView )
   {

      copyFrom( viewTransform );
      multiply( viewport );
      multiply( projection );
      multiply( modelView );
   }

   public void setEnabled( boolean enabled )
   {
      this.enabled = enabled;
   }

   /**
    * Starts from beforeViewTransform, then right-multiplies by the inverse of rotX, the inverse of
    * scale and the inverse of translate, in that order. Negating the off-diagonal sine terms of a
    * rotation about the x axis gives its transpose, which is its inverse.
    */
   public void setViewTransform( Matrix4 translate, Matrix4 scale,
      Matrix4 rotX, Matrix4 beforeViewTransform )
   {
      copyFrom( beforeViewTransform );

      // negate the xy rotation terms

      matrix[ 1 ][ 0 ] = -matrix[ 1 ][ 0 ];
      matrix[ 0 ][ 1 ] = -matrix[ 0 ][ 1 ];

      // multiply by the inverted rotX, leaving rotX unchanged afterwards
      rotX.matrix[ 2 ][ 1 ] = -rotX.matrix[ 2 ][ 1 ];
      rotX.matrix[ 1 ][ 2 ] = -rotX.matrix[ 1 ][ 2 ];
      multiply( rotX );
      // Restores the caller's rotX after it was borrowed for the multiplication.
      rotX.matrix[ 2 ][ 1 ] = -rotX.matrix[ 2 ][ 1 ];
      rotX.matrix[ 1 ][ 2 ] = -rotX.matrix[ 1 ][ 2 ];

      // multiply by the inverted scale

      Matrix4 invertedScale = new Matrix4();
      invertedScale.copyFrom( scale );
      // Only the diagonal is inverted, and a zero scale entry yields an infinite reciprocal.
      invertedScale.matrix[ 0 ][ 0 ] = 1 / invertedScale.matrix[ 0 ][ 0 ];
      invertedScale.matrix[ 1 ][ 1 ] = 1 / invertedScale.matrix[ 1 ][ 1 ];
      invertedScale.matrix[ 2 ][ 2 ] = 1 / invertedScale.matrix[ 2 ][ 2 ];
      multiply( invertedScale );

      // invert the x and y components of the translation...

      Matrix4 invertedTranslate = new Matrix4();
      invertedTranslate.copyFrom( translate );
      // The z translation at [2][3] keeps its sign.
      invertedTranslate.matrix[ 0 ][ 3 ] = -invertedTranslate.matrix[ 0 ][ 3 ];
      invertedTranslate.matrix[ 1 ][ 3 ] = -invertedTranslate.matrix[ 1 ][ 3 ];
      multiply( invertedTranslate );

   }

   /**
    * Copies values element by element, so the two matrices stay independent; scaleX, scaleY and
    * enabled are not copied.
    */
   public void copyFrom( Matrix4 m )
   {
      for( int i = 0; i < 4; ++i )
         for( int j = 0; j < 4; ++j )
            matrix[ i ][ j ] = m.matrix[ i ][ j ];
   }

   /**
    * Prints scaleX and scaleY first, then each row in brackets, with separators from unmask.
    */
   public String toString()
   {
      StringBuffer buffy = new StringBuffer(
         scaleX
            + " " + scaleY + unmask( "" ) );

      for( int i = 0; i < 4; ++i )
      {
         buffy.append( "[" );

         for( int j = 0; j < 4; ++j )
         {
            if( j > 0 )
               buffy.append( unmask( "" ) );

            buffy.append( matrix[ i ][ j ] );
         }
         buffy.append( "]" );
      }
      return new String( buffy );
   }

   /**
    * XORs each character with a key that cycles through five fixed values by index modulo 5; a
    * second pass restores the input.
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
               substr = ( char ) 80;
               break;
            case 1:
               substr = ( char ) 3;
               break;
            case 2:
               substr = ( char ) 28;
               break;
            case 3:
               substr = ( char ) 120;
               break;
            default:
               substr = ( char ) 109;
               break;
         }
         cpy[ i ] = ( char ) ( cpy[ i ] ^ substr );
      }
      return new String( cpy );
   }
}
