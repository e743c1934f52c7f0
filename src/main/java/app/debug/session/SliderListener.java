/*
 * Reacts to the slider of a SliderCellEditor. Each change copies the slider value into the current
 * node's index and into the label. Once the drag ends, it asks the editor's model to expand the
 * selected tree path again.
 */
package app.debug.session;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

final class SliderListener
    implements ChangeListener
{

    SliderListener(SliderCellEditor sliderEditor)
    {
        super();
        viewer = sliderEditor;
    }

    public void stateChanged(ChangeEvent event)
    {
        // Nothing happens while the editor's editing flag is set.
        if(viewer.editing)
            return;
        int i = viewer.slider.getValue();
        if(viewer.currentNode != null)
            viewer.currentNode.index = i;
        viewer.label.setText(String.valueOf(i));
        // Intermediate drag events stop here, so the tree is reloaded once per drag rather than on
        // every tick.
        if(viewer.slider.getValueIsAdjusting())
            return;
        TreePath treepath = viewer.tree.getSelectionPath();
        if(treepath == null)
            return;
        SliderCellEditor.getModel(viewer).onTreeNodeExpanded(viewer.tree, treepath);
    }

    private final SliderCellEditor viewer;
}
