/*
 * Panel that is its own layout manager and places its children in rows where every cell gets the
 * width of the widest JButton. minimumLayoutSize sums those widths per row and the tallest
 * preferred height per row. preferredLayoutSize adds buttonWidth between cells and rows.
 * layoutContainer spreads whatever width and height exceed the minimum among the cells and rows.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonGridPanel extends JPanel implements LayoutManager {
  
  /**
   * Smallest distance between any two buttons.
   */
  public int buttonWidth = 8;
  
  private int rows;
  private int columns;
  
  /**
   * Creates a panel to manage a list of buttons.
   */
  public ButtonGridPanel(int rows, int columns) {
    this.rows = rows;
    this.columns = columns;
    setLayout(this);
  }
  
  public synchronized void addLayoutComponent(String s, Component c) { }
  
  /**
   * Returns the button with the indicated label.
   */
  public JButton findButton(String label) {
    Component[] c = getComponents();
    // Returns the first JButton whose text equals label, skipping non-button children, or null
    // when none matches.
    for (int i = 0; i < c.length; i++)
      if (c[i] instanceof JButton) {
        if (((JButton) c[i]).getText().equals(label))
          return (JButton) c[i];
      }
    return null;
  }
  
  public synchronized void layoutContainer(Container container) {
    Dimension minimum = minimumLayoutSize(container);
    Dimension insets = container.getSize();
    // Free width is what exceeds the widest row's minimum, clamped at 0 when the container is too
    // small.
    int freeWidth = insets.width - minimum.width;
    if (freeWidth < 0) freeWidth = 0;
    int width = maxButtonWidth();
    Component c[] = container.getComponents();
    // Cells per row, rounded up: 7 children with columns 3 gives 3 per row, so rows of 3, 3 and 1.
    int entries = (c.length + columns - 1) / columns;
    int i = 0;
    int freeHeight = insets.height - minimum.height;
    if (freeHeight < 0) freeHeight = 0;
    
    // Leftover height is split evenly per row, and half of one share goes above the first row.
    int height = freeHeight / columns;
    int y = height / 2;
    for (int row = 0; row < columns; row++) {
      int rowItems = Math.min(entries, c.length - i);
      // The last row takes every remaining child, so no child is left unplaced.
      if (row == columns - 1) rowItems = c.length - i;
      int unitWidth = freeWidth / 2;
      double spacing = unitWidth;
      double x = 0.0;
      // With 2 items and free width 100, the first starts at 25 and the gap is 50. With 3 or more,
      // the first is flush left and the gaps are free width / (n - 1), so 90 over 4 items gives
      // gaps of 30.
      if (rowItems == 2) {
        x = spacing / 2.0;
      } else {
        if (rowItems == 1) {
          x = unitWidth;
        } else spacing = freeWidth / (rowItems - 1);
      }
      int rowHeight = 0;
      for (int col = 0; col < rowItems; col++, i++) {
        c[i].setLocation((int) x, y);
        Dimension cellSize = c[i].getPreferredSize();
        // Every cell is forced to the widest button's width, so columns line up across rows.
        cellSize.width = width;
        c[i].setSize(cellSize);
        x += cellSize.width + spacing;
        if (cellSize.height > rowHeight) rowHeight = cellSize.height;
      }
      y += height + rowHeight;
    }
  }
  
  public synchronized Dimension minimumLayoutSize(Container container) {
    Component c[] = container.getComponents();
    Dimension dim = new Dimension(0, 0);
    int width = maxButtonWidth();
    int entries = (c.length + columns - 1) / columns;
    int maxHeight = 0;
    int maxWidth = 0;
    for (int i = 0; i < c.length; i++) {
      Dimension cellSize = c[i].getPreferredSize();
      if (cellSize.height > maxHeight) maxHeight = cellSize.height;
      maxWidth += width;
      // A row closes after every entries cells or at the last child; then its widest sum and
      // tallest height are folded into the result.
      if ((i + 1) % entries == 0 || i == c.length - 1) {
        dim.height += maxHeight;
        if (maxWidth > dim.width) dim.width = maxWidth;
        maxWidth = 0;
        maxHeight = 0;
      }
    }
    return dim;
  }
  
  public synchronized Dimension preferredLayoutSize(Container container) {
    Component c[] = container.getComponents();
    Dimension d = minimumLayoutSize(container);
    int entries = (c.length + columns - 1) / columns;
    // For example, 3 cells per row and columns 3 add 2 * buttonWidth in each direction, which is
    // 16 with the default.
    d.width += buttonWidth * (entries - 1);
    d.height += buttonWidth * (columns - 1);
    return d;
  }
  
  public synchronized void removeLayoutComponent(Component c) { }
  
  /**
   * Enables or disables all <tt>JButton</tt>s in this panel.
   */
  public void setButtonsEnabled(boolean state) {
    Component[] c = getComponents();
    for (int i = 0; i < c.length; i++)
      if (c[i] instanceof JButton)
        ((JButton) c[i]).setEnabled(state);
  }
  
  private int maxButtonWidth() {
    // Reads this panel's own children rather than the container argument, so the width holds only
    // when the panel lays out itself.
    Component c[] = getComponents();
    int max = 0;
    for (int i = 0; i < c.length; i++)
      if (c[i] instanceof JButton) {
        Dimension d = c[i].getPreferredSize();
        if (d.width > max) max = d.width;
      }
    return max;
  }
}
