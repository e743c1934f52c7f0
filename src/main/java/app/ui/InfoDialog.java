/*
 * A modal dialog titled with the program name. Its text shows the name, version code and system
 * info on three lines.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * The About box: the program's name, its version code and the system it runs on.
 */

final class InfoDialog extends JDialog implements ActionListener {

  InfoDialog(final MainWindow owner) {
    super(owner, MainWindow.getAppName(), true);
    // With zero rows and columns the text area's preferred size comes from its text, so pack fits
    // the dialog to the content.
    final JTextArea text = new ParentColorTextArea(0, 0);
    text.setText(new StringBuffer(MainWindow.getAppName())
            .append('\n').append(MainWindow.getVersionCode(owner))
            .append('\n').append(MainWindow.getSystemInfo(owner)).toString());
    text.setEditable(false);
    getContentPane().add(text, BorderLayout.CENTER);
    final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
    okButton.addActionListener(this);
    final JPanel buttons = new JPanel();
    buttons.add(okButton);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Making OK the default button lets Enter close the dialog.
    getRootPane().setDefaultButton(okButton);
    // pack must come after both parts are added so the size fits them, and centring on the owner
    // needs that final size.
    pack();
    setLocationRelativeTo(owner);
  }

  public void actionPerformed(final ActionEvent event) {
    // dispose releases the dialog's native resources instead of only hiding it.
    dispose();
  }
}
