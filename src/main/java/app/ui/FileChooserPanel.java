/*
 * Wraps a StringField and a browse button. The EditableValue methods forward to the field, so a
 * browsed path becomes the value only through the field's text.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A path field with a button that picks the path in a file chooser.
 */
class FileChooserPanel extends JPanel implements EditableValue, ActionListener {
	private final Component parent;
	private StringField field;
	private JButton browse;

	public FileChooserPanel(Component parent) {
		super(new BorderLayout(), false);
		this.parent = parent;
		field = new StringField(10);
		browse = new JButton(UIManager.getIcon("FileView.directoryIcon"));
		browse.setMargin(ButtonToolBar.getNoMargin());
		browse.addActionListener(this);
		add(field, BorderLayout.CENTER);
		add(browse, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		// An empty field leaves the chooser at its default folder; otherwise the typed path is
		// preselected.
		if (field.getText().length() > 0)
			chooser.setSelectedFile(new File(field.getText()));
		// Cancelling leaves the field unchanged, and approving writes the absolute path of the
		// chosen file or folder.
		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
			field.setText(chooser.getSelectedFile().getAbsolutePath());
	}

	public void setValue2(Object value) {
		field.setValue2(value);
	}

	public Object getValue2() {
		return field.getValue2();
	}

	/**
	 * Both parts are switched together, so a read-only panel cannot change its path through the
	 * button either.
	 */
	public void setEditable(boolean state) {
		field.setEditable(state);
		browse.setEnabled(state);
	}
}
