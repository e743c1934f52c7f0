/*
 * On Enter, fires a file event for each selected entry that is not a directory, then passes the
 * first selected entry to FileBrowser.openDirectory.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyAdapter extends KeyAdapter {
   private final FileBrowser panel;

   EnterKeyAdapter(FileBrowser panel_) {
      this.panel = panel_;
   }

   public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
         Object[] v = FileBrowser.getFileList(this.panel).getSelectedValues();
         // With no selection there is nothing to fire or open.
         if (v == null || v.length == 0) {
            return;
         }

         for(int i = 0; i < v.length; ++i) {
            if (!((FileNode)v[i]).isDirectoryFlag()) {
               this.panel.fireFileEvent(new FileEvent(this.panel, (FileNode)v[i]));
            }
         }

         FileBrowser.openDirectory(this.panel, (FileNode)v[0], false, false);
      }

   }
}
