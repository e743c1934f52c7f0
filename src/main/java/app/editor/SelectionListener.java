/*
 * Callbacks for clearing a selection and for selecting or deselecting one index.
 */
package app.editor;

public interface SelectionListener {
   void onDeselect();

   void onSelect(int index, boolean selected);
}
