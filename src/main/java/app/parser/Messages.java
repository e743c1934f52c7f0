/*
 * Text helpers for diagnostics. formatLocation turns a byte region of an input into a
 * path:line:column message with a short excerpt, and splitLines breaks text into trimmed nonblank
 * lines. Both work only on their arguments and keep no state.
 */
package app.parser;

public class Messages {

	// Format a message with the line and column range of the given input region.
	public static String formatLocation(String path, String msg, byte[] input, int length, int offset, int len) {
		String src = "";
		// A zero or negative length is widened to one byte so the region always has an end
		// position.
		if (len < 1) {
			len = 1;
		}
		// A region running past the input gets decoded placeholder text instead of an excerpt.
		if (offset + len > length) {
			src = unscramble("");
		} else {
			if (len > 0) {
				// At most 20 bytes are shown, decoded with the platform default charset; the
				// excerpt is then cut at its first newline.
				src = new String(input, offset, Math.min(len, 20));
			} else { 
				src = ""; 
			}
			int x = src.indexOf('\n');
			if (x >= 0) {
				src = src.substring(0, x) + unscramble("");
			} else if (len > 20) {
				src += unscramble("");
			}
			src = "" + src + "";
		}

		int l1 = 1;
		int c1 = 1;
		int l2 = 1;
		int c2 = 1;
		// Counts 1-based lines and columns up to the region's last byte, and l1/c1 stop advancing
		// at offset. Example: input ab\ncd with offset 3 and len 2 gives a start of 2:1 and an end
		// of 2:2. A CR followed by LF counts as one break.
		for (int i = 0; (i < offset + len - 1) && (i < length); i++) {
			c2 += 1;
			if (i < offset) {
				c1 += 1;
			}
			if ((input[i] == '\n') || (input[i] == '\r')) {
				c2 = 1;
				l2 += 1;
				if (i < offset) {
					c1 = 1;
					l1 += 1;
				}
				if ((input[i] == '\r') && ((i + 1) < length) && (input[i + 1] == '\n')) {
					i += 1;
				}
			}
		}

		return path + ":" + l1 + ":" + c1 + "" + l2 + "" + c2 + unscramble("") + msg + unscramble("") + src + "" + "\n";

	}

	// Split on newlines, trimming each line and skipping blank ones.
	public static String[] splitLines(String lines) {
		// A first pass counts nonblank lines so the result array can be sized exactly; any
		// character above space marks a line as nonblank.
		int x = lines.length();
		int k = 0;
		boolean flag = false;
		for (int i = 0; i < x; i++) {
			char ch = lines.charAt(i);
			if (ch > 32) {
				flag = true;
			}
			if ((ch == '\n') || (i == x - 1)) {
				if (flag) {
					k += 1;
				}
				flag = false;
			}
		}
		if (k == 0) {
			return new String[0];
		}

		String[] results = new String[k];
		flag = false;
		int l = 0;
		k = 0;

		// A second pass cuts the same lines; for example a\n\n b yields [a, b].
		for (int i = 0; i < x; i++) {
			char ch = lines.charAt(i);
			if (ch > 32) {
				flag = true;
			}
			if ((ch == '\n') || (i == x - 1)) {
				// At the last character with no trailing newline, i is bumped so the substring
				// keeps that character.
				if (ch != '\n') {
					i += 1;
				}
				if (flag) {
					results[k++] = lines.substring(l, i).trim();
				}
				flag = false;
				l = i + 1;
			}
		}
		return results;
	}
	
	// Decode an obfuscated string literal.
	private static String unscramble(String str) {
		// Same XOR scheme as in ClassFileReader but with its own five values; applying it twice
		// returns the input.
		char[] ca = str.toCharArray();
		int j;
		for(int i = 0, x = ca.length; i < x; i++) {
			j = 0;
			switch (i % 5) {
				case 0:
					j = 22;
					break;
				case 1:
					j = 111;
					break;
				case 2:
					j = 63;
					break;
				case 3:
					j = 119;
					break;
				default:
					j = 111;
			}
			ca[i] = (char)(ca[i] ^ j);
		}
		return new String(ca);
	}

}
