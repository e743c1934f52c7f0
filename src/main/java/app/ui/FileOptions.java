/*
 * Holds a fixed table of FileType handlers and answers every per-kind question by indexing it. The
 * static block fills the table, maps each handler's keyword to its index, and builds the extension
 * map through FileTypeIndexBuilder. It also registers that builder as a listener on
 * FavouriteStore's model. decode and decodeAlternate wrap a handler call in NodeGraph or LinkTable
 * setup and reset, and use the shared result when the handler returns null. Valid kind indices are
 * 0 to 6; any other index throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;

import app.base.ParserListener;
import app.parser.LinkTable;
import app.parser.NodeGraph;
import app.parser.WordMarker;

/**
 * FileOptions is the registry of file types
 */
public class FileOptions
{
	private static final int TYPE_ZERO = 0;
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;
	private static final int TYPE_THREE = 3;
	private static final int TYPE_FOUR = 4;
	public static final int DEFAULT_TYPE = 5;
	private static final int TYPE_SIX = 6;
	/**
	 * The table holds seven handlers, but loops bounded by TYPE_COUNT visit only indices 0 to 5.
	 */
	public static final int TYPE_COUNT = 6;
	private static FileType[] handlers = new FileType[TYPE_COUNT + 1];

	static
	{
		handlers[TYPE_ZERO] = new SourceFileType();	// A
		handlers[TYPE_ONE] = new DirectoryFileType();	// C
		handlers[TYPE_TWO] = new ExecutableFileType();	// +
		handlers[TYPE_THREE] = new ImageFileType();	// J
		handlers[TYPE_FOUR] = new ArchiveFileType();	// V
		handlers[DEFAULT_TYPE] = new BinaryFileType();		// P
		handlers[TYPE_SIX] = new UnknownFileType();		// ?
		typeIndexByKey = new Hashtable();
		// Only handlers 0 to 5 get keyword entries. A later handler with an equal keyword replaces
		// the earlier index.
		for(int i = 0; i < TYPE_COUNT; i++)
			FileOptions.typeIndexByKey.put(handlers[i].keyword, new Integer(i));
		// build the extension map now and register the builder
		indexer = new FileTypeIndexBuilder();
		// finish fills extensionMap and calls MainWindow.refreshFileBrowser, so both happen while
		// this class initializes.
		FileOptions.indexer.finish();
		FavouriteStore.getModel().addListener(FileOptions.indexer);
	}

	public static Object decode(AppSettings loader, byte[] buf, int length, String path)
	{
		// NodeGraph is sized to the input length before the handler runs and reset afterwards. The
		// reset runs only if nothing in between throws.
		NodeGraph.allocate(length);
		Object result = handlers[loader.getIndex()].decodeText(loader, buf, length, path);
		// A null text result switches to the schedule NodeGraph builds from the handler's
		// createHandler object, which FileType's default sets to null.
		if(result == null)
			result = NodeGraph.buildSchedule(handlers[loader.getIndex()].createHandler());
		NodeGraph.reset();
		return result;
	}

	static Hashtable getExtensionMap()
	{
		return extensionMap;
	}

	static void setExtensionMap(final Hashtable xx)
	{
		extensionMap = xx;
	}

	static WordMarker getCachedScanner()
	{
		return cachedScanner;
	}

	static void setCachedScanner(final WordMarker td)
	{
		cachedScanner = td;
	}

	public static int scan(AppSettings wrk, byte[] inp, char[] bf, int j, int lim)
	{
		// A null settings object selects the DEFAULT_TYPE handler's scanner.
		int type = DEFAULT_TYPE;
		if(wrk != null)
			type = wrk.getIndex();
		return handlers[type].getScanner().markWords(wrk, inp, bf, j, lim);
	}

	public static int findKindByCode(final char mnemonic)
	{
		// A space never matches. Otherwise the search returns the first index from 0 to 5 whose
		// code equals the character, or -1.
		if(mnemonic == ' ')
			return -1;
		for(int i = 0; i < TYPE_COUNT; i++)
			if(handlers[i].code == mnemonic)
				return i;
		return -1;
	}

	public static String getKey(int type)
	{
		return handlers[type].keyword;
	}

	public static String[] getExtensions(final int mask)
	{
		// The extensions for a kind are setting 44 of the favourites model for that kind, split on
		// whitespace.
		return CommonUtils.splitWhitespace(FavouriteStore.getModel().getSetting(
			44, mask));
	}

	public static Color getColor(int type)
	{
		return handlers[type].color;
	}

	public static char getMnemonic(int type)
	{
		return handlers[type].mnemonic;
	}

	public static String getDescription(final int mode)
	{
		return handlers[mode].description;
	}

	public static char getCode(final int type)
	{
		return handlers[type].code;
	}

	public static String getName(final int style)
	{
		return handlers[style].name;
	}

	public static ParserListener getRenderer(final int type)
	{
		return handlers[type].getRenderer();
	}

	public static ArrayList findExtensionList(final String pathName)
	{
		// The extension is the text after the last dot, so "a.tar.gz" gives "gz". The result is
		// null when there is no dot or no kind lists that extension. Otherwise it is the shared
		// list of Integer kind indices built by FileTypeIndexBuilder.
		final int tag = pathName.lastIndexOf('.');
		if(tag < 0)
			return null;
		final String extension = pathName.substring(tag + 1);
		final ArrayList result = (ArrayList) extensionMap.get(extension);
		if(result == null)
			return null;
		return result;
	}

	public static boolean isDirectory(final int style)
	{
		return handlers[style] instanceof DirectoryFileType;
	}

	public static boolean isContainer(final int type)
	{
		return handlers[type] instanceof DirectoryFileType
			|| handlers[type] instanceof ExecutableFileType;
	}

	public static boolean isSpecial(final int mode)
	{
		return handlers[mode] instanceof ExecutableFileType;
	}

	public static boolean isImage(int key)
	{
		return handlers[key] instanceof ImageFileType;
	}

	public static int getKindCount()
	{
		return TYPE_COUNT;
	}

	public static int findKindByKey(final String file)
	{
		// This matches the extension against handler keywords, not configured extensions, and
		// returns DEFAULT_TYPE instead of null when nothing matches.
		final int j = file.lastIndexOf('.');
		if(j < 0)
			return DEFAULT_TYPE;
		final String extension = file.substring(j + 1);
		final Integer type = (Integer) typeIndexByKey.get(extension);
		if(type == null)
			return DEFAULT_TYPE;
		return type.intValue();
	}

	public static Object decodeAlternate(AppSettings st, byte[] src, int length, String path)
	{
		// Works like decode but around LinkTable: a null handler result returns the links gathered
		// during the call.
		LinkTable.init(length);
		Object info = handlers[st.getIndex()].decodeFallback(st, src, length, path);
		if(info == null)
			info = LinkTable.getLinks();
		LinkTable.reset();
		return info;
	}

	public static boolean isSelectable(final int mode)
	{
		return handlers[mode].selectable;
	}

	public static boolean isEditable(final int type)
	{
		return handlers[type].editable;
	}

	// Private members

	private static Hashtable typeIndexByKey;

	private static ProgressListener indexer;

	/**
	 * Maps an extension string to an ArrayList of Integer kind indices, replaced or cleared by
	 * FileTypeIndexBuilder.finish.
	 */
	private static Hashtable extensionMap;
	/**
	 * A WordBoundaryMarker created on first use by FileType.getScanner and shared by every kind
	 * that does not override it.
	 */
	private static WordMarker cachedScanner;
}
