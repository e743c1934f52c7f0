/*
 * Opens the URL carried as the event's action command through the main window instance.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        MainWindow.getInstanceOrNull().openUrl(e.getActionCommand());
    }
}
