/*
 * Refreshes the owner's preview when a check box toggles or another item source reports a
 * selection.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class OptionChangeListener implements ItemListener {
    private final GameSettingsDialog owner;

    OptionChangeListener(GameSettingsDialog owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        // Check boxes pass on both select and deselect. Other sources pass only on SELECTED (1).
        if (!(itemEvent.getSource() instanceof JCheckBox) && itemEvent.getStateChange() != 1)
            return;
        owner.updatePreview();
    }
}
