/*
 * Renders candidate status trees: leaves are Candidate objects shown with a status marker,
 * description and a red or green icon, and other non-null nodes get a blue icon with text from the
 * owning panel's listener.
 */
package app.ui;

import java.awt.Color;

import javax.swing.Icon;

class StatusTreeCellRenderer extends BaseTreeCellRenderer
{
   private final ObjectBrowserPanel owner;

   StatusTreeCellRenderer(final ObjectBrowserPanel owner)
   {
      this.owner=owner;
   }

   public void configureNode(Object userObject,boolean leaf,boolean expanded)
   {
      if (leaf)
      {
         Candidate can=(Candidate)userObject;
         // Only one marker is added, chosen in the order visible, checked, modified, enabled; a
         // candidate with none shows just its suffix before the description.
         String status=can.suffix;
         if (can.visible)
         {
            status+=decrypt("");
         } else if (can.checked)
         {
            status+=decrypt("");
         } else if (can.modified)
         {
            status+=decrypt("");
         } else if (can.enabled)
         {
            status+=decrypt("");
         }
         setText(new StringBuffer().append(status).append(can.description).toString());

         // Red marks a checked candidate and green any other, so a visible and checked one is red
         // though its marker is the visible one.
         Icon icon=ShapeIcon.createColorIcon(3,rowHeight-2,can.checked ? Color.red : Color.green);
         setIcon(icon);
      } else if (userObject!=null)
      {
         Icon icon=ShapeIcon.createColorIcon(4,rowHeight-2,Color.blue);
         setIcon(icon);

         // Without a listener the node keeps the text set by the default renderer.
         if (ObjectBrowserPanel.getListener(owner)!=null)
         {
            setText(ObjectBrowserPanel.getListener(owner).tooltipFor(userObject));
         }
      }
   }

   /**
    * Same XOR scheme as the other renderers, with its own five-value key.
    */
   private static String decrypt(String passkey)
   {
      char[] xorArray=passkey.toCharArray();
      int length=xorArray.length;

      for(int scan=0;scan<length;scan++)
      {
         int xorValue=0;
         switch(scan%5)
         {
         case 0: xorValue=105; break;
         case 1: xorValue=83; break;
         case 2: xorValue=60; break;
         case 3: xorValue=13; break;
         default:xorValue=75; break;
         }
         xorArray[scan]^=xorValue;
      }
      return new String(xorArray);
   }
}
