package app.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * This class shows a LabeledValue by its text instead of the
 * default toString.
 */
public class NamedItemRenderer
  extends DefaultListCellRenderer
{
  public Component getListCellRendererComponent (JList list, Object value,
						 int index, boolean isSelected,
						 boolean cellHasFocus)
  {
    super.getListCellRendererComponent (list, value, index, isSelected,
					cellHasFocus);
    if (value instanceof LabeledValue)
      setText (((LabeledValue) value).value);
    return this;
  }
}
