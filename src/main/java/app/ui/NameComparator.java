/*
 * Orders FileSearch windows by their internal frame's index on the shared desktop, highest index
 * first. Windows with no frame sort last.
 */
package app.ui;

import java.util.Comparator;

final class NameComparator implements Comparator {
    public int compare(Object first, Object second) {
        AppWindowBase doc0 = (FileSearch) first;
        AppWindowBase doc1 = (FileSearch) second;
        if (doc0.internalFrame == null)
            if (doc1.internalFrame == null)
                return 0;
            else
                return 1;
        if (doc1.internalFrame == null)
            return -1;
        // A larger desktop index sorts earlier: indices 5 and 2 give -1, which puts the index-5
        // window first.
        if (AppWindowBase.desktop.getIndexOf(doc0.internalFrame) < AppWindowBase.desktop.getIndexOf(doc1.internalFrame))
            return 1;
        else
            return -1;
    }
}
