/*
 * Checks AppSettings, a store of option values where a child store takes any option it does not
 * set itself from its parent, read at lookup time. The tests cover its text form (serialize,
 * deserialize, parseSettings), the per-index grid slots, records kept per file type and applied to
 * editor controls, the callbacks told of changed names, and some form widgets of the settings
 * pages. Records and registered callbacks sit in static state, so a value stored by one test can
 * still be there in a later one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class AppSettingsTest {

	// one line of a settings text for a single option: type, short form, '0', value
	private static String single(int tag, String value) {
		// The option's definition supplies the type code and short form, so the line matches
		// whatever the parser expects for that tag.
		TaggedValue def = AppSettings.getOptionDefs()[tag];
		return "" + def.code + def.mark + '0' + value + '\n';
	}

	@Test
	public void storeRoundTripsOwnValuesAndInheritsTheRest() {
		AppSettings parent = new AppSettings();
		parent.setInt(40, 4);
		AppSettings child = new AppSettings();
		child.setParent(parent);
		child.setBool(9, true);
		child.setInt(41, 3);
		// The octal escape \012 in the value is read as a newline, as the assertion on tag 70
		// shows.
		child.parseSettings(single(70, "head\\012line"));

		AppSettings copy = new AppSettings();
		copy.setParent(parent);
		// The copy has the same parent, so only the child's own values travel through the text;
		// anything the child left unset still inherits.
		copy.deserialize(child.serialize().toString());

		assertTrue(copy.getBool(9));
		assertEquals(3, copy.getInt(41));
		assertEquals("head\nline", copy.getString(70));
		// In singleSelected, true means the entry takes the parent's value: tag 9 was set on the
		// child and reads false, tag 40 was not and reads true.
		assertFalse(AppSettings.singleSelected(copy)[9]);
		assertTrue(AppSettings.singleSelected(copy)[40]);
		assertEquals(4, copy.getInt(40));
		// The parent is changed after the copy was made, and the copy shows 6, because inherited
		// values are looked up each time rather than copied.
		parent.setInt(40, 6);
		assertEquals(6, copy.getInt(40));
		assertEquals(6, ((Integer)AppSettings.overrideSingles(copy)[40]).intValue());
		// at the root a selected entry gives the option's default
		assertEquals(AppSettings.getOptionDefs()[41].data, AppSettings.overrideSingles(parent)[41]);
	}

	@Test
	public void selectedGridEntriesShowTheParentsValue() {
		AppSettings parent = new AppSettings();
		AppSettings child = new AppSettings();
		child.setParent(parent);
		// selectIndex(2) picks row 2 of the grids, so slot 24 is read from gridValues[2][24].
		child.selectIndex(2);
		AppSettings.gridValues(parent)[2][24] = "from parent";
		AppSettings.gridSelected(parent)[2][24] = false;
		// an own value that is kept but not shown
		AppSettings.gridValues(child)[2][24] = "own";
		// The child's slot is still selected, so the parent's value is shown even though the child
		// holds its own.
		assertEquals("from parent", child.getSlotString(24));
		assertEquals("from parent", child.getSetting(24, 2));
		// Clearing the child's selected flag makes its own value the one shown.
		AppSettings.gridSelected(child)[2][24] = false;
		assertEquals("own", child.getSlotString(24));
		assertEquals("from parent", AppSettings.overrideGrid(parent)[2][24]);
	}

	@Test
	public void malformedLinesAreSkipped() {
		AppSettings settings = new AppSettings();
		settings.setInt(40, 5);
		// The input holds a line too short to read, a non-number for integer option 40 and an
		// unknown short form; each is skipped, so 40 keeps 5 and 41 takes 2, and "yes" is not
		// taken as a boolean, so 9 still inherits.
		settings.parseSettings("b\n" + single(40, "abc") + "i~0" + "7\n" + single(41, "2") + single(9, "yes"));
		assertEquals(5, settings.getInt(40));
		assertEquals(2, settings.getInt(41));
		assertTrue(AppSettings.singleSelected(settings)[9]);
	}

	@Test
	public void recordIsStoredAndAppliedToTheEditorControls() {
		SettingValue setting = new SettingValue("gcc", 1);
		TaggedValue def = AppSettings.getSlotDefs()[23];
		// RecordDialog.serialize's line: type, file type code, short form, '0', value
		String record = "" + def.code + 'A' + def.mark + '0' + "cc %f\n";
		// A record is stored per file-type index under the setting's text and read back unchanged.
		AppSettings.storeRecord(1, setting.toString(), record);
		String text = AppSettings.loadRecordText(setting, 1, null);
		assertEquals(record, text);

		// The controls array is indexed by slot number; only slot 23 has a control here.
		BoundCheckBox[] controls = new BoundCheckBox[55];
		controls[23] = new BoundCheckBox(new StringField(10));
		controls[23].setSelected(true);
		AppSettings.applyRecord(new AppSettings(), text, controls);
		// Applying the record fills the value and clears the selection, so the control holds an
		// own value rather than the inherited one.
		assertFalse(controls[23].isSelected());
		assertEquals("cc %f", controls[23].getValue());
	}

	@Test
	public void namesChangedReachesTheRegisteredLists() {
		final int[] seen = { -1 };
		IntCallback callback = new IntCallback() {
			public void onValue(int value) {
				seen[0] = value;
			}
		};
		AppSettings.registerDialog(callback);
		AppSettings.notifyNamesChanged(3);
		assertEquals(3, seen[0]);
		// After unregistering, a notification no longer reaches the callback, so seen keeps -1.
		AppSettings.unregisterDialog(callback);
		seen[0] = -1;
		AppSettings.notifyNamesChanged(3);
		assertEquals(-1, seen[0]);
		// A name with no record at that file-type index gives null.
		assertNull(AppSettings.loadRecordText(new SettingValue("gone", 0), 3, null));
	}

	@Test
	public void projectStoreShowsTheAdvancedPagesAndADocumentNot() {
		// ClassGraphDialog opens the project's options at the advanced page (2)
		AppSettings project = new AppSettings();
		// A store whose parent is the user store counts as a project store.
		project.setParent(AppSettings.getUser());
		AppSettings document = new AppSettings();
		document.setParent(project);
		assertTrue(AppSettings.isExtended(project));
		assertFalse(AppSettings.isAdvanced(document) || AppSettings.isExtended(document));
	}

	@Test
	public void defaultTextColoursShowOnTheDefaultBackground() {
		// GlyphCache draws text in 42-49 and 51-54 over the background 50
		AppSettings settings = new AppSettings();
		for (int tag = 42; tag <= 54; tag++) {
			// Tag 50 is the background itself and is skipped; every other tag from 42 to 54 must
			// default to a different value.
			assertTrue(tag == 50 || settings.getInt(tag) != settings.getInt(50));
		}
	}

	@Test
	public void valuesAreQuotedForACommandLine() {
		assertEquals("plain", AppSettings.escapeValue("plain"));
		// A value containing a space is wrapped in double quotes; one without is returned as it
		// is.
		assertEquals("\"a b\"", AppSettings.escapeValue("a b"));
	}

	// a settings field's choice box completes typed text to the first item that starts with it
	@Test
	public void aChoiceIsCompletedToTheFirstItemWithTheTypedPrefix() {
		AutoCompleteComboBox choice = new AutoCompleteComboBox();
		choice.addItem("Monospaced");
		choice.addItem("Serif");
		choice.addItem("Monaco");
		// Of the two items starting with "Mon", the one added first is chosen, while getValue2
		// still returns the typed text.
		choice.setValue2("Mon");
		assertEquals("Monospaced", choice.getSelectedItem());
		assertEquals("Mon", choice.getValue2());
	}

	// a button group lays out a count of buttons that does not fill its rows
	@Test
	public void aButtonGroupPlacesEachOfItsButtons() {
		ButtonGridPanel group = new FormPanel().addButtonGroup("a~b~c~d~e", 4, null, 1, 0, 0.0, 0.0, 0, 0);
		// A component's width stays 0 until it is sized and laid out, so both steps come before
		// the width check.
		group.setSize(300, 200);
		group.doLayout();
		assertEquals(5, group.getComponentCount());
		assertTrue(group.getComponent(4).getWidth() > 0);
	}

	// a length field's unit box converts its bound fields, a label also while it is still empty
	@Test
	public void aChangeOfUnitConvertsTheBoundFields() {
		// Inches have factor 1 and millimetres 25.4, so switching units multiplies the shown
		// number by 25.4.
		ConversionComboBox units = new ConversionComboBox(new Coordinates[] { new Coordinates("in", 1.0, 0.0), new Coordinates("mm", 25.4, 0.0) });
		JLabel label = new JLabel();
		JTextField field = new JTextField();
		units.bindComponent(label);
		units.bindComponent(field);
		units.updateComponent(0.5, field);
		// The field's 0.5 becomes 0.5 × 25.4 = 12.7, and the empty label is shown as 0.0.
		units.selectUnit(1);
		assertEquals("12.7", field.getText());
		assertEquals("0.0", label.getText());
		// The numeric value is read back in the unit of factor 1: 12.7 / 25.4 = 0.5.
		assertEquals(0.5, units.getNumericValue(field), 1e-9);
	}
}
