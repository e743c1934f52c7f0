package app.ui;

import java.util.Comparator;

final class WindowOrderComparator implements Comparator {
   public int compare(Object one, Object two) {
      DesktopWindowManager manager1 = (DesktopWindowManager)one;
      DesktopWindowManager manager2 = (DesktopWindowManager)two;
      int firstIndex = -1;
      int secondIndex = -1;
      if(manager1.internalFrame != null && !manager1.internalFrame.isIcon()) {
         firstIndex = DesktopWindowManager.desktop.getIndexOf(manager1.internalFrame);
      }

      if(manager2.internalFrame != null && !manager2.internalFrame.isIcon()) {
         secondIndex = DesktopWindowManager.desktop.getIndexOf(manager2.internalFrame);
      }

      if(firstIndex < secondIndex) {
         return 1;
      } else {
         return firstIndex > secondIndex?-1:0;
      }
   }
}
