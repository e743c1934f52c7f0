/*
 * The callback contract a tree model uses to check whether its content is loaded and to reload it.
 * Per node object, it supplies child count, depth, colour, label, tooltip and popup menu, plus a
 * cell editor for the tree. It also has hooks to set children and labels by name, add values,
 * expand a path, refresh and show an entry.
 */
package app.debug.session;

import java.awt.Color;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public interface TreeModelCallbacks
{

    public abstract boolean isLoaded();

    public abstract void reload();

    public abstract int getChildCount(Object obj);

    public abstract int getDepth(Object obj);

    public abstract Color colorFor(Object obj);

    public abstract String labelFor(Object obj);

    public abstract JPopupMenu menuFor(Object obj);

    public abstract TreeCellEditor cellEditorFor(JTree jtree);

    public abstract void setChildren(String s, List list);

    public abstract void setLabel(String s);

    public abstract void addValue(String s, Object obj, int i);

    public abstract void expandPath(JTree jtree, TreePath treepath);

    public abstract void refresh();

    public abstract String tooltipFor(Object obj);

    public abstract void showEntry(String s, int i, boolean flag);
}
