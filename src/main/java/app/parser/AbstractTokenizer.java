/*
 * Splits a byte buffer into tokens for one of two dialects (0 or 1) and supports two passes over
 * it. A parse pass is started by begin and driven by repeated nextToken calls; a highlighting pass
 * in markWords runs the same scanner and writes class bits into a parallel char array. nextToken
 * reads the byte at the shared cursor pos as an identifier or keyword, number, quoted literal,
 * comment or operator, advances pos past it, and records the span in a ParseStackEntry. Keywords
 * are found by hashing up to thirteen identifier bytes into one of two fixed-size slot tables and
 * comparing bytes case-insensitively. The highlighting flag switches many token codes to the small
 * set that markWords maps to bits, the previous token steers how a single quote is read, and
 * reportError keeps only the first error until takeResult hands it back.
 */
package app.parser;

import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.editor.CharUtil;
import app.ui.AppSettings;

/**
 * All scanning state lives in instance fields, so begin or markWords must reset it before
 * nextToken is used, and one instance handles one pass at a time.
 */
public abstract class AbstractTokenizer implements ParserListener, WordMarker {

  protected static final int STATE_INITIAL = 0;
  protected static final int STATE_ACTIVE = 1;

  /**
   * Selects the rule set: 0 uses KEYWORDS_STANDARD and operators such as '..', '<<' and '>>'; 1
   * uses KEYWORDS_ALTERNATE, quoted based literals and backslash-delimited names.
   */
  private int dialect;
  /**
   * Reused for comment boundaries; only its state field is set before each LinkTable.prependLink
   * call.
   */
  private ParseStackEntry marker;

  /**
   * Bits in CHAR_FLAGS: the default branch of nextToken accepts a byte as a one-character token
   * when bit 2 is set in dialect 0 or bit 4 in dialect 1, and bit 1 turns it into code 400 when
   * highlighting; FLAG_OPERATOR is 6, so it carries both dialect bits.
   */
  private static final byte FLAG_START = 1;
  private static final byte FLAG_PART = 2;
  private static final byte FLAG_QUOTE = 4;
  private static final byte FLAG_OPERATOR = 6;

  /**
   * Indexed by the unsigned byte value, 256 entries; entries not set in the static block stay 0,
   * so those bytes never form a token in the default branch.
   */
  private static final byte[] CHAR_FLAGS;
  /**
   * Slot table of 211 entries for dialect 0: nextToken computes one slot from the identifier and
   * accepts the entry only if its byte length and bytes match, so there is no probing past that
   * slot. ByteSource.getOffset supplies the code returned on a match.
   */
  private static final ByteSource[] KEYWORDS_STANDARD;
  /**
   * Same scheme for dialect 1 with 352 slots and a different hash that also mixes in the
   * identifier length.
   */
  private static final ByteSource[] KEYWORDS_ALTERNATE;

  private static final int MAX_IDENT_LENGTH = 13;
  /**
   * Holds the first thirteen bytes of the identifier being scanned; index 2 is zeroed before each
   * identifier so a one- or two-byte identifier hashes with 0 there.
   */
  private byte[] identBuffer;

  private static final int MODE_FLAG = 1;
  private static final int MODE_FLAG_TWO = 2;

  /**
   * True only during markWords; it changes several codes (keywords to 398, many operators to 400)
   * and turns a '--' comment into a 399 token where parsing skips it.
   */
  private boolean highlighting;
  /**
   * Exclusive end of the bytes to scan; every look-ahead checks pos or pos + 1 against it.
   */
  private int limit;
  /**
   * Buffer being scanned; markWords and takeResult set it to null when they finish.
   */
  private byte[] input;
  /**
   * Starts at 1 in begin and grows by one for each newline byte nextToken passes.
   */
  private int lineNumber;
  private String sourceText;
  private int pos;
  /**
   * When 1, nextToken reports token spans, row breaks and comment ranges to NodeGraph; markWords
   * and reportFatal set it to 0.
   */
  private int tracing;
  /**
   * Code of the previous nextToken result (0 after a reset), read only when deciding whether a
   * single quote starts a character literal.
   */
  private int lastToken;
  /**
   * First error message of a parse, formatted by reportError and handed out once by takeResult.
   */
  private String replacement;

  /**
   * Span filled by each nextToken call in markWords; state is the first byte index and position
   * the last, inclusive.
   */
  ParseStackEntry currentSpan;

  {
    // Created once per instance and reused on every call, so a span read from these objects is
    // overwritten by the next token.
    marker = new ParseStackEntry();
    identBuffer = new byte[15];
    currentSpan = new ParseStackEntry();
  }

  static {
    // Flags are written by character code; MODE_FLAG has the same value as FLAG_START, so entries
    // combined with it get bit 1 and turn into code 400 when highlighting.
    byte[] flags = new byte[256];
    flags[38] = FLAG_START | FLAG_PART | FLAG_OPERATOR;
    flags[39] = FLAG_PART;
    flags[40] = FLAG_OPERATOR;
    flags[41] = FLAG_OPERATOR;
    flags[42] = FLAG_PART | MODE_FLAG;
    flags[43] = FLAG_START | FLAG_PART | FLAG_OPERATOR;
    flags[44] = FLAG_OPERATOR;
    flags[45] = FLAG_PART | MODE_FLAG;
    flags[46] = FLAG_OPERATOR;
    flags[47] = FLAG_PART | MODE_FLAG;
    flags[58] = FLAG_PART;
    flags[59] = FLAG_OPERATOR;
    flags[60] = FLAG_PART | MODE_FLAG;
    flags[61] = FLAG_PART | MODE_FLAG;
    flags[62] = FLAG_PART | MODE_FLAG;
    flags[91] = FLAG_QUOTE;
    flags[93] = FLAG_QUOTE;
    flags[124] = FLAG_OPERATOR;
    CHAR_FLAGS = flags;

    // Standard table: size 211
    KEYWORDS_STANDARD = new ByteSource[]{
      new ByteSource(decode(""), 330), null, null, new ByteSource(decode(""), 348), null, null, null,
      null, null, new ByteSource(decode(""), 353), null, null, new ByteSource(decode(""), 365), null, null,
      null, null, null, null, new ByteSource(decode(""), 258), null, null, new ByteSource(decode(""), 345), null,
      null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, new ByteSource(decode(""), 262), new ByteSource(decode(""), 306), new ByteSource(decode(""), 269),
      new ByteSource(decode(""), 295), new ByteSource(decode(""), 278), new ByteSource(decode(""), 283), null,
      new ByteSource(decode(""), 261), new ByteSource(decode(""), 289), null, null, null, null,
      new ByteSource(decode(""), 285), new ByteSource(decode(""), 371), new ByteSource(decode(""), 290),
      new ByteSource(decode(""), 328), null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null, new ByteSource(decode(""), 377), new ByteSource(decode(""), 267), null,
      new ByteSource(decode(""), 372), new ByteSource(decode(""), 309), null, null, null, null, null,
      new ByteSource(decode(""), 349), null, null, new ByteSource(decode(""), 271), null,
      new ByteSource(decode(""), 291), new ByteSource(decode(""), 284), new ByteSource(decode(""), 324), null, null, null,
      new ByteSource(decode(""), 281), null, null, new ByteSource(decode(""), 273), null, null, null, null,
      null, new ByteSource(decode(""), 287), null, null, null, null, null, null, new ByteSource(decode(""), 297), null,
      null, null, null, new ByteSource(decode(""), 344), new ByteSource(decode(""), 317), null,
      new ByteSource(decode(""), 333), new ByteSource(decode(""), 275), null, new ByteSource(decode(""), 363), null,
      null, null, null, null, null, null, null, null, new ByteSource(decode(""), 265),
      new ByteSource(decode(""), 340), null, null, null, null, null, null, new ByteSource(decode(""), 259),
      new ByteSource(decode(""), 347), new ByteSource(decode(""), 315), null, null, null, null,
      new ByteSource(decode(""), 260), new ByteSource(decode(""), 294), null, new ByteSource(decode(""), 319),
      null, new ByteSource(decode(""), 337), null, null, null, null, new ByteSource(decode(""), 368),
      new ByteSource(decode(""), 352), new ByteSource(decode(""), 335), null, null,
      new ByteSource(decode(""), 322), null, new ByteSource(decode(""), 312), null,
      new ByteSource(decode(""), 298), new ByteSource(decode(""), 341),
      new ByteSource(decode(""), 361), null, new ByteSource(decode(""), 362), null, null, null, null,
      new ByteSource(decode(""), 327), new ByteSource(decode(""), 364), new ByteSource(decode(""), 301), null,
      null, new ByteSource(decode(""), 266), null, null, null, new ByteSource(decode(""), 334),
      new ByteSource(decode(""), 329), null, null, null, new ByteSource(decode(""), 375), new ByteSource(decode(""), 339),
      new ByteSource(decode(""), 379), null, null, new ByteSource(decode(""), 323), null, null,
      new ByteSource(decode(""), 300), new ByteSource(decode(""), 304), null, null, new ByteSource(decode(""), 293), null,
      null, null, new ByteSource(decode(""), 376), null, null, new ByteSource(decode(""), 282)
    };

    // Alternate dialect table: size 352
    KEYWORDS_ALTERNATE = new ByteSource[]{
      null, null, null, null, null, null, null, null, null, null, null, new ByteSource(decode(""), 355),
      null, null, new ByteSource(decode(""), 358), null, new ByteSource(decode(""), 352), null, null, null,
      new ByteSource(decode(""), 367), null, null, new ByteSource(decode(""), 342), null, null,
      null, null, null, new ByteSource(decode(""), 290), new ByteSource(decode(""), 377),
      new ByteSource(decode(""), 264), new ByteSource(decode(""), 336), null, null,
      new ByteSource(decode(""), 379), null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, new ByteSource(decode(""), 307), null, new ByteSource(decode(""), 360), null, null,
      new ByteSource(decode(""), 306), null, new ByteSource(decode(""), 280), null, null, null,
      new ByteSource(decode(""), 302), null, null, null, null, null, null, null, new ByteSource(decode(""), 322),
      null, null, null, null, new ByteSource(decode(""), 291), null, null, null, new ByteSource(decode(""), 346),
      null, null, new ByteSource(decode(""), 262), null, null, new ByteSource(decode(""), 303), null,
      new ByteSource(decode(""), 375), null, new ByteSource(decode(""), 268), null, null, null,
      null, new ByteSource(decode(""), 341), new ByteSource(decode(""), 318), null, new ByteSource(decode(""), 319),
      null, new ByteSource(decode(""), 298), null, null, new ByteSource(decode(""), 324),
      new ByteSource(decode(""), 335), null, null, new ByteSource(decode(""), 370),
      new ByteSource(decode(""), 272), null, null, null, null, null, new ByteSource(decode(""), 343),
      new ByteSource(decode(""), 314), null, null, null, new ByteSource(decode(""), 300), null, null,
      new ByteSource(decode(""), 266), null, null, new ByteSource(decode(""), 308), null, null, null, null, null, null,
      null, null, new ByteSource(decode(""), 263), null, null, new ByteSource(decode(""), 357), null, null, null, null,
      null, null, null, null, null, null, null, new ByteSource(decode(""), 313), null, null, null, null,
      new ByteSource(decode(""), 299), null, null, new ByteSource(decode(""), 316), null,
      new ByteSource(decode(""), 259), null, null, null, null, null, null, new ByteSource(decode(""), 277), null,
      new ByteSource(decode(""), 344), null, null, new ByteSource(decode(""), 340),
      new ByteSource(decode(""), 332), null, null, new ByteSource(decode(""), 359),
      new ByteSource(decode(""), 373), null, null, new ByteSource(decode(""), 310), null, null, null, null,
      null, null, new ByteSource(decode(""), 320), null, null, new ByteSource(decode(""), 297), null, null, null,
      new ByteSource(decode(""), 328), null, null, null, null, new ByteSource(decode(""), 368), null, null, null,
      null, null, null, new ByteSource(decode(""), 351), null, new ByteSource(decode(""), 325), null, null,
      new ByteSource(decode(""), 369), new ByteSource(decode(""), 361), null, null, null, null,
      new ByteSource(decode(""), 309), new ByteSource(decode(""), 311), new ByteSource(decode(""), 279),
      null, null, null, null, null, null, new ByteSource(decode(""), 304), null, null, null, null, null, null,
      new ByteSource(decode(""), 338), null, null, null, new ByteSource(decode(""), 281), null, null,
      new ByteSource(decode(""), 350), null, null, null, null, null, null, null, null, null,
      new ByteSource(decode(""), 315), null, new ByteSource(decode(""), 278), null, null, new ByteSource(decode(""), 323),
      null, null, null, null, new ByteSource(decode(""), 327), null, null, null, new ByteSource(decode(""), 288),
      new ByteSource(decode(""), 326), null, new ByteSource(decode(""), 354), null, null, null, null, null,
      null, new ByteSource(decode(""), 374), null, null, null, null, null, null, null, null, null, null, null,
      null, new ByteSource(decode(""), 276), null, new ByteSource(decode(""), 269), new ByteSource(decode(""), 378), null,
      new ByteSource(decode(""), 365), new ByteSource(decode(""), 348), null, null, null,
      new ByteSource(decode(""), 331), new ByteSource(decode(""), 329), new ByteSource(decode(""), 275), null, null, null,
      null, null, null, null, new ByteSource(decode(""), 274), new ByteSource(decode(""), 317), null, null,
      new ByteSource(decode(""), 296), new ByteSource(decode(""), 286), null, null, null, null, null,
      new ByteSource(decode(""), 321), null, null, null, null, new ByteSource(decode(""), 305), null,
      new ByteSource(decode(""), 372), new ByteSource(decode(""), 292), null, null, new ByteSource(decode(""), 267), null,
      null, null, null, null, new ByteSource(decode(""), 356), new ByteSource(decode(""), 376),
      new ByteSource(decode(""), 273), null, new ByteSource(decode(""), 371), new ByteSource(decode(""), 270), null, null,
      new ByteSource(decode(""), 330), null, new ByteSource(decode(""), 366), null, null, null,
      new ByteSource(decode(""), 289), null, new ByteSource(decode(""), 295), null, null, null
    };
  }

  /**
   * Fixes the dialect for the instance's lifetime; scanning state is set later by begin or
   * markWords.
   */
  protected AbstractTokenizer(int dialect) {
    this.dialect = dialect;
  }

  /**
   * Compares the first length bytes. When both begin with a backslash the match is exact;
   * otherwise two bytes also match if they agree after | 32 and fold to a lower-case ASCII letter,
   * e.g. 'A' (65) and 'a' (97) both give 97, while '@' (64) and '`' (96) give 96, outside 97..122,
   * so they differ.
   */
  private boolean regionEquals(byte[] a, byte[] b, int length) {
    if (a[0] == 92 && b[0] == 92) {
      // Exact loop: true after length equal bytes, false at the first mismatch.
      for (int i = 0;; ++i) {
        if (i >= length) {
          return true;
        }
        if (a[i] != b[i]) {
          break;
        }
      }
      return false;
    }
    for (int i = 0; i < length; ++i) {
      if (a[i] != b[i]
          && ((a[i] | 32) != (b[i] | 32) || (a[i] | 32) < 97 || (a[i] | 32) > 122)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Runs the scanner in highlighting mode and writes a class into the low bits of chars for each
   * span: 1 for 393, 2 for 398, 3 for 399, 4 for 391, 394 and 396, 5 for 400, and 6 for 390 plus
   * 64 on its first char. Every token also gets 16 on its first and 32 on its last char, and the
   * result is always 0. The instance lock keeps two markWords calls on one instance from
   * interleaving their use of the cursor fields.
   */
  public synchronized int markWords(AppSettings settings, byte[] input, char[] chars, int limit,
      int mode) {
    this.tracing = 0;
    this.highlighting = true;

    this.input = input;
    this.limit = limit;
    this.lastToken = 0;

    this.pos = 0;
    // Scanning starts at the first char without bit 128, so the bytes before it are never
    // tokenized.
    while (this.pos < this.limit && (chars[this.pos] & 128) != 0) {
      ++this.pos;
    }
    // Clears bits 0 to 6 of every char up to limit, including that prefix, while bit 7 and above
    // (mask 65408) survive, so old class and boundary bits do not mix with new ones.
    for (int i = 0; i < this.limit; ++i) {
      chars[i] = (char) ((chars[i] & 65408));
    }
    int tok;
    // nextToken returns 0 only at the end of input; skipped bytes never reach this loop because
    // nextToken keeps scanning until it has a token.
    while ((tok = this.nextToken(currentSpan)) != 0) {
      switch (tok) {
        // E.g. a span with state 3 and position 5 and code 393 sets bit 1 on chars 3, 4 and 5,
        // then 16 on char 3 and 32 on char 5.
        case 393:
          for (int b = currentSpan.state; b <= currentSpan.position; ++b) {
            chars[b] = (char) ((chars[b] | 1));
          }
          break;
        case 398:
          for (int b = currentSpan.state; b <= currentSpan.position; ++b) {
            chars[b] = (char) ((chars[b] | 2));
          }
          break;
        case 390:
          for (int b = currentSpan.state; b <= currentSpan.position; ++b) {
            chars[b] = (char) ((chars[b] | 6));
          }
          chars[currentSpan.state] = (char) ((chars[currentSpan.state] | 64));
          break;
        case 399:
          for (int b = currentSpan.state; b <= currentSpan.position; ++b) {
            chars[b] = (char) ((chars[b] | 3));
          }
          break;
        case 396:
        case 391:
        case 394:
          for (int b = currentSpan.state; b <= currentSpan.position; ++b) {
            chars[b] = (char) ((chars[b] | 4));
          }
          break;
        case 400:
          for (int b = currentSpan.state; b <= currentSpan.position; ++b) {
            chars[b] = (char) ((chars[b] | 5));
          }
          break;
      }
      // Codes not listed above, such as 39 or 58, still get the boundary bits.
      chars[currentSpan.position] = (char) ((chars[currentSpan.position] | 32));
      chars[currentSpan.state] = (char) ((chars[currentSpan.state] | 16));
    }
    // Drops the reference to the caller's buffer once the pass ends.
    this.input = null;
    return 0;
  }

  /**
   * Returns the first error recorded since begin, or null if none was reported, and clears it with
   * the source text and input, so a second call returns null.
   */
  public String takeResult() {
    this.sourceText = null;
    this.input = null;
    String result = this.replacement;
    this.replacement = null;
    return result;
  }

  public void begin(AppSettings settings, byte[] input, int limit, String text, int tracing) {
    this.replacement = null;
    this.sourceText = new String(text);
    this.highlighting = false;
    this.limit = limit;
    this.pos = 0;
    this.lineNumber = 1;
    this.tracing = tracing;
    this.input = input;
    this.lastToken = 0;
  }

  /**
   * Scans one token at pos and returns its code, 0 at the end of input. result starts at -1 and
   * the loop repeats while it stays -1, so newlines, unflagged bytes and, when parsing, '--'
   * comments are consumed without a token and start moves on. On return entry.state is the first
   * index and entry.position the last.
   */
  public int nextToken(ParseStackEntry entry) {
    int result = -1;
    int start = 0;
    tokenLoop:
    while (result == -1) {
      start = this.pos;
      if (this.pos >= limit) {
        result = 0;
        break;
      }
      // Masks to 0..255 so a byte above 127 indexes the 256-entry tables and not a negative index.
      char c = (char) (this.input[this.pos] & 255);
      // Bit 1 of CharUtil.charFlags marks a byte that can start an identifier; the two dialect-1
      // checks below look at the following byte first.
      if ((CharUtil.charFlags[c] & 1) != 0) {
        // In dialect 1, one of B, O, X, b, o, x directly followed by a double quote starts a
        // literal running to the next double quote or to limit, newlines included; the closing
        // quote is consumed when present, e.g. X"1F" is one 396 token of five bytes.
        if (this.dialect == 1 && this.pos + 1 < this.limit
            && this.input[this.pos + 1] == 34
            && (c == 66 || c == 79 || c == 88 || c == 98 || c == 111 || c == 120)) {
          result = 396;
          this.pos += 2;
          unquotedLoop:
          for (;;) {
            if (this.pos < this.limit) {
              if (this.input[this.pos] != 34) {
                ++this.pos;
                continue unquotedLoop;
              }
            }
            break unquotedLoop;
          }
          if (this.pos < this.limit) {
            ++this.pos;
          }
          // continue re-tests result == -1, now false, so the loop exits and the span is recorded.
          continue tokenLoop;
        }
        // Same form with percent signs as delimiters, accepted only after upper-case B, O or X.
        if (this.dialect == 1 && this.pos + 1 < this.limit
            && this.input[this.pos + 1] == 37
            && (c == 66 || c == 79 || c == 88)) {
          result = 396;
          this.pos += 2;
          binLoop:
          for (;;) {
            if (this.pos < this.limit) {
              if (this.input[this.pos] != 37) {
                ++this.pos;
                continue binLoop;
              }
            }
            break binLoop;
          }
          if (this.pos < this.limit) {
            ++this.pos;
          }
          continue tokenLoop;
        }
        // Default code for an identifier, kept unless the keyword lookup below matches.
        result = 390;
        int length = 0;
        this.identBuffer[2] = 0;
        identLoop:
        for (;;) {
          // Takes bytes with bit 1 or 8 in CharUtil.charFlags; an underscore is also taken when
          // the byte after it qualifies, so in a_b the underscore stays inside the identifier.
          if (this.pos < this.limit
              && (CharUtil.charFlags[this.input[this.pos] & 255] & 9) != 0
              || (this.pos + 1 < this.limit
              && this.input[this.pos] == 95
              && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 9) != 0)) {
            // Only the first 13 bytes are stored, but length keeps counting, so a longer
            // identifier skips the keyword lookup.
            if (length < 13) {
              this.identBuffer[length] = this.input[this.pos];
            }
            ++this.pos;
            ++length;
            continue identLoop;
          }
          break identLoop;
        }
        if (length <= 13) {
          if (this.dialect == 0) {
            // Bit 5 is set on the first and third bytes and cleared on the last, so letter case
            // does not change the slot. For abc: 97 * (99 + 76) * 21 + 67 * 7 = 356944, and 356944
            // % 211 = 143.
            int hash = ((this.identBuffer[0] | 32) * ((this.identBuffer[2] | 32) + 76) * 21 + (this.identBuffer[length - 1] & 223) * 7) % 211;
            // A byte above 127 is negative in Java, which can make the product and the remainder
            // negative; hash >= 0 skips the lookup then instead of indexing below 0.
            if (hash >= 0 && KEYWORDS_STANDARD[hash] != null
                && ByteSource.getBytes(KEYWORDS_STANDARD[hash]).length == length
                && regionEquals(this.identBuffer, ByteSource.getBytes(
                    KEYWORDS_STANDARD[hash]), length)) {
              result = ByteSource.getOffset(KEYWORDS_STANDARD[hash]);
            }
          } else {
            // For abc: 97 * (98 + 29) * 123 + 3 * 35 + 67 * 53 = 1518893, and 1518893 % 352 = 13.
            int hash = ((this.identBuffer[0] | 32) * ((this.identBuffer[1] | 32) + 29) * 123 + length * 35 + (this.identBuffer[2] & 223) * 53) % 352;
            if (hash >= 0 && KEYWORDS_ALTERNATE[hash] != null
                && ByteSource.getBytes(KEYWORDS_ALTERNATE[hash]).length == length
                && regionEquals(this.identBuffer, ByteSource.getBytes(
                    KEYWORDS_ALTERNATE[hash]), length)) {
              result = ByteSource.getOffset(KEYWORDS_ALTERNATE[hash]);
            }
          }
          // When highlighting every keyword collapses to 398, so markWords sees one code for all
          // of them.
          if (this.highlighting && result != 390) {
            result = 398;
          }
        }
        continue tokenLoop;
      }
      // Bit 8 marks a digit. The number runs over digits with single underscores between them,
      // then takes at most one tail, a fraction or a based part, and then an optional exponent.
      if ((CharUtil.charFlags[c] & 8) != 0) {
        // Numeric literals: digits, fraction, based form (# or :) and exponent
        result = this.dialect == 0 ? 391 : 394;
        numLoop:
        for (;;) {
          if (this.pos < this.limit
              && (CharUtil.charFlags[this.input[this.pos] & 255] & 8) != 0
              || (this.pos + 1 < this.limit
              && this.input[this.pos] == 95
              && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 8) != 0)) {
            ++this.pos;
            continue numLoop;
          }
          break numLoop;
        }
        if (this.pos < this.limit) {
          // A '.' counts as a fraction only when a digit follows it, so in 1..2 the first number
          // ends before the dots.
          if (this.input[this.pos] == 46 && this.pos + 1 < this.limit
              && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 8) != 0) {
            for (++this.pos;;) {
              if (this.pos < this.limit && (CharUtil.charFlags[
                  this.input[this.pos] & 255] & 8) != 0
                  || (this.pos + 1 < this.limit
                  && this.input[this.pos] == 95
                  && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 8) != 0)) {
                ++this.pos;
                continue;
              }
              break;
            }
          } else if (this.input[this.pos] != 35
              && (this.pos + 1 >= this.limit
              || this.input[this.pos] != 58
              || (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 9) == 0)) {
            // Reached when the byte is neither '#' (35) nor ':' (58) followed by a byte with bit 1
            // or 8, so the number has no based part.
            ;
          } else {
            // Remembers the opening delimiter so the based part must close with the same byte;
            // 16#FF# ends after the second '#', while 16#FF without it gets code 397.
            byte prefixChar = this.input[this.pos++];
            baseLoop:
            for (;;) {
              if (this.pos < this.limit && (CharUtil.charFlags[
                  this.input[this.pos] & 255] & 9) != 0
                  || (this.pos + 1 < this.limit
                  && this.input[this.pos] == 95
                  && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 9) != 0)) {
                ++this.pos;
                continue baseLoop;
              }
              break baseLoop;
            }
            // A fraction in the based part needs a '.' directly followed by a qualifying byte.
            if (this.pos + 1 < this.limit
                && this.input[this.pos] == 46
                && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 9) != 0) {
              ++this.pos;
              baseLoop2:
              for (;;) {
                if (this.pos < this.limit && (CharUtil.charFlags[
                    this.input[this.pos] & 255] & 9) != 0
                    || (this.pos + 1 < this.limit
                    && this.input[this.pos] == 95
                    && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 9) != 0)) {
                  ++this.pos;
                  continue baseLoop2;
                }
                break baseLoop2;
              }
            }
            if (this.pos < this.limit && this.input[this.pos] == prefixChar) {
              ++this.pos;
            } else {
              result = 397;
            }
          }
          // The exponent check runs after whichever tail was taken.
          if (this.pos < this.limit) {
            if (this.input[this.pos] == 101 || this.input[this.pos] == 69) {
              // saved lets the scanner back off when no digit follows e, E or the sign: in 2e+x
              // the token stays 2 and e starts the next token.
              int saved = this.pos;
              ++this.pos;
              if (this.pos < this.limit
                  && (this.input[this.pos] == 45 || this.input[this.pos] == 43)) {
                ++this.pos;
              }
              if (this.pos < this.limit
                  && (CharUtil.charFlags[
                      this.input[this.pos] & 255] & 8) != 0) {
                expLoop:
                for (;;) {
                  if (this.pos < this.limit && (CharUtil.charFlags[
                      this.input[this.pos] & 255] & 8) != 0
                      || (this.pos + 1 < this.limit
                      && this.input[this.pos] == 95
                      && (CharUtil.charFlags[this.input[this.pos + 1] & 255] & 8) != 0)) {
                    ++this.pos;
                    continue expLoop;
                  }
                  break expLoop;
                }
              } else {
                this.pos = saved;
              }
            }
          }
        }
        continue tokenLoop;
      }
      // Every case below starts one byte past c, so checks on this.pos look at the byte after it.
      ++this.pos;
      switch (c) {
        case '\n':
          // A newline returns no token; result stays -1 and scanning continues on the next line.
          if (this.tracing == 1) {
            NodeGraph.markRowBreak(start);
          }
          ++this.lineNumber;
          break;
        case '!':
          // When parsing, '!' returns 124, the same code the default branch returns for '|'.
          result = this.highlighting ? 400 : 124;
          break;
        case '"':
          // A double-quoted literal stops before a newline or at limit; a doubled quote inside is
          // skipped as one unit, so "a""b" is one 393 token, and an unclosed literal still returns
          // 393.
          result = 393;
          stringScan:
          for (;;) {
            if (this.pos < this.limit && this.input[this.pos] != 10) {
              if (this.input[this.pos] != 34
                  || this.pos + 1 < this.limit && this.input[this.pos + 1] == 34) {
                if (this.input[this.pos] == 34) {
                  ++this.pos;
                }
                ++this.pos;
                continue stringScan;
              }
            }
            break stringScan;
          }
          if (this.pos < this.limit && this.input[this.pos] == 34) {
            ++this.pos;
          }
          break;
        case '%':
          // Same rule with '%' as the delimiter and a doubled '%' inside.
          result = 393;
          percentScan:
          for (;;) {
            if (this.pos < this.limit && this.input[this.pos] != 10) {
              if (this.input[this.pos] != 37
                  || this.pos + 1 < this.limit && this.input[this.pos + 1] == 37) {
                if (this.input[this.pos] == 37) {
                  ++this.pos;
                }
                ++this.pos;
                continue percentScan;
              }
            }
            break percentScan;
          }
          if (this.pos < this.limit && this.input[this.pos] == 37) {
            ++this.pos;
          }
          break;
        case '\'':
          // A single quote is a plain 39 token when the previous token allows it; only otherwise
          // is a character literal tried.
          result = 39;
          // Dialect 1 keeps it plain after 392, an identifier 390, ']' (93), ')' (41) or 393; a
          // literal needs its closing quote two bytes on, as in 'x', and gets 397 without it.
          if (this.dialect == 1) {
            if (this.lastToken == 392 || this.lastToken == 390 || this.lastToken == 93 || this.lastToken == 41 || this.lastToken == 393) {
              ;
            } else {
              result = this.highlighting ? 393 : 392;
              if (this.pos + 1 < this.limit && this.input[this.pos + 1] == 39) {
                this.pos += 2;
              } else {
                result = 397;
              }
            }
          } else if (this.lastToken == 392 || this.lastToken == 266 || this.lastToken == 390
              || this.lastToken == 41 || this.lastToken == 393 || this.lastToken == 285 || this.lastToken == 284 || this.lastToken == 262) {
            // Dialect 0 keeps the quote plain after 392, 390, ')' (41) or 393, and also after
            // keyword codes 266, 285, 284 and 262.
            ;
          } else {
            // The one-byte form needs a byte with any of bits 5 to 7 set, so not a control byte,
            // followed by a quote; a '$' after the quote starts a form running to the next quote
            // or newline, taking the quote if present. Anything else gets 397.
            result = this.highlighting ? 393 : 392;
            if (this.pos + 1 < this.limit && (this.input[this.pos] & 224) != 0
                && this.input[this.pos + 1] == 39) {
              this.pos += 2;
            } else if (this.pos < this.limit && this.input[this.pos] == 36) {
              for (;;) {
                if (this.pos < this.limit && this.input[this.pos] != 39
                    && this.input[this.pos] != 10) {
                  ++this.pos;
                } else {
                  break;
                }
              }
              if (this.pos < this.limit && this.input[this.pos] != 10) {
                ++this.pos;
              }
            } else {
              result = 397;
            }
          }
          break;
        case '*':
          // '**' gives 382 when parsing; when highlighting both bytes form one 400 token.
          result = this.highlighting ? 400 : 42;
          if (this.pos >= this.limit || this.input[this.pos] != 42) {
            break;
          }
          if (!this.highlighting) {
            result = 382;
          }
          ++this.pos;
          break;
        case '-':
          result = this.highlighting ? 400 : 45;
          if (this.pos < this.limit) {
            // '--' starts a comment running up to, not including, the newline. When parsing no
            // token is returned, and LinkTable.prependLink gets marker.state at the first '-' with
            // 0x13000000, then at the last comment byte with 0x14000000; when highlighting the
            // comment is a 399 token.
            if (this.input[this.pos] == 45) {
              if (!this.highlighting) {
                result = -1;
                marker.state = this.pos - 1;
                LinkTable.prependLink(marker, 0x13000000);
              } else {
                result = 399;
              }
              minusScan:
              for (;;) {
                if (this.pos < this.limit && this.input[this.pos] != 10) {
                  ++this.pos;
                } else {
                  break minusScan;
                }
              }
              if (!this.highlighting) {
                marker.state = this.pos - 1;
                LinkTable.prependLink(marker, 0x14000000);
              }
              if (this.tracing == 1) {
                // markBracket gets the range from the first '-' to the last comment byte.
                NodeGraph.markBracket(start, this.pos - 1);
              }
            }
          }
          break;
        case '.':
          result = 46;
          // Only dialect 0 joins '..' into 381.
          if (this.dialect == 0) {
            if (this.pos < this.limit && this.input[this.pos] == 46) {
              result = 381;
              ++this.pos;
            }
          }
          break;
        case '/':
          result = this.highlighting ? 400 : 47;
          if (this.pos >= this.limit || this.input[this.pos] != 61) {
            break;
          }
          if (!this.highlighting) {
            result = 384;
          }
          ++this.pos;
          break;
        case ':':
          result = 58;
          // ':=' becomes 383, or 400 when highlighting; a lone ':' stays 58 in both modes.
          if (this.pos < this.limit && this.input[this.pos] == 61) {
            result = this.highlighting ? 400 : 383;
            ++this.pos;
          }
          break;
        // '<=' is 386, '<>' 389 and, in dialect 0 only, '<<' 387; when highlighting each is one
        // 400 token covering both bytes.
        case '<':
          result = this.highlighting ? 400 : 60;
          if (this.pos < this.limit) {
            if (this.input[this.pos] == 61) {
              if (!this.highlighting) {
                result = 386;
              }
              ++this.pos;
            } else if (this.input[this.pos] == 62) {
              if (!this.highlighting) {
                result = 389;
              }
              ++this.pos;
            } else if (this.dialect == 0) {
              if (this.input[this.pos] == 60) {
                if (!this.highlighting) {
                  result = 387;
                }
                ++this.pos;
              }
            }
          }
          break;
        case '=':
          // '=>' gives 380 when parsing.
          result = this.highlighting ? 400 : 61;
          if (this.pos >= this.limit || this.input[this.pos] != 62) {
            break;
          }
          if (!this.highlighting) {
            result = 380;
          }
          ++this.pos;
          break;
        case '>':
          // '>=' is 385 and, in dialect 0 only, '>>' 388.
          result = this.highlighting ? 400 : 62;
          if (this.pos < this.limit) {
            if (this.input[this.pos] == 61) {
              if (!this.highlighting) {
                result = 385;
              }
              ++this.pos;
            } else if (this.dialect == 0) {
              if (this.input[this.pos] == 62) {
                if (!this.highlighting) {
                  result = 388;
                }
                ++this.pos;
              }
            }
          }
          break;
        case '\\':
          // Dialect 0 reports a lone backslash as 397. Dialect 1 reads to the next single
          // backslash, keeping a doubled backslash inside and not stopping at newlines; the
          // closing one is consumed, so \a\\b\ is one token, 395 when parsing and 390 when
          // highlighting.
          if (this.dialect == 0) {
            result = 397;
          } else {
            result = this.highlighting ? 390 : 395;
            escapeScan:
            for (;;) {
              if (this.pos < this.limit && this.input[this.pos] != 92) {
                ++this.pos;
              } else if (this.pos + 1 < this.limit
                  && this.input[this.pos + 1] == 92) {
                this.pos += 2;
              } else {
                break escapeScan;
              }
            }
            if (this.pos < this.limit && this.input[this.pos] == 92) {
              ++this.pos;
            }
          }
          break;
        default:
          // Any other byte becomes a one-byte token whose code is its value, if CHAR_FLAGS holds
          // bit 2 in dialect 0 or bit 4 in dialect 1; otherwise result stays -1 and the byte is
          // skipped like whitespace.
          if ((this.dialect == 0 && (CHAR_FLAGS[c] & 2) != 0)
              || (this.dialect == 1 && (CHAR_FLAGS[c] & 4) != 0)) {
            result = (byte) c;
            // Bit 1 marks bytes that become 400 when highlighting.
            if (this.highlighting && (CHAR_FLAGS[c] & 1) != 0) {
              result = 400;
            }
          }
          break;
      }
    }
    // For the end-of-input result 0, position is start - 1, an empty span.
    entry.state = start;
    entry.position = this.pos - 1;
    this.lastToken = result;
    // NodeGraph stores the code as a short; the end marker 0 is not recorded.
    if (this.tracing == 1 && result != 0) {
      NodeGraph.setValue(start, this.pos - 1, (short) result);
    }
    return result;
  }

  /**
   * Restarts the instance in parse mode with tracing off; source must be an AppSettings or the
   * cast throws ClassCastException.
   */
  public void reportFatal(Object source, byte[] input, int limit, String text) {
    this.begin((AppSettings) source, input, limit, text, 0);
  }

  /**
   * Keeps only the first error: later calls return early until takeResult clears replacement. With
   * an entry the message is formatted with the span start and length, e.g. state 10 and position
   * 14 give length 5; without one the raw message is kept.
   */
  public void reportError(String message, ParseStackEntry entry) {
    if (this.replacement != null) {
      return;
    }
    if (entry != null) {
      this.replacement = Messages.formatLocation(
          this.sourceText, message, this.input, this.limit,
          entry.state, entry.position - entry.state + 1);
    } else {
      this.replacement = message;
    }
  }

  /**
   * Returns text with each char XOR-ed by a key picked from a cycle of five by its index, so
   * positions 0, 5 and 10 share a key; the length is unchanged.
   */
  private static String decode(String text) {
    char[] buf = text.toCharArray();
    int len = buf.length;
    for (int i = 0; i < len; ++i) {
      int idx = i;
      char c = buf[idx];
      int key;
      switch (i % 5) {
        case 0:
          key = 58;
          break;
        case 1:
          key = 110;
          break;
        case 2:
          key = 84;
          break;
        case 3:
          key = 93;
          break;
        default:
          key = 66;
          break;
      }
      // XOR with the same key sequence undoes itself, so decoding a decoded string returns the
      // original text.
      buf[idx] = (char) (c ^ key);
    }
    return new String(buf);
  }
}
