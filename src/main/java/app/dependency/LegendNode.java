/*
 * Draws a legend box: each node style appears as a filled square and each edge style as a line
 * with an arrow head, each followed by its name. paint first calls fitToText, which counts visible
 * entries, measures the widest names, sets labelWidth and empty, and resizes the node; paint then
 * places its columns from labelWidth. The dialog's layout flags choose the layout: bit 2 hides
 * entries whose color-flag bit is clear, bit 4 puts edge entries under the node entries, and bit 8
 * selects the smaller font. In the color flags, bits 1 to 8 belong to node styles and bits from 16
 * upward to edge styles.
 */
package app.dependency;

import app.bits.TextLabel;
import geometry.Matrix4;
import geometry.Point2;
import geometry.Vector3D;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

class LegendNode extends ShapeNode
{
	private final ClassGraphDialog dialog;

	private static final double SMALL_FONT_SCALE = 0.7;
// --------------------------------------------------------------------------
	public LegendNode( ClassGraphDialog dialog )
	{
		super( SHAPE_RECT );
		this.dialog = dialog;
		setFillColor( Color.white );
		TextLabel.setShowText( false );
	}
// -------------------------------------------------------------------------
	public void paint( Component context, Graphics2D g, Matrix4 view, int options )
	{
		// Nothing is drawn while activated but not finished, or while linked to a parent.
		if(  activated && !finished) return;

		else if( linkedToParent ) return;

		boolean vertical = (ClassGraphDialog.getLayoutFlags( dialog ) & 2) != 0;
		boolean twoColumns = (ClassGraphDialog.getLayoutFlags( dialog ) & 4) != 0;
		boolean text8pt = (ClassGraphDialog.getLayoutFlags( dialog ) & 8) != 0;
		double scaleX = view.scaleX;
		double scaleY = view.scaleY;
		// Must run before the position is read, because it resizes the node and sets labelWidth
		// and empty, which are used below.
		fitToText( view, g );
		Vector3D p = getAbsolutePosition();
		p.transform( view );

		// Converts the centre to the top-left corner in view pixels.
		double lx = p.x - getWidth2()*scaleX/2;
		double ly = p.y - getHeight()*scaleY/2;
		paintOverlay( context, g, lx, ly, getWidth2()*scaleX, getHeight()*scaleY, options );
		// The frame is still drawn when no entries are visible; only the contents are skipped.
		if( empty )
			return;

		// A non-positive options value draws the outline only.
		if( options <= 0 )
			return;

		Font font, prev = g.getFont();
		if( text8pt )
			font = view.deriveFont( getFont(), SMALL_FONT_SCALE );
		else
			font = view.deriveFont( getFont() );
		FontMetrics fm = g.getFontMetrics( font );
		// h is the line height, h2 and q are half and a quarter of it, and w is h corrected for
		// the aspect ratio so the boxes look square. For example, h=16, scaleX=2, scaleY=1 gives
		// w=32, q2=16 and q4=8.
		int h = fm.getHeight();
		int h2 = (h+1)/2;
		int q = (h+2)/4;
		int w = (int)(h*scaleX/scaleY+0.5);
		int q2 = (w+1)/2;
		int q4 = (w+2)/4;

		g.setFont( font );

		double textX = lx + getPaddingY()*scaleX + q4;
		int colonX = (int)textX + w + q2;		// node names start here
		// edge entries go below the nodes or into a column of their own
		int lineX = (int)(twoColumns ? textX : colonX + labelWidth + w);
		int arrowX = lineX + w*3 - q2;		// base of the arrow head
		int edgeTextX = lineX + w*3 + q2;	// edge names start here

		double y = ly + getPaddingX()*scaleY + q;
		// Kept so the edge entries can restart at the top when they go into their own column.
		double y1 = y;	// may swap for two-column layout
		int ty = (int)y;
		int asc = fm.getAscent();
		Stroke cs = null;

		// f walks the color-flag bits 1, 2, 4, …, one bit per node style.
		int f = 1;
		for( int k = 0; k < ClassGraphDialog.getNodeStyles().length; k++ )
		{
			if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & f) != 0 )
			{
				g.setColor( ClassGraphDialog.getNodeStyles()[k].color );
				g.fillRect( (int)textX, ty, w, h );
				g.setColor( Color.black );
				g.drawRect( (int)textX, ty, w, h );
				g.drawString( ClassGraphDialog.getNodeStyles()[k].name, colonX, ty+asc );

				// Each entry advances 1.5 line heights, which matches the height computed in
				// fitToText.
				y += h*1.5;
				ty = (int)y;
			}
			f *= 2;
		}

		// Edge styles use the color-flag bits from 16 upward.
		f = 16;	// line types
		if( !twoColumns )
		{
			y = y1;
			ty = (int)y;
		}

		for( int k = 0; k < ClassGraphDialog.getEdgeStyles().length; k++ )
		{
			if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & f) != 0 )
			{
				TextStyle style = ClassGraphDialog.getEdgeStyles()[k];
				g.setColor( style.color );
				// Bold edges are drawn dashed, with dashes three times the current stroke width.
				// The saved stroke is restored after the line so the arrow head stays solid. A
				// stroke that is not a BasicStroke is used unchanged.
				if( style.bold )
				{
					g.getStroke();
					cs = g.getStroke();
					if( cs instanceof BasicStroke )
					{
						BasicStroke bs = (BasicStroke)cs;
						float width = bs.getLineWidth();
						g.setStroke( new BasicStroke( width, bs.getEndCap(), bs.getLineJoin(), bs.getMiterLimit(), 
							new float[]{3*width, 3*width}, 0 ));
					}
				}

				int w1 = lineX + w*3;	// if !italic, stop at the arrow base, else full width
				if( !style.italic )
					w1 -= q2;
				ty = (int)y + h2;
				g.drawLine( lineX, ty, w1, ty );
				if( style.bold )
					g.setStroke( cs );
				g.drawLine( arrowX, ty-q, arrowX+q2, ty );
				g.drawLine( arrowX, ty+q, arrowX+q2, ty );
				if( !style.italic )
				{	// draw the line in the BACK of the arrow
					g.drawLine( arrowX, ty-q, arrowX, ty+q );
				}
				g.setColor( Color.black );
				g.drawString( style.name, edgeTextX, (int)y+asc );
				y += h*1.5;
				ty = (int)y;
			}
			f *= 2;
		}

		// Restores the caller's font so later painting is unaffected.
		g.setFont( prev );
	}
// -------------------------------------------------------------------------
	public void fitToText( Matrix4 view, Graphics2D g )
	{
		// Without graphics the size, labelWidth and empty are left as they were.
		if( g == null ) return;

		boolean vertical = (ClassGraphDialog.getLayoutFlags( dialog ) & 2) != 0;
		boolean twoColumns = (ClassGraphDialog.getLayoutFlags( dialog ) & 4) != 0;
		boolean text8pt = (ClassGraphDialog.getLayoutFlags( dialog ) & 8) != 0;
		double scaleX = view.scaleX;
		double scaleY = view.scaleY;

		Font font;
		if( text8pt )
			font = view.deriveFont( getFont(), SMALL_FONT_SCALE );
		else
			font = view.deriveFont( getFont() );
		FontMetrics fm = g.getFontMetrics( font );
		// Antialiasing is forced on while measuring and restored afterwards, so the string widths
		// match the ones drawn.
		Object hint = g.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
		g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

		int lines = 0, edgeLines = 0;
		// Counts exactly four flag bits per kind, whatever the lengths of the style arrays.
		for( int f = 1, k = 0; k < 4; k++, f*=2 )
		{
			if( !twoColumns )
			{
				// node and edge entries in separate columns
				if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & f) != 0 )
					lines++;
				if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & (16*f)) != 0 )
					edgeLines++;
			}
			else
			{
				// all entries in one column
				if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & f) != 0 )
					lines++;
				if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & (16*f)) != 0 )
					lines++;
			} 
		}
		// With side-by-side columns, the taller column sets the height.
		if( edgeLines > lines ) lines = edgeLines;
		empty = lines == 0;
		int h = fm.getHeight();
		int half = lines-1;
		if( half < 0 )
			half = 0;
		// Lines plus half-line gaps between them; for example, 3 lines give h*(3+1) = 4h.
		double height = h*(lines+half*0.5);

		double n, width = 0, h2, h4;
		for( int f = 1, k = 0; k < ClassGraphDialog.getNodeStyles().length; k++, f *= 2 )
		{
			if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & f) != 0 )
			{
				n = (int)(fm.getStringBounds( ClassGraphDialog.getNodeStyles()[k].name, g ).getWidth()+0.5);
				if( n > width )
					width = n;
			}
		}
		g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, hint );

		// In view pixels; paint uses this to place the edge column.
		labelWidth = (int)width;

		// vertical margin from the unscaled text height
		double q = (h+2)/4;
		// width of a color box or line segment, scaled to the view
		h = (int)(h*scaleX/scaleY+0.5);
		h2 = (h+1)/2;
		h4 = (h+2)/4;

		// width of the first column (node types)
		double width1 = width + h + h2;

		// now consider second column (edge types)
		width = 0;
		for( int f = 16, k = 0; k < ClassGraphDialog.getEdgeStyles().length; k++, f *= 2 )
		{
			if( !vertical || (ClassGraphDialog.getNodeColorFlags( dialog ) & f) != 0 )
			{
				n = (int)(fm.getStringBounds( ClassGraphDialog.getEdgeStyles()[k].name, g ).getWidth()+0.5);
				if( n > width )
					width = n;
			}
		}

		// line with arrow head, then the name
		double width2 = width + 3*h + h2;

		// Stacked entries need only the wider column; side-by-side columns add the edge column
		// plus a gap of h when any edge entry is visible.
		if( twoColumns )
		{
			if( width2 > width1 )
				width1 = width2;
		}
		else if( edgeLines > 0 )
			width1 += width2 + h;

		// makeSize2D enlarges the box if the shape is an oval. Padding is added, and the result is
		// divided by the scale to get model units.
		Point2 size = makeSize2D( (width1 + h4*2), height + q*2 );
		size.x += getPaddingX()*2*scaleX;
		size.y += getPaddingY()*2*scaleY;

		setSize( size.x/scaleX, size.y/scaleY );
	}
// -------------------------------------------------------------------------
	int labelWidth;
	/**
	 * True when fitToText counted no visible entries.
	 */
	boolean empty;
}
