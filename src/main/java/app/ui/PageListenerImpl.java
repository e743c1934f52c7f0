/*
 * Forwards the editor's step, rectangle and point notifications to the owner's print preview.
 * While there is no preview it does nothing.
 */
package app.ui;

import app.editor.StepListener;

final class PageListenerImpl implements StepListener {
    private final FileSearch owner;

    PageListenerImpl(FileSearch owner) {
        this.owner = owner;
    }

    public void onStep(int flags) {
        if (owner.printPreview == null)
            return;
        // Flag 3 first clears the row widths. Because 3 is not 4, it then also gets the frozen
        // update below.
        if (flags == 3)
            FileSearch.getController(owner).setRowWidths((int[]) null);
        // Flag 4 copies the empty-row flags into the preview's selection. Every other value sets
        // the frozen state from hasBreaks.
        if (flags != 4)
            owner.printPreview.setFrozen(FileSearch.getController(owner).hasBreaks());
        else
            owner.printPreview.setSelected(FileSearch.getController(owner).getEmptyRowFlags());
    }

    public void onRect(int l, int t, int r, int nodePos) {
        if (owner.printPreview == null) {
            return;
        } else {
            owner.printPreview.selectRange(l, t, r, nodePos);
            return;
        }
    }

    public void onPoint(int mask, int stepSize) {
        if (owner.printPreview == null)
            return;
        else
            owner.printPreview.updateHoverRange(mask, stepSize);
    }
}
