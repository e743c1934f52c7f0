/*
 * Shows the card in a CardLayout panel whose name matches the item just selected in the combo box
 * that fired the event.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

class CardSwitchListener implements ItemListener {
    private final GameSettingsDialog owner;
    CardLayout cl;
    JPanel panel;

    public CardSwitchListener(GameSettingsDialog owner, JPanel panel, CardLayout cl) {
        this.owner = owner;
        this.panel = panel;
        this.cl = cl;
    }

    public void itemStateChanged(ItemEvent evt) {
        // State change 1 is ItemEvent.SELECTED. The deselect event that comes with every combo
        // change is ignored, so each choice switches the card only once.
        if (evt.getStateChange() != 1)
            return;
        String tabName = (String) ((JComboBox) evt.getSource()).getSelectedItem();
        cl.show(panel, tabName);
    }
}
