/*
 * Unit selector that shows one base quantity, in the selected unit, across several bound text
 * components and labels. Each bound component maps to an entry holding its base value and the text
 * last written to it. Text that no longer matches that entry was edited, and it is parsed back
 * using the previous unit. A unit change fires an item event into refresh, which either rewrites
 * every component in the new unit or, if some edit is not a number, reverts the selection and
 * reports that component.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

public class ConversionComboBox extends JComboBox implements ItemListener {

	private Hashtable components = new Hashtable();

	private Coordinates[] units;
	/**
	 * Index of the unit the components currently display. Edited text is always converted back
	 * with this unit, not with the newly selected one.
	 */
	private int lastIndex;
	/**
	 * Set when refresh reverts the selection, so that the item event fired by the revert is
	 * swallowed instead of refreshing again.
	 */
	private boolean updating;

	public ConversionComboBox(Coordinates[] units) {
		super();
		this.units = units;
		for (int i = 0; i < this.units.length; i++) {
			addItem(this.units[i].name);
		}
		lastIndex = 0;
		updating = false;
		addItemListener(this);
	}

	public void bindComponent(JComponent component) {
		if (component instanceof Callback) {
			((Callback)component).invoke(this);
		}
		// A new entry keeps base value 0 until updateComponent writes text into the component.
		LabeledValue2 item = new LabeledValue2();
		item.label = "";
		item.value = 0.0;
		components.put(component, item);
	}

	private void refresh() {
		if (updating) {
			updating = false;
			return;
		}
		int newIndex = getSelectedIndex();
		JComponent changedComponent = findChangedComponent();
		if (changedComponent != null) {
			// going back to the last unit sends an item event only when the unit changed
			updating = newIndex != lastIndex;
			setSelectedIndex(lastIndex);
			// The error message joins unscrambled text around the offending component's text.
			CommonUtils.showErrorMessage(this, new StringBuffer(unscramble("")).append(getComponentText(changedComponent)).append(unscramble("")).toString());
			return;
		}
		// The new unit is adopted only after every edit has parsed, and each component is then
		// rewritten from its base value. For example, base 2.0 with x 1000 and y 0 shows 2000.0.
		lastIndex = newIndex;
		// Update all components
		Set set = components.keySet();
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			JComponent comp = (JComponent)iter.next();
			LabeledValue2 item = (LabeledValue2)components.get(comp);
			updateComponent(item.value, comp);
		}
	}

	private static String getComponentText(JComponent comp) {
		if (comp instanceof JLabel) {
			String str = ((JLabel)comp).getText();
			int len = str.length();
			// A label showing [12.5] yields 12.5.
			if (len > 0 && str.charAt(0) == '[' && str.charAt(len - 1) == ']') {
				str = str.substring(1, len - 1);
			}
			return str;
		} else if (comp instanceof JTextComponent) {
			return ((JTextComponent)comp).getText();
		} else {
			return null;
		}
	}

	public int getUnitIndex() {
		return getSelectedIndex();
	}

	/**
	 * Returns 0.0 when the text does not parse; otherwise returns the base value after picking up
	 * any edit.
	 */
	public double getNumericValue(JComponent comp) {
		if (!syncFromText(comp)) {
			return 0.0;
		}
		LabeledValue2 item = (LabeledValue2)components.get(comp);
		return item.value;
	}

	public boolean isValid(JComponent comp) {
		return syncFromText(comp);
	}

	public void itemStateChanged(ItemEvent ev) {
		if (ev.getStateChange() != ItemEvent.SELECTED)
			return;
		refresh();
	}

	public void unbindComponent(JComponent component) {
		if (component instanceof Callback)
			((Callback)component).invoke(null);
		components.remove(component);
	}

	private static void placeCaret(JComponent comp, int caretPos) {
		if (comp instanceof JTextComponent) {
			((JTextComponent)comp).setCaretPosition(caretPos);
		}
	}

	private static void setComponentText(JComponent comp, String text) {
		if (comp instanceof JLabel) {
			((JLabel)comp).setText(new StringBuffer("").append(text).append("").toString());
		} else if (comp instanceof JTextComponent) {
			((JTextComponent)comp).setText(text);
		}
	}

	public void selectUnit(int unitIndex) {
		// a change of unit refreshes through the item event; the same unit does it here
		if (unitIndex == getSelectedIndex()) {
			refresh();
		} else {
			setSelectedIndex(unitIndex);
		}
	}

	public void updateComponent(double value, JComponent component) {
		LabeledValue2 item = (LabeledValue2)components.get(component);
		item.value = value;
		int index = getSelectedIndex();
		// The display is value * x - y rounded to five decimals. For value 10, x 1.8 and y -32,
		// that gives 10*1.8+32 = 50.0.
		String str = String.valueOf((Math.round((value * units[index].x - units[index].y) * 100000.0)) / 100000.0);
		setComponentText(component, str);
		placeCaret(component, 0);
		// Recording the written text lets later comparisons tell user edits apart from this
		// class's own updates.
		item.label = str;
	}

	/**
	 * The first pass stops at the first edited component, in table order, whose text is not a
	 * number, and returns it with nothing updated. Only when every edit parses does the second
	 * pass turn the edited texts into base values. Null comes back when nothing changed or when
	 * all edits were absorbed.
	 */
	private JComponent findChangedComponent() {
		JComponent result = null;
		boolean changed = false;
		Set set = components.keySet();
		Iterator iter = set.iterator();
		double x = 0.0;
		// Check changed components
		while (iter.hasNext()) {
			JComponent comp = (JComponent)iter.next();
			LabeledValue2 item = (LabeledValue2)components.get(comp);
			String str = getComponentText(comp);
			if (!item.label.equals(str)) {
				changed = true;
				try {
					x = Double.parseDouble(str);
				} catch (NumberFormatException ex) {
					result = comp;
					break;
				}
			} else {
				continue;
			}
		}
		if (!changed)
			return null;
		if (result != null)
			return result;
		// Recompute components because everyone is OK
		iter = set.iterator();
		while (iter.hasNext()) {
			JComponent comp = (JComponent)iter.next();
			LabeledValue2 item = (LabeledValue2)components.get(comp);
			String str = getComponentText(comp);
			if (!item.label.equals(str)) {
				x = 0.0;
				try {
					x = Double.parseDouble(str);
				} catch (NumberFormatException ex) {
				}
				// This inverts the display formula using the unit the text was typed in. With x
				// 1.8 and y -32, text 50 gives (50-32)/1.8 = 10.
				item.value = (x + units[lastIndex].y) / units[lastIndex].x;
				item.label = str;
			}
		}
		return result;
	}

	/**
	 * Folds edited text into the entry. It returns false and leaves the cached value untouched
	 * when the text does not parse.
	 */
	private boolean syncFromText(JComponent comp) {
		LabeledValue2 item = (LabeledValue2)components.get(comp);
		String str = getComponentText(comp);
		// Assume no changes unless text has changed
		if (item.label.equals(str)) {
			return true;
		}
		double x = 0.0;
		try {
			x = Double.parseDouble(str);
		} catch (NumberFormatException ex) {
			return false;
		}
		item.value = (x + units[lastIndex].y) / units[lastIndex].x;
		item.label = str;
		return true;
	}

	/**
	 * XORs each character with one of five fixed values chosen by its position modulo 5, so
	 * applying it twice restores the input.
	 */
	private static String unscramble(String text) {
		char[] arr = text.toCharArray();
		for (int i = 0, len = arr.length; i < len; i++) {
			char temp = arr[i];
			int type = i % 5;
			int value;
			switch(type) {
				case 0: value = 80; break;
				case 1: value = 81; break;
				case 2: value = 90; break;
				case 3: value = 98; break;
				default: value = 16; break;
			}
			arr[i] = (char)(temp ^ value);
		}
		return new String(arr);
	}
}
