/*
 * Renders file trees: a leaf shows its FileItem's name followed by its parent path, with an icon
 * built from the item and its children, while every branch gets one generic shape icon.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.Icon;

class FileTreeCellRenderer extends BaseTreeCellRenderer
{
   public void configureNode(Object userObject,boolean leaf,boolean expanded)
   {
      // getPreferredSize returns the base row height, so icons are 2 pixels shorter than the row.
      int iconSize=getPreferredSize().height;
      if (leaf)
      {
         // Leaf user objects must be FileItem, or the cast throws.
         FileItem fileItem=(FileItem)userObject;
         setText(new StringBuffer().append(fileItem.getName()).append(decrypt("")).append(fileItem.getParentPath()).toString());
         ArrayList contents=fileItem.getChildren();
         Icon icon=ShapeIcon.forFileWithTypes(fileItem,contents,iconSize-2);
         setIcon(icon);

      } else
      {
         setIcon(ShapeIcon.createIcon(2,iconSize-2,0));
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
         case 0: xorValue=110; break;
         case 1: xorValue=94; break;
         case 2: xorValue=20; break;
         case 3: xorValue=115; break;
         default:xorValue=73; break;
         }
         xorArray[scan]^=xorValue;
      }
      return new String(xorArray);
   }
}
