/*
 * Hides the dialog returned by the static FileSearch.getDialog on any action it receives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideWindowAction implements ActionListener {
    HideWindowAction() {
    }

    public void actionPerformed(ActionEvent event) {
        FileSearch.getDialog().setVisible(false);
    }
}
