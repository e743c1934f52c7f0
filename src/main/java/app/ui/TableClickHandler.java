package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles mouse clicks on the histogram
 */
final class TableClickHandler
  extends MouseAdapter
{
  private final HistogramPanel owner;

  TableClickHandler (HistogramPanel owner)
  {
    this.owner = owner;
  }

  public void mousePressed (MouseEvent e)
  {
    int x = e.getX ();
    int y = e.getY ();
    
    // In the vertical layout the axes are swapped.
    if (PrintPreview.isVertical (owner.getModel ()))
      {
        int xx = x;
        x = y;
        y = xx;
      }
    if (x >= owner.getPlotStart ()
        && (PrintPreview.isVertical (owner.getModel ())
            || y <= owner.getPlotOffset ())
        && (!PrintPreview.isVertical (owner.getModel ())
            || y >= owner.getPlotOffset ()))
      {
      int which = PrintPreview.getScrollOffset (owner.getModel ())
		  + (x - owner.getPlotStart ())
		  / owner.getCellSize ();
      if (which > PrintPreview.getScrollOffset (owner.getModel ())
		  + PrintPreview.getVisibleCount (owner.getModel ())
		  - 1)
	which = PrintPreview.getScrollOffset (owner.getModel ())
		+ PrintPreview.getVisibleCount (owner.getModel ())
		- 1;

      if (which == PrintPreview.getStartIndex (owner.getModel ())
	  && which == PrintPreview.getEndIndex (owner.getModel ()))
	return;
      PrintPreview.setStartIndex (owner.getModel (), which);
      PrintPreview.setEndIndex (owner.getModel (), which);
      PrintPreview.setCursorIndex (owner.getModel (), which);
      PrintPreview.fireSelectionOf (owner.getModel ());
      owner.repaint ();
      }
    else
      {
	if (PrintPreview.getStartIndex (owner.getModel ()) == -1)
	  // Nothing to do.
	  return;
	// Clear the selection.
	PrintPreview.setCursorIndex (owner.getModel (), -1);
	PrintPreview.setStartIndex (owner.getModel (), -1);
	PrintPreview.setEndIndex (owner.getModel (), -1);
	owner.repaint ();
      }
  }

  public void mouseReleased (MouseEvent e)
  {
    // Clear the cursor when the mouse button is released.
    PrintPreview.setCursorIndex (owner.getModel (), -1);
  }
}
