/*
 * Mouse handling for a FileBrowser's file list: a double click opens a directory inside the
 * browser or fires a FileEvent for a file. The popup menu is shown on whichever of press or
 * release the platform reports as the popup trigger.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

final class ListMouseAdapter extends MouseAdapter
{
   private final FileBrowser owner;

   ListMouseAdapter(FileBrowser owner)
   {
      this.owner=owner;
   }

   public void mouseClicked(MouseEvent mouseEvent)
   {
      if (mouseEvent.getClickCount()==2)
      {
         JList fileList=FileBrowser.getFileList(owner);
         int index=fileList.locationToIndex(mouseEvent.getPoint());
         // locationToIndex gives -1 for an empty list, so such clicks do nothing.
         if (index<0) return;

         // List model elements must be FileNode; its directory flag was captured when the node was
         // built.
         FileNode chosen=(FileNode)fileList.getModel().getElementAt(index);

         if (chosen.isDirectoryFlag())
         {
            FileBrowser.openDirectory(owner,chosen,false,false);
         } else
         {
            owner.fireFileEvent(new FileEvent(owner,chosen));
         }
      }
   }

   public void mousePressed(MouseEvent mouseEvent)
   {
      if (mouseEvent.isPopupTrigger())
      {
         FileBrowser.showPopupAt(owner,mouseEvent.getX(),mouseEvent.getY());
      }
   }

   public void mouseReleased(MouseEvent mouseEvent)
   {
      if (mouseEvent.isPopupTrigger())
      {
         FileBrowser.showPopupAt(owner,mouseEvent.getX(),mouseEvent.getY());
      }
   }
}
