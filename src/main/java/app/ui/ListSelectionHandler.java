/*
 * Passes the list's selected index to the owner's updateButtons once a selection change has
 * settled.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler implements ListSelectionListener {
    private final ListEditorPanel owner;

    ListSelectionHandler(ListEditorPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still adjusting are skipped, so the buttons update
        // once per finished change.
        if (e.getValueIsAdjusting())
            return;
        int ind = owner.list.getSelectedIndex();
        owner.updateButtons(ind);
    }
}
