package app.ui;

/**
 * ComboLabelItem  This class represents an item in a dropdown, which, when
 * selected has some action associated with it. The path representation is 
 * only for display or caption purposes.
 */
class ComboLabelItem
{
	public ComboLabelItem(final String lbl)
	{
		label = lbl;
	}

	public String toString()
	{
		return label;
	}

	private String label;
}
