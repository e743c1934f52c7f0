package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for list views that reacts to single left clicks.
 */
final class ListClickListener extends MouseAdapter
{
   private final EditorPanel owner;

   ListClickListener(EditorPanel owner)
   {
      this.owner=owner;
   }

   public void mouseClicked(MouseEvent mouseEvent)
   {
      // ignore multiclicks
      if (mouseEvent.getClickCount()!=1) return;

      // ignore clicks that don't involve the left button
      if ((mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK)==0) return;

      int index=EditorPanel.getEditor(owner).measure(mouseEvent.getY());
      if (index>=0)
      {
         if (EditorPanel.getEditor(owner).matchesAt(index))
         {
            // item was actually changed.
            MainWindow.focusSelection();
         }
      }
   }
}
