package app.dependency;

import java.util.Collection;
import java.util.List;

/**
 * Selection operations.
 */
public interface SelectionHandler {
    /**
     * Set what's selected.
     */
    public void setSelection(Collection c);

    public void setSelection(List l);

    public void addToSelection(List l);

    public void clearSelection();
}


// interface SelectionHandler
