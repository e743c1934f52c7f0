/*
 * Dialog that hosts a FileDialog chooser. It routes pack either to a real layout pass or to the
 * chooser's accessory resize, depending on the chooser's resizing flag, and it refreshes the
 * chooser on every show after the first.
 */
package app.ui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

class FileChooserDialog extends JDialog {
	private final FileDialog chooser;
	private boolean initialShow;
	
	public FileChooserDialog(FileDialog chooser,Dialog parent,String title,boolean modal) {
		super(parent,title,modal);
		this.chooser = chooser;
		initialShow = true;
	}
	
	public FileChooserDialog(FileDialog chooser,Frame parent,String title,boolean modal) {
		super(parent,title,modal);
		this.chooser = chooser;
		initialShow = true;
	}
	
	public void pack() {
		if (chooser.resizing)
			super.pack();
		else
			chooser.resizeAccessory();
	}
	
	public void setVisible(boolean b) {
		super.setVisible(b);
		// The first show skips the repack and rescan; every later show repacks and rescans the
		// chooser's current directory.
		if (b && !initialShow) {
			pack();
			chooser.rescanCurrentDirectory();
		}
		// Cleared after any call, setVisible(false) included.
		initialShow = false;
	}
}
