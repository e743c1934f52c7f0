/*
 * Accepts drags and drops only when they offer a Java file list and permit copying, then hands the
 * dropped list to the handler. Drag enter, drag over and action changes all use one shared check.
 * drop repeats the check before it reads the data.
 */
package app.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.List;

public class FileDropTargetListener implements DropTargetListener {
   protected FileDropHandler handler;

   public FileDropTargetListener(FileDropHandler handler_) {
      this.handler = handler_;
   }

   public void dragEnter(DropTargetDragEvent event) {
      this.updateDropAction(event);
   }

   public void dragExit(DropTargetEvent event) {
   }

   public void dragOver(DropTargetDragEvent event) {
      this.updateDropAction(event);
   }

   private void updateDropAction(DropTargetDragEvent event) {
      // Action bit 1 is DnDConstants.ACTION_COPY, so a drag that offers only move or link is
      // rejected.
      if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor) && (event.getSourceActions() & 1) != 0) {
         event.acceptDrag(1);
      } else {
         event.rejectDrag();
      }

   }

   public void drop(DropTargetDropEvent event) {
      if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor) && (event.getSourceActions() & 1) != 0) {
         // The drop must be accepted before the transferable data can be read.
         event.acceptDrop(1);
         List data = null;

         try {
            data = (List)event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
         } catch (IOException | UnsupportedFlavorException e) {
         }

         // A read failure is ignored and leaves data null, so the drop is reported as failed and
         // the handler is not called.
         if (data == null) {
            event.dropComplete(false);
         } else {
            this.handler.handleFiles(data);
            event.dropComplete(true);
         }
      } else {
         event.rejectDrop();
      }

   }

   public void dropActionChanged(DropTargetDragEvent event) {
      this.updateDropAction(event);
   }
}
