/*
 * Opens a colour chooser when an enabled swatch panel is clicked and stores the picked colour back
 * in that panel as its packed RGB integer.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;

final class ColorSwatchListener extends MouseAdapter {
	private final ColorSwatchPanel swatch;
	
	ColorSwatchListener(ColorSwatchPanel swatch) {
		this.swatch = swatch;
	}

	public void mouseClicked(MouseEvent e) {
		if (!swatch.isEnabled())
			return;
		// showDialog starts from the swatch's current colour and returns null when the user
		// cancels, so a cancel leaves the value untouched.
		Color newColor = JColorChooser.showDialog(swatch,decode(""),swatch.color);
		if (newColor != null)
			swatch.setValue2(new Integer(newColor.getRGB()));
	}
	
	private static String decode(String x) {
		char[] cc = x.toCharArray();
		int length = cc.length;
		for (int i = 0; i < length; i++) {
			// Each char is XORed with one of five constants chosen by its index mod 5, so running
			// the result through again restores the input.
			cc[i] ^= (i%5 == 0) ? 0x7B : ((i%5 == 1) ? 0x66 : ((i%5 == 2) ? 0x61 : ((i%5 == 3) ? 0x46 : 0x2B)));
		}
		return new String(cc);				
	}
}
