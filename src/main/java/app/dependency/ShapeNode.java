/*
 * Text label framed by an oval, a rectangle or a rounded rectangle, whose shape is stored in a
 * ConfigNode by name. paintOverlay draws the frame, computeLocation finds where a line from a
 * source point meets the outline, and makeSize2D enlarges sizes so text fits inside an oval. The
 * default arc size is static and shared by all instances.
 */
package app.dependency;

import app.bits.ConfigNode;
import app.bits.TextLabel;
import geometry.Matrix4;
import geometry.Point2;
import geometry.Vector3D;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

public class ShapeNode extends TextLabel
{
	/**
	 * The shape constants double as indexes into shapeNames.
	 */
	public static final int SHAPE_OVAL = 0,
		SHAPE_RECT = 1,
		SHAPE_ROUND_RECT = 2,

		STYLE_OVAL = SHAPE_OVAL,
		STYLE_RECT = SHAPE_RECT,
		STYLE_ROUND_RECT = SHAPE_ROUND_RECT;

	private int shapeType;

	/**
	 * The null entry ends the name lookup in the ConfigNode constructor.
	 */
	private static final String[] shapeNames = { decodeText2(""), decodeText2(""), decodeText2(""), null };

	protected static double defaultArcWidth = 10, defaultArcHeight = 10;

// ------------------------------------------------------------------------
	public ShapeNode()
		{ shapeType = SHAPE_ROUND_RECT; }
	public ShapeNode( int shapeType )
		{ this.shapeType = shapeType; }
	/**
	 * A missing or unmatched name keeps shapeType at 0, SHAPE_OVAL. With duplicate names, the last
	 * match wins.
	 */
	public ShapeNode( ConfigNode node )
	{
		super( node );
		String shapeName;
		if( (shapeName = (String)node.getValue( decodeText2(""), 2 )) != null)
		{
			for( int k = 0; shapeNames[k] != null; k++ )
				if( shapeName.equalsIgnoreCase( shapeNames[k] ))
					shapeType = k;
		}
	}
// ----------------------------------------------------------------------
	public void copyFrom( TextLabel other )
	{
		super.copyFrom( other );
		if( other instanceof ShapeNode )
			shapeType = ((ShapeNode)other).shapeType;
	}
	/**
	 * Corners are rounded to ints and negative sizes are clamped to zero. The fill is drawn only
	 * when a fill color exists and options is nonzero. An activated node gets a second outline
	 * inset by 2 pixels when both sides exceed 4.
	 */
	public void paintOverlay( Component context, Graphics2D g, double x1, double y1, double w, double h, int options )
	{
		int sx1, sx2, sy1, sy2, sw, sh;
		sx1 = (int)x1;
		sy1 = (int)y1;
		sx2 = (int)(x1+w);
		sy2 = (int)(y1+h);
		sw = sx2-sx1;
		sh = sy2-sy1;
		if( sw < 0 ) sw = 0;
		if( sh < 0 ) sh = 0;

		Color color = getTextColor();
		g.setColor( color );
		Color c2 = getFillColor();

		if( shapeType == SHAPE_OVAL )
		{
			if( c2 != null && options != 0 )
			{
				g.setColor( c2 );
				g.fillOval( sx1, sy1, sw, sh );
				g.setColor( color );
			}
			g.drawOval( sx1, sy1, sw, sh );
			if( activated && sw > 4 && sh > 4 )
				g.drawOval( sx1+2, sy1+2, sw-4, sh-4 );
		}
		else if( shapeType == SHAPE_RECT )
		{
			if( c2 != null && options != 0 )
			{
				g.setColor( c2 );
				g.fillRect( sx1, sy1, sw, sh );
				g.setColor( color );
			}
			g.drawRect( sx1, sy1, sw, sh );
			if( activated && sw > 4 && sh > 4 )
				g.drawRect( sx1+2, sy1+2, sw-4, sh-4 );
		}
		else if( shapeType == SHAPE_ROUND_RECT )
		{
			// Arcs are clamped to half the size; for example, sh=12 reduces ah from 10 to 6.
			double aw = defaultArcWidth, ah = defaultArcHeight;
			if( 2.0*ah > sh )
				ah = sh/2.0;
			if( 2.0*aw > sw )
				aw = sw/2.0;

			if( c2 != null && options != 0 )
			{
				g.setColor( c2 );
				g.fillRoundRect( sx1, sy1, sw, sh, (int)aw, (int)ah );
				g.setColor( color );
			}
			g.drawRoundRect( sx1, sy1, sw, sh, (int)aw, (int)ah );
			if( activated && sw > 4 && sh > 4 )
			{
				if( 2.0*ah > sh-4.0 )
					ah = (sh-4.0)/2.0;
				if( 2.0*aw > sw-4.0 )
					aw = (sw-4.0)/2.0;
				g.drawRoundRect( sx1+2, sy1+2, sw-4, sh-4, (int)aw, (int)ah );
			}
		}
	}
	/**
	 * w and h are grown by 2 view pixels, expressed in model units. When swapXY is false or the
	 * source lies on another z plane, the point is placed on a sphere of radius min(w,h)/2 towards
	 * the source. For example, w=40, h=20 gives r=10, and a source 50 away gives ratio 0.2.
	 */
	public Vector3D computeLocation( Vector3D source, boolean swapXY, Matrix4 view, int options )
	{
		double scaleX = view.scaleX;
		double scaleY = view.scaleY;
		double w = getWidth2()+2/scaleX;
		double h = getHeight()+2/scaleY;
		double cx = getX();
		double cy = getY();
		double cz = getZ();

		if( w == 0.0 || h == 0.0 )
			return new Vector3D( cx, cy, cz );
		else if( !swapXY || cz != source.z )
		{
			double r = Math.min( w, h ) / 2;
			double distance = Math.sqrt(
				(source.x-cx)*(source.x-cx) +
				(source.y-cy)*(source.y-cy) +
				(source.z-cz)*(source.z-cz) );

			if( distance <= r )
				return new Vector3D( cx, cy, cz );

			double ratio = r/distance;
			return new Vector3D(
				cx + ratio*(source.x-cx),
				cy + ratio*(source.y-cy),
				cz + ratio*(source.z-cz) );
		}
		else
		{
			// compute intercepts of line with oval/rect boundary
			double dx = source.x-cx;
			double dy = source.y-cy;
			// Sources inside the inscribed ellipse, where (dx/w)² + (dy/h)² ≤ 1/4, return the
			// centre.
			if( dx*dx/(w*w) + dy*dy/(h*h) <= 0.25 )
				return new Vector3D( cx, cy, cz );

			// A vertical line has no finite slope, so it goes straight to the top or bottom edge.
			if( dx == 0 )
			{
				if( dy > 0 )
					return new Vector3D( cx, cy + h/2, cz );
				else
					return new Vector3D( cx, cy - h/2, cz );
			}

			double m = dy/dx;
			if( shapeType == SHAPE_OVAL )
			{
				// compute intercept with the oval
				double x1 = w*h / (2*Math.sqrt(h*h+m*m*w*w));
				if( source.x < cx )
					x1 = -x1;
				double y1 = m * x1;

				return new Vector3D( cx + x1, cy + y1, cz );
			}
			else if( shapeType == SHAPE_RECT || shapeType == SHAPE_ROUND_RECT )
			{
				// first check intercept with a vertical line
				double x1;
				// The side wall is tried first; if the hit lies beyond half the height, the top or
				// bottom edge is hit instead.
				if( dx > 0 )
					x1 = cx + w/2;
				else
					x1 = cx - w/2;
				double y1 = source.y - m*(source.x - x1);
				if( Math.abs(y1 - cy) > h/2 )
				{
					// horizontal line
					if( dy > 0 )
						y1 = cy + h/2;
					else
						y1 = cy - h/2;
					x1 = source.x - (source.y - y1)/m;
				}
				if( shapeType == SHAPE_RECT )
					return new Vector3D( x1, y1, cz );
				else
				{
					// The arc size is given in pixels, so it is converted to model units.
					double aw = defaultArcWidth/view.scaleX;
					double ah = defaultArcHeight/view.scaleY;
					if( 2.0*ah > h )
						ah = h/2.0;
					if( 2.0*aw > w )
						aw = w/2.0;

					// no correction needed
					double x0 = x1-cx, y0=y1-cy;
					// A point on the straight part of either edge needs no corner correction.
					if( 2*x0 < w-aw && -2*x0 < w-aw ||
						 2*y0 < h-ah && -2*y0 < h-ah )
						 return new Vector3D( x1, y1, cz );

					 // must be on one of the rounded corners
					 // first get center of corner curve
					 aw /= 2;
					 ah /= 2;
					 double x2, y2;
					 if( x0 > 0 )
					 	x2 = cx + w/2 - aw;	
					 else
					 	x2 = cx - w/2 + aw;
					 if( y0 > 0 )
					 	y2 = cy + h/2 - ah;
					 else
					 	y2 = cy - h/2 + ah;
					 // project the point from the corner center onto the corner curve
					 double ox = x1 - x2;
					 double oy = y1 - y2;
					 // Scales the offset from the corner's centre onto the corner ellipse, with
					 // radii aw and ah.
					 double d = Math.sqrt( ox*ox+oy*oy );
					 return new Vector3D(
					 	x2 + ox*aw/d, y2 + oy*ah/d, cz );
				}
			}
			else
				return new Vector3D( cx, cy, cz );
		}
	}
	/**
	 * A box with half-sizes w/2 and h/2 fits exactly inside an ellipse with semi-axes w/√2 and
	 * h/√2.
	 */
	public Point2 makeSize2D( double w, double h )
	{
		Point2 result = new Point2( w, h );
		if( shapeType == SHAPE_OVAL )
		{
			// make it larger so the content fits inside an oval
			result.x *= 1.42;	// sqrt(2)
			result.y *= 1.42;
		}
		return result;
	}
// --------------------------------------------------------------------------
	public static double getDefaultArcWidth()
		{ return defaultArcWidth; }
	public static double getDefaultArcHeight()
		{ return defaultArcHeight; }
	public int getShapeType()
		{ return shapeType; }
	/**
	 * shapeType 3 writes a null name, and values outside 0 to 3 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void writeTo( ConfigNode node )
	{
		super.writeTo( node );
		node.setValue( decodeText2(""), 2, shapeNames[shapeType] );
	}
// ----------------------------------------------------------------------
	public static void setDefaultArcSize( double x, double y )
	{
		defaultArcWidth = x;
		defaultArcHeight = y;
	}
	public void setShapeType( int shape )
		{ shapeType = shape; }
/**
 * Same XOR scheme as in DataShapeNode, with a different five-value table.
 */
private static String decodeText2(String s)
{
	final char charsToMunge[] = {22, 47, 24, 51, 80};
	char[] sc = s.toCharArray();
	final int len = sc.length;

	for (int i = 0; i < len; i++)
		sc[i] ^= charsToMunge[i%5];
	return new String(sc);
}
}
