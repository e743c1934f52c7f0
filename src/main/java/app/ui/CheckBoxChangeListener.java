/*
 * Refreshes the owner's font preview when a check box toggles or another item source reports a
 * selection.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

final class CheckBoxChangeListener implements ItemListener {
    private final SettingsDialog2 owner;

    CheckBoxChangeListener(SettingsDialog2 owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent ev) {
        // Check boxes pass on both select and deselect. Other sources pass only on SELECTED (1).
        if (!(ev.getSource() instanceof JCheckBox) && ev.getStateChange() != 1)
            return;
        owner.updateFontPreview();
    }
}
