/*
 * Orders windows by descending index on the shared desktop. Windows that have no internal frame,
 * or whose frame is iconified, get -1 and sort after all others; equal indices compare as 0.
 */
package app.ui;

import java.util.Comparator;

final class WindowOrderComparator implements Comparator {
   public int compare(Object one, Object two) {
      AppWindowBase manager1 = (AppWindowBase)one;
      AppWindowBase manager2 = (AppWindowBase)two;
      int firstIndex = -1;
      int secondIndex = -1;
      if(manager1.internalFrame != null && !manager1.internalFrame.isIcon()) {
         firstIndex = AppWindowBase.desktop.getIndexOf(manager1.internalFrame);
      }

      if(manager2.internalFrame != null && !manager2.internalFrame.isIcon()) {
         secondIndex = AppWindowBase.desktop.getIndexOf(manager2.internalFrame);
      }

      if(firstIndex < secondIndex) {
         return 1;
      } else {
         return firstIndex > secondIndex?-1:0;
      }
   }
}
