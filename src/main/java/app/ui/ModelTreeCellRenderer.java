/*
 * Renders model objects with their toString text and, when the owning panel has a listener, with a
 * shape icon from child count and colour plus a font style, all read from that listener.
 */
package app.ui;

import java.awt.Font;

/**
 * Renderer for trees of model objects
 */
class ModelTreeCellRenderer extends BaseTreeCellRenderer
{
   private final ObjectBrowserPanel owner;

   ModelTreeCellRenderer(final ObjectBrowserPanel owner)
   {
      this.owner=owner;
   }

   public void configureNode(Object userObject,boolean leaf,boolean expanded)
   {
      if (userObject==null) return;

      setText(userObject.toString());

      if (ObjectBrowserPanel.getListener(owner)==null) return;

      // getDepth yields flag bits here: bit 1 maps to icon flag 1, bit 4 to icon flag 2, and bit 2
      // selects italic. Flags 5 give icon flags 3 in a plain font.
      int flags=ObjectBrowserPanel.getListener(owner).getDepth(userObject);
      ShapeIcon icon=ShapeIcon.createFlaggedIcon(
            ObjectBrowserPanel.getListener(owner).getChildCount(userObject),rowHeight-2,
            ObjectBrowserPanel.getListener(owner).colorFor(userObject),
            ((flags&1)!=0 ? 1 : 0) +
            ((flags&4)!=0 ? 2 : 0));
      setIcon(icon);

      if (!leaf)
      {
         // Branches use the same icon open or closed, so expansion does not change it.
         setOpenIcon(icon);
         setClosedIcon(icon);
      }

      setDisabledIcon(icon);

      Font baseFont=owner.getFont();
      if (baseFont!=null)
      {
         if ((flags&2)!=0)
         {
            // setFont also recomputes rowHeight in the base class from the derived font.
            setFont(baseFont.deriveFont(Font.ITALIC));
         } else
         {
            setFont(baseFont.deriveFont(Font.PLAIN));
         }
      }
   }
}
