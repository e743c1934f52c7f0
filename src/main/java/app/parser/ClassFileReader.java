/*
 * Walks compiled class files to decide whether they are older than a given file and to collect
 * which source lines carry line-number entries. findStaleFiles derives a companion file path,
 * parses it with parseFile, and then keeps taking class names from the pending table, parsing each
 * nested-class file whose name extends the primary class name. readClassName reads the class file
 * format in order, and scanEntries, called for each attribute, both fills the shared marked array
 * and queues newly seen class names into pending. The marked array and markCount must be set
 * before any parsing, and both tables are cleared at the end of each call.
 */
package app.parser;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

public class ClassFileReader {

	/**
	 * Sentinel value stored in pending and visited, which are used only as sets of names.
	 */
	private static final Object PRESENT = new Object();
	
	/**
	 * Class names waiting to be parsed; scanEntries does not queue a name that is already in
	 * visited.
	 */
	private Hashtable pending = new Hashtable();
	private Hashtable visited = new Hashtable();
	/**
	 * One flag per source line, indexed by line number minus one; allocated per call and handed to
	 * the caller.
	 */
	private boolean[] marked;
	/**
	 * Upper bound on the line indexes that get recorded into marked.
	 */
	private int markCount;

	// Read the companion files of the given file and return the line marks collected.
	// isStale[0] is set when a companion file is older than the given file.
	public boolean[] findStaleFiles(String classpath, int markCount, boolean[] isStale) {
		// Allocated before any parsing because scanEntries writes into it while files are read.
		this.marked = new boolean[markCount];
		this.markCount = markCount;

		isStale[0] = false;

		// Only a path ending in the decoded suffix is processed; any other path returns an
		// all-false array.
		if (classpath.endsWith(unscramble(""))) {

			// File.lastModified gives 0 for a missing file, and the checks below treat 0 as
			// unknown rather than stale.
			long classLastModified = new File(classpath).lastModified();
			// Drops the last five characters to form the base path shared by the companion file
			// and the nested-class files.
			String basepath = classpath.substring(0, classpath.length() - 5);
			String jointpath = basepath + unscramble("");
			File primary = new File(jointpath);
			long primaryLastModified = primary.lastModified();

			// Stale only when both times are known and the companion is strictly older than the
			// given file.
			if ((classLastModified != 0)
					&& (primaryLastModified != 0)
					&& (primaryLastModified < classLastModified)) {
				isStale[0] = true;
			}

			// Identify the primary class:
			String aname = this.parseFile(primary);

			// A null name means the companion is missing or unreadable, so no nested classes are
			// followed.
			if (aname != null) {

				primary.getParentFile();
				// number of characters to chop off the class name to get the sibling file's suffix.
				int slen = aname.length();
				String base = aname + "";

				// Process all classes collected while parsing.
				Object key;
				// Worklist loop: parsing a nested-class file can queue further names, so it runs
				// until no name is left.
				while (!pending.isEmpty()) {

					// Takes whichever key the enumeration yields first, so the processing order is
					// not fixed.
					key = pending.keys().nextElement();
					pending.remove(key);
					// Marking the name visited before parsing keeps scanEntries from queueing it
					// again.
					visited.put(key, PRESENT);

					// Only names extending the primary class name map to sibling files; other
					// names are just marked visited and dropped.
					if (((String) key).startsWith(base)) {

						// Example: primary name a/B and queued name a/B$C give basepath + $C + the
						// decoded suffix.
						String class2path = basepath + ((String) key).substring(slen) + unscramble("");
						File class2 = new File(class2path);
						long class2LastModified = class2.lastModified();
						if ((classLastModified != 0)
								&& (class2LastModified != 0)
								&& (class2LastModified < classLastModified)) {
							isStale[0] = true;
						}

						this.parseFile(class2);
					}

				}

			}
		}

		// Clearing both tables readies the reader for another call.
		pending.clear();
		visited.clear();

		boolean[] tmp = this.marked;
		this.marked = null;
		return tmp;
	}

	/**
	 * Reads one attribute (its name index, then its byte length) and either interprets the body
	 * according to the mode and a decoded attribute name, or skips attrLength bytes. MODE_CLASSES
	 * queues class names, MODE_METHODS walks a code body and recurses on its nested attributes in
	 * MODE_FIELDS, and MODE_FIELDS marks line numbers. Returns false only on an I/O error, which
	 * callers pass up as a parse failure.
	 */
	protected boolean scanEntries(DataInputStream reader, ConstantPoolEntry[] constants, int mode) {
		try {
			int nameIndex = reader.readUnsignedShort();
			Utf8Constant name = (Utf8Constant) constants[nameIndex];

			String keyname = name.value;
			int attrLength = reader.readInt();

			if ((mode == MODE_CLASSES) && keyname.equals(unscramble(""))) {
				// Each entry is four unsigned shorts; only the first, a class constant index, is
				// used, and it is resolved through the pool to the name string.
				int numClasses = reader.readUnsignedShort();
				for (int i = 0; i < numClasses; i++) {
					int index = reader.readUnsignedShort();
					reader.readUnsignedShort();
					reader.readUnsignedShort();
					reader.readUnsignedShort();

					IndexConstant ref = (IndexConstant) constants[index];
					Utf8Constant innerName = (Utf8Constant) constants[ref.index];

					String sname = innerName.value;
					// A name that is already pending just overwrites its own key, so duplicates
					// collapse.
					if (!visited.containsKey(sname)) {
						pending.put(sname, PRESENT);
					}
				}
				return true;
			} else if ((mode == MODE_METHODS) && keyname.equals(unscramble(""))) {
				reader.readUnsignedShort(); // maxStack
				reader.readUnsignedShort(); // maxLocals
				int codeSize = reader.readInt();
				reader.skipBytes(codeSize);
				int exceptionSize = reader.readUnsignedShort();
				reader.skipBytes(8 * exceptionSize); // 4 unsigned 2-byte quantities
				int attributesSize = reader.readUnsignedShort();
				for (int i = 0; i < attributesSize; i++) {
					// Nested attributes are scanned in MODE_FIELDS, so line entries are marked
					// only when they sit inside a code body.
					scanEntries(reader, constants, MODE_FIELDS);
				}
				return true;
			} else if ((mode == MODE_FIELDS) && keyname.equals(unscramble(""))) {
				int count = reader.readUnsignedShort();
				for (int i = 0; i < count; i++) {
					reader.readUnsignedShort();
					int line = reader.readUnsignedShort() - 1;
					// Lines at or beyond markCount are not recorded.
					if (line < this.markCount) {
						marked[line] = true;
					}
				}
				return true;
			} else {
				// skip it.
				reader.skipBytes(attrLength);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Reads a class file front to back, in the order the format requires, and returns this class's
	 * name. Returns null on a wrong magic number, a failed section, or any I/O error. The field,
	 * method and class-attribute passes are read only for their effects on marked and pending.
	 */
	protected String readClassName(DataInputStream reader, File file) {

		String rval = null;

		try {

			int magic = reader.readInt();
			if (magic != 0xCAFEBABE) {
				return null;
			}
			int minorVersion = reader.readUnsignedShort();
			int majorVersion = reader.readUnsignedShort();

			int constantCount = reader.readUnsignedShort();
			// Slot 0 is never filled, since pool indices start at 1.
			ConstantPoolEntry[] constants = new ConstantPoolEntry[constantCount];
			if (!readConstantPool(reader, constants, constantCount)) {
				return null;
			}

			// access flags
			int mark = reader.readUnsignedShort();

			// name = name of this class, another constant
			int index = reader.readUnsignedShort();

			// IndexConstant && UTF8Constant.
			IndexConstant centry = (IndexConstant) constants[index];
			// The this-class index points at a class constant, whose own index points at the UTF-8
			// name.
			Utf8Constant uentry = (Utf8Constant) constants[centry.index];
			rval = uentry.value;

			// super class, another constant
			int superClassIndex = reader.readUnsignedShort();

			int interfaceCount = reader.readUnsignedShort();
			for (int i = 0; i < interfaceCount; i++) {
				index = reader.readUnsignedShort();
				centry = (IndexConstant) constants[index];
				uentry = (Utf8Constant) constants[centry.index];
				String interfaceName = uentry.value;
			}

			int entryCount = reader.readUnsignedShort();
			// Field attributes are scanned with mode 0, which matches no branch in scanEntries, so
			// each is skipped by its length.
			if (!readMemberSection(reader, entryCount, constants)) {
				return null;
			}

			entryCount = reader.readUnsignedShort();
			if (!readMethodSection(reader, entryCount, constants)) {
				return null;
			}

			// Class-level attributes use MODE_CLASSES, which queues nested class names into
			// pending.
			entryCount = reader.readUnsignedShort();
			for (int i = 0; i < entryCount; i++) {
				if (!scanEntries(reader, constants, MODE_CLASSES)) {
					return null;
				}
			}

		} catch (IOException e) {
			return null;
		}

		return rval;
	}

	/**
	 * Opens the file, delegates to readClassName, and closes the stream; a missing file yields
	 * null and a failure on close is ignored.
	 */
	protected String parseFile(File f) {
		f.getName();
		DataInputStream reader;
		try {
			reader = new DataInputStream(new FileInputStream(f));
		} catch (FileNotFoundException e) {
			return null;
		}
		String rval = readClassName(reader, f);
		try {
			reader.close();
		} catch (IOException e) {
		}
		return rval;
	}

	/**
	 * Fills slots 1 to size-1 by tag; each case reads exactly the bytes its tag carries, so the
	 * stream stays aligned for the next entry.
	 */
	protected boolean readConstantPool(DataInputStream reader, ConstantPoolEntry[] constants, int size) {
		for (int index = 1; index < size; index++) {
			try {
				int tag = reader.readUnsignedByte();
				switch (tag) {

					case TAG_CLASS:
					case TAG_STRING:
						constants[index] = new IndexConstant(tag, reader.readUnsignedShort());
						break;
					case TAG_FIELD_REF:
					case TAG_METHOD_REF:
					case TAG_INTERFACE_METHOD_REF:
						constants[index] = new MemberRefConstant(tag, reader.readUnsignedShort(), reader.readUnsignedShort());
						break;
					case TAG_INTEGER:
						constants[index] = new IntConstant(tag, reader.readInt());
						break;
					case TAG_FLOAT:
						constants[index] = new FloatConstant(tag, reader.readFloat());
						break;
					case TAG_LONG:
						constants[index] = new LongConstant(tag, reader.readLong());
						// Long and double entries occupy two pool slots, so the following index is
						// skipped.
						index += 1;
						break;
					case TAG_DOUBLE:
						constants[index] = new DoubleConstant(tag, reader.readDouble());
						index += 1;
						break;
					case TAG_NAME_AND_TYPE:
						constants[index] = new NameAndTypeConstant(tag, reader.readUnsignedShort(), reader.readUnsignedShort());
						break;
					case TAG_UTF8:
						// DataInputStream.readUTF reads a two-byte length followed by modified
						// UTF-8 bytes, the same layout the pool uses.
						constants[index] = new Utf8Constant(tag, reader.readUTF());
						break;
					// These tags are read only to advance the stream; their slots stay null.
					case TAG_METHOD_HANDLE:
						reader.readUnsignedByte();
						reader.readUnsignedShort();
						break;
					case TAG_METHOD_TYPE:
					case TAG_MODULE:
					case TAG_PACKAGE:
						reader.readUnsignedShort();
						break;
					case TAG_DYNAMIC:
					case TAG_INVOKE_DYNAMIC:
						reader.readUnsignedShort();
						reader.readUnsignedShort();
						break;
					default:
						break;
				}
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks the field table: three header shorts, then each attribute in mode 0, which only skips
	 * attribute bodies.
	 */
	protected boolean readMemberSection(DataInputStream reader, int count, ConstantPoolEntry[] constants) {
		for (int i = 0; i < count; i++) {
			try {
				reader.readUnsignedShort(); // = access
				reader.readUnsignedShort(); // = nameIndex
				reader.readUnsignedShort(); // = descriptorIndex
				int entryCount = reader.readUnsignedShort(); // = number of attributes
				for (int j = 0; j < entryCount; j++) {
					if (!scanEntries(reader, constants, 0)) {
						return false;
					}
				}
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks the method table the same way, but scans attributes in MODE_METHODS so that code
	 * bodies are entered and their line entries marked.
	 */
	protected boolean readMethodSection(DataInputStream reader, int count, ConstantPoolEntry[] constants) {
		for (int i = 0; i < count; i++) {
			try {
				reader.readUnsignedShort(); // = access
				reader.readUnsignedShort(); // = nameIndex
				reader.readUnsignedShort(); // = descriptorIndex
				int entryCount = reader.readUnsignedShort(); // = number of attributes
				for (int j = 0; j < entryCount; j++) {
					if (!scanEntries(reader, constants, MODE_METHODS)) {
						return false;
					}
				}
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	// Decode an obfuscated string literal.
	private static String unscramble(String str) {
		char[] ca = str.toCharArray();
		int j;
		for (int i = 0, x = ca.length; i < x; i++) {
			switch (i % 5) {
				case 0:
					j = 25;
					break;
				case 1:
					j = 89;
					break;
				case 2:
					j = 2;
					break;
				case 3:
					j = 40;
					break;
				default:
					j = 126;
					break;
			}
			ca[i] = (char) (ca[i] ^ j);
		}
		return new String(ca);
	}

	/**
	 * Constant pool tag values from the class file format, matched in readConstantPool.
	 */
	private final static int TAG_UTF8 = 1;
	private final static int TAG_INTEGER = 3;
	private final static int TAG_FLOAT = 4; 
	private final static int TAG_LONG = 5;
	private final static int TAG_DOUBLE = 6;
	private final static int TAG_CLASS = 7;
	private final static int TAG_STRING = 8;
	private final static int TAG_FIELD_REF = 9;
	private final static int TAG_METHOD_REF = 10;
	private final static int TAG_INTERFACE_METHOD_REF = 11;
	private final static int TAG_NAME_AND_TYPE = 12;
	private final static int TAG_METHOD_HANDLE = 15;
	private final static int TAG_METHOD_TYPE = 16;
	private final static int TAG_DYNAMIC = 17;
	private final static int TAG_INVOKE_DYNAMIC = 18;
	private final static int TAG_MODULE = 19;
	private final static int TAG_PACKAGE = 20;

	private final static int MODE_ALIAS = 1;
	/**
	 * Modes passed to scanEntries, choosing which attribute body is interpreted.
	 */
	private final static int MODE_METHODS = 1;
	private final static int MODE_FIELDS = 2;
	private final static int MODE_CLASSES = 3;

}
