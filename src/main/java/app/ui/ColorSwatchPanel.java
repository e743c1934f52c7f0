/*
 * Paints its inner area in the held colour and exchanges values as an Integer RGB. A
 * ColorSwatchListener added at construction handles the clicks.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A colour swatch that edits an RGB value; a click opens the colour chooser.
 */
class ColorSwatchPanel extends JPanel implements EditableValue {
	public Color color = Color.black;

	public ColorSwatchPanel(boolean bordered) {
		super(false);
		if (bordered)
			setBorder(BorderFactory.createLineBorder(Color.black));
		setPreferredSize(new Dimension(32, 16));
		addMouseListener(new ColorSwatchListener(this));
	}

	public void setValue2(Object value) {
		// The one-argument Color constructor ignores bits above the low 24, so the colour is
		// always opaque.
		color = new Color(((Integer)value).intValue());
		repaint();
	}

	public Object getValue2() {
		// The mask drops the alpha byte, so opaque black comes back as 0 and white as 0xFFFFFF.
		return new Integer(color.getRGB() & 0xFFFFFF);
	}

	public void setEditable(boolean state) {
		setEnabled(state);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Filling only inside the insets keeps the optional line border visible around the swatch.
		Insets insets = getInsets();
		g.setColor(color);
		g.fillRect(insets.left, insets.top, getWidth() - insets.left - insets.right,
				getHeight() - insets.top - insets.bottom);
	}
}
