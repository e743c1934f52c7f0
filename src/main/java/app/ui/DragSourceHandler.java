/*
 * Registers a component as a drag source for copy or move gestures and hands each recognized
 * gesture to DragGestureHandler. That handler reads the files from the provider field held here.
 * Of the listener callbacks, only dragOver does any work.
 */
package app.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

public class DragSourceHandler implements DragSourceListener {
   protected FileListProvider provider;

   public DragSourceHandler(Component dragSource, FileListProvider provider) {
      this.provider = provider;
      DragSource ds = DragSource.getDefaultDragSource();
      ds.createDefaultDragGestureRecognizer(dragSource, DnDConstants.ACTION_COPY_OR_MOVE, new DragGestureHandler(this));
   }

   public void dragDropEnd(DragSourceDropEvent event) {
   }

   public void dragEnter(DragSourceDragEvent event) {
   }

   public void dragExit(DragSourceEvent event) {
   }

   public void dragOver(DragSourceDragEvent event) {
      // Clears the cursor and then sets the copy-drop cursor on every drag-over event, whatever
      // the target does.
      event.getDragSourceContext().setCursor((Cursor)null);
      event.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
   }

   public void dropActionChanged(DragSourceDragEvent event) {
   }
}
