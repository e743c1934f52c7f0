/*
 * Lets the user page through a long debugger array in the variables tree by dragging a slider.
 * isCellEditable admits only nodes whose value is an ArrayReference longer than the node's page.
 * getTreeCellEditorComponent then loads that node's range and index into the one shared slider and
 * label. The SliderListener built in the constructor reaches the editor, and through getModel its
 * session, whenever the slider moves.
 */
package app.debug.session;

import com.sun.jdi.ArrayReference;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/*
 * Edits an array node of the variables tree with a slider that pages
 * through the array's elements, pageSize elements at a time.
 */
class SliderCellEditor extends AbstractCellEditor implements TreeCellEditor {

    /**
     * True only while getTreeCellEditorComponent loads the slider, whose setters fire change
     * events to the listener; the listener can read this flag.
     */
    boolean editing;
    JSlider slider = new JSlider();
    JLabel label = new JLabel();
    ValueNode currentNode;
    JTree tree;
    private final JdiDebugSession session;
    private final JPanel panel = new JPanel(new BorderLayout());

    SliderCellEditor(JdiDebugSession session, JTree tree) {
        this.session = session;
        this.tree = tree;
        panel.add(slider, BorderLayout.CENTER);
        panel.add(label, BorderLayout.EAST);
        slider.addChangeListener(new SliderListener(this));
    }

    static JdiDebugSession getModel(SliderCellEditor editor) {
        return editor.session;
    }

    public boolean isCellEditable(EventObject event) {
        TreePath path = tree.getSelectionPath();
        if (event instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) event;
            // A mouse event edits the row under the pointer; any other event uses the selected
            // row.
            path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        }
        if (path == null) {
            return false;
        }
        Object node = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (!(node instanceof ValueNode) || !(((ValueNode) node).value instanceof ArrayReference)) {
            return false;
        }
        // Example: 250 elements with pageSize 100 are editable, giving a slider from 0 to 150;
        // exactly 100 elements are not, so the maximum set later is always at least 1.
        return ((ArrayReference) ((ValueNode) node).value).length() > ((ValueNode) node).pageSize;
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
            boolean expanded, boolean leaf, int row) {
        // The casts rely on isCellEditable having admitted this node, so the value is a ValueNode
        // holding an ArrayReference.
        currentNode = (ValueNode) ((DefaultMutableTreeNode) value).getUserObject();
        int length = ((ArrayReference) currentNode.value).length();
        editing = true;
        slider.setMinimum(0);
        slider.setMaximum(length - currentNode.pageSize);
        slider.setValue(currentNode.index);
        label.setText(String.valueOf(currentNode.index));
        editing = false;
        return panel;
    }

    public Object getCellEditorValue() {
        return currentNode;
    }
}
