/*
 * Renders each list value as a FileNode, showing its name beside a shape icon sized from the row
 * height. setFont computes that row height, and getPreferredSize forces every row to it.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer for FileNode values
 */
class FileNodeRenderer
  extends DefaultListCellRenderer
{

  int rowHeight;

  public FileNodeRenderer ()
  {
  }

  public Component getListCellRendererComponent (JList list, Object value,
						 int index, boolean isSelected,
						 boolean cellHasFocus)
  {
    super.getListCellRendererComponent (list, value, index, isSelected, cellHasFocus);
    // The cast throws ClassCastException if the list holds anything other than FileNode values.
    FileNode node = (FileNode) value;
    setText (node.getName ());
    // The icon is two pixels shorter than the row, so a 14-pixel font line gives a 16-pixel row
    // and a 14-pixel icon.
    setIcon (ShapeIcon.forFileWithTypes (node, node.getChildren (), rowHeight - 2));
    return this;
  }

  public Dimension getPreferredSize ()
  {
    Dimension result = super.getPreferredSize ();
    if (result != null)
      result.height = rowHeight;
    return result;
  }

  public void setFont (Font font)
  {
    super.setFont (font);
    int h = getFontMetrics (font).getHeight ();
    int glyphSize = (h * 3) / 4;
    // rowHeight stays zero until setFont runs, which makes both the rows and the icons empty.
    rowHeight = h + 2;
  }
}
