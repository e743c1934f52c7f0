/*
 * Starts a copy drag of the provider's current file list when a gesture is recognized, unless a
 * mouse trigger carries modifier bit 4.
 */
package app.ui;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

final class DragGestureHandler implements DragGestureListener {
   private final DragSourceHandler source;

   DragGestureHandler(DragSourceHandler dragSourceHandler_) {
      this.source = dragSourceHandler_;
   }

   public void dragGestureRecognized(DragGestureEvent event) {
      InputEvent inputEvent = event.getTriggerEvent();
      if (!(inputEvent instanceof MouseEvent) || (inputEvent.getModifiers() & 4) == 0) {
         List fileList = this.source.provider.getFiles();
         // A null or empty list starts no drag, so a gesture with no files does nothing.
         if (fileList != null && fileList.size() > 0) {
            // The transferable holds the list, and the owning handler also receives the
            // drag-source callbacks.
            event.startDrag(DragSource.DefaultCopyNoDrop, new FileListTransferable(this.source, fileList), this.source);
         }
      }
   }
}
