/*
 * Base for tree renderers in which every row has one fixed height and subclasses only set text and
 * icon. setFont derives the row height, getPreferredSize enforces it, and each render call runs
 * the default rendering before handing the node's user object to configureNode.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Base rendering for trees is the same.
 * Easy stuff's here.
 */
public abstract class BaseTreeCellRenderer extends DefaultTreeCellRenderer
{
   /**
    * Font line height plus 2 pixels, recomputed by each setFont call; subclasses also size their
    * icons from it.
    */
   int rowHeight;

   public Dimension getPreferredSize()
   {
      Dimension result=super.getPreferredSize();
      if (result!=null)
      {
         result.height=rowHeight;
      }
      return result;
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
   {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

      // Reset on every call so unselected rows take the tree's own background.
      backgroundNonSelectionColor=tree.getBackground();
      // Every node must be a DefaultMutableTreeNode, or this cast throws ClassCastException.
      Object obj=((DefaultMutableTreeNode)value).getUserObject();

      configureNode(obj,leaf,expanded);

      return this;
   }

   public abstract void configureNode(Object userObject,boolean leaf,boolean expanded);

   public void setFont(Font font)
   {
      super.setFont(font);
      rowHeight=getFontMetrics(font).getHeight()+2;
   }
}
