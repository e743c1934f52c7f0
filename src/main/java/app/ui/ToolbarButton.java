package app.ui;

import java.awt.Container;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;

public class ToolbarButton extends JButton implements ValueProvider {

	private int flags;

	public ToolbarButton(String text, String description, Icon icon) {
		this(text, description, icon, 0);
	}

	public ToolbarButton(String text, String description, Icon icon, int flags) {
		super(text);
		this.flags = flags;
		setActionCommand(text);
		if (description != null)
			setToolTipText(description);
		if (icon != null)
			setIcon(icon);
		setHorizontalTextPosition(JButton.CENTER);
		setVerticalTextPosition(JButton.BOTTOM);
		setMargin(ButtonToolBar.getNoMargin());
		setBorder(ButtonToolBar.getToolBarBorder());
	}

	public int getValue() {
		return flags;
	}

	public Font getFont() {
		Font font = super.getFont();
		if (font == null) {
			return null;
		}
		ButtonToolBar.setBaseFont(font);
		return ButtonToolBar.getSmallFont();
	}

	// We override getIcon() and getText() to hide the icons or text if the toolbar mode asks for it.

	public Icon getIcon() {
		Container parent = getParent();
		ButtonToolBar toolbar = null;
		if (parent instanceof ButtonToolBar)
			toolbar = (ButtonToolBar)parent;
		if (toolbar == null || (ButtonToolBar.getModeOf(toolbar) & 1) != 0)
			return super.getIcon();
		return null;
	}

	public String getText() {
		Container parent = getParent();
		ButtonToolBar toolbar = null;
		if (parent instanceof ButtonToolBar)
			toolbar = (ButtonToolBar)parent;
		if (toolbar == null || (ButtonToolBar.getModeOf(toolbar) & 2) != 0)
			return super.getText();
		// If we have an icon, use no text; but if there's no icon too, use the text now!
		return super.getIcon() == null ? super.getText() : null;
	}

	// Always use the toolbar border, whatever border is requested.

	public void setBorder(Border border) {
		super.setBorder(ButtonToolBar.getToolBarBorder());
	}
}
