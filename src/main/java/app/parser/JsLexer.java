/*
 * Turns a byte buffer of script source into typed tokens one nextToken call at a time, with one
 * shared instance holding all scan state between calls. markWords runs nextToken in a highlighting
 * mode: tokens fall into a few classes whose bits it ORs into a parallel char array, and an open
 * block comment carries over to the next text through its argument and return value. For parsing,
 * initialize must run first; nextToken then returns finer operator codes and skips comments and
 * line breaks. In output mode 1 it reports spans and row breaks to NodeGraph, and comment
 * boundaries go to LinkTable unless recordPositions is off. Identifiers are looked up in a
 * 128-slot keyword hash table, and readQualifiedName and reportError use the same scanner state.
 */
package app.parser;

import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.editor.CharUtil;
import app.ui.AppSettings;

/**
 * Source lexer/tokenizer. Singleton with two operating modes:
 * - validateOnly: highlighting classes written by markWords
 * - full tokenization after initialize, optionally recording tokens in LinkTable
 */
public class JsLexer implements ParserListener, WordMarker {
    /**
     * Created lazily by getInstance and shared by every caller, so markWords, initialize and
     * readQualifiedName each overwrite whatever scan state the previous caller left behind.
     */
    private static JsLexer instance;
    /**
     * Reused position holder for comment boundary marks.
     */
    private ParseStackEntry span = new ParseStackEntry();

    /**
     * Punctuation flags indexed by byte value: 1 = single-char token, 2 = single-char operator.
     */
    private static final byte[] charFlags;
    /**
     * Keyword hash table indexed by a hash of the identifier length and its first two bytes.
     */
    private static final Keyword[] keywords;
    /**
     * Extra keyword recognized only when preference slot 54 is set.
     */
    private Keyword fallbackKeyword = new Keyword(xorDecode(""), 259);
    /**
     * Maximum chars to buffer for keyword matching; longer identifiers scan full but skip lookup.
     */
    private static final int maxKeywordLength = 12;
    /**
     * Leading bytes of the identifier being scanned.
     */
    private byte[] keywordBuffer = new byte[14];

    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    /**
     * Set by markWords and cleared by initialize. When true, nextToken folds keywords into 337,
     * operators into 339 and comments into 338, and returns comments instead of skipping them.
     */
    private boolean validateOnly;
    /**
     * Length of input in bytes.
     */
    private int length;
    /**
     * True when scanning inside /* ... * / comment; persists across calls.
     */
    private boolean inComment;
    /**
     * Source bytes being scanned.
     */
    private byte[] input;
    /**
     * Current line number.
     */
    private int lineNumber;
    /**
     * Source name used in error messages.
     */
    private String sourceName;
    /**
     * Holds the first error message; reportError ignores later ones until getResult hands this one
     * out and clears it.
     */
    private String result;
    /**
     * Current scan position.
     */
    private int position;
    /**
     * Output mode; 1 records tokens and line breaks in LinkTable.
     */
    private int outputMode;
    /**
     * Copied from preference slot 54 on each markWords or initialize call; it enables the
     * fallbackKeyword check.
     */
    private boolean strictMode;
    /**
     * Reused by markWords for every token, so its bounds are valid only until the next nextToken
     * call.
     */
    private ParseStackEntry token = new ParseStackEntry();
    /**
     * Whether comment boundaries are recorded.
     */
    private boolean recordPositions;

    static {
        // Entries left at zero are skipped by nextToken. FLAG_ONE chars come back as their own
        // char code, and FLAG_TWO chars do too except in highlighting mode, where they become 339.
        byte b[] = new byte[256];
        b['$'] = FLAG_ONE;
        b['('] = FLAG_ONE;
        b[')'] = FLAG_ONE;
        b['['] = FLAG_ONE;
        b[']'] = FLAG_ONE;
        b['{'] = FLAG_ONE;
        b['}'] = FLAG_ONE;
        b[','] = FLAG_ONE;
        b['.'] = FLAG_ONE;
        b[':'] = FLAG_ONE;
        b[';'] = FLAG_ONE;
        b['?'] = FLAG_TWO;
        b['~'] = FLAG_TWO;
        charFlags = b;
    }

    /**
     * Private, so getInstance is the only way to obtain the lexer.
     */
    private JsLexer() {
    }

    /**
     * Writes highlighting classes into the low bits of each char of attName.
     * Returns 1 if the text ends inside a block comment.
     */
    public synchronized int markWords(AppSettings settings, byte[] input, char[] attName, int length, int startsInComment) {
        // Highlighting never reports to NodeGraph, and validateOnly switches nextToken to coarse
        // token classes.
        outputMode = 0;
        validateOnly = true;
        strictMode = settings.isSlotSet(54);
        // When the text starts inside a block comment, the first token is the rest of that
        // comment, so skipStartMark withholds its start mark.
        inComment = startsInComment != 0;
        boolean skipStartMark = startsInComment != 0;
        this.input = input;
        this.length = length;
        position = 0;
        // Leading chars whose bit 128 is already set are not scanned at all.
        while (this.position < this.length && (attName[this.position] & 128) != 0)
            this.position++;
        // Masking with -128 clears the low seven bits, dropping old class and boundary marks while
        // keeping bit 128 and the upper byte of each char.
        for (int k = 0; k < length; k++)
            attName[k] &= -128;
        int tc;
        // Class values ORed into bits 0 to 2: 307 gets 6, 308 gets 4, 311 gets 1, 337 gets 2, 338
        // gets 3 and 339 gets 5. Other codes, such as single-char punctuation or 336, get no class
        // but still get boundary marks.
        while ((tc = nextToken(token)) != 0) {
            switch (tc) {
                case 307:
                    for (int a = token.state; a <= token.position; a++)
                        attName[a] |= 6;
                    // Only 307 tokens also get bit 64, and only on their first char.
                    attName[token.state] |= 64;
                    break;
                case 308:
                    for (int a = token.state; a <= token.position; a++)
                        attName[a] |= 4;
                    break;
                case 311:
                    for (int a = token.state; a <= token.position; a++)
                        attName[a] |= 1;
                    break;
                case 337:
                    for (int a = token.state; a <= token.position; a++)
                        attName[a] |= 2;
                    break;
                case 338:
                    for (int a = token.state; a <= token.position; a++)
                        attName[a] |= 3;
                    break;
                case 339:
                    for (int a = token.state; a <= token.position; a++)
                        attName[a] |= 5;
                    break;
            }
            // Bit 32 marks a token's last char. It is left off when the token is a block comment
            // still open at the end of the text.
            if (!inComment)
                attName[token.position] |= 32;
            // Bit 16 marks each token's first char. It is withheld once, for a leading comment
            // continuation.
            if (!skipStartMark) {
                attName[token.state] |= 16;
                continue;
            }
            skipStartMark = false;
        }
        // The caller's buffer is released; a return of 1 uses the same convention as
        // startsInComment, meaning the text ends inside a comment.
        this.input = null;
        return inComment ? 1 : 0;
    }

    /**
     * Clears input too, so no further scanning works until initialize or markWords supplies a
     * buffer; a second call returns null.
     */
    public String getResult() {
        input = null;
        String result = this.result;
        this.result = null;
        return result;
    }

    /**
     * Creates the single instance on first use and returns the same one afterwards.
     */
    public static JsLexer getInstance() {
        if (instance == null)
            instance = new JsLexer();
        return instance;
    }

    /**
     * Initialize tokenizer state before full tokenization.
     */
    public void initialize(AppSettings settings, byte[] input, int length, String sourceName, int mode) {
        // result is cleared so reportError can record a fresh first error. inComment is not reset,
        // since only highlighting mode reads it.
        result = null;
        this.sourceName = sourceName;
        validateOnly = false;
        this.length = length;
        position = 0;
        lineNumber = 1;
        outputMode = mode;
        // settings may be null here, which leaves the fallbackKeyword check off.
        strictMode = settings != null && settings.isSlotSet(54);
        this.input = input;
        // readQualifiedName turns this off again right after calling initialize.
        recordPositions = true;
    }

    /**
     * Scans the next token, stores its bounds in target and returns its type; 0 at end of input.
     */
    public int nextToken(ParseStackEntry target) {
        // v stays -1 while the loop passes over input that yields no token: whitespace, line
        // breaks and, outside highlighting mode, comments. Any other value ends the loop and is
        // returned.
        int v = -1;
        int localLength = 0;
        while (v == -1) {
            // Start of the token being scanned. It is reset on each pass so skipped input never
            // becomes part of the token.
            localLength = position;
            if (position >= length) {
                v = 0;
                break;
            }
            // The byte is widened to 0 to 255 so it can index charTypes and charFlags.
            char c = (char) (input[position] & 255);
            if (validateOnly && inComment) {
                v = 338;
                while (position < length)
                    if (++position < length && input[position - 1] == 42 && input[position] == 47) {
                        inComment = false;
                        position++;
                        break;
                    }
                break;
            }
            // Identifier run: it starts on a char whose charTypes entry has a bit in 0x7 and
            // continues over chars with a bit in 0xF.
            if ((CharUtil.charTypes[c] & 0x7) != 0) {
                v = 307;
                int len;
                // Only the first 12 bytes are kept in keywordBuffer, but len counts the whole run.
                for (len = 0; position < length && (CharUtil.charTypes[input[position] & 255] & 15) != 0; position++) {
                    if (len < 12)
                        keywordBuffer[len] = input[position];
                    len++;
                }
                // Runs longer than 12 chars skip the lookup and stay 307.
                if (len > 12)
                    continue;
                // Because & binds after +, the whole sum is masked to 0 to 127, which indexes one
                // slot of keywords. For "ab": 97*31 + 2*7 + (98<<2) = 3007 + 14 + 392 = 3413, and
                // 3413 & 127 = 85.
                int hash = keywordBuffer[0] * 31 + len * 7 + (keywordBuffer[1] << 2) & 127;
                // Each slot holds one keyword, so a match needs the same length and every byte
                // equal; otherwise the identifier stays 307.
                if (hash >= 0 && keywords[hash] != null
                        && (Keyword.getBytes(keywords[hash])).length == len) {
                    int i;
                    for (i = 0; i < len && keywordBuffer[i] == Keyword.getBytes(keywords[hash])[i]; i++) {
                    }
                    if (i == len)
                        v = Keyword.getTokenId(keywords[hash]);
                }
                // The fallback keyword shares slot 53 and is tried only when the table entry there
                // did not match.
                if (strictMode && v == 307 && hash == 53 && len == 6) {
                    int i;
                    for (i = 0; i < len && keywordBuffer[i] == Keyword.getBytes(fallbackKeyword)[i]; i++) {
                    }
                    if (i == len)
                        v = Keyword.getTokenId(fallbackKeyword);
                }
                // In highlighting mode every keyword becomes 337, which also rules out the 272
                // merge below.
                if (validateOnly && v != 307)
                    v = 337;
                // The merge below runs only for token 272 with outputMode 0.
                if (v != 272 || outputMode != 0)
                    continue;
                // merge a following "if" into a single token
                int k = position;
                while (true) {
                    // Skips spaces and tabs after the keyword. At the first other byte, an 'i' 'f'
                    // pair followed by a char outside the identifier classes extends the token
                    // through "if" and gives 335. Because k + 2 < length is required, an "if" that
                    // ends the input is not merged.
                    if (k >= length || input[k] != 32 && input[k] != 9) {
                        if (k + 2 < length && input[k] == 105 && input[k + 1] == 102
                                && (CharUtil.charTypes[input[k + 2] & 255] & 15) == 0) {
                            position = k + 2;
                            v = 335;
                        }
                        break;
                    }
                    k++;
                    if (k >= length)
                        break;
                }
                continue;
            }
            // Chars outside the digit class (bit 8) are handled here, except a '.' followed by a
            // bit-8 char, which is scanned as a number such as ".5".
            if ((CharUtil.charTypes[c] & 0x8) == 0 && (c != '.' || position + 1 >= length
                    || (CharUtil.charTypes[input[position + 1] & 255] & 8) == 0)) {
                // position now points past c, so input[position] is the lookahead byte in every
                // case below.
                position++;
                switch (c) {
                    // A line break yields no token. In output mode 1 the index of the '\n' is
                    // reported as a row break.
                    case '\n':
                        lineNumber++;
                        if (outputMode == 1)
                            NodeGraph.markRowBreak(localLength);
                        continue;
                    // Operator cases return the char code of the single char or a separate code
                    // for each longer form; in highlighting mode every form returns 339.
                    case '!':
                        v = validateOnly ? 339 : 33;
                        if (position < length && input[position] == 61) {
                            if (!validateOnly)
                                v = 321;
                            position++;
                        }
                        continue;
                    // Double-quoted string: scanning stops at the closing quote or at CR or LF,
                    // and a backslash skips the next byte unless that byte is the end or a line
                    // break. An unclosed string is 336 in full mode but still 311 when
                    // highlighting.
                    case '"':
                        while (position < length && input[position] != 34 && input[position] != 10
                                && input[position] != 13) {
                            if (input[position] == 92) {
                                position++;
                                if (position >= length || input[position] == 10 || input[position] == 13)
                                    break;
                            }
                            position++;
                        }
                        v = 311;
                        if (position < length && input[position] == 34) {
                            position++;
                            continue;
                        }
                        if (!validateOnly)
                            v = 336;
                        continue;
                    case '%':
                        v = validateOnly ? 339 : 37;
                        if (position < length && input[position] == 61) {
                            if (!validateOnly)
                                v = 326;
                            position++;
                        }
                        continue;
                    // '&=' returns 332 and '&&' 322; the '=' form is checked first, and '+', '-'
                    // and '|' follow the same pattern.
                    case '&':
                        v = validateOnly ? 339 : 38;
                        if (position < length) {
                            if (input[position] == 61) {
                                if (!validateOnly)
                                    v = 332;
                                position++;
                                continue;
                            }
                            if (input[position] == 38) {
                                if (!validateOnly)
                                    v = 322;
                                position++;
                            }
                        }
                        continue;
                    // Char literal: either exactly one plain char, or a backslash, one more byte
                    // and anything up to the next quote on the same line. 'a' gives 310 (311 when
                    // highlighting), while 'ab' and '' give 336.
                    case '\'':
                        if (position < length && input[position] != 39 && input[position] != 92 && input[position] != 10
                                && input[position] != 13) {
                            position++;
                            v = validateOnly ? 311 : 310;
                            if (position < length && input[position] == 39) {
                                position++;
                                continue;
                            }
                            v = 336;
                            continue;
                        }
                        // Escape form: steps over the backslash and the byte after it before
                        // searching for the closing quote.
                        if (position < length && input[position] == 92) {
                            position++;
                            if (position < length)
                                position++;
                            while (position < length && input[position] != 39 && input[position] != 10
                                    && input[position] != 13)
                                position++;
                            if (position < length && input[position] == 39) {
                                v = validateOnly ? 311 : 310;
                                position++;
                                continue;
                            }
                            v = 336;
                            continue;
                        }
                        v = 336;
                        continue;
                    case '*':
                        v = validateOnly ? 339 : 42;
                        if (position < length && input[position] == 61) {
                            if (!validateOnly)
                                v = 324;
                            position++;
                        }
                        continue;
                    case '+':
                        v = validateOnly ? 339 : 43;
                        if (position < length) {
                            if (input[position] == 61) {
                                if (!validateOnly)
                                    v = 327;
                                position++;
                                continue;
                            }
                            if (input[position] == 43) {
                                if (!validateOnly)
                                    v = 313;
                                position++;
                            }
                        }
                        continue;
                    case '-':
                        v = validateOnly ? 339 : 45;
                        if (position < length) {
                            if (input[position] == 61) {
                                if (!validateOnly)
                                    v = 328;
                                position++;
                                continue;
                            }
                            if (input[position] == 45) {
                                if (!validateOnly)
                                    v = 314;
                                position++;
                            }
                        }
                        continue;
                    case '/':
                        // Block comment. In full mode it is skipped, and with recordPositions its
                        // opening '/' is prepended to LinkTable with the first constant; in
                        // highlighting mode it is returned as 338.
                        if (position < length && input[position] == 42) {
                            int j = 0;
                            if (!validateOnly) {
                                if (recordPositions) {
                                    span.state = position - 1;
                                    LinkTable.prependLink(span, 318767104);
                                }
                            } else {
                                v = 338;
                            }
                            position++;
                            // Each '\n' inside the comment is counted in lineNumber and reported
                            // as a row break in output mode 1. The first non-blank byte of the
                            // next line is recorded with the same constant as the opening.
                            while (position < length) {
                                if (input[position] != 42) {
                                    if (input[position] == 10) {
                                        if (outputMode == 1)
                                            NodeGraph.markRowBreak(position);
                                        position++;
                                        while (position < length
                                                && (input[position] == 32 || input[position] == 9))
                                            position++;
                                        if (!validateOnly && recordPositions) {
                                            span.state = position;
                                            LinkTable.prependLink(span, 318767104);
                                        }
                                        lineNumber++;
                                        continue;
                                    }
                                    position++;
                                    continue;
                                }
                                if (++position >= length)
                                    break;
                                if (input[position] == 47) {
                                    j = 1;
                                    break;
                                }
                            }
                            // A closed comment records its final '/' with the second constant and,
                            // in output mode 1, reports its whole span through markBracket.
                            if (j != 0) {
                                if (!validateOnly && recordPositions) {
                                    span.state = position;
                                    LinkTable.prependLink(span, 335544320);
                                }
                                if (outputMode == 1)
                                    NodeGraph.markBracket(localLength, position);
                                position++;
                                continue;
                            }
                            // Unclosed at end of input: full mode returns 336, while highlighting
                            // mode keeps 338 and sets inComment so markWords reports it.
                            if (!validateOnly)
                                v = 336;
                            else
                                inComment = true;
                            continue;
                        }
                        // Line comment: it runs up to but not including '\n', so the next call
                        // still counts that line, and its last byte is recorded as the closing
                        // mark.
                        if (position < length && input[position] == 47) {
                            if (!validateOnly) {
                                if (recordPositions) {
                                    span.state = position - 1;
                                    LinkTable.prependLink(span, 318767104);
                                }
                            } else
                                v = 338;
                            while (position < length && input[position] != 10)
                                position++;
                            if (!validateOnly && recordPositions) {
                                span.state = position - 1;
                                LinkTable.prependLink(span, 335544320);
                            }
                            if (outputMode == 1)
                                NodeGraph.markBracket(localLength, position - 1);
                            continue;
                        }
                        // '/=' and a bare '/' are the remaining slash forms.
                        if (position < length && input[position] == 61) {
                            v = validateOnly ? 339 : 325;
                            position++;
                            continue;
                        }
                        v = validateOnly ? 339 : 47;
                        continue;
                    // '<' can grow to '<=', '<<' or '<<='; '>' below also covers '>>>' and '>>>='.
                    case '<':
                        v = validateOnly ? 339 : 60;
                        if (position < length) {
                            if (input[position] == 61) {
                                if (!validateOnly)
                                    v = 318;
                                position++;
                                continue;
                            }
                            if (input[position] == 60) {
                                if (!validateOnly)
                                    v = 315;
                                if (++position < length && input[position] == 61) {
                                    if (!validateOnly)
                                        v = 329;
                                    position++;
                                }
                            }
                        }
                        continue;
                    case '=':
                        v = validateOnly ? 339 : 61;
                        if (position < length && input[position] == 61) {
                            if (!validateOnly)
                                v = 320;
                            position++;
                        }
                        continue;
                    case '>':
                        v = validateOnly ? 339 : 62;
                        if (position < length) {
                            if (input[position] == 61) {
                                if (!validateOnly)
                                    v = 319;
                                position++;
                                continue;
                            }
                            if (input[position] == 62) {
                                if (!validateOnly)
                                    v = 316;
                                if (++position < length) {
                                    if (input[position] == 61) {
                                        if (!validateOnly)
                                            v = 330;
                                        position++;
                                        continue;
                                    }
                                    if (input[position] == 62) {
                                        if (!validateOnly)
                                            v = 317;
                                        if (++position < length && input[position] == 61) {
                                            if (!validateOnly)
                                                v = 331;
                                            position++;
                                        }
                                    }
                                }
                            }
                        }
                        continue;
                    case '^':
                        v = validateOnly ? 339 : 94;
                        if (position < length && input[position] == 61) {
                            if (!validateOnly)
                                v = 333;
                            position++;
                        }
                        continue;
                    case '|':
                        v = validateOnly ? 339 : 124;
                        if (position < length) {
                            if (input[position] == 61) {
                                if (!validateOnly)
                                    v = 334;
                                position++;
                                continue;
                            }
                            if (input[position] == 124) {
                                if (!validateOnly)
                                    v = 323;
                                position++;
                            }
                        }
                        continue;
                }
                // Any other char: punctuation flagged in charFlags returns its own code, and
                // unflagged chars leave v at -1 and are skipped.
                if (charFlags[c] != 0)
                    v = (byte) c;
                // FLAG_TWO chars count as operators when highlighting.
                if (validateOnly && charFlags[c] == 2)
                    v = 339;
                continue;
            }
            // Numeric literal; every form returns 308.
            v = 308;
            // Takes the decimal path unless the char is a '0' that ends the input or is followed
            // by 'x', 'X' or a bit-32 char.
            if (c != '0' || position + 1 < length && input[position + 1] != 120 && input[position + 1] != 88
                    && (CharUtil.charTypes[input[position + 1] & 255] & 32) == 0) {
                // decimal literal: digits, optional fraction, exponent and suffix
                while (position < length && (CharUtil.charTypes[input[position] & 255] & 8) != 0)
                    position++;
                // After the integer digits come an optional '.' with fraction digits, then one of
                // three endings: an exponent with optional sign and optional f/F/d/D suffix, a
                // bare f/F/d/D, or l/L when no fraction was read. "1.5e+3f" is consumed whole,
                // while "1.5L" stops before 'L'.
                if (position < length) {
                    boolean fraction = input[position] == 46;
                    if (fraction) {
                        position++;
                        while (position < length && (CharUtil.charTypes[input[position] & 255] & 8) != 0)
                            position++;
                    }
                    if (position < length) {
                        if (input[position] == 101 || input[position] == 69) {
                            // A sign is consumed even when nothing follows it, so "1e+" at end of
                            // input ends after '+'.
                            if (++position < length && (input[position] != 43 && input[position] != 45
                                    || ++position < length)) {
                                while (position < length && (CharUtil.charTypes[input[position] & 255] & 8) != 0)
                                    position++;
                                if (position < length && (input[position] == 102 || input[position] == 70
                                        || input[position] == 100 || input[position] == 68))
                                    position++;
                            }
                        } else if (input[position] == 102 || input[position] == 70 || input[position] == 100
                                || input[position] == 68
                                || !fraction && (input[position] == 108 || input[position] == 76)) {
                            position++;
                        }
                    }
                }
                break;
            }
            // literal starting with '0': hexadecimal or octal
            if (++position < length) {
                if (input[position] == 120 || input[position] == 88) {
                    position++;
                    while (position < length && (CharUtil.charTypes[input[position] & 255] & 24) != 0)
                        position++;
                } else {
                    while (position < length && (CharUtil.charTypes[input[position] & 255] & 32) != 0)
                        position++;
                }
                if (position < length && (input[position] == 108 || input[position] == 76))
                    position++;
            }
            break;
        }
        // Bounds are inclusive: state is the first byte and position the last. At end of input,
        // position is state - 1.
        target.state = localLength;
        target.position = position - 1;
        // Output mode 1 reports every returned token's span and code to NodeGraph.
        if (outputMode == 1 && v != 0)
            NodeGraph.setValue(localLength, position - 1, (short) v);
        return v;
    }

    public void reportFatal(Object settings, byte[] input, int length, String source) {
        // Resets the scanner for the given buffer with output mode 0, which also clears any
        // recorded error.
        initialize((AppSettings) settings, input, length, source, 0);
    }

    /**
     * Scans up to the keyword with token id 288 and returns the dotted identifier that follows,
     * or null if that keyword is missing or an error token is met.
     */
    public static String readQualifiedName(byte[] input, int length, Object settings) {
        JsLexer lexer = getInstance();
        // Reuses the shared instance, so any scan in progress on it is lost.
        lexer.initialize((AppSettings) settings, input, length, "", 0);
        // Comment boundaries are not recorded in LinkTable for this lookup; the next initialize
        // turns recording back on.
        lexer.recordPositions = false;
        ParseStackEntry target = new ParseStackEntry();
        int id;
        while ((id = lexer.nextToken(target)) != 0 && id != 288 && id != 336);
        if (id != 288)
            return null;
        StringBuffer buffer = new StringBuffer();
        // Alternates identifier and '.' tokens: "a.b.c;" gives "a.b.c", "a.;" gives "a.", and 288
        // followed directly by ';' gives an empty string.
        while ((id = lexer.nextToken(target)) == 307) {
            int len = target.position - target.state + 1;
            buffer.append(new String(input, target.state, len));
            if ((id = lexer.nextToken(target)) != 46)
                break;
            buffer.append('.');
        }
        // An error token where an identifier or '.' was expected discards the partial name.
        if (id == 336)
            return null;
        return new String(buffer);
    }

    /**
     * Record an error if none is recorded yet; with a context the message is located in the source.
     */
    public void reportError(String description, ParseStackEntry context) {
        // Only the first error is kept until getResult clears it.
        if (result != null)
            return;
        if (context != null) {
            // Passes the context's start and inclusive length, so a token spanning 10 to 14 gives
            // length 5.
            result = Messages.formatLocation(sourceName, description, input,
                    length, context.state, context.position - context.state + 1);
        } else
            result = description;
    }

    /**
     * Each char is XORed with the five-entry mask, cycling by index modulo 5, so applying it twice
     * returns the input.
     */
    private static String xorDecode(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++)
            chars[i] ^= (new int[] { 0x29, 0x5E, 0x31, 0x04, 0x52 })[i % 5];
        return new String(chars);
    }

    /**
     * Keyword table, indexed by the hash computed in nextToken.
     */
    static {
        // One slot per hash value 0 to 127 from nextToken. Null slots hold no keyword, and a
        // keyword is found only if its bytes hash to the index of its own slot.
        keywords = new Keyword[] {
                new Keyword(xorDecode(""), 286),
                new Keyword(xorDecode(""), 309),
                new Keyword(xorDecode(""), 271),
                null,
                new Keyword(xorDecode(""), 283),
                null,
                null,
                new Keyword(xorDecode(""), 272),
                null,
                new Keyword(xorDecode(""), 289),
                null,
                null,
                new Keyword(xorDecode(""), 292),
                null,
                new Keyword(xorDecode(""), 291),
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 302),
                null,
                new Keyword(xorDecode(""), 281),
                null,
                new Keyword(xorDecode(""), 290),
                null,
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 263),
                null,
                null,
                null,
                new Keyword(xorDecode(""), 274),
                new Keyword(xorDecode(""), 304),
                null,
                new Keyword(xorDecode(""), 264),
                new Keyword(xorDecode(""), 298),
                null,
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 277),
                new Keyword(xorDecode(""), 306),
                new Keyword(xorDecode(""), 276),
                new Keyword(xorDecode(""), 284),
                new Keyword(xorDecode(""), 275),
                new Keyword(xorDecode(""), 293),
                new Keyword(xorDecode(""), 280),
                null,
                null,
                null,
                new Keyword(xorDecode(""), 282),
                null,
                null,
                null,
                new Keyword(xorDecode(""), 265),
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 305),
                null,
                null,
                null,
                new Keyword(xorDecode(""), 312),
                null,
                null,
                new Keyword(xorDecode(""), 288),
                null,
                null,
                new Keyword(xorDecode(""), 299),
                new Keyword(xorDecode(""), 261),
                null,
                new Keyword(xorDecode(""), 260),
                new Keyword(xorDecode(""), 273),
                null,
                null,
                new Keyword(xorDecode(""), 300),
                new Keyword(xorDecode(""), 266),
                new Keyword(xorDecode(""), 278),
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 301),
                null,
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 267),
                new Keyword(xorDecode(""), 279),
                new Keyword(xorDecode(""), 262),
                null,
                null,
                new Keyword(xorDecode(""), 269),
                null,
                null,
                new Keyword(xorDecode(""), 296),
                null,
                new Keyword(xorDecode(""), 270),
                new Keyword(xorDecode(""), 294),
                null,
                new Keyword(xorDecode(""), 303),
                null,
                null,
                new Keyword(xorDecode(""), 285),
                null,
                null,
                null,
                new Keyword(xorDecode(""), 309),
                new Keyword(xorDecode(""), 268),
                null,
                new Keyword(xorDecode(""), 297),
                null,
                new Keyword(xorDecode(""), 295),
                null,
                null,
                null,
                null,
                null,
                new Keyword(xorDecode(""), 287),
                null,
                null,
                null,
                new Keyword(xorDecode(""), 258)
        };
    }
}
