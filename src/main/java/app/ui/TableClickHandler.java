/*
 * Turns mouse presses on a histogram panel into a single-cell selection in the panel's
 * MatrixViewer model. It reads plot geometry and selection state through static accessors on
 * HistogramPanel and MatrixViewer. A press inside the plot selects one cell and fires a selection
 * event. A press outside clears start, end and cursor, and a release clears only the cursor.
 */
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
    if (MatrixViewer.isVertical (HistogramPanel.getModel (owner)))
      {
        int xx = x;
        x = y;
        y = xx;
      }
    // Inside the plot means the cell-axis coordinate is at or past the plot start. The other
    // coordinate must be at most the plot offset in the horizontal layout, or at least the plot
    // offset in the vertical layout.
    if (x >= HistogramPanel.getPlotStart (owner)
        && (MatrixViewer.isVertical (HistogramPanel.getModel (owner))
            || y <= HistogramPanel.getPlotOffset (owner))
        && (!MatrixViewer.isVertical (HistogramPanel.getModel (owner))
            || y >= HistogramPanel.getPlotOffset (owner)))
      {
      // The cell index is the scroll offset plus the number of whole cells past the plot start.
      // With offset 10, plot start 40, cell size 8 and x 61, this gives 10 + 21/8 = 12.
      int which = MatrixViewer.getScrollOffset (HistogramPanel.getModel (owner))
		  + (x - HistogramPanel.getPlotStart (owner))
		  / HistogramPanel.getCellSize (owner);
      // Clamped to the last visible cell, so a press beyond the final bar picks offset +
      // visibleCount - 1. No lower clamp is needed, because x is already at or past the plot
      // start.
      if (which > MatrixViewer.getScrollOffset (HistogramPanel.getModel (owner))
		  + MatrixViewer.getVisibleCount (HistogramPanel.getModel (owner))
		  - 1)
	which = MatrixViewer.getScrollOffset (HistogramPanel.getModel (owner))
		+ MatrixViewer.getVisibleCount (HistogramPanel.getModel (owner))
		- 1;

      // A press on the cell that already forms the whole selection changes nothing and fires no
      // event.
      if (which == MatrixViewer.getStartIndex (HistogramPanel.getModel (owner))
	  && which == MatrixViewer.getEndIndex (HistogramPanel.getModel (owner)))
	return;
      MatrixViewer.setStartIndex (HistogramPanel.getModel (owner), which);
      MatrixViewer.setEndIndex (HistogramPanel.getModel (owner), which);
      MatrixViewer.setCursorIndex (HistogramPanel.getModel (owner), which);
      // The event is fired only after start, end and cursor all hold the new cell, and the panel
      // is repainted afterwards.
      MatrixViewer.fireSelectionOf (HistogramPanel.getModel (owner));
      owner.repaint ();
      }
    else
      {
	// A start index of -1 marks an empty selection, so there is nothing to clear and no repaint is
	// needed.
	if (MatrixViewer.getStartIndex (HistogramPanel.getModel (owner)) == -1)
	  // Nothing to do.
	  return;
	// Clear the selection.
	MatrixViewer.setCursorIndex (HistogramPanel.getModel (owner), -1);
	MatrixViewer.setStartIndex (HistogramPanel.getModel (owner), -1);
	MatrixViewer.setEndIndex (HistogramPanel.getModel (owner), -1);
	owner.repaint ();
      }
  }

  public void mouseReleased (MouseEvent e)
  {
    // Clear the cursor when the mouse button is released.
    MatrixViewer.setCursorIndex (HistogramPanel.getModel (owner), -1);
  }
}
