package app.ui;

import java.util.Comparator;

final class NameComparator implements Comparator {
    public int compare(Object first, Object second) {
        DesktopWindowManager doc0 = (DocumentFrame) first;
        DesktopWindowManager doc1 = (DocumentFrame) second;
        if (doc0.window == null)
            if (doc1.window == null)
                return 0;
            else
                return 1;
        if (doc1.window == null)
            return -1;
        if (DesktopWindowManager.desktop.getIndexOf(doc0.window) < DesktopWindowManager.desktop.getIndexOf(doc1.window))
            return 1;
        else
            return -1;
    }
}
