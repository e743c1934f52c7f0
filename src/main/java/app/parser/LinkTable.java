package app.parser;

import app.base.ParseStackEntry;

public class LinkTable {

	private static int[] links;
	private static int top;
	private static Record[] entries;
	private static int depth;
	private static final int MAX_DEPTH = 50;
	private static boolean enabled;
	
	public static final int FLAG_LINK = 0x80000000;
	public static final int KIND_LITERAL = 0;
	public static final int KIND_MATCH = 1;
	public static final int STATUS_OK = 0;
	public static final int STATUS_FAILED = 1;

	// Last input region passed to setInput.
	private static byte[] input;
	private static int offset;
	private static int length;
	private static int mode;

	// Return true iff two regions of the input are equal.
	// Case is ignored unless both regions start with a backslash.
	public static boolean regionEqualsIgnoreCase(byte[] input1, int start1, byte[] input2, int start2, int length) {
		boolean isReverse = (input1[start1] == '\\') && (input2[start2] == '\\');
	    for (int offset = 0; offset < length; offset++) {
            char p = (char)(input1[start1 + offset] & 0x00FF);
            char q = (char)(input2[start2 + offset] & 0x00FF);

			if(p != q) {
				if(isReverse) {
					return false;
				}
				boolean ok = 
					(Character.toUpperCase(p) == Character.toUpperCase(q)) ||
					(Character.toLowerCase(p) == Character.toLowerCase(q))
				;
				if(! ok) {
					return false;
				}
			}
        }
        return true;
	}
	
	public static boolean regionEquals(byte[] input1, int start1, byte[] input2, int start2, int length) {
	    for (int offset = 0; offset < length; offset++) {
            if(input1[start1 + offset] != input2[start2 + offset]) {
				return false;
			}
        }
        return true;
	}

	public static void reset() {
		enabled = false;
		links = null;
		entries = null;
	}
	
	public static int[] getLinks() {
		return links;
	}
	
	public static void init(int initlen) {
		enabled = true;
		
		links = new int[2 * initlen];
		top = initlen;
		
		entries = new Record[MAX_DEPTH];
	}
	
	// Return the distance between the top of the stack and
	// the first possible match for the given region of the input,
	// or 0 when there is none.
	// There may be multiple possible matches;
	// the one closest to the top of the stack is chosen.
	public static int findMatchIgnoreCase(byte[] input, int start, int length) {
		for (int distance = depth; distance > 0; distance--) {
			if(depth < MAX_DEPTH) {
				int recordLength = Record.getLength(entries[distance]);
				if (recordLength == length) {
					int recordStart = Record.getOffset(entries[distance]);
					if (
						regionEqualsIgnoreCase(
							Record.getBytes(entries[distance]), recordStart, input, start, length
						)
					) {
						return depth - distance;
					}
				}
			}
		}
		return 0;
	}
	
	public static int findMatch(byte[] input, int start, int length) {
		for (int distance = depth; distance > 0; distance--) {
			if(depth < MAX_DEPTH) {
				int old_length = Record.getLength(entries[distance]);
				if (old_length == length) {
					int oldStart = Record.getOffset(entries[distance]);
					if (
						regionEquals(
							Record.getBytes(entries[distance]), 
							oldStart, input, start, length
						)
					) {
						return depth - distance;
					}
				}
			}
		}
		return 0;
	}

	// Move the link at position 'from' to position 'to'.
	public static void relink(int from, int to) {
		links[to] = links[from];
		links[from] = 0;
	}

	public static void pop() {
		if (! enabled) return;
		
		if (depth > 0) {
			depth -= 1;
		}
	}

	public static void push(byte[] data, int start, int length) {
		if (! enabled) return;
		
		depth += 1;
		if(depth < MAX_DEPTH) {
			if(entries[depth] == null) {
				entries[depth] = new Record();
			}
			Record.setBytes(entries[depth], data);
			Record.setOffset(entries[depth], start);
			Record.setLength(entries[depth], length);
		}
	}
	
	public static void setInput(int kind, byte[] bytes, int off, int len) {
		// A nonzero kind is kept until a zero kind is set again.
		if((mode == KIND_LITERAL) || (kind == KIND_LITERAL)) {
			mode = kind;
		}

		input = bytes;
		offset = off;
		length = len;
	}

	// Append the value to the end of the link list
	// that starts at the source's position.
	public static void appendLink(ParseStackEntry source, int value) {
		if (! enabled) return;

		// A negative position has nothing to link to.
		if (source.position < 0) {
			return;
		}

		// Resize the link table if necessary.
		if (top + 2 >= links.length) {
			int[] newlinks;
			newlinks = new int[2 * top];
			System.arraycopy(links, 0, newlinks, 0, links.length);
			links = newlinks;
		}

		// Initialize new fields in link table.
		links[top] = value;
		links[top + 1] = 0;

		// Scan to last entry in the referred-to list.
		int previousTokenIdx = source.position - 1;
		while (links[previousTokenIdx + 1] != 0) {
			previousTokenIdx = links[previousTokenIdx + 1];
		}

		// Relink lists and update top pointer.
		links[previousTokenIdx + 1] = top;
		top += 2;

	}

	// Prepend the value, marked with FLAG_LINK,
	// to the link list of the source's state.
	public static void prependLink(ParseStackEntry source, int value) {
		if (! enabled) return;

		// A negative state has nothing to link to.
		if (source.state < 0) {
			return;
		}

		// Resize the link table if necessary.
		if (top + 2 >= links.length) {
			int[] newlinks;
			newlinks = new int[2 * top];
			System.arraycopy(links, 0, newlinks, 0, links.length);
			links = newlinks;
		}

		// Initialize new fields in link table.
		links[top] = value | LinkTable.FLAG_LINK;
		links[top + 1] = links[source.state];

		// Relink lists and update top pointer.
		links[source.state] = top;
		top += 2;
	}

	// Reserve one block of the given length,
	// using the given source for the initial link to the block.
	// Return an index to the beginning of the block reserved.
	public static int reserveBlock(ParseStackEntry source, int length) {
		if (! enabled) return -2147483643;

		// A negative state has nothing to link to.
		if (source.state < 0) {
			return -2147483643;
		}

		// Advance top past the block and resize the link table if necessary.
		top += length + 3;

		if (top + 2 > links.length) {
			int[] newlinks;
			newlinks = new int[2 * top];
			System.arraycopy(links, 0, newlinks, 0, links.length);
			links = newlinks;
		}

		// Block header: marker, previous link, block length.
		int beginning = top - 3 - length;
		links[beginning] = -1795162112;
		links[beginning + 1] = links[source.state];
		links[beginning + 2] = length;

		// Relink lists and clear the block's link fields.
		links[source.state] = beginning;
		for (int i=0; i<length; i++) {
			links[beginning + 3 + i] = 0;
		}

		return beginning + 3;
	}

}
