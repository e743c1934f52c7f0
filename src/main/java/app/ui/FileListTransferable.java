/*
 * Carries a file list as the only data flavor of a drag and hands back the same list object it was
 * given. When clipboard ownership is lost, it drops its reference to the list.
 */
package app.ui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

public class FileListTransferable implements Transferable, ClipboardOwner {
   private final DragSourceHandler owner;
   DataFlavor[] flavors;
   private List files;

   public FileListTransferable(DragSourceHandler owner_, List files_) {
      this.owner = owner_;
      this.flavors = new DataFlavor[]{DataFlavor.javaFileListFlavor};
      this.files = files_;
   }

   public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      if (flavor.equals(DataFlavor.javaFileListFlavor)) {
         // Returns the stored list itself, not a copy made here.
         return this.files;
      } else {
         // Every other flavor is refused, in line with isDataFlavorSupported.
         throw new UnsupportedFlavorException(flavor);
      }
   }

   public synchronized DataFlavor[] getTransferDataFlavors() {
      return this.flavors;
   }

   public boolean isDataFlavorSupported(DataFlavor flavor) {
      return flavor.equals(DataFlavor.javaFileListFlavor);
   }

   public void lostOwnership(Clipboard clipboard, Transferable contents) {
      // After this, getTransferData returns null for the file-list flavor.
      this.files = null;
   }
}
