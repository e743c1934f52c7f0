/*
 * Moves graph nodes so that their drawn distances approach target distances. initialize selects
 * the drawable nodes and seeds a distance table from curved edges, then closes it with all-pairs
 * shortest paths. format runs up to 50 rounds; each round finds the node with the largest squared
 * force and gives it up to 10 Newton-Raphson steps. computeForce and computeForceAndHessian pass
 * their results through the fx, fy and h fields, which callers read right after the call.
 */
package layout;

import app.bits.Edge;
import app.bits.Graph;
import app.bits.TextLabel;
import app.edge.spi.EdgeGeometry;
import app.edge.spi.LabelFormatter;

import java.util.Enumeration;
import java.util.Hashtable;

public class ForceLayout implements LabelFormatter
{

   /* Spring layout: moves the nodes so that their distances in the drawing
    * approach the shortest path lengths between them in the graph.
    */
   private int nodeCount;

   /**
    * Symmetric target distances indexed by position in nodes; Double.MAX_VALUE marks pairs with no
    * path.
    */
   private double distances[][];

   /**
    * Scratch output of the last force call: the force components and the four partial derivatives.
    * They are valid only until the next call.
    */
   private double fx, fy, hxx, hxy, hyx, hyy;

   /**
    * Packed nodes being laid out; only the first nodeCount entries are used, and it is null
    * outside format.
    */
   private TextLabel nodes[];

   /**
    * Set in format to offset / 100 and its square; pairs closer than this get a minimum separation
    * in the force sums.
    */
   private double idealLength, idealLengthSq;

   /**
    * Solves H * d = -F for the move d by Cramer's rule and applies it to node n; the returned
    * value is the squared force measured before the move.
    */
   private double relaxNode( int n )
   // Newton Raphson step for a single node
   {
      double oldX = nodes[ n ].getX();
      double oldY = nodes[ n ].getY();
      double val = computeForceAndHessian( n );
      double delta = hxx * hyy - hxy * hyx;

      // A determinant with magnitude under 0.001 becomes 0.001 with its sign kept (0 becomes
      // +0.001), so the division never uses zero or a tinier value.
      if( Math.abs( delta ) < 0.001 )
      {
         if( delta == 0.0 )
         {
            delta = 0.001;
         }
         else
         {
            delta = 0.001 * delta / Math.abs( delta );
         }
      }
      double dy = ( fx * hyx - hxx * fy ) / delta;
      double dx = ( hxy * fy - fx * hyy ) / delta;
      nodes[ n ].setXY( oldX + dx, oldY + dy );
      return val;
   }

   /**
    * Clears existing edge bends, builds the tables using res.getOffset() as spacing, then
    * iterates. The tolerance is compared against squared force: an offset of 200 gives idealLength
    * 2 and tolerance 4. The earliest break is in round 12, since it must exceed 10.
    */
   public String format( Graph graph, EdgeGeometry res )
   {
      int maxNode = 0;

      graph.clearEdgeBends();
      initialize( graph, res, res.getOffset() );
      idealLength = res.getOffset() / 100.0;
      idealLengthSq = idealLength * idealLength;
      double forceTol = idealLength * idealLength;

      for( int it = 0; it < 50; it++ )
      {
         double maxForce = 0.0;

         // Finds the node with the largest squared force; the strict comparison keeps the first
         // index on ties.
         for( int x = 0; x < nodeCount; x++ )
         {
            double val = computeForce( x );

            if( val > maxForce )
            {
               maxForce = val;
               maxNode = x;
            }
         }
         if( maxForce < forceTol && it > 10 )
         {
            break;
         }

         // Steps only that one node, stopping early once its squared force, measured before each
         // step, is at or below the tolerance.
         for( int x = 0; maxForce > forceTol && x < 10; x++ )
         {
            maxForce = relaxNode( maxNode );
         }
      }
      // Releases the tables; the layout result lives in the positions set through setXY.
      distances = null;
      nodes = null;
      return null;
   }

   /**
    * For every other node with a finite target t, adds d - t * d / |d|, the displacement minus its
    * target length along the same direction; the sum goes into fx and fy and its squared length is
    * returned. For example, nodes 5 apart on x with t = 3 contribute (2, 0).
    */
   private double computeForce( int n )
   {
      fx = 0; // force on node n in x
      fy = 0; // " " in y

      double x1 = nodes[ n ].getX();
      double y1 = nodes[ n ].getY();

      for( int ii = 0; ii < nodeCount; ++ii )
      {
         if( ii == n )
         {
            continue;
         }

         // Pairs with no path contribute nothing, so disconnected parts do not act on each other.
         if( distances[ n ][ ii ] == Double.MAX_VALUE )
         {
            continue;
         }

         double dx = x1 - nodes[ ii ].getX();
         double dy = y1 - nodes[ ii ].getY();

         double l2 = dx * dx + dy * dy;
         double l;

         // For a close pair, the smaller-magnitude component is set to idealLength, keeping its
         // sign (+ when zero), so l is at least idealLength. For example, dx = 0.5, dy = 0 with
         // idealLength 2 becomes (0.5, 2).
         if( l2 < idealLengthSq )
         {
            if( Math.abs( dx ) < Math.abs( dy ) )
            {
               dx = dx == 0.0 ? idealLength : idealLength * dx / Math.abs( dx );
            }
            else
            {
               dy = dy == 0.0 ? idealLength : idealLength * dy / Math.abs( dy );
            }
            l = Math.sqrt( dx * dx + dy * dy );
         }
         else
         {
            l = Math.sqrt( l2 );
         }
         // add the spring force due to this node to the accumulator
         fx += dx - distances[ n ][ ii ] * dx / l;
         fy += dy - distances[ n ][ ii ] * dy / l;
      }
      return fx * fx + fy * fy;
   }

   // returns  F . F = Fx^2 + Fy^2

   private double computeForceAndHessian( int n )
   {
      fx = 0; // force on node n in x
      fy = 0; // " " in y

      hxx = 0; // for ( fx, fy ) = func( x, y ), hxx = dfx/dx,
      hxy = 0; // hxy = dfx/dy,
      hyx = 0; // hyx = dfy/dx,
      hyy = 0; // hyy = dfy/dy.

      for( int ii = 0; ii < nodeCount; ++ii )
      {
         if( ii == n )
         {
            continue;
         }

         if( distances[ n ][ ii ] == Double.MAX_VALUE )
         {
            continue;
         }
         double dx = nodes[ n ].getX() - nodes[ ii ].getX();
         double dy = nodes[ n ].getY() - nodes[ ii ].getY();

         double l2 = dx * dx + dy * dy;
         double l;

         // This is the same close-pair adjustment as in computeForce, and the derivative terms use
         // the adjusted dx and dy.
         if( l2 < idealLengthSq )
         {
            if( Math.abs( dx ) < Math.abs( dy ) )
            {
               dx = dx == 0.0 ? idealLength : idealLength * dx / Math.abs( dx );
            }
            else
            {
               dy = dy == 0.0 ? idealLength : idealLength * dy / Math.abs( dy );
            }
            l = Math.sqrt( dx * dx + dy * dy );
         }
         else
         {
            l = Math.sqrt( l2 );
         }
         // add the spring force due to this node to the accumulator
         fx += dx - distances[ n ][ ii ] * dx / l;
         fy += dy - distances[ n ][ ii ] * dy / l;

         // add the hessian terms due to this node to the accumulator
         hxx += 1.0 - distances[ n ][ ii ] * dy * dy / ( l * l * l );
         hxy += distances[ n ][ ii ] * dx * dy / ( l * l * l );
         hyx += distances[ n ][ ii ] * dy * dx / ( l * l * l );
         hyy += 1.0 - distances[ n ][ ii ] * dx * dx / ( l * l * l );
      }

      return fx * fx + fy * fy;
   }

   /**
    * Fills nodes, nodeCount and distances. Each curved edge between two selected nodes gets a
    * target of offset plus half the box diagonal at each end: offset 10 with 6x8 and 0x0 boxes
    * gives 10 + 5 + 0 = 15. Non-curved edges add nothing.
    */
   private void initialize( Graph graph, EdgeGeometry res, double offset )
   // Make distance table from graph.edges()
   {

      boolean driven = false;

      // if any node is contained in res, only those nodes are laid out

      for( TextLabel n = graph.getFirstNode(); n != null; n = graph.nextNode( n ) )
      {
         if( res.contains( n ) )
         {
            driven = true;
            break;
         }
      }

      // The array is sized by the graph's node capacity, which must be at least the number of
      // nodes visited below.
      nodeCount = graph.getNodeCapacity();
      nodes = new TextLabel[ nodeCount ];

      // maps each node to its index in nodes

      Hashtable indicies = new Hashtable();

      int newNodeCount = 0;

      for( TextLabel n = graph.getFirstNode(); n != null; n = graph.nextNode( n ) )
      {
         // Nodes left out are also absent from the force sums, so they neither move nor push or
         // pull the selected ones.
         if( ( n.isDrawable() ) && ( !driven || res.contains( n ) ) )
         {
            // Records positions so edge endpoints can be mapped to table indices; an edge touching
            // a skipped node finds no entry and is ignored.
            indicies.put( n, new Integer( newNodeCount ) );
            nodes[ newNodeCount++ ] = n;
         }
      }

      nodeCount = newNodeCount;

      // distances between the nodes : matrix n x n

      distances = new double[ nodeCount ][ nodeCount ];

      // zero on the diagonal, unconnected elsewhere

      for( int i = 0; i < nodeCount; i++ )
      {
         distances[ i ][ i ] = 0;
         for( int j = i + 1; j < nodeCount; j++ )
         {
            distances[ i ][ j ] = distances[ j ][ i ] = Double.MAX_VALUE;
         }
      }
      for( Enumeration e = graph.edges(); e.hasMoreElements(); )
      {
         Edge bElem = ( ( Edge ) e.nextElement() );
         if( bElem.isCurved() )
         {
            TextLabel t = bElem.getTarget(),
               s = bElem.getSource();

            Object it = indicies.get( t ), is = indicies.get( s );

            if( it != null && is != null )
            {
               int i = ( ( Integer ) it ).intValue(),
                  j = ( ( Integer ) is ).intValue();

               double tw = t.getWidth2(),
                  th = t.getHeight(),
                  sw = s.getWidth2(),
                  sh = s.getHeight();

               double dist = offset
                  + Math.sqrt( ( tw * tw + th * th ) ) / 2.0
                  + Math.sqrt( ( sw * sw + sh * sh ) ) / 2.0;

               // Both directions get the same target, and a later curved edge between the same
               // pair overwrites an earlier one.
               distances[ i ][ j ] = distances[ j ][ i ] = dist;
            }
         }
      }

      // all pairs shortest paths
      for( int ii = 0; ii < nodeCount; ++ii )
      {
         // ii is the intermediate node and must stay the outermost loop, so each intermediate is
         // finished before the next one is tried.
         for( int jj = 0; jj < nodeCount; ++jj )
         {
            for( int kk = 0; kk < nodeCount; ++kk )
            {
               // Sums involving MAX_VALUE round to MAX_VALUE or overflow to Infinity, and min
               // discards them, so unreachable pairs stay exactly MAX_VALUE and are still skipped.
               distances[ jj ][ kk ] = Math.min( distances[ jj ][ kk ],
                  distances[ jj ][ ii ] + distances[ ii ][ kk ] );
            }
         }
      }
   }
   private static Object LOCK = new Object();
}
