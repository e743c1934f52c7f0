/*
 * Passes selection callbacks from the class graph dialog on to the main window or the store, which
 * it holds as target; it only calls methods and keeps no state of its own.
 */
package app.ui;

import app.dependency.SelectionHandler;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class RecentListener
    implements SelectionHandler
{

    private final FavouriteStore target;

    RecentListener(FavouriteStore targetWindow)
    {
        super();
        target = targetWindow;
    }

    public void setSelection(Collection collection)
    {
        MainWindow mainWindow = MainWindow.getInstanceOrNull();
        mainWindow.addFiles(collection);
    }

    /**
     * Adds each file relative to the current file; the main window's recent lists are refreshed
     * only if at least one was new.
     */
    public void setSelection(List files)
    {
        boolean added = false;
        Iterator iterator = files.iterator();
        while (iterator.hasNext())
        {
            File file = (File) iterator.next();
            added |= target.addItem(file, true);
        }
        if (added)
        {
            MainWindow mainWindow = MainWindow.getInstanceOrNull();
            mainWindow.refreshRecentLists();
        }
    }

    public void addToSelection(List files)
    {
        MainWindow mainWindow = MainWindow.getInstanceOrNull();
        mainWindow.openFileList(files);
    }

    public void clearSelection()
    {
        // Clearing the selection redisplays the whole stored list.
        target.showRecentList();
    }
}
