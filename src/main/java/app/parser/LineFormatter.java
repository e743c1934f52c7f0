/*
 * Rebuilds a source byte buffer into formatted text by copying it byte by byte while running
 * commands attached to byte positions through an int table. lineTable[i] heads a linked chain for
 * source byte i: each node holds a packed command word followed by the index of the next node.
 * Sign-bit commands run before the byte is copied and the rest run after it. Visible output goes
 * to textBytes, with one attribute char per byte in textChars. A per-line prefix in
 * outBytes/outChars is copied again after every newline, and a scope stack records the prefix
 * length at each push so that closing a scope trims the prefix back. All state is static, so
 * format resets it on entry, is synchronized, and hands back its buffers in a ScratchBuffer.
 */
package app.parser;

import app.editor.CharUtil;
import app.ui.FileOptions;
import app.ui.AppSettings;

import java.util.Arrays;

public class LineFormatter {

	// Command kinds live in the top byte of a command word (see applyCommand).
	public static final int TAG_OPEN = 0x01000000; 
	public static final int TAG_CLOSE = 0x02000000;
	public static final int TAG_MARK = 0x03000000; 
	public static final int TAG_SPACE = 0x04000000;
	public static final int TAG_FLAG = 0x05000000; 
	public static final int TAG_WRAP = 0x06000000; 
	public static final int TAG_WRAP_ESCAPE = 0x07000000; 
	public static final int TAG_BREAK = 0x08000000; 
	public static final int TAG_INDENT = 0x09000000;
	public static final int TAG_ALIGN = 0x0a000000;
	public static final int TAG_FILL = 0x0b000000; 
	public static final int TAG_JOIN = 0x0c000000; 
	public static final int TAG_TRIM = 0x0d000000; 
	public static final int TAG_BLOCK = 0x0e000000; 
	public static final int TAG_SKIP = 0x0f000000; 
	public static final int TAG_SPLIT = 0x10000000; 
	public static final int TAG_LIMIT = 0x11000000; 
	public static final int TAG_RESET = 0x12000000; 
	public static final int TAG_PUSH = 0x13000000; 
	public static final int TAG_POP = 0x14000000; 
	public static final int TAG_MARGIN = 0x15000000; 
	public static final int TAG_LINE = 0x16000000; 
	public static final int TAG_ROW = 0x17000000; 
	public static final int TAG_COL = 0x18000000; 

	public static final int MODE_NONE = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;
	public static final int MODE_THIRD = 3;
	public static final int MODE_FOURTH = 4;
	public static final int MODE_FIFTH = 5;

	public static final int FLAG_128 = 128;
	public static final int FLAG_64 = 64;
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_128_ALT = 128;
	public static final int FLAG_64_ALT = 64;
	/**
	 * Sign bit of a command word. The main loop runs a chain's leading commands that carry this
	 * bit before copying the byte. applyCommand masks the kind with 0x7f000000, so the bit never
	 * changes what a command does.
	 */
	public static final int FLAG_SIGN = 0x80000000;

	private static boolean optionFlagA;
	private static boolean optionFlagB;
	private static boolean optionFlagC;
	private static boolean optionFlagD;
	private static boolean optionFlagE;
	private static boolean optionFlagF;
	private static boolean optionFlagG;

	private static byte[] sourceBytes;
	/**
	 * For a source index i, lineTable[i] is the head node of that byte's chain, or 0 if it has
	 * none. Each node n stores its command at n and the next node's index at n + 1, and TAG_MARGIN
	 * reads further entries after that.
	 */
	private static int[] lineTable;
	private static int sourceLength;

	/**
	 * Index of the innermost open scope. Entry 0 is the base scope, which the scope search in
	 * TAG_ALIGN..TAG_TRIM never counts.
	 */
	private static int stackDepth;
	/**
	 * atLineStart is 1 once a line has been started and nothing else has been written to it.
	 * lineStartPending stays 1 while only plain-attribute bytes follow.
	 */
	private static int atLineStart;
	private static int lineStartPending;
	/**
	 * Holds prefix length plus one while the current line holds only its newline and prefix, and
	 * -1 otherwise. While it is at least 0, flushLine, TAG_SPLIT, TAG_BLOCK and TAG_PUSH may
	 * rewind visibleLength to lineBase + lineStartOffset.
	 */
	private static int lineStartOffset;
	private static int outLength;
	/**
	 * lineCount indexes lineStarts. totalOffset counts the output lines ended so far. lineOffset
	 * counts the newlines generated while the current source line is copied.
	 */
	private static int lineCount;
	private static int totalOffset;
	private static int lineOffset;
	private static int lineTableSize;
	/**
	 * Index in textBytes of the newline that begins the current output line. Prefix byte k
	 * therefore sits at lineBase + 1 + k, and lineBase + outLength is the last prefix byte.
	 */
	private static int lineBase;

	/**
	 * When false, commands still update the prefix and scope stack, but the visible-text writers
	 * return early. TAG_MARGIN clears it for every entry after its first.
	 */
	private static boolean emitEnabled;
	/**
	 * Set by TAG_PUSH and cleared by TAG_POP. While it is set, format keeps the blanks before a
	 * line's first non-blank byte and at the end of the text.
	 */
	private static boolean pendingTrim;
	private static boolean inContinuation;
	private static int visibleLength;
	private static int sourceIndex;
	/**
	 * Set to 1 whenever a bounds check in a helper or command fails, in place of throwing.
	 */
	private static int errorFlag;

	/**
	 * Scope stack, at most 500 deep. stackStart holds the prefix length at push. stackKind holds
	 * the flags byte, plus 0x80 for TAG_OPEN scopes and 0x40 while a TAG_COL split is pending.
	 * stackFlags holds 0x01 from TAG_FLAG and 0x02 once a split is resolved.
	 */
	private static int[] stackStart = new int[500];
	private static int[] stackKind = new int[500];
	private static int[] stackFlags = new int[500];
	private static int[] lineStarts;

	/**
	 * Per-line prefix that flushLine and each source newline copy after the newline. Bytes added
	 * by appendChars or TAG_BLOCK get attribute 128.
	 */
	private static byte[] outBytes;
	private static char[] outChars;

	/**
	 * Visible output and its attributes. Bit 0x80 gates the CharUtil form changes, and commands
	 * add the 0x1000, 0x2000, 0x4000 and 0x8000 markers.
	 */
	private static byte[] textBytes;
	private static char[] textChars;

	private static final int BUFFER_SIZE = 500;

	private static final int MODE_ONE = 1;
	private static final int MODE_TWO = 2;

	private static int tabWidth = 3;
	private static boolean keepTrailing;

	/**
	 * Tag index set by TAG_OPEN, or -1 when no tag is open. TAG_CLOSE and TAG_MARK do nothing
	 * while it is -1.
	 */
	private static int currentTag = -1;
	/**
	 * True when optionFlagC is on and the opening operand is not 255. It selects a four-byte
	 * prefix piece in place of three and moves by one the positions that TAG_CLOSE and the 0x1000
	 * mark use.
	 */
	private static boolean currentBold;

	/**
	 * Staging area for String.getChars. Every string passed to appendChars, appendText or the
	 * overwrite helpers must fit in its 50 chars.
	 */
	private static char[] scratchChars = new char[50];

	private static final String[] openTags = {
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble("") };

	private static final int TAG_ID_A = 10;
	private static final int TAG_ID_B = 11;
	private static final int TAG_ID_C = 7;
	private static final int TAG_ID_D = 22;

	/**
	 * startTags, endTags and closeTags are indexed by currentTag. With optionFlagG on, TAG_OPEN,
	 * TAG_MARK and TAG_CLOSE write them as visible text.
	 */
	private static final String[] startTags = {
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble("") };

	private static final String[] endTags = {
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble("") };

	private static final String[] closeTags = {
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble(""),
			unscramble("") };

	/**
	 * Indexed by the tag index of TAG_BREAK and TAG_INDENT. getStart serves as an entry's visible
	 * width, and a nonzero getSize names a substitute entry that TAG_INDENT uses unless
	 * optionFlagD is on.
	 */
	private static final app.parser.NamedSpan[] ruleTable = {
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 4),
			new app.parser.NamedSpan(unscramble(""), 3, 4),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan("", 0, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 1),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0) };

	private static final int RULE_A = 1;
	private static final int RULE_B = 2;

	/**
	 * Indexed by operand. getStart is the number of bytes the name adds to the prefix. In
	 * TAG_INDENT, size bit 0x01 restricts emission to line starts unless optionFlagF is on, and
	 * bit 0x02 suppresses the 0x9000 and 0x8000 marks.
	 */
	private static final app.parser.NamedSpan[] ruleTableB = {
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 6, 1),
			new app.parser.NamedSpan(unscramble(""), 3, 1),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan(unscramble(""), 3, 0),
			new app.parser.NamedSpan("", 0, 1),
			new app.parser.NamedSpan(unscramble(""), 3, 3) };

	/**
	 * Appends count chars to the prefix and keeps a 0 byte after it. The arrays double once when
	 * needed: with capacity 500, outLength 498 and count 3, both grow to 1000.
	 */
	private static void appendChars(String text, int count) {
		if (outLength + count >= outBytes.length) {
			byte[] newBytes = new byte[outBytes.length * 2];
			System.arraycopy(outBytes, 0, newBytes, 0, outBytes.length);
			char[] newChars = new char[outBytes.length * 2];
			System.arraycopy(outChars, 0, newChars, 0, outBytes.length);
			outBytes = newBytes;
			outChars = newChars;
		}
		text.getChars(0, count, scratchChars, 0);
		for (int i = 0; i < count; i++) {
			outBytes[outLength] = (byte) scratchChars[i];
			outChars[outLength++] = 128;
		}
		outBytes[outLength] = 0;
	}

	private static void consume(int count) {
		if (!emitEnabled)
			return;
		if (visibleLength < count) {
			errorFlag = 1;
			return;
		}
		visibleLength -= count;
	}

	/**
	 * Works on the prefix even when emission is off, so the prefix stays correct during
	 * TAG_MARGIN's silent entries; overwriteAt does the same.
	 */
	private static void backspace(int count) {
		if (outLength < count) {
			errorFlag = 1;
			return;
		}
		outLength -= count;
		outBytes[outLength] = 0;
	}

	/**
	 * Replaces the last count visible bytes in place; their attributes and visibleLength stay as
	 * they were.
	 */
	private static void overwriteTail(String text, int count) {
		if (!emitEnabled)
			return;
		if (visibleLength < count) {
			errorFlag = 1;
			return;
		}
		text.getChars(0, count, scratchChars, 0);
		for (int i = 0; i < count; i++) {
			textBytes[visibleLength - count + i] = (byte) scratchChars[i];
		}
	}

	private static void overwriteAt(String text, int count) {
		if (outLength < count) {
			errorFlag = 1;
			return;
		}
		text.getChars(0, count, scratchChars, 0);
		for (int i = 0; i < count; i++) {
			outBytes[outLength - count + i] = (byte) scratchChars[i];
		}
	}

	/**
	 * New size is capacity * 3 / 2 + 10, so capacity 100 gives 160. Every caller passes a size it
	 * needs, which is always below the new size.
	 */
	private static void growBuffers(int capacity) {
		int newSize = capacity * 3 / 2 + 10;
		byte[] newBytes = new byte[newSize];
		char[] newChars = new char[newSize];
		System.arraycopy(textBytes, 0, newBytes, 0, textBytes.length);
		System.arraycopy(textChars, 0, newChars, 0, textChars.length);
		textBytes = newBytes;
		textChars = newChars;
	}

	/**
	 * Ends the current output line and starts a new one that holds the prefix. A line with nothing
	 * but newline and prefix is rewound instead of repeated: lineBase 40 and lineStartOffset 5
	 * give visibleLength 45.
	 */
	private static void flushLine() {
		if (!emitEnabled)
			return;
		if (atLineStart != 0)
			return;
		if (lineStartOffset >= 0) {
			visibleLength = lineBase + lineStartOffset;
			atLineStart = 1;
			lineStartPending = 1;
			return;
		}
		// Reaching here with lineStartPending still set means only plain-attribute text followed
		// the last line start. That case is flagged and no line is added.
		if (lineStartPending != 0) {
			errorFlag = 1;
			return;
		}
		// A newline is added only when the text does not already end in one, and lineBase moves to
		// it.
		if (visibleLength != 0 && textBytes[visibleLength - 1] != 0x0a) {
			lineBase = visibleLength;
			appendByte((byte) 0x0a);
		}
		// Copying the prefix sets lineStartOffset to -1, so it is set again afterwards to mark the
		// line as prefix-only.
		appendBuffer(outBytes, outChars, outLength);
		atLineStart = 1;
		lineStartPending = 1;
		lineStartOffset = outLength + 1;
	}

	// Marks the emitted text of the innermost scope and pops it from the stack.
	private static void closeScope() {
		// Covers this scope's share of the prefix on the current line, from lineBase + 1 + the
		// parent's length up to lineBase + outLength. Chars there carrying 0x8000 or 0x1000 get
		// 0x2000; nothing happens at depth 0.
		if (stackDepth >= 1) {
			for (int i = lineBase + stackStart[stackDepth - 1] + 1; i < lineBase + outLength + 1; i++) {
				if ((textChars[i] & 0x9000) != 0) {
					textChars[i] |= 0x2000;
				}
			}
			outLength = stackStart[--stackDepth];
			outBytes[outLength] = 0;
		}
	}

	// A command word holds the kind in the top byte, then a tag index, an operand and flags.
	private static void applyCommand(int command, int index) {
		// Example: 0x09030201 decodes to kind TAG_INDENT, tag index 3, operand 2 and flags 1.
		// index is the node holding the command, and TAG_MARGIN uses it to find its entry list.
		int kind = command & 0x7f000000;
		int tagIndex = (command >> 16) & 0xff;
		int operand = (command >> 8) & 0xff;
		int flags = command & 0xff;
		int scan = 0;
		int unused = 0;
		switch (kind) {
			// Ends the line, writes the opening text and prefix bytes, and pushes a scope whose
			// kind carries 0x80, so TAG_SPACE and TAG_FLAG leave that scope alone.
			case TAG_OPEN:
				flushLine();
				currentTag = tagIndex;
				currentBold = optionFlagC && operand != 255;
				boolean plain = (operand == 255 || openTags[operand].charAt(0) == '\u00ea') && emitEnabled;
				int startLength = outLength;
				// With optionFlagG the start tag is written first, then lineBase moves to the last
				// byte written and the prefix is copied after it.
				if (optionFlagG) {
					appendText(startTags[currentTag], 0x180);
					if (emitEnabled) {
						textChars[lineBase + outLength + 3] |= 0x1000;
					}
					lineBase = visibleLength - 1;
					appendBuffer(outBytes, outChars, outLength);
				}
				// A previous visible byte with attribute 0x80 is switched to open form. It goes
				// back to closed form, with a one-byte prefix overwrite, when the scope has flag
				// 0x01.
				if (plain && visibleLength > 0 && (textChars[visibleLength - 1] & 0x80) != 0) {
					textBytes[visibleLength - 1] = CharUtil.toOpenForm(textBytes[visibleLength - 1]);
					if ((stackFlags[stackDepth] & 0x01) != 0) {
						if (emitEnabled) {
							textBytes[visibleLength - 1] = CharUtil.toClosedForm(textBytes[visibleLength - 1]);
						}
						overwriteAt("", 1);
					}
				}
				if (currentBold && !optionFlagG) {
					if (plain) {
						appendText("", 128);
					} else {
						appendText("", 128);
					}
				}
				if (plain) {
					if (optionFlagG) {
						appendText(unscramble(""), 128);
					} else {
						appendText(unscramble(""), 128);
					}
				} else {
					appendText(unscramble(""), 128);
				}
				if (optionFlagG) {
					if (currentTag == MODE_FIRST || currentTag == MODE_FOURTH) {
						appendChars(unscramble(""), 3);
					} else if (currentTag == MODE_SECOND || currentTag == MODE_FIFTH) {
						appendChars(unscramble(""), 3);
					} else {
						appendChars(unscramble(""), 3);
					}
				} else if (currentBold) {
					appendChars(unscramble(""), 4);
				} else {
					appendChars(unscramble(""), 3);
				}
				if (currentBold) {
					overwriteTail(openTags[operand], 3);
				} else if (!optionFlagG) {
					if (plain) {
					} else {
						overwriteTail("", 1);
					}
				} else if (currentTag == MODE_SECOND || currentTag == MODE_FIFTH) {
					if (plain) {
						overwriteTail(unscramble(""), 2);
					} else {
						overwriteTail(unscramble(""), 2);
					}
				} else if (currentTag == MODE_FIRST || currentTag == MODE_FOURTH) {
					overwriteTail(unscramble(""), 2);
				} else if (plain) {
					overwriteTail(unscramble(""), 2);
				} else {
					overwriteTail(unscramble(""), 2);
				}
				// Marks with 0x1000 the visible byte at lineBase + startLength + 3 and the last
				// prefix byte, or the second to last in bold mode without optionFlagG.
				if (emitEnabled) {
					textChars[lineBase + startLength + 3] |= 0x1000;
					outChars[outLength - (currentBold && !optionFlagG ? 2 : 1)] |= 0x1000;
				}
				stackStart[++stackDepth] = outLength;
				stackKind[stackDepth] = flags | 0x80;
				stackFlags[stackDepth] = 0;
				break;

			// Without optionFlagG, converts the last prefix byte on the line (one earlier in bold
			// mode) to closed form and pops the scope.
			case TAG_CLOSE:
				if (currentTag != -1) {
					if (!optionFlagG) {
						if (!currentBold) {
							if (lineBase + outLength < 0)
								errorFlag = 1;
							else if (emitEnabled && (textChars[lineBase + outLength] & 0x80) != 0) {
								textBytes[lineBase + outLength] = CharUtil.toClosedForm(textBytes[lineBase + outLength]);
							}
						} else {
							if (lineBase + outLength - 1 < 0)
								errorFlag = 1;
							else if (emitEnabled && (textChars[lineBase + outLength - 1] & 0x80) != 0) {
								textBytes[lineBase + outLength - 1] = CharUtil.toClosedForm(textBytes[lineBase + outLength - 1]);
							}
						}
						outLength = stackStart[--stackDepth];
						outBytes[outLength] = 0;
					} else {
						// With optionFlagG, copies the rest of the source line, ends the line,
						// drops its last three bytes, writes the closing tag and pops the scope.
						skipToNextLine();
						flushLine();
						consume(3);
						appendText(closeTags[currentTag], 0x280);
						currentTag = -1;
						outLength = stackStart[--stackDepth];
						outBytes[outLength] = 0;
						// If the source line goes on, a new line is started so that following text
						// does not share the tag's line.
						if (sourceBytes[sourceIndex + 1] != 0x0a && emitEnabled) {
							flushLine();
						}
					}
				}
				break;

			// TAG_MARK ends the tag the way TAG_CLOSE does, but keeps the scope and restarts it at
			// the current prefix length.
			case TAG_MARK:
				if (currentTag != -1) {
					if (!optionFlagG) {
						if (currentBold)
							backspace(1);
						if (emitEnabled) {
							textChars[lineBase + outLength] |= 0x9000;
						}
						// The last prefix byte gains 0x8000 and loses 0x1000, so closeScope will
						// later mark its copies with 0x2000.
						if (outLength > 0) {
							outChars[outLength - 1] |= 0x8000;
							outChars[outLength - 1] &= 0xefff;
						}
					} else {
						skipToNextLine();
						flushLine();
						consume(3);
						int visibleBefore = visibleLength;
						appendText(endTags[currentTag], 0x280);
						currentTag = -1;
						if (emitEnabled) {
							textChars[visibleBefore + 2] |= 0x9000;
						}
						overwriteAt(unscramble(""), 2);
						if (outLength > 0) {
							outChars[outLength - 1] |= 0x8000;
							outChars[outLength - 1] &= 0xefff;
						}
						if (sourceBytes[sourceIndex + 1] != 0x0a && emitEnabled) {
							flushLine();
						}
					}
					stackStart[stackDepth] = outLength;
				}
				break;

			// TAG_SPACE and TAG_FLAG act only when the innermost scope was not opened by TAG_OPEN.
			case TAG_SPACE:
				if (lineBase + outLength < 0)
					errorFlag = 1;
				else if (emitEnabled && (stackKind[stackDepth] & 0x80) == 0 && (textChars[lineBase + outLength] & 0x80) != 0) {
					textBytes[lineBase + outLength] = CharUtil.toClosedForm(textBytes[lineBase + outLength]);
				}
				if ((stackKind[stackDepth] & 0x80) == 0) {
					overwriteAt("", 1);
				}
				break;

			case TAG_FLAG:
				if ((stackKind[stackDepth] & 0x80) == 0) {
					stackFlags[stackDepth] |= 0x01;
				}
				break;

			// Both do nothing at depth 0. They close the innermost scope even when the bounds
			// check fails.
			case TAG_WRAP:
			case TAG_WRAP_ESCAPE:
				if (stackDepth < 1)
					break;
				if (lineBase + outLength - 1 < 0 || outLength < 1) {
					errorFlag = 1;
					closeScope();
					break;
				}
				// The last prefix byte is converted only if the scope added at least one byte, and
				// the one before it only if the scope added two or more. TAG_WRAP_ESCAPE also
				// swaps a few byte values.
				if (emitEnabled && stackStart[stackDepth - 1] < outLength) {
					if ((textChars[lineBase + outLength] & 0x80) != 0) {
						textBytes[lineBase + outLength] = CharUtil.toClosedForm(textBytes[lineBase + outLength]);
						if (kind == TAG_WRAP_ESCAPE) {
							if (textBytes[lineBase + outLength] == -0x50)
								textBytes[lineBase + outLength] = -14;
							else if (textBytes[lineBase + outLength] == 0x24)
								textBytes[lineBase + outLength] = 0x25;
							else if (textBytes[lineBase + outLength] == 0x22)
								textBytes[lineBase + outLength] = 0x26;
						}
					}
					if ((textChars[lineBase + outLength - 1] & 0x80) != 0 && outLength > stackStart[stackDepth - 1] + 1) {
						textBytes[lineBase + outLength - 1] = CharUtil.toClosedForm(textBytes[lineBase + outLength - 1]);
					}
				}
				closeScope();
				break;

			// Starts a new line and rewrites its last three visible bytes from ruleTable, marking
			// the last with 0x4000. It rewrites the prefix tail from ruleTableB and clears the
			// scope's 0x01 flag.
			case TAG_BREAK:
				flushLine();
				overwriteTail(app.parser.NamedSpan.getName(ruleTable[tagIndex]), 3);
				if (emitEnabled) {
					textChars[visibleLength - 1] |= 0x4000;
				}
				overwriteAt(app.parser.NamedSpan.getName(ruleTableB[operand]), app.parser.NamedSpan.getStart(ruleTableB[operand]));
				stackFlags[stackDepth] &= 0xfe;
				break;

			// emit needs a non-empty operand entry. If that entry's size bit 0x01 is set, the line
			// must also be at its start, unless optionFlagF is on.
			case TAG_INDENT:
				int emit = ((optionFlagF || (app.parser.NamedSpan.getSize(ruleTableB[operand]) & 0x01) == 0 || lineStartOffset >= 0)
						&& app.parser.NamedSpan.getStart(ruleTableB[operand]) > 0) ? 1 : 0;
				int noSplit = (app.parser.NamedSpan.getSize(ruleTableB[operand]) & 0x02) != 0 ? 0 : 1;
				if (emit != 0) {
					flushLine();
				}
				int pending = 0;
				// Resolves a split left pending by TAG_COL. For a non-empty operand, tag 11
				// becomes 22 and tag 10 becomes 7. Any other tag writes ruleTableB[3] to the
				// prefix, plus ruleTable[5] when emitting, and restarts the scope after it with
				// flag 0x02.
				if ((stackKind[stackDepth] & 0x40) != 0) {
					stackKind[stackDepth] -= 0x40;
					if (app.parser.NamedSpan.getStart(ruleTableB[operand]) != 0) {
						if (tagIndex == TAG_ID_B) {
							tagIndex = TAG_ID_D;
						} else if (tagIndex == TAG_ID_A) {
							tagIndex = TAG_ID_C;
						} else {
							if (emit != 0)
								appendText(app.parser.NamedSpan.getName(ruleTable[5]), 0x80);
							appendChars(app.parser.NamedSpan.getName(ruleTableB[3]), app.parser.NamedSpan.getStart(ruleTableB[3]));
							stackFlags[stackDepth] |= 0x02;
							stackStart[stackDepth] = outLength;
						}
					}
				}
				if (app.parser.NamedSpan.getStart(ruleTable[tagIndex]) > 0
						&& (app.parser.NamedSpan.getName(ruleTable[tagIndex]).charAt(0) == '\u00b9' || app.parser.NamedSpan.getName(ruleTable[tagIndex]).charAt(0) == '\u00ea')
						&& emitEnabled
						&& visibleLength > 0) {
					if ((textChars[lineBase + outLength] & 0x80) != 0) {
						textBytes[lineBase + outLength] = CharUtil.toOpenForm(textBytes[lineBase + outLength]);
					}
					if ((stackFlags[stackDepth] & 0x01) != 0) {
						if (emitEnabled && (textChars[lineBase + outLength] & 0x80) != 0) {
							textBytes[lineBase + outLength] = CharUtil.toClosedForm(textBytes[lineBase + outLength]);
						}
						overwriteAt("", 1);
					}
				}
				// textWidth is the width of the entry actually written: the substitute named by
				// getSize unless optionFlagD is on. It stays 0 when nothing is emitted.
				int textWidth = 0;
				if (emit != 0) {
					if (!optionFlagD && app.parser.NamedSpan.getSize(ruleTable[tagIndex]) != 0) {
						appendText(app.parser.NamedSpan.getName(ruleTable[app.parser.NamedSpan.getSize(ruleTable[tagIndex])]), 0x80);
						textWidth = app.parser.NamedSpan.getStart(ruleTable[app.parser.NamedSpan.getSize(ruleTable[tagIndex])]);
					} else {
						appendText(app.parser.NamedSpan.getName(ruleTable[tagIndex]), 0x80);
						textWidth = app.parser.NamedSpan.getStart(ruleTable[tagIndex]);
					}
					if (noSplit != 0) {
						textChars[visibleLength - 1] |= 0x9000;
					}
				}
				int ruleStart = outLength;
				appendChars(app.parser.NamedSpan.getName(ruleTableB[operand]), app.parser.NamedSpan.getStart(ruleTableB[operand]));
				// Marks with 0x8000 the prefix byte textWidth - 1 past the new bytes' start, if it
				// was written. For ruleStart 4 and textWidth 3 that byte is index 6.
				if (noSplit != 0 && textWidth != 0 && ruleStart + textWidth - 1 < outLength) {
					outChars[ruleStart + textWidth - 1] |= 0x8000;
				}
				stackStart[++stackDepth] = outLength;
				// A zero-length operand adds no prefix bytes, so the new scope inherits the
				// parent's 0x80 and 0x40 bits.
				if (app.parser.NamedSpan.getStart(ruleTableB[operand]) == 0) {
					flags |= stackKind[stackDepth - 1] & 0xc0;
				}
				stackKind[stackDepth] = flags;
				stackFlags[stackDepth] = 0;
				break;

			// These four edit bytes already on the visible line around a position taken from the
			// scope stack. They skip everything when emission is off, and flags 0 ends the line
			// first.
			case TAG_ALIGN:
			case TAG_FILL:
			case TAG_JOIN:
			case TAG_TRIM:
				if (!emitEnabled)
					break;
				if (flags == 0) {
					flushLine();
				}
				int pos;
				// Operand 128 picks the prefix start (three bytes later except for TAG_ALIGN) and
				// 64 picks the prefix end. Any other operand selects the (tagIndex + 1)-th scope,
				// counted from the innermost, whose kind shares a bit with it.
				if (operand == 128) {
					pos = lineBase + ((kind == TAG_ALIGN) ? 0 : 3);
				} else if (operand != 64) {
					// Example: tagIndex 1 with operand 0x01 passes the first matching scope and
					// stops at the second. With too few matches scan ends at 0 and the command
					// does nothing.
					int count = tagIndex + 1;
					for (scan = stackDepth; scan > 0; scan--) {
						if ((stackKind[scan] & operand) == 0)
							continue;
						if (--count == 0)
							break;
					}
					if (scan <= 0)
						break;
					// TAG_ALIGN uses where the matched scope began. The others use where it ends,
					// moving past inner scopes that added no bytes.
					if (kind == TAG_ALIGN) {
						pos = lineBase + stackStart[scan - 1];
					} else {
						int unusedPos = lineBase + stackStart[scan];
						while (stackStart[scan] == stackStart[scan - 1] && scan < stackDepth)
							scan++;
						pos = lineBase + stackStart[scan];
					}
				} else {
					pos = lineBase + outLength;
				}

				if (kind == TAG_ALIGN) {
					if (pos + 3 > lineBase + outLength)
						break;
					textBytes[pos + 1] = -62;
					textBytes[pos + 2] = CharUtil.toJoinedForm(textBytes[pos + 2]);
					textBytes[pos + 3] = CharUtil.toJoinedForm(textBytes[pos + 3]);
					break;
				}
				// TAG_FILL requires pos to be after the newline and no further than the prefix
				// end. It joins the following byte only if that byte has already been written.
				if (kind == TAG_FILL) {
					if (pos > lineBase + outLength || pos <= lineBase)
						break;
					if (textBytes[pos] == 0x35 || textBytes[pos] == 0x37 || textBytes[pos] == -0x39)
						textBytes[pos] = -44;
					else if (textBytes[pos] == -0x50 || textBytes[pos] == -0x30 || textBytes[pos] == -0x2e)
						textBytes[pos] = -31;
					if (pos + 1 >= visibleLength)
						break;
					textBytes[pos + 1] = CharUtil.toJoinedForm(textBytes[pos + 1]);
					break;
				}
				// TAG_JOIN first resolves a pending split using ruleTable[12], which moves pos
				// three bytes on. It then edits three bytes ending at pos, and a fourth when
				// tagIndex is nonzero and there is room.
				if (kind == TAG_JOIN) {
					boolean handled = false;
					if ((stackKind[stackDepth] & 0x40) != 0) {
						stackKind[stackDepth] -= 0x40;
						if (emitEnabled)
							appendText(app.parser.NamedSpan.getName(ruleTable[12]), 0x80);
						appendChars(app.parser.NamedSpan.getName(ruleTableB[3]), app.parser.NamedSpan.getStart(ruleTableB[3]));
						stackFlags[stackDepth] |= 0x02;
						stackStart[stackDepth] = outLength;
						handled = true;
						pos += 3;
					}
					if (pos - 2 <= lineBase)
						break;
					if (handled)
						textBytes[pos] = 0x38;
					else if (textBytes[pos] == 0x35)
						textBytes[pos] = 0x21;
					else if (textBytes[pos] == -0x55)
						textBytes[pos] = 0x38;
					else
						textBytes[pos] = -61;
					textBytes[pos - 1] = CharUtil.toJoinedForm(textBytes[pos - 1]);
					textBytes[pos - 2] = CharUtil.toJoinedForm(textBytes[pos - 2]);
					if (tagIndex == 0 || pos - 3 <= lineBase)
						break;
					textBytes[pos - 3] = -77;
					break;
				}
				// scan is still 0 for operands 128 and 64, so the base scope's flags are read in
				// those cases.
				if (kind == TAG_TRIM) {
					if ((stackFlags[scan] & 0x02) != 0)
						pos -= 3;
					boolean handled = false;
					if ((stackKind[stackDepth] & 0x40) != 0) {
						stackKind[stackDepth] -= 0x40;
						if (emitEnabled)
							appendText(app.parser.NamedSpan.getName(ruleTable[12]), 0x80);
						appendChars(app.parser.NamedSpan.getName(ruleTableB[3]), app.parser.NamedSpan.getStart(ruleTableB[3]));
						handled = true;
						stackFlags[stackDepth] |= 0x02;
						stackStart[stackDepth] = outLength;
					}
					if (pos + 1 >= visibleLength)
						break;
					if (pos <= lineBase)
						break;
					textBytes[pos] = -9;
					textBytes[pos + 1] = CharUtil.toJoinedForm(textBytes[pos + 1]);
					if (pos == lineBase + outLength - 3)
						textChars[pos] |= 0x4000;
					int offset = pos - lineBase;
					// offset - 1 is the prefix index of the byte copied to pos. The stored prefix
					// is rewritten there too, so later line copies carry the new value.
					if (offset < outLength) {
						outBytes[offset - 1] = 0x36;
					}
					// If a pending split was just resolved the prefix end is left alone. Otherwise
					// the bytes ending there are edited the way TAG_JOIN edits them.
					if (handled)
						break;
					int end = lineBase + outLength;
					if (end - 2 <= lineBase)
						break;
					if (textBytes[end] == 0x35)
						textBytes[end] = 0x21;
					else if (textBytes[end] == -0x55)
						textBytes[end] = 0x38;
					else
						textBytes[end] = -61;
					textBytes[end - 1] = CharUtil.toJoinedForm(textBytes[end - 1]);
					textBytes[end - 2] = CharUtil.toJoinedForm(textBytes[end - 2]);
					break;
				}
				break;

			// With optionFlagA, pads the prefix with filler bytes. It pushes a scope of kind 0 in
			// every case.
			case TAG_BLOCK:
				if (optionFlagA) {
					int pad;
					if (emitEnabled) {
						// At a line start the trailing blanks are dropped and the pad is tagIndex.
						if (lineStartOffset >= 0) {
							int end = visibleLength - 1;
							while (end > 0 && (textBytes[end] == 0x20 || textBytes[end] == 0x09))
								end--;
							visibleLength = end + 1;
							pad = tagIndex;
							for (int j = 0; j < pad; j++)
								appendText("", 0x80);
						} else {
							// Otherwise the column is measured from the last newline with tabs
							// expanded. With tabWidth 3, width 4 followed by a tab becomes 6; the
							// pad is that width minus the prefix length.
							int start = visibleLength - 1;
							while (start > 0 && textBytes[start] != 0x0a)
								start--;
							if (textBytes[start] == 0x0a)
								start++;
							int width = 0;
							while (start < visibleLength) {
								if (textBytes[start++] == 0x09) {
									width = (width / tabWidth + 1) * tabWidth;
								} else {
									width++;
								}
							}
							pad = width - outLength;
						}
					} else {
						pad = 3;
					}
					// The pad is clamped to at least 0 and tagIndex, then to at most 18. Width 10,
					// prefix 4 and tagIndex 8 give 8. The pad is skipped if the prefix buffer has
					// no room.
					if (pad < 0)
						pad = 0;
					if (pad < tagIndex)
						pad = tagIndex;
					if (pad > 18)
						pad = 18;
					if (outLength + pad + 1 < outBytes.length) {
						for (int j = 0; j < pad; j++) {
							outBytes[outLength + j] = -49;
							outChars[outLength + j] = 128;
						}
						outLength += pad;
						outBytes[outLength] = 0;
					}
				}
				stackStart[++stackDepth] = outLength;
				stackKind[stackDepth] = 0;
				stackFlags[stackDepth] = 0;
				break;

			case TAG_SKIP:
				closeScope();
				break;

			// Needs optionFlagE and emission. Mid-line it appends only when the line holds exactly
			// the prefix and ends in an attribute-0x80 byte. At a line start it rewinds to the
			// prefix first.
			case TAG_SPLIT:
				if (!optionFlagE || !emitEnabled)
					break;
				if (lineStartOffset < 0) {
					if (visibleLength - lineBase - 1 == outLength && (textChars[visibleLength - 1] & 0x80) != 0)
						appendText(unscramble(""), 0x80);
					break;
				}
				visibleLength = lineBase + lineStartOffset;
				atLineStart = 1;
				lineStartPending = 1;
				appendText(unscramble(""), 0x80);
				break;

			case TAG_RESET:
				flushLine();
				break;

			// At a line start, strips the trailing blank run, drops the blanks filling the first
			// limit - 1 columns, and moves the rest back. With all spaces and limit 4, three
			// spaces are dropped.
			case TAG_PUSH:
				if (emitEnabled && lineStartOffset >= 0) {
					int oldLength = visibleLength;
					while (visibleLength != 0 && (textBytes[visibleLength - 1] == 0x20 || textBytes[visibleLength - 1] == 0x09))
						visibleLength--;
					int spaceWidth = 1;
					int cur = visibleLength;
					if (cur < oldLength && textBytes[cur] == 0x09)
						spaceWidth = tabWidth;
					int limit = lineStartOffset;
					if (keepTrailing)
						limit -= 3;
					for (int i = 1; i < limit && cur < oldLength; i++) {
						if (i >= spaceWidth) {
							if (++cur < oldLength && textBytes[cur] == 0x09) {
								spaceWidth = (spaceWidth / tabWidth + 1) * tabWidth;
							} else {
								spaceWidth++;
							}
						}
					}
					while (cur < oldLength) {
						textChars[visibleLength] = textChars[cur];
						textBytes[visibleLength++] = textBytes[cur++];
					}
				}
				// Set even when nothing moved, and it stops blank trimming until TAG_POP clears
				// it.
				pendingTrim = true;
				break;

			case TAG_POP:
				// Leaving line-start state keeps later non-blank bytes from trimming the blanks
				// before them.
				lineStartOffset = -1;
				pendingTrim = false;
				break;

			case TAG_MARGIN:
				// The first entry is applied normally, the rest only update state without emitting.
				int start = index + 2;
				// lineTable[index + 2] is one more than the entry count, and the entries follow
				// it. A value of 3 means chain heads at index + 3 and index + 4.
				int end = start + lineTable[start];
				start++;
				boolean savedEmit = emitEnabled;
				for (int i = start; i < end; i++) {
					int node;
					if ((node = lineTable[i]) != 0) {
						while (node != 0) {
							applyCommand(lineTable[node], node);
							node = lineTable[node + 1];
						}
					}
					// Emission is disabled after the first entry and restored to the saved value,
					// so nested margins keep the caller's setting.
					if (i == start)
						emitEnabled = false;
				}
				emitEnabled = savedEmit;
				break;

			case TAG_LINE:
				if (optionFlagF) {
					flushLine();
				}
				break;

			// Falls through to TAG_ROW only when the scope's split has already been resolved.
			case TAG_COL:
				if ((stackFlags[stackDepth] & 0x02) == 0)
					break;
			case TAG_ROW:
				// Removes the last three prefix bytes only when the innermost scope added more
				// than three, converting the end byte first.
				if (outLength - 3 <= stackStart[stackDepth - 1])
					break;
				if ((textChars[lineBase + outLength] & 0x80) != 0) {
					textBytes[lineBase + outLength] = CharUtil.toClosedForm(textBytes[lineBase + outLength]);
				}
				outLength -= 3;
				outBytes[outLength] = 0;
				// TAG_COL also leaves a split pending for TAG_INDENT, TAG_JOIN or TAG_TRIM and
				// rewrites one specific three-byte sequence at the new end.
				if (kind == TAG_COL) {
					stackKind[stackDepth] |= 0x40;
					if (outLength >= 2) {
						pos = lineBase + outLength;
						if (textBytes[pos] == (byte) 189 && textBytes[pos - 1] == (byte) 185 && textBytes[pos - 2] == (byte) 194) {
							textBytes[pos] = 0x36;
							textBytes[pos - 2] = -49;
							textBytes[pos - 1] = -49;
						}
					}
				}
				break;
		}
	}

	/**
	 * Returns the text, attributes, a count that excludes the final 0 byte, and per-line offsets.
	 * It is synchronized because every working field is static.
	 */
	public static synchronized ScratchBuffer format(AppSettings settings, byte[] source, int length, int[] table) {
		optionFlagA = settings.getBool(4);
		optionFlagB = FileOptions.isSelectable(settings.getIndex());
		optionFlagC = settings.getBool(1);
		optionFlagD = settings.getBool(2);
		optionFlagE = settings.getBool(6);
		optionFlagF = settings.getBool(5);
		optionFlagG = settings.getBool(3);
		keepTrailing = settings.getBool(8);

		sourceBytes = source;
		lineTable = table;
		sourceLength = length;

		outBytes = new byte[BUFFER_SIZE];
		outChars = new char[BUFFER_SIZE];

		// Scope 0 is the base with an empty prefix, and lineStartOffset 0 treats the text start as
		// a prefix-only line start.
		stackDepth = 0;
		stackStart[0] = 0;
		stackKind[0] = 0;
		stackFlags[0] = 0;
		outLength = 0;
		atLineStart = 0;
		lineStartPending = 0;
		lineStartOffset = 0;
		outBytes[0] = 0;
		totalOffset = 0;
		lineCount = 0;
		int currentOffset = 0;
		lineOffset = 0;
		lineTableSize = 1;
		// Gives one lineStarts slot per source line plus one final slot: n newlines give n + 1
		// entries.
		for (int index = 0; index < length; index++) {
			if (sourceBytes[index] == 0x0a)
				lineTableSize++;
		}
		lineStarts = new int[lineTableSize];
		emitEnabled = true;
		lineBase = 0;
		inContinuation = false;
		pendingTrim = false;
		visibleLength = 0;
		// Starts the visible buffer at (length + 10) * 3 / 2, so 100 source bytes give 165.
		textBytes = new byte[(length + 10) * 3 / 2];
		textChars = new char[textBytes.length];

		sourceIndex = 0;
		while (sourceIndex < length) {
			int node;
			// Commands with the sign bit set run before the source byte is copied.
			if ((node = lineTable[sourceIndex]) != 0) {
				int command;
				// Only the leading run of sign-bit commands runs here. node stops at the first
				// command without the bit, and the rest of the chain runs after the copy.
				while (node != 0 && ((command = lineTable[node]) & FLAG_SIGN) != 0) {
					applyCommand(command, node);
					node = lineTable[node + 1];
				}
			}

			if (visibleLength >= textBytes.length)
				growBuffers(textBytes.length);
			textChars[visibleLength] = 0;
			textBytes[visibleLength++] = sourceBytes[sourceIndex];
			atLineStart = 0;
			lineStartPending = 0;

			// The first non-blank byte of a line removes the blanks before it, blank prefix bytes
			// included, unless pendingTrim or a continuation line keeps them.
			if (lineStartOffset >= 0 && sourceBytes[sourceIndex] != 32 && sourceBytes[sourceIndex] != 9) {
				if (!pendingTrim && !inContinuation) {
					visibleLength--;
					while (visibleLength > 0 && (textBytes[visibleLength - 1] == 32 || textBytes[visibleLength - 1] == 9)) {
						visibleLength--;
					}
					textChars[visibleLength] = 0;
					textBytes[visibleLength++] = sourceBytes[sourceIndex];
				}
				lineStartOffset = -1;
			}

			// Records the offset, moves lineBase to the newline and copies the prefix after it,
			// then marks the line as prefix-only.
			if (sourceBytes[sourceIndex] == 0x0a) {
				lineStarts[lineCount++] = currentOffset;
				// Adds the generated newlines plus one for the source newline. A line where
				// flushLine added two newlines advances totalOffset by 3.
				totalOffset += lineOffset + 1;
				lineOffset = 0;
				// A line ending in a backslash makes the next line a continuation when optionFlagB
				// is set.
				inContinuation = optionFlagB && sourceIndex != 0 && sourceBytes[sourceIndex - 1] == 0x5c;
				lineBase = visibleLength - 1;
				appendBuffer(outBytes, outChars, outLength);
				atLineStart = 1;
				lineStartPending = 1;
				lineStartOffset = outLength + 1;
			}

			// Taken before this byte's remaining commands run, so newlines they add count toward
			// the next byte.
			currentOffset = totalOffset + lineOffset;
			while (node != 0) {
				applyCommand(lineTable[node], node);
				node = lineTable[node + 1];
			}

			sourceIndex++;
		}

		if (!pendingTrim && !inContinuation) {
			while (visibleLength > 0 && (textBytes[visibleLength - 1] == 32 || textBytes[visibleLength - 1] == 9)) {
				visibleLength--;
			}
		}

		// Adds a 0 byte to end the text; the count excludes it, and the last lineStarts slot holds
		// the total.
		appendByte((byte) 0);
		lineStarts[lineCount] = totalOffset;
		// Clears the static fields so that they do not keep the buffers alive after the call
		// returns.
		outBytes = null;
		sourceBytes = null;

		ScratchBuffer result = new ScratchBuffer();
		result.bytes = textBytes;
		textBytes = null;
		result.chars = textChars;
		textChars = null;
		result.count = visibleLength - 1;
		result.ints = lineStarts;
		lineStarts = null;
		return result;
	}

	/**
	 * Any attribute whose 0x380 bits differ from plain 0x80 ends the pending line start, and
	 * newlines in the copy count toward lineOffset.
	 */
	private static void appendBuffer(byte[] src, char[] attrs, int count) {
		if (!emitEnabled || count <= 0)
			return;
		if (visibleLength + count >= textBytes.length)
			growBuffers(visibleLength + count);
		for (int i = 0; i < count; i++) {
			textChars[visibleLength] = attrs[i];
			if ((attrs[i] & 0x380) != 128)
				lineStartPending = 0;
			textBytes[visibleLength++] = src[i];
			if (src[i] == 0x0a)
				lineOffset++;
		}
		atLineStart = 0;
		lineStartOffset = -1;
	}

	/**
	 * Gives every byte the same attribute and follows the same line-state rules as appendBuffer.
	 * It returns without change when emission is off or length is 0.
	 */
	private static void appendText(String text, int attr) {
		int length = text.length();
		if (!emitEnabled || length <= 0)
			return;
		if (visibleLength + length >= textBytes.length)
			growBuffers(visibleLength + length);
		text.getChars(0, length, scratchChars, 0);
		Arrays.fill(textChars, visibleLength, visibleLength + length, (char) attr);
		for (int i = 0; i < length; i++) {
			textBytes[visibleLength++] = (byte) scratchChars[i];
			if (scratchChars[i] == '\n')
				lineOffset++;
		}
		atLineStart = 0;
		lineStartOffset = -1;
		if ((attr & 0x380) != 128)
			lineStartPending = 0;
	}

	/**
	 * Copies source bytes after sourceIndex up to the next newline or 0 byte, advancing
	 * sourceIndex. It stops at a byte with any command other than TAG_PUSH, TAG_POP or TAG_SPLIT,
	 * and the chains of copied bytes are not run.
	 */
	private static void skipToNextLine() {
		if (!emitEnabled)
			return;
		while (sourceBytes[sourceIndex + 1] != 0x0a && sourceBytes[sourceIndex + 1] != 0x00) {
			for (int node = lineTable[sourceIndex + 1]; node != 0; node = lineTable[node + 1]) {
				int kind = lineTable[node] & 0x7f000000;
				if (kind != TAG_PUSH && kind != TAG_POP && kind != TAG_SPLIT)
					return;
			}
			appendByte(sourceBytes[sourceIndex + 1]);
			sourceIndex++;
		}
	}

	/**
	 * Appends one byte with attribute 0, growing the buffers when full, and ends line-start state;
	 * a newline counts toward lineOffset.
	 */
	static void appendByte(byte value) {
		if (visibleLength >= textBytes.length)
			growBuffers(textBytes.length);
		textChars[visibleLength] = 0;
		textBytes[visibleLength++] = value;
		if (value == 0x0a)
			lineOffset++;
		atLineStart = 0;
		lineStartPending = 0;
	}

	// XORs each character with a repeating five-value key.
	private static String unscramble(String text) {
		char[] chars = text.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int j = i;
			char ch = chars[j];
			int key;
			switch (i % 5) {
				case 0:
					key = 74;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 107;
					break;
			}
			// XOR with the same key restores a char, so applying this method twice returns the
			// input.
			chars[j] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
