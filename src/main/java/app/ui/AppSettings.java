/*
 * Resolves every option through a chain of stores: a lookup climbs the parents while an entry is
 * selected, and ends at the option's default above the root. The system and user stores are lazy
 * singletons, read from files on first use and written back by store() only after setSaveFlag has
 * marked them. commit() pushes change notices down the children lists that setParent maintains.
 * Settings texts and record texts share one line format, written by serialize and read by
 * parseLine and applyRecord, while named records per file type are listed from index files and
 * cached in records.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/**
 * The settings model. A store holds 75 single options and, for each file type (slot),
 * 55 grid options. Every entry has its own value and a selected flag: a selected entry
 * shows the value of the parent store (or the option's default at the root), an
 * unselected one its own value. The system store is the root, the user store inherits
 * from it, the project store from the user store, and every open document from the project.
 */
public class AppSettings {
	static final int FIRST_ROW_OPTION = 27;
	static final int FIRST_OPTION_INDEX = 70;
	static final int MENU_ROW = 23;
	static final int flagSlotStart = 51;

	private static final int OPTION_COUNT = 75;
	private static final int SLOT_OPTION_COUNT = 55;

	// file names and texts that the first commit hides (its literals are encoded and empty)
	private static final String USER_FILE = "";
	private static final String SYSTEM_FILE = "";
	private static final String RECORD_INDEX = "";
	private static final String RECORD_DATA = "";
	private static final String RECORD_EXTENSION = "";
	private static final String RECORD_DESCRIPTION = "";

	private static final int SAVE_PENDING = 1;

	/**
	 * Each definition gives an option's type letter, short form and default. Both tables are
	 * filled in the static block before any store exists, because clear() copies their defaults.
	 */
	private static TaggedValue[] optionDefs;
	private static TaggedValue[] slotDefs;
	private static int[] sectionStarts = { 0, 5, 10, 15, 23, 28, 33, 38 };
	private static String[] sectionNames = { "", "", "", "", "", "", "", "" };
	private static int[] keySizes = { 16, 8, 8 };
	private static String[] itemNames;

	/**
	 * Both are created on the first getSystem or getUser call and never replaced.
	 */
	private static AppSettings system;
	private static AppSettings user;

	/**
	 * Record-name listeners shared by all stores.
	 */
	private static Vector callbacks = new Vector();
	/**
	 * One cache per file type, mapping a list entry's text to its record text. primaryNames and
	 * sharedNames cache the entry names of the two index file sets, and notifyNamesChanged resets
	 * both together.
	 */
	private static Hashtable[] records;
	private static String[][] primaryNames;
	private static String[][] sharedNames;

	private AppSettings parent;
	private Vector children = new Vector();
	private Vector listeners = new Vector();
	private Object[] singleValues;
	/**
	 * A true entry inherits; its own value stays in singleValues but is not shown. The grid works
	 * the same way, indexed by file type and then option.
	 */
	private boolean[] singleSelected;
	private Object[][] gridValues;
	private boolean[][] gridSelected;
	private int index;
	/**
	 * Nonzero once a dialog has saved into this store; store() writes only such stores and clears
	 * the flag on success.
	 */
	private int saveFlag;
	private String label;
	private boolean advanced;
	private boolean extended;
	private SettingsDialog2 optionsDialog;
	private GameSettingsDialog slotDialog;
	/**
	 * The dialog last opened on a store below this one, set on the parent by showEditor and
	 * showEditorFor.
	 */
	private SettingsDialog observer;

	static {
		optionDefs = new TaggedValue[OPTION_COUNT];
		for (int i = 0; i < OPTION_COUNT; i++) {
			optionDefs[i] = createOption(i);
		}
		slotDefs = new TaggedValue[SLOT_OPTION_COUNT];
		for (int i = 0; i < SLOT_OPTION_COUNT; i++) {
			slotDefs[i] = createSlotOption(i);
		}
		records = new Hashtable[getSlotCount()];
		for (int i = 0; i < records.length; i++) {
			records[i] = new Hashtable();
		}
	}

	public AppSettings() {
		singleValues = new Object[OPTION_COUNT];
		singleSelected = new boolean[OPTION_COUNT];
		gridValues = new Object[getSlotCount()][SLOT_OPTION_COUNT];
		gridSelected = new boolean[getSlotCount()][SLOT_OPTION_COUNT];
		// clear() selects every entry, so a new store shows only inherited values until something
		// is set.
		clear();
	}

	/*
	 * Option tables. The option names are hidden in the first commit and stay empty; the short
	 * forms that key each line of a settings text are the option's index. The types follow how
	 * the callers read each index: 0-22 getBool, 23-37 getDouble, 38-69 getInt, 70-74 getString;
	 * the grid holds strings except the flags 51-54 (isSlotSet).
	 */
	private static TaggedValue createOption(int tag) {
		// The short form is '0' plus the index: tag 5 gives '5' and tag 40 gives 'X'.
		char mark = (char)('0' + tag);
		if (tag <= 22) {
			return new BoolOption("", tag >= 17 && tag <= 19 || tag == 21, mark);
		}
		if (tag <= 37) {
			// page width and height of the Letter preset, 300 dpi (the exporter's fallback)
			double[] defaults = { 8.5, 11.0, 300.0, 300.0, 0.5, 0.5, 0.5, 0.5, 0.25, 1.0, 10.0, 0.5, 0.5, 1.0, 1.0 };
			// lengths (page size, margins, gap) are converted between units; pages across and down (36, 37) are counts
			boolean length = tag == 23 || tag == 24 || tag >= 27 && tag <= 31 || tag == 34 || tag == 35;
			// The default is defaults[tag - 23]: tag 23 gets 8.5 and tag 37 gets 1.0.
			return new DoubleOption("", defaults[tag - 23], mark, length ? 1 : 0);
		}
		if (tag == 38 || tag == 39) {
			return new IntOption("", 12, 6, 48, mark, 1);
		}
		if (tag == 40) {
			return new IntOption("", 8, 1, 16, mark, 1);
		}
		if (tag == 41) {
			return new IntOption("", 1, 1, 8, mark, 0);
		}
		if (tag <= 54) {
			// text colours of the palette and 51; 50 is the background (GlyphCache)
			return new IntOption("", tag == 50 ? 0xFFFFFF : 0x000000, 0, 0xFFFFFF, mark, 2);
		}
		if (tag <= 65) {
			// font style of a palette entry: two bits, one check box each
			return new IntOption("", 0, 0, 3, mark, 3);
		}
		if (tag == 66) {
			// toolbar mode: one radio button each for 4, 2, 1
			return new IntOption("", 4, 1, 4, mark, 4);
		}
		if (tag == 67) {
			// font scale in tenths
			return new IntOption("", 10, 5, 40, mark, 1);
		}
		if (tag <= 69) {
			return new IntOption("", 0, 0, 2, mark, tag == 68 ? 5 : 6);
		}
		if (tag == 71 || tag == 72) {
			return new StringOption("", Font.MONOSPACED, mark, 4);
		}
		return new StringOption("", "", mark, tag == 74 ? 5 : 1);
	}

	private static TaggedValue createSlotOption(int tag) {
		char mark = (char)('0' + tag);
		// Tags 51 to 54 are the boolean grid flags. Every other grid option is a string, with a
		// count of 1 unless it is listed below.
		if (tag >= 51) {
			return new FlaggedBoolOption("", false, mark);
		}
		int count = 1;
		if (tag == 20 || tag == 21 || tag == 43 || tag == 48 || tag == 49) {
			count = 5;
		} else if (tag == 22) {
			count = 2;
		} else if (tag == 47) {
			count = 3;
		} else if (tag == 50) {
			count = 7;
		}
		return new FlaggedStringOption("", "", mark, count);
	}

	static TaggedValue[] getOptionDefs() {
		return optionDefs;
	}

	static TaggedValue[] getSlotDefs() {
		return slotDefs;
	}

	static int getSlotCount() {
		return FileOptions.TYPE_COUNT;
	}

	/** Font family names for the font choosers. */
	static String[] getItemNames() {
		if (itemNames == null) {
			// Queried once and cached, so the list reflects the fonts installed at the first call.
			itemNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		}
		return itemNames;
	}

	/** Labels of the two font style check boxes (hidden). */
	static String[] getSectionNames0() {
		return new String[] { "", "" };
	}

	/** Labels of the three toolbar mode radio buttons (hidden). */
	static String[] getSharedNamesList() {
		return new String[] { "", "", "" };
	}

	/** Length units of the page settings: the values are held in inches. */
	static Coordinates[] getUnits() {
		return new Coordinates[] {
			new Coordinates("", 1.0, 0.0),
			new Coordinates("", 2.54, 0.0),
			new Coordinates("", 25.4, 0.0),
			new Coordinates("", 72.0, 0.0)
		};
	}

	static int[] getSectionStarts() {
		return sectionStarts;
	}

	static String[] getSectionNames() {
		return sectionNames;
	}

	static int[] getKeySizes() {
		return keySizes;
	}

	static int getSaveFlag() {
		return SAVE_PENDING;
	}

	/** Applies what a dialog saved in the store and marks the store for the next store(). */
	static void setSaveFlag(AppSettings settings, int flag) {
		// The bit is ORed in, so flags from several saves accumulate until store() clears them;
		// commit then notifies this store's listeners and every store below it.
		settings.saveFlag |= flag;
		settings.commit();
	}

	/** Quotes a value that holds blanks, so that a Windows command line keeps it as one argument. */
	static String escapeValue(String value) {
		// Example: a b becomes "a b" with quotes added, while a value with no blank or tab is
		// returned unchanged.
		if (value.indexOf(' ') < 0 && value.indexOf('\t') < 0) {
			return value;
		}
		return new StringBuffer("\"").append(value).append('"').toString();
	}

	/** The command slot (0, 5, 10 or 15) that a menu item or button of that label runs, or -1. */
	static int commandSlot(String command) {
		// Only the first four section starts are command slots, and the first label equal to
		// command wins.
		for (int i = 0; i < 4; i++) {
			if (slotLabel(sectionStarts[i]).equals(command)) {
				return sectionStarts[i];
			}
		}
		return -1;
	}

	static ConfigurableMenuItem createSlotMenuItem(int slot) {
		return new ConfigurableMenuItem(slotLabel(slot), (char)0, slotTooltip(slot));
	}

	static String slotLabel(int slot) {
		return slotDefs[slot].name;
	}

	static String slotTooltip(int slot) {
		return (String)slotDefs[slot].data;
	}

	// ---- access to a store's tables (the dialogs edit them in place)

	static boolean[][] gridSelected(AppSettings settings) {
		return settings.gridSelected;
	}

	static Object[][] gridValues(AppSettings settings) {
		return settings.gridValues;
	}

	static boolean[] singleSelected(AppSettings settings) {
		return settings.singleSelected;
	}

	static Object[] singleValues(AppSettings settings) {
		return settings.singleValues;
	}

	static AppSettings overrideSource(AppSettings settings) {
		return settings.parent;
	}

	/** The grid values the store shows: its own, or the inherited ones where selected. */
	static Object[][] overrideGrid(AppSettings settings) {
		// A fresh array of resolved values, so changing it leaves every store untouched.
		Object[][] values = new Object[getSlotCount()][SLOT_OPTION_COUNT];
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < SLOT_OPTION_COUNT; j++) {
				values[i][j] = settings.getGridValue(i, j);
			}
		}
		return values;
	}

	/** The single values the store shows: its own, or the inherited ones where selected. */
	static Object[] overrideSingles(AppSettings settings) {
		Object[] values = new Object[OPTION_COUNT];
		for (int i = 0; i < OPTION_COUNT; i++) {
			values[i] = settings.getSingleValue(i);
		}
		return values;
	}

	static SettingsDialog observer(AppSettings settings) {
		return settings.observer;
	}

	/** True for the user store, whose dialogs show the advanced pages. */
	static boolean isAdvanced(AppSettings settings) {
		return settings.advanced;
	}

	/** True for the system store and the project store (the one below the user store). */
	static boolean isExtended(AppSettings settings) {
		// Only a store whose parent is the user store counts as the project store; documents below
		// the project store do not.
		return settings.extended || settings.parent != null && settings.parent == user;
	}

	// ---- the stores

	public static AppSettings getSystem() {
		// Created on the first call. The file text is applied only when the read returns
		// characters; otherwise the store keeps its defaults.
		if (system == null) {
			system = new AppSettings();
			system.extended = true;
			Object text = FileUtils.readFromAltDir(SYSTEM_FILE);
			if (text instanceof char[]) {
				system.deserialize(new String((char[])text));
			}
		}
		return system;
	}

	public static AppSettings getUser() {
		if (user == null) {
			user = new AppSettings();
			user.advanced = true;
			// getSystem runs first, so the user store always has the system store as its parent.
			user.setParent(getSystem());
			Object text = FileUtils.readFromDataDir(USER_FILE);
			if (text instanceof char[]) {
				user.deserialize(new String((char[])text));
			}
		}
		return user;
	}

	/** Writes the user store, and the system store where the install folder is writable. */
	public static String store() {
		String error = null;
		// The user store is written first and its error takes precedence. The system store is
		// written only if it is marked and the install folder is writable. A store keeps its mark
		// after a failed write, so the next call tries again.
		if (user != null && user.saveFlag != 0) {
			error = FileUtils.writeDataFile(USER_FILE, user.serialize().toString());
			if (error == null) {
				user.saveFlag = 0;
			}
		}
		if (system != null && system.saveFlag != 0 && FileUtils.getWritable()) {
			String systemError = FileUtils.writeAltFile(SYSTEM_FILE, system.serialize().toString());
			if (systemError == null) {
				system.saveFlag = 0;
			} else if (error == null) {
				error = systemError;
			}
		}
		return error;
	}

	// ---- stored records: named sets of grid values for one slot

	/** Index files of the records kept in the install folder (edited from the system store). */
	static File[] getPrimaryRoots() {
		return recordFiles(FileUtils.getDataDir(), RECORD_INDEX);
	}

	/** Data files of the records kept in the install folder. */
	static File[] getPrimaryPaths() {
		return recordFiles(FileUtils.getDataDir(), RECORD_DATA);
	}

	/** Index files of the user's own records. */
	static File[] getSharedRoots() {
		return recordFiles(FileUtils.getRootDir(), RECORD_INDEX);
	}

	/** Data files of the user's own records. */
	static File[] getSharedPaths() {
		return recordFiles(FileUtils.getRootDir(), RECORD_DATA);
	}

	private static File[] recordFiles(File dir, String prefix) {
		File[] files = new File[getSlotCount()];
		for (int i = 0; i < files.length; i++) {
			// One file per file type, named with the prefix followed by that type's code, inside
			// dir.
			files[i] = new File(dir, new StringBuffer(prefix).append(FileOptions.getCode(i)).toString());
		}
		return files;
	}

	static String[][] getPrimaryNameTable() {
		// Built on first use and kept until notifyNamesChanged drops it.
		if (primaryNames == null) {
			primaryNames = new String[getSlotCount()][];
			for (int i = 0; i < primaryNames.length; i++) {
				primaryNames[i] = FileUtils.getEntryNames(getPrimaryRoots()[i]);
			}
		}
		return primaryNames;
	}

	static String[][] getSharedNameTable() {
		if (sharedNames == null) {
			sharedNames = new String[getSlotCount()][];
			for (int i = 0; i < sharedNames.length; i++) {
				sharedNames[i] = FileUtils.getEntryNames(getSharedRoots()[i]);
			}
		}
		return sharedNames;
	}

	static FileFilter getFileFilter() {
		return new ExtensionFileFilter(RECORD_EXTENSION, RECORD_DESCRIPTION);
	}

	/** Keeps the text of a record just written, under the name its list entry shows. */
	static void storeRecord(int slot, String name, String record) {
		records[slot].put(name, record);
	}

	/** The text of a listed record, from memory or from its file; null after an error shown on parent. */
	static String loadRecordText(SettingValue setting, int slot, Component parent) {
		// The memory cache is looked up under the entry's text. A kind-zero entry is never read
		// from disk, so it returns the cached text or null.
		String text = (String)records[slot].get(setting.toString());
		if (text != null || setting.isKindZero()) {
			return text;
		}
		Object data;
		// Kind 1 reads the user's files and any other kind reads the install's; a successful read
		// is cached under the same key.
		if (setting.isKindOne()) {
			data = FileUtils.readEntry(getSharedRoots()[slot], getSharedPaths()[slot], setting.getText());
		} else {
			data = FileUtils.readEntry(getPrimaryRoots()[slot], getPrimaryPaths()[slot], setting.getText());
		}
		if (data instanceof char[]) {
			text = new String((char[])data);
			records[slot].put(setting.toString(), text);
			return text;
		}
		// A result that is not characters is shown as an error text; a null result returns without
		// any message.
		if (data != null) {
			CommonUtils.showErrorMessage(parent, (String)data);
		}
		return null;
	}

	/** Puts the values of a record text into the controls of a record editor. */
	static void applyRecord(AppSettings settings, String text, BoundCheckBox[] controls) {
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			// A record line holds the type letter, the file type code, the short form, the flag
			// and then the value. The file type code at start + 1 is not checked. Lines under 4
			// characters, unknown options and options without a control are skipped.
			int tag = end - start < 4 ? -1 : findTag(slotDefs, text.charAt(start), text.charAt(start + 2));
			if (tag >= 0 && controls[tag] != null) {
				Object value = parseValue(slotDefs[tag], text, start + 4, end);
				if (value != null) {
					controls[tag].setUnselectedValue(value);
					// The flag character decides the selection the same way parseLine does.
					controls[tag].setSelected(text.charAt(start + 3) != '0');
				}
			}
			start = end + 1;
		}
	}

	/** Fills a list model with the records stored for a slot: the user's first, then the install's. */
	static void fillList(int slot, DefaultListModel model) {
		// The model is emptied first. Entries get kind 1 for user records and kind 2 for install
		// records, which are the kinds loadRecordText uses to pick the file set.
		model.removeAllElements();
		String[] names = getSharedNameTable()[slot];
		for (int i = 0; names != null && i < names.length; i++) {
			model.addElement(new SettingValue(names[i], 1));
		}
		names = getPrimaryNameTable()[slot];
		for (int i = 0; names != null && i < names.length; i++) {
			model.addElement(new SettingValue(names[i], 2));
		}
	}

	/** Has the record names read again and tells every registered list and editor. */
	static void notifyNamesChanged(int slot) {
		// Dropping both tables makes the next getter read the index files again.
		primaryNames = null;
		sharedNames = null;
		// The callbacks are copied first, so a callback may register or unregister during the
		// loop.
		Object[] list = callbacks.toArray();
		for (int i = 0; i < list.length; i++) {
			((IntCallback)list[i]).onValue(slot);
		}
	}

	static void registerDialog(IntCallback callback) {
		callbacks.addElement(callback);
	}

	static void unregisterDialog(IntCallback callback) {
		callbacks.removeElement(callback);
	}

	/** The text of the record whose list entry reads name, for the record-name field of a slot. */
	static String parseSetting(String name, int slot, Component parent) {
		String[][][] tables = { getSharedNameTable(), getPrimaryNameTable() };
		// Same order as fillList, so a user record shadows an install record with the same entry
		// text.
		for (int kind = 1; kind <= 2; kind++) {
			String[] names = tables[kind - 1][slot];
			for (int i = 0; names != null && i < names.length; i++) {
				SettingValue setting = new SettingValue(names[i], kind);
				if (setting.toString().equals(name)) {
					return loadRecordText(setting, slot, parent);
				}
			}
		}
		return null;
	}

	// ---- a store

	public void setParent(AppSettings parent) {
		// The old parent forgets this store first, so the store sits in one children list at a
		// time and commit never reaches it twice.
		if (this.parent != null) {
			this.parent.children.removeElement(this);
		}
		this.parent = parent;
		if (parent != null) {
			parent.children.addElement(this);
		}
	}

	/** The file type (slot) whose grid values the store gives. */
	public int getIndex() {
		return index;
	}

	public void selectIndex(int index) {
		this.index = index;
	}

	private Object getSingleValue(int tag) {
		AppSettings settings = this;
		// Climbs while the entry is selected. If the project store's entry is selected and the
		// user store's is not, the user's own value is returned; if every store up to the root is
		// selected, the default is returned.
		while (settings.singleSelected[tag]) {
			if (settings.parent == null) {
				return optionDefs[tag].data;
			}
			settings = settings.parent;
		}
		return settings.singleValues[tag];
	}

	private Object getGridValue(int slot, int tag) {
		AppSettings settings = this;
		while (settings.gridSelected[slot][tag]) {
			if (settings.parent == null) {
				return slotDefs[tag].data;
			}
			settings = settings.parent;
		}
		return settings.gridValues[slot][tag];
	}

	public boolean getBool(int tag) {
		// The cast assumes the tag is in the type range this getter serves; a tag of another type
		// throws ClassCastException, as in the getters below.
		return BooleanFlag.getValueOf((BooleanFlag)getSingleValue(tag));
	}

	public int getInt(int tag) {
		return ((Integer)getSingleValue(tag)).intValue();
	}

	public double getDouble(int tag) {
		return ((Double)getSingleValue(tag)).doubleValue();
	}

	public String getString(int tag) {
		return (String)getSingleValue(tag);
	}

	public String getSlotString(int tag) {
		// Grid reads use the store's own file type, as set by selectIndex.
		return (String)getGridValue(index, tag);
	}

	public boolean isSlotSet(int tag) {
		return BooleanFlag.getValueOf((BooleanFlag)getGridValue(index, tag));
	}

	/** The grid string of another slot. */
	public String getSetting(int tag, int slot) {
		return (String)getGridValue(slot, tag);
	}

	/** The output file template of a command slot: the slot's built-in value. */
	public String getSlotCommand(int tag) {
		// Reads the built-in value directly and ignores every store's override.
		return (String)slotDefs[tag].data;
	}

	public void setBool(int tag, boolean value) {
		// Setting a value also unselects the entry, so the store now shows its own value; no
		// listener is told until commit.
		singleValues[tag] = new BooleanFlag(value);
		singleSelected[tag] = false;
	}

	public void setInt(int tag, int value) {
		singleValues[tag] = new Integer(value);
		singleSelected[tag] = false;
	}

	public void setLabel(String label) {
		this.label = label;
		if (optionsDialog != null) {
			optionsDialog.setTitle(label);
		}
		if (slotDialog != null) {
			slotDialog.setTitle(label);
		}
	}

	public void addListener(ProgressListener listener) {
		listeners.addElement(listener);
	}

	public void removeListener(ProgressListener listener) {
		listeners.removeElement(listener);
	}

	/** Tells the listeners of this store and of the stores below it that the values changed. */
	public void commit() {
		// Listeners are copied before the calls, so a listener may remove itself; each child store
		// then repeats the same steps, depth first down the tree.
		Object[] list = listeners.toArray();
		for (int i = 0; i < list.length; i++) {
			((ProgressListener)list[i]).finish();
		}
		list = children.toArray();
		for (int i = 0; i < list.length; i++) {
			((AppSettings)list[i]).commit();
		}
	}

	public void dispose() {
		// Leaving the parent's children list stops commits from reaching this store.
		setParent(null);
		listeners.removeAllElements();
		if (optionsDialog != null) {
			optionsDialog.dispose();
			optionsDialog = null;
		}
		if (slotDialog != null) {
			slotDialog.dispose();
			slotDialog = null;
		}
	}

	// every entry back to the parent's value (or the default), with the default as own value
	private void clear() {
		for (int i = 0; i < OPTION_COUNT; i++) {
			singleValues[i] = optionDefs[i].data;
			singleSelected[i] = true;
		}
		for (int i = 0; i < gridValues.length; i++) {
			for (int j = 0; j < SLOT_OPTION_COUNT; j++) {
				gridValues[i][j] = slotDefs[j].data;
				gridSelected[i][j] = true;
			}
		}
	}

	/*
	 * A settings text has one line per own value: the option's type letter, for a grid option
	 * the code of the file type, the option's short form, '0' (own value; '1' keeps the value
	 * but shows the parent's), then the value. RecordDialog writes its records the same way.
	 */
	public StringBuffer serialize() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < OPTION_COUNT; i++) {
			// Only own (unselected) values are written. Inherited entries are omitted, and after
			// the clear in deserialize they come back selected.
			if (!singleSelected[i]) {
				buffer.append(optionDefs[i].code);
				buffer.append(optionDefs[i].mark);
				appendValue(buffer, singleValues[i]);
			}
		}
		for (int i = 0; i < gridValues.length; i++) {
			for (int j = 0; j < SLOT_OPTION_COUNT; j++) {
				if (!gridSelected[i][j]) {
					buffer.append(slotDefs[j].code);
					buffer.append(FileOptions.getCode(i));
					buffer.append(slotDefs[j].mark);
					appendValue(buffer, gridValues[i][j]);
				}
			}
		}
		return buffer;
	}

	private static void appendValue(StringBuffer buffer, Object value) {
		// Every written line carries the flag '0', so a serialized store reads back with the same
		// own values.
		buffer.append('0');
		if (value instanceof String) {
			// Strings go through CommonUtils.escapeString and are read back through
			// CommonUtils.unescape in parseValue.
			buffer.append(CommonUtils.escapeString((String)value));
		} else {
			buffer.append(value.toString());
		}
		buffer.append('\n');
	}

	/** Replaces the whole store by a settings text. */
	public void deserialize(String text) {
		// Unlike parseSettings alone, every option the text does not name falls back to
		// inheriting.
		clear();
		parseSettings(text);
	}

	/** Takes the values of a settings text over the store's; lines that don't parse are skipped. */
	public void parseSettings(String text) {
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			parseLine(text, start, end);
			start = end + 1;
		}
	}

	private void parseLine(String text, int start, int end) {
		if (end - start < 3) {
			return;
		}
		char code = text.charAt(start);
		// An upper-case type letter marks a grid line. A grid line carries the file type code at
		// start + 1 and so needs 4 characters, while a single-option line needs only 3.
		if (Character.isUpperCase(code)) {
			if (end - start < 4) {
				return;
			}
			// Lines that name an unknown file type or option are dropped silently.
			int slot = FileOptions.findKindByCode(text.charAt(start + 1));
			int tag = findTag(slotDefs, code, text.charAt(start + 2));
			if (slot < 0 || tag < 0) {
				return;
			}
			Object value = parseValue(slotDefs[tag], text, start + 4, end);
			if (value != null) {
				gridValues[slot][tag] = value;
				// The selection flag changes only together with the value; a line whose value
				// fails to parse changes neither.
				gridSelected[slot][tag] = text.charAt(start + 3) != '0';
			}
		} else {
			int tag = findTag(optionDefs, code, text.charAt(start + 1));
			if (tag < 0) {
				return;
			}
			Object value = parseValue(optionDefs[tag], text, start + 3, end);
			if (value != null) {
				singleValues[tag] = value;
				singleSelected[tag] = text.charAt(start + 2) != '0';
			}
		}
	}

	private static int findTag(TaggedValue[] defs, char code, char mark) {
		for (int i = 0; i < defs.length; i++) {
			if (defs[i].code == code && defs[i].mark == mark) {
				return i;
			}
		}
		return -1;
	}

	// the value of one line, typed by its option; null if it doesn't parse
	private static Object parseValue(TaggedValue def, String text, int start, int end) {
		// An empty value (start == end) still reaches the switch, where a boolean needs exactly
		// one character and a number throws and gives null.
		if (start > end) {
			return null;
		}
		try {
			// The letter is lowered, so single and grid options of the same type share one case.
			switch (Character.toLowerCase(def.code)) {
				case 'b':
					return end - start == 1 ? new BooleanFlag(text.charAt(start)) : null;
				case 'i':
					return Integer.valueOf(text.substring(start, end));
				case 'd':
					return Double.valueOf(text.substring(start, end));
				default:
					return CommonUtils.unescape(text, start, end);
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// ---- the dialogs

	/** Opens the dialog of the store's single options; page 1 shows the options, 2 the advanced ones. */
	public void showEditor(JFrame frame, int page) {
		// Built once per store and reused on later calls; dispose drops it.
		if (optionsDialog == null) {
			optionsDialog = new SettingsDialog2(this, frame);
			if (label != null) {
				optionsDialog.setTitle(label);
			}
		}
		if (parent != null) {
			// The parent records which dialog is editing one of its children, and observer() reads
			// it back.
			parent.observer = optionsDialog;
		}
		if (page == 1) {
			optionsDialog.showOptionsTab();
		} else if (page == 2) {
			optionsDialog.showAdvancedTab();
		}
		optionsDialog.setVisible(true);
	}

	/** Opens the dialog of the per file type options at one file type; page 1 the types, 2 the display. */
	public void showEditorFor(JFrame frame, int slot, int page) {
		if (slotDialog == null) {
			slotDialog = new GameSettingsDialog(this, frame);
			if (label != null) {
				slotDialog.setTitle(label);
			}
		}
		if (parent != null) {
			parent.observer = slotDialog;
		}
		if (page == 1) {
			slotDialog.showGeneralTab();
		} else if (page == 2) {
			slotDialog.showDisplayTab();
		}
		slotDialog.setVisible(true);
		// MainWindow passes -1 when no document is open: the dialog stays at the store's type
		if (slot >= 0) {
			// Selecting in the type combo after the dialog is shown moves it to that file type.
			GameSettingsDialog.getPresetCombo(slotDialog).setSelectedIndex(slot);
		}
	}

	/** Opens the per file type dialog at the store's own file type. */
	public void transfer(JFrame frame, int page) {
		// index is the file type last set with selectIndex.
		showEditorFor(frame, index, page);
	}
}
