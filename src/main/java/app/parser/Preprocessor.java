package app.parser;

import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.editor.CharUtil;
import app.ui.ExternalRunner;
import app.ui.MainWindow;
import app.ui.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Lexer for C and C++ sources with a built-in preprocessor: it handles
 * include, define/undef and conditional directives, expands macros and
 * can mark the token classes of a buffer for highlighting.
 */
public abstract class Preprocessor implements ParserListener, WordMarker {

    /** Token offset used while reading an included file, so that no positions of it are recorded. */
    private static final int lookupStub=-2147483643;
    public static final int MARK_INACTIVE=1;

    /** Entry handed to {@link LinkTable} to record comment and directive ranges. */
    private ParseStackEntry stackEntry=new ParseStackEntry();

    /**
     * Character classes for single punctuation tokens, read in the default branch of nextToken.
     * Class 1 makes the character's own code the token code. Class 2 does the same while parsing
     * but yields operator class 353 while marking. Class 0 means the character forms no token. The
     * table has 257 entries so that every value of cur, including EOF_VALUE (256), is a valid
     * index.
     */
    private static final byte[] charClass;
    /**
     * Include search directories, split one per line from settings slot 20 and variable-expanded
     * in init; openFile tries them in array order and stops at the first directory that holds the
     * file.
     */
    private String[] classPath;
    /**
     * Set from settings slot 52; in mode 1 it enables the digraph spellings handled in nextToken,
     * defineMacro and processIf, which give the same token codes as the punctuation they stand
     * for.
     */
    private boolean allowHtml=false;

    static {
        // The index is the character code; entries left unset stay 0, so only the characters set
        // here become tokens through this table.
        byte[] clsTable=new byte[257];
        clsTable[40]=1;
        clsTable[41]=1;
        clsTable[44]=1;
        clsTable[58]=1;
        clsTable[59]=1;
        clsTable[61]=2;
        clsTable[63]=2;
        clsTable[91]=1;
        clsTable[93]=1;
        clsTable[123]=1;
        clsTable[125]=1;
        clsTable[126]=2;
        charClass=clsTable;
    }

    /** Keyword hash table used in mode 0. */
    private static final CaseSource[] keywords1;
    static {
        // Open hash table of 113 slots for mode 0. A word's slot is (first byte + length*32 + last
        // byte) % 113, and each slot holds at most one keyword with its token code. A word is
        // therefore a keyword only if it has the same length and the same bytes as the entry in
        // its own slot; null slots hold nothing.
        keywords1=new CaseSource[]{new CaseSource(decodeString(""), 287), null, new CaseSource(decodeString(""), 264), new CaseSource(decodeString(""), 283),
                new CaseSource(decodeString(""), 268), null, null, new CaseSource(decodeString(""), 316), null, null, null, null,
                null, null, null, null, null, null, null, null, null, new CaseSource(decodeString(""), 313), null,
                new CaseSource(decodeString(""), 317), null, null, new CaseSource(decodeString(""), 261), null, null, null, null,
                null, new CaseSource(decodeString(""), 294), null, null, null, new CaseSource(decodeString(""), 266), null, null,
                new CaseSource(decodeString(""), 280), null, new CaseSource(decodeString(""), 319), null, null, null,
                new CaseSource(decodeString(""), 284), null, null, new CaseSource(decodeString(""), 312), new CaseSource(decodeString(""), 271), null,
                null, new CaseSource(decodeString(""), 297), null, new CaseSource(decodeString(""), 272), null, null, null, null, null,
                null, null, null, null, new CaseSource(decodeString(""), 278), null, null, new CaseSource(decodeString(""), 300),
                new CaseSource(decodeString(""), 298), null, new CaseSource(decodeString(""), 299), null, new CaseSource(decodeString(""), 303),
                null, null, null, null, new CaseSource(decodeString(""), 296), null, null, null, null, null, null,
                new CaseSource(decodeString(""), 302), null, new CaseSource(decodeString(""), 281), null, null, null, null,
                new CaseSource(decodeString(""), 286), null, null, null, null, null, null, null, null, null,
                new CaseSource(decodeString(""), 269), new CaseSource(decodeString(""), 262), new CaseSource(decodeString(""), 309),
                new CaseSource(decodeString(""), 274), null, null, null, null, null, new CaseSource(decodeString(""), 259), null,
                new CaseSource(decodeString(""), 275)};
    }

    /** Keyword hash table used in the other modes. */
    private static final CaseSource[] keywords2;
    static {
        // Hash table of 192 slots for every mode other than 0, addressed by the formula in
        // nextToken. Entries built with the extra true argument carry codes that nextToken also
        // returns for operator characters (for instance 33, 38, 94, 124, 332, 333), so those words
        // come out as the same tokens as the operators.
        keywords2=new CaseSource[]{new CaseSource(decodeString(""), 295), new CaseSource(decodeString(""), 271), null,
                new CaseSource(decodeString(""), 317), null, null, new CaseSource(decodeString(""), 94, true), null, null,
                new CaseSource(decodeString(""), 314), null, new CaseSource(decodeString(""), 297), null, null, null, null, null, null,
                new CaseSource(decodeString(""), 124, true), null, new CaseSource(decodeString(""), 299), null, null,
                new CaseSource(decodeString(""), 332, true), new CaseSource(decodeString(""), 265), null, null, null, null,
                new CaseSource(decodeString(""), 276), new CaseSource(decodeString(""), 281), null, null, null, null, null, null,
                null, new CaseSource(decodeString(""), 285), null, null, new CaseSource(decodeString(""), 353), null, null, null,
                new CaseSource(decodeString(""), 283), null, new CaseSource(decodeString(""), 286), null, null, null,
                new CaseSource(decodeString(""), 278), new CaseSource(decodeString(""), 316), null, new CaseSource(decodeString(""), 298),
                new CaseSource(decodeString(""), 279), new CaseSource(decodeString(""), 126, true), null, null,
                new CaseSource(decodeString(""), 261), new CaseSource(decodeString(""), 303), null, null, null,
                new CaseSource(decodeString(""), 274), null, new CaseSource(decodeString(""), 329, true), null, null,
                new CaseSource(decodeString(""), 306), null, new CaseSource(decodeString(""), 289), null,
                new CaseSource(decodeString(""), 312), null, null, new CaseSource(decodeString(""), 269), null, null, null, null,
                null, new CaseSource(decodeString(""), 263), null, new CaseSource(decodeString(""), 292), null,
                new CaseSource(decodeString(""), 296), new CaseSource(decodeString(""), 302), null, null, null, null,
                new CaseSource(decodeString(""), 260), new CaseSource(decodeString(""), 262), null, new CaseSource(decodeString(""), 301),
                new CaseSource(decodeString(""), 315), new CaseSource(decodeString(""), 305), new CaseSource(decodeString(""), 294),
                new CaseSource(decodeString(""), 270), new CaseSource(decodeString(""), 310), null, null,
                new CaseSource(decodeString(""), 268), new CaseSource(decodeString(""), 38, true), null,
                new CaseSource(decodeString(""), 309), null, null, null, null, null, new CaseSource(decodeString(""), 266), null, null,
                new CaseSource(decodeString(""), 258), null, null, new CaseSource(decodeString(""), 282), null,
                new CaseSource(decodeString(""), 267), null, null, new CaseSource(decodeString(""), 259),
                new CaseSource(decodeString(""), 318), new CaseSource(decodeString(""), 293), new CaseSource(decodeString(""), 319),
                null, null, null, new CaseSource(decodeString(""), 275), null, null, null, null,
                new CaseSource(decodeString(""), 335, true), null, null, null, new CaseSource(decodeString(""), 272), null,
                new CaseSource(decodeString(""), 277), null, new CaseSource(decodeString(""), 330, true), null, null, null,
                new CaseSource(decodeString(""), 304), null, new CaseSource(decodeString(""), 288), null,
                new CaseSource(decodeString(""), 307), null, null, new CaseSource(decodeString(""), 280), new CaseSource(decodeString(""), 308),
                new CaseSource(decodeString(""), 33, true), new CaseSource(decodeString(""), 290), null, null,
                new CaseSource(decodeString(""), 331, true), null, null, new CaseSource(decodeString(""), 311),
                new CaseSource(decodeString(""), 273), null, null, new CaseSource(decodeString(""), 333, true), null, null,
                null, new CaseSource(decodeString(""), 313), null, new CaseSource(decodeString(""), 284), null, null, null, null,
                null, new CaseSource(decodeString(""), 291), null, new CaseSource(decodeString(""), 264), null, null,
                new CaseSource(decodeString(""), 300), new CaseSource(decodeString(""), 287), null, null, null, null, null, null};
    }

    /**
     * Saved reader state of every file currently being included; a pop restores the outer file.
     */
    private ParseState[] stack;
    /** Number of active entries in {@link #stack}. */
    private int stackDepth;
    /**
     * Macro table keyed by name, created lazily by newWord. A later definition of the same name
     * replaces the earlier one, and the undef branch of handleDirective removes it; lookupWord
     * reads the table only when useSpans is on.
     */
    private Hashtable defines;
    /**
     * Maximum nesting of macro expansions; expandMacro reports an error instead of pushing a
     * context beyond it.
     */
    private static final int CONTEXT_LIMIT = 150;
    /**
     * Saved reader state for each macro expansion in progress, valid at indexes 0 to fileDepth;
     * fileDepth is -1 while the reader is in file text. Slots are allocated once and reused.
     */
    private ParseContext fileStack[];
    private int fileDepth;

    /**
     * One byte per open conditional level: 1 once a branch of that level has been taken, 0 while
     * none has. condDepth is -1 with no open level. The 257 entries leave room for index 256, the
     * depth at which processIf reports an error.
     */
    private static final int COND_LIMIT = 257;
    private byte[] condStack=new byte[COND_LIMIT];
    private int condDepth;

    /**
     * Include policies chosen in init from settings slot 22. version_0 follows every include,
     * version_1 only those in the relative form, and version_2 none; handleInclude only logs the
     * includes it skips.
     */
    private static final int version_0 = 0, version_1 = 1, version_2 = 2;
    private int transitionTable;
    /**
     * keepSpan lets a double slash start a line comment and is set in mode 1 or by slot 53.
     * useSpans (slot 51) turns on the recording and expansion of macros; without it defineMacro
     * only consumes the definition.
     */
    private boolean keepSpan, useSpans;
    /**
     * During markWords, true while the buffer lies inside a directive line, so every non-comment
     * token is marked as class 354; bit KIND_EIGHT of the returned flags carries it on to the next
     * buffer.
     */
    private boolean allowDirectives;
    private ParseStackEntry resultEntry=new ParseStackEntry();
    /**
     * Marks array of the buffer being classified. skipWhitespace writes comment bits into it only
     * while preprocessing, and markWords drops the reference on return.
     */
    private char[] iniBlocks;
    public static final int MARK_ERROR=256;
    /**
     * Two-byte word that is looked up as a macro name before nextToken merges token 274 with a
     * following word into token 320.
     */
    private static byte[] lookupBytes;

    static {
        lookupBytes=new String(decodeString("")).getBytes();
    }
    /**
     * Result slot for ExpressionParser.parse. processIf reads an expression's value from index;
     * handleInclude reads the target from name and the lookup form from index.
     */
    Member matchResult=new Member();

    /**
     * Bits in the marks array: MASK_ONE|MASK_TWO gives comment class 3, and MASK_SIXTEEN flags the
     * first character of a token. MASK_LOW selects the conditional kinds that open a new level in
     * processIf.
     */
    private static final int MASK_ONE = 1, MASK_TWO = 2, MASK_FOUR = 4, MASK_EIGHT = 8, MASK_SIXTEEN = 16, MASK_LOW = 7;
    /**
     * Option bits for skipWhitespace, described at that method.
     */
    public static final int OPT_ONE = 1, OPT_TWO = 2, OPT_FOUR = 4;


    /**
     * Contents of the files read by openFile, keyed by File. cacheBytes sums their lengths, and
     * evictFile removes entries only once that sum reaches CACHE_LIMIT. currentFile is the entry
     * of the included file being read, or null in the top-level text.
     */
    private Hashtable fileCache;
    private ResultData currentFile;
    private int cacheBytes;
    private static final int CACHE_LIMIT = 500000;

    /**
     * Open-construct codes passed between markWords calls. They are: 1 block comment, 2 string, 3
     * line comment, 4 block comment after a star-backslash sequence, 5 slash followed by a
     * backslash at buffer end, 6 character literal. Bit 8 means a directive line is still going
     * on. processIf reuses the same values to tell directive kinds apart.
     */
    private static final int KIND_ONE=1;
    private static final int KIND_TWO=2;
    private static final int KIND_THREE=3;
    private static final int KIND_FOUR=4;
    private static final int KIND_FIVE=5;
    private static final int KIND_SIX=6;
    private static final int KIND_EIGHT=8;

    /**
     * When set, includes skipped by policy are logged while the main window is in full-screen
     * mode; it changes only through setWarnings.
     */
    private static boolean debugLog=true;

    /**
     * Lookahead value past the end of a buffer, outside the byte range 0 to 255 that advance
     * produces. STATE_ALT makes nextToken load the lookahead from pos first. STATE_DONE means cur
     * and next are already set, and the token starts one position later.
     */
    public static final int EOF_VALUE=256;
    public static final int STATE_ALT=1;
    public static final int STATE_DONE=2;

    /**
     * Bytes of the last identifier read by readWord; at most 256 are stored, so wordLen never
     * exceeds 256.
     */
    private byte[] word=new byte[257];
    private int wordLen;
    private int mode;
    /**
     * cur is the character being examined and next the one after it, which is the byte at pos or
     * EOF_VALUE; advance moves both forward together.
     */
    private int cur;
    private int next;
    private byte[] buffer;
    private boolean atLineStart;
    /**
     * lastBuffer with lastStart, and lastSource with lastEnd, give the span of the most recent
     * token, which reportError uses to point at it.
     */
    private byte[] lastBuffer;
    private byte[] lastSource;
    /**
     * Number of valid bytes in buffer; positions at or past it read as EOF_VALUE.
     */
    private int limit;
    private int lastStart;
    private int pos;
    private int lastEnd;
    private String fileName;

    /**
     * Line number in the current file; popState restores the including file's value when an
     * include ends.
     */
    private int line;
    /** Number of physical lines in the current logical line (backslash continuations). */
    private int lineSpan;
    private String error;
    private static final int STACK_LIMIT = 150;
    /**
     * Code of the token being built. -1 keeps nextToken looping, and 349 is the code set on every
     * error.
     */
    private int tokenType;
    /**
     * True while reading a macro expansion. At its end nextToken calls popContext instead of
     * treating it as end of input, and comment positions inside it are not recorded in LinkTable.
     */
    private boolean pendingEof;


    protected static final int STATE_INIT = 0;
    protected static final int STATE_EXPR = 1;

    /**
     * Open-construct code for markWords (a KIND_* value); token scanning sets it when a buffer
     * ends inside a string, comment or literal.
     */
    int flags;

    /**
     * Added to buffer positions to give positions in the top-level text. In an included file it is
     * lookupStub; during a macro expansion it is the offset of the block reserved in LinkTable.
     */
    private int tokenOffset;
    /**
     * Reader state consulted at the start of the next nextToken call: STATE_INIT, STATE_ALT or
     * STATE_DONE.
     */
    int state;
    /**
     * True in markWords and false after init. While it is true, tokens come out as the marking
     * classes 347 to 354, macros are not expanded and directives are not executed.
     */
    private boolean preprocessing;
    /**
     * Mode 0 uses keywords1 and any other mode uses keywords2; mode 1 also enables the C++
     * operators and digraphs in nextToken and always sets keepSpan.
     */
    public Preprocessor(int mode) {
        this.mode=mode;
    }

    /**
     * Moves to the next character, skipping backslash-newline continuations.
     */
    public void advance() {
        // Each backslash-newline pair is skipped and counted in lineSpan, so the newline that ends
        // the logical line advances line by the right amount. For the bytes x, backslash, newline,
        // y with pos 0 and next x: cur becomes x and pos 1 points at the backslash. pos then jumps
        // to 3, lineSpan becomes 2 and next becomes y.
        cur=next;
        pos++;
        while (((pos+1)<limit)&&buffer[pos]=='\\'&&buffer[pos+1]=='\n') { pos+=2; lineSpan++; }
        if (pos<limit) next=buffer[pos]&0xff; else next=EOF_VALUE;
    }

    /**
     * Loads {@link #next} from the current position and advances once, so that
     * {@link #cur} and {@link #next} are both valid.
     */
    public void primeAndAdvance() {
        // Treats the position as the start of a line, so a directive sign found first is read as a
        // directive.
        atLineStart=true;
        if (pos<limit) next=buffer[pos]&0xff; else next=EOF_VALUE;
        advance();
    }


    /**
     * Classifies the tokens of one buffer and writes the classes into {@code marks}.
     * Returns the state flags to pass for the following buffer (open comment, string
     * or directive continued across the end of the buffer).
     */
    public synchronized int markWords(AppSettings settings, byte[] buf, char[] marks, int lim, int flag) {
        // Marking mode: no macro is expanded and no directive executed; token classes are written
        // into marks instead.
        preprocessing=true;
        keepSpan=mode==1||settings.isSlotSet(53);
        allowHtml=settings.isSlotSet(52);
        tokenOffset=0;
        flags =flag;
        // Bit KIND_EIGHT tells that the previous buffer ended inside a directive line; it is split
        // off so that flags holds only the open-construct code.
        if ((flags &KIND_EIGHT)!=0) { allowDirectives=true; flags -=KIND_EIGHT; }
        else allowDirectives=false;
        buffer=buf;
        iniBlocks=marks;
        limit=lim; pos=0;
        while (pos<limit&&(marks[pos]&0x0080)!=0) pos++;
        // Clears the class bits of each mark up to the first zero byte of buf, keeping bit 0x80
        // and above; the loop relies on such a zero byte following the text.
        for (int q=0;buffer[q]!=0;q++) marks[q]&=0xff80;
        state=STATE_ALT;

        // Each buffer is classified on its own: no include stack, no open conditional and no
        // pending expansion.
        stackDepth=0;
        condDepth=-1;
        pendingEof=false;
        boolean newFlag=false;
        // Resuming a construct left open: cur and next are set as if its opening characters had
        // just been read, and pos moves to -1. nextToken adds one to the start in STATE_DONE, so
        // the token starts at 0. For KIND_ONE the block-comment branch then advances onto
        // buffer[0] and keeps scanning the comment.
        if (flags !=0) {
            newFlag=true;
            state=STATE_DONE;
            atLineStart=false;
            if (flags ==KIND_ONE) { cur='/';next='*'; pos--; }
            else if (flags ==KIND_TWO) { cur='"';next=' '; pos--; }
            else if (flags ==KIND_SIX) { cur='\'';next=' '; pos--; }
            else if (flags ==KIND_THREE) { cur='/';next='/'; pos--; }
            else if (flags ==KIND_FOUR) {
                // A slash right at the start closes the comment begun in the previous buffer, so
                // it is marked as comment and skipped; otherwise the comment simply continues as
                // for KIND_ONE.
                if ((pos<limit)&&(buffer[pos]=='/')) { marks[pos]|=MASK_ONE|MASK_TWO; pos++; }
                else { cur='/';next='*'; pos--; }
            }
            else if (flags ==KIND_FIVE) {
                // The previous buffer ended with a slash before a backslash; the first byte here
                // becomes the character after that slash.
                cur='/';
                if (pos<limit) next=(char)(buffer[pos]&0xff); else next=EOF_VALUE;
            }
            // Cleared so that only constructs still open at the end of this buffer are reported
            // back.
            flags=0;
        }
        int tk;
        // Token codes in marking mode: 347 string, 348 identifier, 350 keyword,
        // 351 comment, 352 number, 353 operator, 354 directive line.
        while ((tk=nextToken(resultEntry))!=0) {
            // Offsets can come out negative for a token resumed from the previous buffer; they are
            // clamped to 0 before they index marks.
            if (resultEntry.state<0) resultEntry.state=0;
            if (resultEntry.position<0) resultEntry.position=0;
            if (allowDirectives&&tk!=351) tk=354;
            // Class values go into the low three bits: string 1, keyword 2, comment 3, number 4,
            // operator 5, identifier 6, directive 7. Identifiers also get 0x40 on their first
            // character.
            switch (tk) {
                case 347: {
                    for (int q=resultEntry.state;q<=resultEntry.position;q++) marks[q]|=1;
                    break;
                }
                case 348: {
                    for (int q=resultEntry.state;q<=resultEntry.position;q++) marks[q]|=6;
                    marks[resultEntry.state]|=0x40;
                    break;
                }
                case 350: {
                    for (int q=resultEntry.state;q<=resultEntry.position;q++) marks[q]|=2;
                    break;
                }
                case 351: {
                    for (int q=resultEntry.state;q<=resultEntry.position;q++) marks[q]|=3;
                    break;
                }
                case 352: {
                    for (int q=resultEntry.state;q<=resultEntry.position;q++) marks[q]|=4;
                    break;
                }
                case 353: {
                    for (int q=resultEntry.state;q<=resultEntry.position;q++) marks[q]|=5;
                    break;
                }
                case 354: {
                    // Directive class 7 is not written over positions whose low two bits are
                    // already set, such as the comment bits laid down by skipWhitespace.
                    for (int q=resultEntry.state;q<=resultEntry.position;q++)
                        if ((marks[q]&3)==0) marks[q]|=7;
                    break;
                }
                default:
                    break;
            }
            // Bit 0x20 marks a token's last character unless the token is still open at the end of
            // the buffer.
            if (flags ==0) marks[resultEntry.position]|=0x20;
            // The first token of a resumed buffer began in the previous one, so it gets no start
            // bit 0x10.
            if (newFlag) { newFlag=false; }
            else marks[resultEntry.state]|=MASK_SIXTEEN;
        }
        buffer=null;
        iniBlocks=null;

        // The directive state carries on when a construct stays open or the text ends in a
        // backslash, which continues the line.
        if ((allowDirectives)&&(( flags !=0)||((lim>0)&&(buf[lim-1]=='\\')))) {
             flags |=KIND_EIGHT;
        }

        return flags;
    }

    /**
     * Returns from an included file to the file that included it. The finished file's cache entry
     * may be evicted, and every reader field saved by handleInclude is restored. STATE_ALT then
     * makes nextToken reload next from the restored pos. The saved limit comes back through
     * getPos, matching the setPos call in handleInclude.
     */
    private void popState() {
        stackDepth--;
        evictFile(currentFile);
        ParseState e=stack[stackDepth];
        stack[stackDepth]=null;
        buffer=ParseState.getBuffer(e);
        limit=ParseState.getPos(e);
        fileName=ParseState.getLabel(e);
        tokenOffset=ParseState.getStart(e);
        pos=ParseState.getEnd(e);
        line=ParseState.getLine(e);
        lineSpan=ParseState.getColumn(e);
        pendingEof=ParseState.isDone(e);
        currentFile=ParseState.getResult(e);
        state=STATE_ALT;
    }
    /**
     * Ends the innermost macro expansion by restoring the buffer, limit, position, offset and
     * pendingEof saved by expandMacro. The slot's data reference is cleared; when no expansion
     * remains, pendingEof is cleared because the reader is back in file text.
     */
    public void popContext() {
        ParseContext r=fileStack[fileDepth];
        buffer=ParseContext.getData(r);
        limit=ParseContext.getSize(r);
        pos=ParseContext.getIndex(r);
        tokenOffset=ParseContext.getMark(r);
        pendingEof=ParseContext.isActive(r);
        ParseContext.setData(r,null);
        state=STATE_ALT;
        fileDepth--;
        if (fileDepth==-1) pendingEof=false;
    }

    /**
     * Returns the first error recorded since init, or null. It also drops every reference to
     * buffers, stacks, the file cache, macros and include paths, so init must run again before the
     * next nextToken. A second call returns null.
     */
    public String takeError() {
        buffer=null;
        stack=null;
        fileCache=null;
        currentFile=null;
        defines=null;
        fileStack=null;
        classPath=null;
        String str=error;
        error=null;
        return str;
    }
    public int getState() {
         return state;
    }
    /**
     * Compares the first lim bytes of w with the characters of t, so t must have at least lim
     * characters and callers check wordLen first. A byte above 127 is negative in Java and so
     * never equals a character of t.
     */
    public static boolean matches(String t, byte[] w, int lim) {
        for (int q=0;q<lim;q++) {
            if (w[q]!=t.charAt(q)) return false;
        }
        return true;
    }
    public boolean isEof() { return pendingEof; }
    /**
     * Prepares the reader to parse buf, as opposed to markWords, which only classifies. Predefined
     * macros from slot 21 are read through pushText before buffer and pos are set; pushText
     * restores the fields it overwrote, and the assignments below then replace them.
     */
    public void init(AppSettings prefs, byte[] buf, int lim, String label) {
        state=STATE_ALT;
        keepSpan=mode==1||prefs.isSlotSet(53);
        error=null;
        allowHtml=prefs.isSlotSet(52);
        this.preprocessing=false;
        // The include policy is picked by searching the lower-cased slot 22 string for two markers
        // in turn; anything else yields version_2.
        String version=prefs.getSlotString(22).toLowerCase();
        if (version.indexOf(decodeString(""))!=-1) transitionTable=version_0;
        else if (version.indexOf(decodeString(""))!=-1) transitionTable=version_1;
        else transitionTable=version_2;
        useSpans=prefs.isSlotSet(51);
        classPath=Messages.splitLines(prefs.getSlotString(20));
        String dpref=prefs.getSlotString(45);
        String dsuff=prefs.getSlotString(46);
        // Each include directory has its variables expanded, using the prefix and suffix from
        // slots 45 and 46.
        for (int q=0;q<classPath.length;q++) classPath[q]=ExternalRunner.expandVariables(classPath[q],null,null,"","",dpref,dsuff,false,false,null,null);
        if (useSpans) {
            String preDefs=prefs.getSlotString(21);
            pushText(preDefs);
        }
        pos=0; line=1;
        stack=new ParseState[STACK_LIMIT];
        stackDepth=0;
        fileStack=new ParseContext[CONTEXT_LIMIT];
        fileDepth=-1;
        lineSpan=1;
        fileName=label;
        buffer=buf;
        limit=lim;
        condDepth=-1;
        pendingEof=false;
        tokenOffset=0;
        currentFile=null;
    }
    /**
     * Registers a new macro under the word's text and returns it for defineMacro to fill in; an
     * existing macro of the same name is replaced.
     */
    private Token newWord(byte[] w, int lim) {
        Token v=new Token();
        v.text=new String(w,0,lim);
        if (defines==null) defines=new Hashtable();
        defines.put(v.text,v);
        return v;
    }

    /**
     * Reads the next token, stores its start and end offsets in {@code entry} and
     * returns its code, or 0 at the end of the input. Directives and macro uses
     * are processed on the way.
     */
    public int nextToken(ParseStackEntry entry) {
        // start and end are positions in the buffer that was current when the token began.
        // startOffset and startBuffer remember that buffer and its offset, since an include or
        // expansion can switch buffers during one call.
        int start=0;
        int end=0;
        int startOffset=0;
        byte[] startBuffer=null;
        tokenType=-1;
        // Newlines, dropped or expanded macro names and executed directives leave tokenType at -1,
        // so the loop keeps reading until a real token, an error or the end appears.
        while (tokenType==-1) {
            start=pos;
            int savedLine=line;
            startOffset=tokenOffset;
            startBuffer=buffer;
            // STATE_ALT loads the lookahead first, while STATE_DONE keeps cur and next as set and
            // starts one later; either way the state drops to STATE_INIT for the following rounds.
            if (state==STATE_INIT) advance();
            else {
                if (state==STATE_DONE) start++;
                else if (state==STATE_ALT) primeAndAdvance();
                state=STATE_INIT;
            }

            // A wide-literal prefix L is consumed so that the quote becomes cur and the literal
            // scans normally; start still points at the L.
            if ((cur=='L')&&((next=='"')||(next=='\''))) advance();

            // End of the current buffer: a finished expansion resumes its caller. Otherwise
            // conditionals must be balanced: at top level all of them closed, and in an include
            // back to the depth saved when it was entered. An unbalanced end returns 349 with an
            // error.
            if (cur==EOF_VALUE) {
                if (pendingEof) { popContext(); continue; }
                if (((stackDepth==0)&&(condDepth>=0))||((stackDepth>0)&&(condDepth!=ParseState.getLimit(stack[stackDepth-1])))) {
                    tokenType=349;
                    reportError(decodeString(""), buffer, pos, pos);
                    continue;
                }
                // The end of the top-level text returns 0; the end of an included file goes back
                // to the including file and keeps reading.
                if (stackDepth==0) {
                    if ((tokenType==349)&&!preprocessing) {
                        tokenType=349;
                        continue;
                    }
                    tokenType=0;
                    continue;
                }
                popState();
                continue;
            }

            scan: {
                // The low three bits of charFlags mark characters that can start an identifier.
                if ((CharUtil.charFlags[cur]&7)!=0) {
                    readWord(true);
                    tokenType=348;
                    Token v;
                    // Only while parsing is a defined macro name replaced by its expansion. Result
                    // 1 means the name yields no token and reading continues, usually in the new
                    // expansion buffer. Result -1 is an error, and 0 (macro already being
                    // expanded) keeps the word as an identifier.
                    if (!preprocessing&&((v=lookupWord(wordLen, word))!=null)) {
                        int rc=expandMacro(v, startOffset+start);
                        if (rc==1) tokenType=-1;
                        else if (rc==-1) tokenType=349;
                    }
                    if (tokenType==348) {
                        if (mode==0) {
                            // Keyword lookup by hash: for the word ab (bytes 97 and 98) the slot
                            // is (97 + 64 + 98) % 113 = 33. Bytes above 127 are negative, so the
                            // sum can be negative, and the hash>=0 check keeps such words away
                            // from the table.
                            int hash=(word[0]+(wordLen <<5)+word[wordLen-1])%113;
                            if ((hash>=0)&&(keywords1[hash]!=null)&&(wordLen ==CaseSource.getBytes(keywords1[hash]).length)) {
                                int u;
                                for (u=0;u<wordLen &&word[u]==CaseSource.getBytes(keywords1[hash])[u];u++);
                                if (u== wordLen) tokenType=CaseSource.getOffset(keywords1[hash]);
                            }
                        }
                        else {
                            // For the word ab: 97*(98+5) + 98*175 + 2*40 = 27221, and 27221 % 192
                            // = 149.
                            int hash=(word[0]*(word[1]+5)+word[wordLen-1]*175+wordLen*40)%192;
                            if ((hash>=0)&&(keywords2[hash]!=null)&&(wordLen ==CaseSource.getBytes(keywords2[hash]).length)) {
                                int u;
                                for (u=0;u<wordLen &&word[u]==CaseSource.getBytes(keywords2[hash])[u];u++);
                                if (u== wordLen) tokenType=CaseSource.getOffset(keywords2[hash]);
                            }
                        }
                        // While marking, every keyword becomes class 350, whatever its code.
                        if (preprocessing&&(tokenType!=348)) tokenType=350;
                        // Token 274 followed by the word made of i and f becomes the single token
                        // 320. This needs that word to end there, so the following character
                        // cannot continue an identifier, and lookupBytes must not be a defined
                        // macro. Otherwise pos, cur and next are put back to just before the i, so
                        // that word is read as the next token.
                        if (tokenType==274) {
                            skipWhitespace(OPT_ONE);
                            if (next=='i') {
                                int q=pos;
                                int y=cur;
                                advance();
                                boolean chg=true;
                                if (next=='f') {
                                    advance();
                                    if (((CharUtil.charFlags[next]&0xb)==0)&&(lookupWord(2, lookupBytes)==null)) {
                                        tokenType=320;
                                        chg=false;
                                    }
                                }
                                if (chg) {
                                    pos=q;
                                    cur=y;
                                    next='i';
                                }
                            }
                        }
                    }
                }
                else if (((CharUtil.charFlags[cur]&8)==0)&&((cur!='.')||((CharUtil.charFlags[next]&8)==0))) {
                    // Not a digit and not a dot before a digit: a newline, punctuation, string,
                    // character literal or directive sign. The else branch further down scans
                    // numbers.
                    switch (cur) {
                        case '\n': {
                            // lineSpan includes the continuation lines skipped by advance, so line
                            // stays right after a logical line that spans several physical lines.
                            line+=lineSpan; lineSpan=1; atLineStart=true;
                            break scan;
                        }
                        case '!': {
                            if (next=='=') { advance(); tokenType=preprocessing?353:335; break scan; }
                            tokenType=preprocessing?353:33;
                            break scan;
                        }
                        case '"': {
                            // Scans up to the closing quote, a newline or the end; a backslash
                            // before a quote or a backslash skips that character, so escaped
                            // quotes don't end the string.
                            while ((next!=EOF_VALUE)&&(next!='"')&&(next!='\n')) {
                                advance();
                                if ((cur=='\\')&&((next=='"')||(next=='\\'))) advance();
                            }
                            if (next=='"') {
                                advance();
                                tokenType=347;
                                flags=0;
                            }
                            else {
                                // Unterminated string: line is reset to where the string began for
                                // the error. While marking, this case produces no token unless the
                                // buffer ends in a backslash. In that case class 347 is returned
                                // and KIND_TWO carries the string into the next buffer.
                                line=savedLine;
                                if (!preprocessing) {
                                    reportError(decodeString(""), startBuffer, start, start);
                                    tokenType=349;
                                }
                                flags=0;
                            }
                            if ((preprocessing)&&(next==EOF_VALUE)&&(cur=='\\')) {
                                flags=KIND_TWO;
                                tokenType=347;
                            }
                            break scan;
                        }
                        // Falls out of the switch to the directive handling after it.
                        case '#':
                            break;
                        case '%': {
                            // In mode 1, percent-colon takes the same directive path as the plain
                            // directive sign.
                            if ((mode==1)&&(next==':')) {
                                advance();
                                break;
                            }
                            // Percent followed by greater-than gives the same token code as the
                            // closing brace it stands for.
                            if ((mode==1)&&(allowHtml)&&(next=='>')) { advance(); tokenType=125; break scan; }
                            if (next=='=') { advance(); tokenType=preprocessing?353:324; break scan; }
                            tokenType=preprocessing?353:37;
                            break scan;
                        }
                        case '&': {
                            if (next=='&') { advance(); tokenType=preprocessing?353:333; break scan; }
                            if (next=='=') { advance(); tokenType=preprocessing?353:329; break scan; }
                            tokenType=preprocessing?353:38;
                            break scan;
                        }
                        case '\'': {
                            while ((next!=EOF_VALUE)&&(next!='\'')&&(next!='\n')) {
                                advance();
                                if ((cur=='\\')&&((next=='\'')||(next=='\\'))) advance();
                            }
                            if (next=='\'') advance();
                            // Character literals give class 347 while marking, like strings, and
                            // 346 while parsing, the same code that numbers get; a backslash at
                            // buffer end leaves KIND_SIX open.
                            tokenType=preprocessing?347:346;
                            if ((preprocessing)&&(next==EOF_VALUE)&&(cur=='\\')) flags =KIND_SIX;
                            break scan;
                        }
                        case '*': {
                            if (next=='=') { advance(); tokenType=preprocessing?353:322; break scan; }
                            tokenType=preprocessing?353:42;
                            break scan;
                        }
                        case '+': {
                            if (next=='=') { advance(); tokenType=preprocessing?353:325; break scan; }
                            if (next=='+') { advance(); tokenType=preprocessing?353:340; break scan; }
                            tokenType=preprocessing?353:43;
                            break scan;
                        }
                        case '-': {
                            if (next=='>') {
                                advance();
                                if ((mode==1)&&(next=='*')) { advance(); tokenType=preprocessing?353:343; break scan; }
                                tokenType=preprocessing?353:342;
                                break scan;
                            }
                            if (next=='=') { advance(); tokenType=preprocessing?353:326; break scan; }
                            if (next=='-') { advance(); tokenType=preprocessing?353:341; break scan; }
                            tokenType=preprocessing?353:45;
                            break scan;
                        }
                        case '.': {
                            if ((mode==1)&&(next=='*')) { advance(); tokenType=preprocessing?353:345; break scan; }
                            if (next=='.') {
                                advance();
                                if (next=='.') { advance(); tokenType=preprocessing?353:321; break scan; }
                                // Two dots without a third form no valid token.
                                tokenType=349;
                                break scan;
                            }
                            tokenType=preprocessing?353:46;
                            break scan;
                        }
                        case '/': {
                            // While marking, a slash followed by a backslash that is the last byte
                            // of the buffer is left open as KIND_FIVE and produces no token here.
                            if ((preprocessing)&&(next=='\\')&&(pos+1==limit)) {
                                flags =KIND_FIVE;
                                break scan;
                            }
                            // Line comment: while parsing file text, its start and end positions
                            // are recorded in LinkTable, but not inside a macro expansion. While
                            // marking it is class 351, and a trailing backslash at buffer end
                            // leaves KIND_THREE open.
                            if ((keepSpan)&&(next=='/')) {
                                if (!pendingEof&&!preprocessing) {
                                    stackEntry.state=startOffset+start;
                                    LinkTable.prependLink(stackEntry, 0x13000000);
                                }
                                advance();
                                while ((next!=EOF_VALUE)&&(next!='\n')) advance();
                                if (preprocessing) {
                                    tokenType=351;
                                    if ((next==EOF_VALUE)&&(cur=='\\')) flags =KIND_THREE;
                                    else flags=0;
                                }
                                if (!pendingEof&&!preprocessing) {
                                    stackEntry.state=tokenOffset+pos;
                                    LinkTable.prependLink(stackEntry, 0x14000000);
                                }
                                break scan;
                            }
                            // Block comment. While parsing file text, its start and the start of
                            // each further line (after leading blanks) are recorded with
                            // 0x13000000, and its end with 0x14000000.
                            if (next=='*') {
                                if (!pendingEof&&!preprocessing) {
                                    stackEntry.state=startOffset+start;
                                    LinkTable.prependLink(stackEntry, 0x13000000);
                                }
                                if (preprocessing) tokenType=351;
                                advance();
                                // 1: comment closed, 2: a "*\" sequence was seen
                                int keepBackslash=0;
                                while (next!=EOF_VALUE) {
                                    if (next=='\n') {
                                        line+=lineSpan; lineSpan=1; atLineStart=true;
                                        advance();
                                        while ((next==' ')||(next=='\t')) advance();
                                        if (!preprocessing) {
                                            stackEntry.state=tokenOffset+pos;
                                            LinkTable.prependLink(stackEntry, 0x13000000);
                                        }
                                        continue;
                                    }
                                    // A run of stars ends the comment if a slash follows it; a
                                    // star before a backslash that is not the last byte sets
                                    // keepBackslash to 2.
                                    while (next=='*') {
                                        advance();
                                        if (next=='/') {
                                            keepBackslash=1;
                                            continue;
                                        }
                                        if ((next=='\\')&&(pos+1<limit)) keepBackslash=2;
                                    }
                                    // Closed: the loop ends with next on the closing slash.
                                    if (keepBackslash==1) break;
                                    if ((next!=EOF_VALUE)&&(next!='\n')) advance();
                                }
                                if (!pendingEof&&!preprocessing) {
                                    stackEntry.state=tokenOffset+pos;
                                    LinkTable.prependLink(stackEntry, 0x14000000);
                                }
                                // While marking, a comment still open at buffer end reports
                                // KIND_FOUR after a star-backslash sequence and KIND_ONE
                                // otherwise. pos steps back by one so that, after the advance
                                // below, end equals limit-1, the last byte.
                                if ((next==EOF_VALUE)&&(preprocessing)) {
                                    flags =(keepBackslash==2)?KIND_FOUR:KIND_ONE;
                                    pos--;
                                }
                                else flags =0;
                                // Consumes the closing slash, or steps past the end of the buffer.
                                if (next!='\n') advance();
                                break scan;
                            }
                            // Unlike most operators, the divide forms keep their parser codes
                            // while marking.
                            if (next=='=') { advance(); tokenType=323; break scan; }
                            tokenType=47;
                            break scan;
                        }
                        // In mode 1 a double colon is one token, and colon with greater-than gives
                        // the code of the closing square bracket it stands for.
                        case ':': {
                            if ((mode==1)&&(next==':')) { advance(); tokenType=preprocessing?353:344; break scan; }
                            if ((mode==1)&&(allowHtml)&&(next=='>')) { advance(); tokenType=93; break scan; }
                            tokenType=58;
                            break scan;
                        }
                        case '<': {
                            if ((mode==1)&&(allowHtml)&&(next=='%')) { advance(); tokenType=123; break scan; }
                            if ((mode==1)&&(allowHtml)&&(next==':')) { advance(); tokenType=91; break scan; }
                            if (next=='<') {
                                advance();
                                if (next=='=') { advance(); tokenType=preprocessing?353:327; break scan; }
                                tokenType=preprocessing?353:338;
                                break scan;
                            }
                            if (next=='=') { advance(); tokenType=preprocessing?353:336; break scan; }
                            tokenType=preprocessing?353:60;
                            break scan;
                        }
                        // While marking, both = and == give class 353; while parsing, == gets its
                        // own code 334.
                        case '=': {
                            tokenType=preprocessing?353:61;
                            if (next=='=') {
                                advance();
                                if (!preprocessing) tokenType=334;
                            }
                            break scan;
                        }
                        case '>': {
                            if (next=='>') {
                                advance();
                                if (next=='=') { advance(); tokenType=preprocessing?353:328; break scan; }
                                tokenType=preprocessing?353:339;
                                break scan;
                            }
                            if (next=='=') { advance(); tokenType=preprocessing?353:337; break scan; }
                            tokenType=preprocessing?353:62;
                            break scan;
                        }
                        case '^': {
                            if (next=='=') { advance(); tokenType=preprocessing?353:330; break scan; }
                            tokenType=preprocessing?353:94;
                            break scan;
                        }
                        case '|': {
                            if (next=='|') { advance(); tokenType=preprocessing?353:332; break scan; }
                            if (next=='=') { advance(); tokenType=preprocessing?353:331; break scan; }
                            tokenType=preprocessing?353:124;
                            break scan;
                        }
                        default: {
                            // Remaining single characters are looked up in charClass; characters
                            // of class 0, such as blanks, produce no token and the loop moves on.
                            if (charClass[cur]!=0) {
                                tokenType=(byte)cur;
                                if (preprocessing&&(charClass[cur]==2)) tokenType=353;
                            }
                            break scan;
                        }
                    }
                    // '#' or "%:" introduces a directive
                    if (!atLineStart) tokenType=349;
                    else {
                        // At line start the sign begins a directive, and elsewhere it is an error.
                        // While marking, the rest of the line is classed 354 through
                        // allowDirectives. While parsing, handleDirective executes the directive,
                        // and tokenType stays -1 so the loop continues.
                        atLineStart=false;
                        skipWhitespace(OPT_ONE);
                        if (preprocessing) {
                            allowDirectives=true;
                            tokenType=354;
                        }
                        else if (!handleDirective(start)) tokenType=349;
                    }
                }
                else {
                    // A number starting with 0 and not followed by a dot takes the digits selected
                    // by charFlags bit 0x20. After x or X it takes the characters selected by bits
                    // 0x18 instead. At most one suffix letter follows.
                    if ((cur=='0')&&(next!='.')) {
                        if ((next!='x')&&(next!='X')) {
                            while ((CharUtil.charFlags[next]&0x20)!=0) advance();
                        }
                        else {
                            advance();
                            while ((CharUtil.charFlags[next]&0x18)!=0) advance();
                        }
                        if ((next=='u')||(next=='U')||(next=='l')||(next=='L')) advance();
                    }
                    else {
                        // Other numbers: integer digits, then an optional fraction, exponent with
                        // sign and one of f, F, l or L. Without a fraction an exponent may follow
                        // directly; with neither, one u, U, l or L suffix is taken.
                        if (cur!='.') while ((CharUtil.charFlags[next]&8)!=0) advance();
                        if ((cur=='.')||(next=='.')) {
                            if (cur=='.') advance();
                            while ((CharUtil.charFlags[next]&8)!=0) advance();
                            if ((next=='e')||(next=='E')) {
                                advance();
                                if ((next=='+')||(next=='-')) advance();
                                while ((CharUtil.charFlags[next]&8)!=0) advance();
                            }
                            if ((next=='f')||(next=='F')||(next=='l')||(next=='L')) advance();
                        }
                        else if ((next=='e')||(next=='E')) {
                            advance();
                            if ((next=='+')||(next=='-')) advance();
                            while ((CharUtil.charFlags[next]&8)!=0) advance();
                            if ((next=='f')||(next=='F')||(next=='l')||(next=='L')) advance();
                        }
                        else if ((next=='u')||(next=='U')||(next=='l')||(next=='L')) advance();
                    }
                    // Numbers give 352 while marking and 346 while parsing, the same parser code
                    // as character literals.
                    tokenType=preprocessing?352:346;
                }
            }
            // end is inclusive, the last byte consumed, because pos already indexes the lookahead.
            end=pos-1;
        }
        // While marking, a comment keeps atLineStart, so a directive sign after a leading comment
        // still starts a directive.
        if (!preprocessing||(tokenType!=351)) atLineStart=false;
        // Offsets are made absolute: the start uses the offset current when the token began, the
        // end the offset current now.
        entry.state=start+startOffset;
        entry.position=end+tokenOffset;
        lastSource=buffer;
        lastEnd=end;
        // If the token ended in a different buffer than it began in (an expansion or include ended
        // in between), the error span collapses to its end.
        if (startBuffer==buffer) { lastBuffer=startBuffer; lastStart=start; }
        else { lastBuffer=lastSource; lastStart=lastEnd; }
        return tokenType;
    }
    public int getNext() { return next; }
    /**
     * Finds and reads an included file, returning its cached or freshly read contents, or null
     * when it is not found. A relative request first tries the directory of from, then every
     * request tries the include directories. A non-relative request finally falls back to the
     * directory of from. The stored flag is true only for a file found in the first relative step,
     * and a cached entry is reused only when its flag matches the step looking it up.
     */
    private ResultData openFile(String u, boolean rel, String from) {
        boolean inPath=true;
        String name=null;
        File file=null;
        if (rel) {
            int idx;
            // An absolute name, or a from without a separator, is used as given. Otherwise the
            // directory part of from, separator included, goes in front: from src/a.c and name b.h
            // give src/b.h when the separator is a slash.
            if ((u.charAt(0)==File.separatorChar)||((idx=from.lastIndexOf(File.separatorChar))==-1)) idx=-1;
            name=from.substring(0,idx+1)+u;
            file=new File(name);
            if (fileCache!=null) {
                ResultData q=(ResultData)fileCache.get(file);
                if ((q!=null)&&(ResultData.isFlag(q))) return q;
            }
            if (!file.exists()) file=null;
        }
        if (file==null) {
            for (int p=0;(classPath!=null)&&(p<classPath.length);p++) {
                name=classPath[p]+File.separatorChar+u;
                file=new File(name);
                if (fileCache!=null) {
                    ResultData q=(ResultData)fileCache.get(file);
                    if ((q!=null)&&(!ResultData.isFlag(q))) return q;
                }
                if (!file.exists()) file=null;
                else break;
            }
            inPath=false;
        }
        if ((file==null)&&(!rel)) {
            int idx;
            if ((u.charAt(0)==File.separatorChar)||((idx=from.lastIndexOf(File.separatorChar))==-1)) idx=-1;
            name=from.substring(0,idx+1)+u;
            file=new File(name);
            if (fileCache!=null) {
                ResultData q=(ResultData)fileCache.get(file);
                if ((q!=null)&&(ResultData.isFlag(q))) return q;
            }
            if (!file.exists()) file=null;
        }
        if (file==null) return null;
        FileInputStream in=null;
        try { in=new FileInputStream(file); }
        catch (FileNotFoundException e) { return null; }
        ResultData r=new ResultData();
        // The array is sized from the file length. The read loop stops at that length or at end of
        // stream, and an IOException leaves nTotal at 0, so the file reads as empty.
        ResultData.setData(r,new byte[(int)file.length()]);
        int len;
        byte[] contents=ResultData.getData(r);
        int total=(int)file.length(),nTotal=0;
        try {
            while ((total>0)&&((len=in.read(contents,nTotal,total))>0)) {
                nTotal+=len;
                total-=len;
            }
        }
        catch (IOException e) { nTotal=0; }
        try { in.close(); } catch (IOException e) {}
        file.length();
        // Convert CR LF and lone CR line ends to LF
        int nOut=0;
        // Converts in place with nOut never ahead of i: a CR before LF is dropped and a lone CR
        // becomes LF. The bytes a, CR, LF, b, CR, c become a, LF, b, LF, c, length 5.
        for (int i=0;i<nTotal;i++) {
              if (contents[i]=='\r') {
                  if (((i+1)<nTotal)&&(contents[i+1]=='\n')) i++;
                  else contents[i]='\n';
              }
              contents[nOut]=contents[i];
              nOut++;
        }
        ResultData.setLength(r,nOut);
        ResultData.setName(r,new String(name));
        ResultData.setFlag(r,inPath);
        // Every file read is cached and its length added to cacheBytes, even when that takes the
        // total past CACHE_LIMIT; removal happens later in evictFile.
        if (fileCache==null) { fileCache=new Hashtable(); cacheBytes=0; }
        fileCache.put(file,r);
        cacheBytes+=ResultData.getLength(r);
        return r;
    }
    /**
     * Handles the conditional directive whose word is in word. kind comes from the word length
     * and, for four-letter words, from which of two words it is. KIND_ONE and KIND_TWO test
     * whether the next word names a macro: KIND_ONE is taken when it is defined, KIND_TWO when it
     * is not. KIND_FOUR evaluates an expression, and MASK_SIXTEEN does so only if no branch of the
     * level was taken. KIND_EIGHT is taken when none was. Returns false on an expression error or
     * a four-letter directive outside any conditional.
     */
    private boolean processIf(byte[] ini, int wordStart) {
        int kind=0;
        if (wordLen ==6) kind=KIND_TWO;
        else if (wordLen ==5) kind=KIND_ONE;
        else if (wordLen ==2) kind=KIND_FOUR;
        else if (wordLen ==4) { if (matches(decodeString(""), word, wordLen)) kind=KIND_EIGHT; else kind=MASK_SIXTEEN; }
        boolean taken=true;
        // The four-letter kinds need an open level, while the other kinds always proceed.
        if (((kind!=KIND_EIGHT)&&(kind!=MASK_SIXTEEN))||(condDepth>=0)) {
            if ((kind!=KIND_ONE)&&(kind!=KIND_TWO)) {
                if ((kind!=KIND_FOUR)&&(kind!=MASK_SIXTEEN)) {
                    if (kind==KIND_EIGHT) taken=condStack[condDepth]!=1;
                }
                else if ((kind==MASK_SIXTEEN)&&(condStack[condDepth]!=0)) taken=false;
                else {
                    if (ExpressionParser.parse(this, 0, matchResult)) return false;
                    taken=matchResult.index!=0;
                }
            }
            else {
                // A missing macro name after the directive only sets the error code; the test then
                // runs on whatever readWord returns.
                if ((CharUtil.charFlags[next]&3)==0) tokenType=349;
                readWord(false);
                taken=(lookupWord(wordLen, word)!=null)==(kind==KIND_ONE);
            }
            boolean delete=true;
            if (!taken) {
                // Skip lines up to the matching directive, tracking nesting depth
                int sub=1;
                // Opening kinds (those within MASK_LOW) push a new level marked untaken, while the
                // four-letter kinds reuse the current one; the rest of the directive line is
                // skipped first.
                if ((kind&MASK_LOW)!=0) condStack[++condDepth]=0;
                while ((next!=EOF_VALUE)&&(next!='\n')) advance();
                // Each pass skips the rest of a line, comments included through OPT_TWO, then
                // looks at the next line for a directive. Opening words raise sub, and the closing
                // word lowers it, popping the level when it reaches 0. At sub 1 either four-letter
                // word ends the skip: the reader is rewound to the start of that line with
                // atLineStart set, so nextToken reads it as a new directive.
                while (sub>0) {
                    while ((next!=EOF_VALUE)&&(next!='\n')) {
                        skipWhitespace(OPT_TWO);
                        if ((next!=EOF_VALUE)&&(next!='\n')) advance();
                    }
                    // End of input inside a skipped block stops the skip; nextToken reports the
                    // unclosed level when it reaches the end.
                    if (next!='\n') { sub=0; continue; }
                    int q=pos;
                    int w1=line;
                    int w=lineSpan;
                    line+=lineSpan; lineSpan=1;
                    advance(); skipWhitespace(OPT_ONE);
                    stackEntry.state=tokenOffset+pos;
                    boolean df=true;
                    if ((next=='#')||((mode==1)&&(allowHtml)&&(next=='%')&&(pos+1<limit)&&(buffer[pos+1]==':'))) {
                        if (next=='%') advance();
                        advance(); skipWhitespace(OPT_ONE);
                        readWord(false);
                        if (((wordLen ==5)&&(matches(decodeString(""), word,wordLen)))
                            ||((wordLen ==6)&&(matches(decodeString(""), word,wordLen)))
                            ||((wordLen ==2)&&(matches(decodeString(""), word,wordLen)))) sub++;
                        else if ((wordLen ==5)&&(matches(decodeString(""), word,wordLen))) {
                            sub--;
                            if (sub==0) {
                                if (condDepth<0) {
                                    tokenType=349;
                                }
                                else condDepth--;
                            }
                        }
                        else if ((sub==1)&&(((wordLen ==4)&&(matches(decodeString(""), word,wordLen)))
                                       ||((wordLen ==4)&&(matches(decodeString(""), word,wordLen))))) {
                            delete=false;
                            df=false;
                            pos=q;
                            line=w1;
                            lineSpan=w;
                            atLineStart=true;
                            sub=0;
                        }
                    }
                    // The start of each skipped line is recorded, except the line rewound to,
                    // which handleDirective records when it reads it.
                    if (df) LinkTable.prependLink(stackEntry, 0x13000000);
                }
            }
            else {
                // Taken branch: opening kinds push a level, and the level is marked as having
                // taken a branch, so later alternatives of it are skipped.
                if ((kind&MASK_LOW)!=0) condDepth++;
                condStack[condDepth]=1;
            }
            // Depth 256 is the limit; condStack has 257 entries, so the write above still fits.
            if (condDepth>=256) {
                // The error span covers the directive word only while the reader is still in the
                // buffer where it started.
                reportError(decodeString(""), ini, wordStart, wordStart+((buffer==ini)?5:0));
                tokenType=349;
            }
            // Unless the reader was rewound to a directive, the end of the directive line or
            // skipped block is recorded.
            if (delete) {
                stackEntry.state=tokenOffset+pos;
                LinkTable.prependLink(stackEntry, 0x14000000);
            }
            return true;
        }
        // A four-letter directive outside any conditional: an error is reported, and a level
        // marked untaken is pushed.
        tokenType=349;
        reportError(decodeString(""), ini, wordStart, wordStart+((buffer==ini)?4:0));
        condStack[++condDepth]=0;
        return false;
    }

    /**
     * Reads the include target through ExpressionParser.parse in mode 1 and records the end of the
     * directive line. It then either logs that the include is skipped or opens the file and
     * switches the reader to it. Returns false only when reading the target failed.
     */
    private boolean handleInclude() {
        boolean hadError=ExpressionParser.parse(this, 1, matchResult);
        boolean relative=matchResult.index==1;
        if (hadError) return false;
        while ((next!=EOF_VALUE)&&(next!='\n')) advance();
        stackEntry.state=tokenOffset+pos;
        LinkTable.prependLink(stackEntry, 0x14000000);
        // Include policy: only version_0, or version_1 with the relative form, actually reads the
        // file.
        if ((transitionTable!=version_0)&&((transitionTable!=version_1)||(!relative))) {
            if (debugLog&&MainWindow.getInstanceOrNull().isFullScreenMode()) MainWindow.addLogLine(fileName+':'+line+decodeString("")+matchResult.name+decodeString(""), 0);
        }
        else {
            ResultData r=openFile(matchResult.name, relative, fileName);
            if ((r!=null)&&(stackDepth<STACK_LIMIT)) {
                // The reader state, the current conditional depth and the current cache entry are
                // saved in the next stack slot, which is allocated once and reused. nextToken
                // compares the saved depth at the end of the file, and popState restores the rest.
                if (stack[stackDepth]==null) stack[stackDepth]=new ParseState();
                ParseState entry=stack[stackDepth];
                ParseState.setBuffer(entry,buffer);
                ParseState.setPos(entry,limit);
                ParseState.setStart(entry,tokenOffset);
                ParseState.setEnd(entry,pos);
                ParseState.setLine(entry,line);
                ParseState.setColumn(entry,lineSpan);
                ParseState.setLabel(entry,fileName);
                ParseState.setLimit(entry, condDepth);
                ParseState.setDone(entry,pendingEof);
                ParseState.setResult(entry,currentFile);
                stackDepth++;
                currentFile=r;
                buffer=ResultData.getData(r);
                limit=ResultData.getLength(r);
                pos=0;
                lineSpan=1;
                line=1;
                state=STATE_ALT;
                // Positions inside the included file are shifted by lookupStub instead of being
                // mapped into the top-level text.
                tokenOffset=lookupStub;
                fileName=ResultData.getName(r);
                pendingEof=false;
            }
            else if (stackDepth>=STACK_LIMIT) {
                // Include nesting at STACK_LIMIT: the file just opened may leave the cache, and
                // the include is only logged; a file not found is logged the same way.
                evictFile(r);
                MainWindow.addLogLine(fileName+':'+line+decodeString("")+STACK_LIMIT+decodeString(""), 0);
            }
            else MainWindow.addLogLine(fileName+':'+line+decodeString("")+matchResult.name+decodeString(""), 0);
        }
        return true;
    }

    /**
     * Reads a macro definition: name, optional parameter list and body. Parameter
     * references in the stored body are encoded as a zero byte followed by the
     * parameter number.
     */
    private void defineMacro() {
        // A name must follow; otherwise only the error code is set, and the rest of the line stays
        // unread.
        if ((CharUtil.charFlags[next]&3)==0) tokenType=349;
        else {
            byte[][] argv=null;
            int[] argl=null;
            byte[] body=null;
            Token v=null;
            readWord(false);
            // Without useSpans the definition is consumed but nothing is stored; every write to v
            // and body below is guarded by that flag.
            if (useSpans) {
                v=newWord(word, wordLen);
                v.hasValue=false;
            }
            int argc=0;
            // A parenthesis right after the name, with no blank between, makes the macro
            // function-like (hasValue). Parameter names are copied into argv with their lengths in
            // argl; both arrays start at 20 entries and double when full.
            if (next=='(') {
                if (useSpans) v.hasValue=true;
                advance();
                skipWhitespace(OPT_ONE);
                argv=new byte[20][];
                argl=new int[20];
                while (readWord(false)!=0) {
                    if (argc >= argv.length) {
                        byte[][] cpargv=new byte[argv.length*2][];
                        System.arraycopy(argv,0,cpargv,0,argv.length);
                        int[] cpargl=new int[argv.length*2];
                        System.arraycopy(argl,0,cpargl,0,argv.length);
                        argv=cpargv;
                        argl=cpargl;
                    }
                    argl[argc]=wordLen;
                    argv[argc]=new byte[wordLen];
                    System.arraycopy(word,0,argv[argc++],0, wordLen);
                    skipWhitespace(OPT_ONE);
                    if (next!=',') break;
                    advance();
                    skipWhitespace(OPT_ONE);
                }

                // position holds the parameter count. A trailing ellipsis sets negated, which
                // expandMacro treats as a last parameter that takes all remaining commas.
                if (useSpans) v.position=argc;

                if (next=='.') {
                    advance();
                    if (next!='.') { tokenType=349; }
                    else {
                          advance();
                          if (next!='.') { tokenType=349; }
                          else {
                                advance();
                                if (useSpans) v.negated=true;
                                skipWhitespace(OPT_ONE);
                          }
                    }
                }
                // A missing closing parenthesis sets the error code, but the character there is
                // consumed anyway.
                if (next!=')') { tokenType=349; }
                advance();
            }
            skipWhitespace(OPT_ONE);
            // Body encoding: a run of blanks or comments becomes one space, and a parameter use
            // becomes 0 followed by its number plus one. A parameter after a single directive
            // sign, and any string literal, become two quote bytes. A literal 0 byte becomes 0 0.
            // For parameters x and y, the body x+y is stored as 0 1 + 0 2.
            int nBodyLen=0;
            if (useSpans) body=new byte[1000];
            int lastIsQm=0;
            int nu=0;
            while ((next!=EOF_VALUE)&&(next!='\n')) {
                  int oldPos=pos;
                  skipWhitespace(OPT_ONE);
                  if ((oldPos!=pos)&&(useSpans)) {
                      if (nBodyLen>=body.length) {
                          byte[] bCopy=new byte[body.length*2];
                          System.arraycopy(body,0,bCopy,0,body.length);
                          body=bCopy;
                      }
                      body[nBodyLen++]=' ';
                  }
                  // nu counts body items since the last paste, which resets it to 1, so it is 2
                  // when a word directly follows the paste.
                  nu++;
                  if (nu%1!=0) nu=0;
                  if ((next!='#')&&((mode!=1)||(!allowHtml)||(next!='%')||(pos+1>=limit)||(buffer[pos+1]!=':'))) {
                      if ((CharUtil.charFlags[next]&3)!=0) {
                          readWord(false);
                          int u;
                          search: for (u=0;u<argc;u++) {
                              if (argl[u]==wordLen) {
                                   int c=0;
                                   while (true) {
                                        if (c>=wordLen) {
                                             if (useSpans) {
                                                   // A variable last parameter written directly after a
                                                   // paste sets terminal, which makes expandMacro
                                                   // handle a missing argument specially.
                                                   if ((nu==2)&&(u==argc-1)&&(v.negated)) v.terminal=true;
                                                   if (nBodyLen+1>=body.length) {
                                                       byte[] bCopy=new byte[body.length*2];
                                                       System.arraycopy(body,0,bCopy,0,body.length);
                                                       body=bCopy;
                                                   }
                                                   // lastIsQm is 1 right after a single directive sign,
                                                   // and then the parameter is written as two quote
                                                   // bytes instead of its reference.
                                                   if (lastIsQm==0) {
                                                       body[nBodyLen++]=0;
                                                       body[nBodyLen++]=(byte)(u+1);
                                                   }
                                                   else {
                                                       body[nBodyLen++]='"';
                                                       body[nBodyLen++]='"';
                                                   }
                                             }
                                             break search;
                                        }
                                        if (argv[u][c]!=word[c]) break;
                                        c++;
                                   }
                              }
                          }
                          // A word that is not a parameter is copied as it is; this path grows the
                          // buffer by a factor of 1.4, the others double it.
                          if ((useSpans)&&(u==argc)) {
                              for (int c=0;c<wordLen;c++) {
                                  if (nBodyLen>=body.length) {
                                      byte[] bCopy=new byte[(int)(body.length*1.4)];
                                      System.arraycopy(body,0,bCopy,0,body.length);
                                      body=bCopy;
                                  }
                                  body[nBodyLen++]=word[c];
                              }
                          }
                          lastIsQm=0;
                          continue;
                      }
                      if ((next!=EOF_VALUE)&&(next!='\n')) {
                          lastIsQm=0;
                          if (useSpans) {
                              int quoted=0;
                              // A string literal in the body is scanned whole and stored as two
                              // quote bytes; if it is not closed on the line, nothing is stored
                              // and the outer loop ends at the newline.
                              if (next=='"') {
                                  quoted=1;
                                  advance();
                                  while ((next!=EOF_VALUE)&&(next!='"')&&(next!='\n')) {
                                      advance();
                                      if ((cur=='\\')&&((next=='"')||(next=='\\'))) advance();
                                  }
                                  if (next!='"') continue;
                              }
                              if (nBodyLen+((quoted!=0)?2:1)>=body.length) {
                                  byte[] bodyTmp=new byte[body.length*2];
                                  System.arraycopy(body,0,bodyTmp,0,body.length);
                                  body=bodyTmp;
                              }
                              if (quoted!=0) {
                                  body[nBodyLen++]='"';
                                  body[nBodyLen++]='"';
                              }
                              else body[nBodyLen++]=(byte)next;
                              // A zero byte in the text is doubled, so expandMacro reads it as a
                              // literal 0 rather than a parameter reference.
                              if (next==0) body[nBodyLen++]=0;
                          }
                          advance();
                      }
                      continue;
                  }
                  // A directive sign in the body: if no second one follows, it only sets lastIsQm
                  // for the next word.
                  if (next=='%') advance();
                  advance();
                  if ((next!='#')&&((mode!=1)||(!allowHtml)||(next!='%')||(pos+1>=limit)||(buffer[pos+1]!=':'))) {
                      lastIsQm=1;
                      continue;
                  }
                  // token pasting: drop the space before the operator
                  if (next=='%') advance();
                  advance();
                  // Dropping the space before the paste joins the two neighbours in the expansion;
                  // nu restarts at 1.
                  if ((useSpans)&&(nBodyLen>0)&&(body[nBodyLen-1]==' ')) { nBodyLen--; nu=1; }
                  skipWhitespace(OPT_ONE);
            }
            // The body is trimmed to its length, and kind holds that length for expandMacro.
            if (useSpans) {
                v.raw=new byte[nBodyLen];
                v.kind=nBodyLen;
                System.arraycopy(body,0,v.raw,0,nBodyLen);
            }
        }
    }
    /**
     * Reads macro definitions from t, one per line, with defineMacro, using t as a temporary
     * buffer and restoring the reader afterwards. Reading stops at the first definition that sets
     * an error code, which is reported with the line number counted in oldLine. Null or empty text
     * does nothing.
     */
    private void pushText(String t) {
        if ((t==null)||(t.length()==0)) return;
        int oldLine=1;
        byte[] oldBuf=buffer;
        int oldPos=pos;
        int oldLimit=limit;
        int oldCur=cur;
        int oldNext=next;
        int oldSpan=lineSpan;
        buffer=t.getBytes();
        pos=0;
        limit=buffer.length;
        // next is loaded directly because defineMacro starts from the lookahead.
        next=(char)(buffer[0]&0xff);
        // defineMacro sets tokenType only on errors, so -1 after each call means the definition
        // was accepted.
        tokenType=-1;
        while ((next!=EOF_VALUE)&&(tokenType==-1)) {
              defineMacro();
              if (tokenType!=-1) break;
              while (next=='\n') {
                oldLine+=lineSpan; lineSpan=1;
                advance();
              }
        }
        buffer=oldBuf;
        pos=oldPos;
        limit=oldLimit;
        cur=oldCur;
        next=oldNext;
        lineSpan=oldSpan;
        if (tokenType!=-1) {
            reportError(new String(fileName)+decodeString("")+oldLine+decodeString(""), null);
        }
    }
    /**
     * Executes one directive whose sign has been read, with wordStart as its position, after
     * recording that start in LinkTable. The directive word is matched by length and text. The
     * seven-letter word includes and one six-letter word defines. One five-letter word undefines,
     * the conditional words go to processIf, and another five-letter word closes a level. Unknown
     * or missing words skip the line. Returns false when an error token must be returned.
     */
    private boolean handleDirective(int wordStart) {
        boolean handled=true;
        byte[] bufSave=buffer;
        stackEntry.state=tokenOffset+wordStart;
        LinkTable.prependLink(stackEntry, 0x13000000);
        if ((CharUtil.charFlags[next]&3)!=0) {
            readWord(false);
            skipWhitespace(OPT_ONE);
            if ((wordLen ==7)&&(matches(decodeString(""), word,wordLen))) {
                // Include and the conditionals record their own end positions, so handled is
                // cleared to skip the record below.
                if (!handleInclude()) return false;
                handled=false;
            }
            else if ((wordLen ==6)&&(matches(decodeString(""), word,wordLen))) {
                defineMacro();
            }
            else if ((wordLen ==5)&&(matches(decodeString(""), word,wordLen))) {
                if ((CharUtil.charFlags[next]&3)==0) tokenType=349;
                else {
                    readWord(false);
                    // Removing a name that is not defined has no effect on the table.
                    if (defines!=null) defines.remove(new String(word,0, wordLen));
                }
            }
            else if ((((wordLen ==5)&&(matches(decodeString(""), word,wordLen)))
                     ||((wordLen ==6)&&(matches(decodeString(""), word,wordLen)))
                     ||((wordLen ==2)&&(matches(decodeString(""), word,wordLen)))
                     ||((wordLen ==4)&&(matches(decodeString(""), word,wordLen)))
                     ||((wordLen ==4)&&(matches(decodeString(""), word,wordLen))))) {
                if (!processIf(bufSave, wordStart)) return false;
                handled=false;
            }
            else if ((wordLen ==5)&&(matches(decodeString(""), word,wordLen))) {
                // A closing word with no open level is an error; otherwise the level is popped.
                if (condDepth<0) {
                    tokenType=349;
                    reportError(decodeString(""), bufSave, wordStart, wordStart+((buffer==bufSave)?5:0));
                }
                else condDepth--;
            }
            else {
                while ((next!=EOF_VALUE)&&(next!='\n')) advance();
            }
        }
        else while ((next!=EOF_VALUE)&&(next!='\n')) advance();
        if (handled) {
            stackEntry.state=tokenOffset+pos;
            LinkTable.prependLink(stackEntry, 0x14000000);
        }
        return true;
    }
    public int getCurrent() { return cur; }

    /**
     * Expands a macro use into a new input buffer. Returns 0 when the macro is
     * already being expanded, -1 on error and 1 otherwise.
     */
    public int expandMacro(Token v, int exprStart) {
        // Pushes the expansion of macro v as a new buffer; exprStart is the absolute position of
        // the macro name.
        int nsFound=0;
        int[] startArg=null;
        int[] endArg=null;
        // A macro already on the expansion stack is not expanded again, which stops self-reference
        // from recursing; the caller keeps the name as an identifier.
        for (int u=0;u<=fileDepth;u++) if (ParseContext.getToken(fileStack[u])==v) return 0;
        skipWhitespace(OPT_ONE);
        // An object-like macro, or a function-like one followed by a parenthesis, is expanded. A
        // function-like name without a parenthesis falls to the final return 1, which makes
        // nextToken drop the name without a token.
        if (!v.hasValue||(next=='(')) {
            if (fileDepth+1>=CONTEXT_LIMIT) {
                reportError(decodeString(""), stackEntry);
                return -1;
            }
            // Arguments are located, not copied: startArg and endArg hold each one's start and
            // length in the current buffer. Commas at depth 1 separate them, and strings and
            // character literals are skipped so their commas and parentheses don't count.
            // Arguments past the parameter count are scanned but not stored. For f(a , b) at
            // buffer start, argument 0 starts at 2 with length 1 and argument 1 at 6 with length
            // 1. Trailing blanks are excluded because argStart is taken before skipWhitespace.
            if (v.hasValue) {
                startArg=new int[v.position];
                endArg=new int[v.position];
                advance();
                int nPar=1;
                skipWhitespace(OPT_ONE|OPT_FOUR);
                if (nsFound<v.position) { startArg[nsFound]=pos; }
                int argStart=pos;
                boolean inVar=(v.negated)&&(v.position==1);
                while ((next!=EOF_VALUE)&&(nPar!=0)) {
                      if ((nPar==1)&&(next==',')&&(!inVar)) {
                          if (nsFound<v.position) endArg[nsFound]=argStart-startArg[nsFound];
                          advance();
                          nsFound++;
                          if (nsFound<v.position) {
                              skipWhitespace(OPT_ONE|OPT_FOUR);
                              argStart=pos;
                              startArg[nsFound]=pos;
                          }
                          if ((v.negated)&&(nsFound==v.position-1)) inVar=true;
                          continue;
                      }
                      if (next=='"') {
                          advance();
                          while ((next!=EOF_VALUE)&&(next!='"')&&(next!='\n')) {
                                  advance();
                                  if ((cur=='\\')&&((next=='"')||(next=='\\'))) advance();
                          }
                      }
                      else if (next=='\'') {
                            advance();
                            while ((next!=EOF_VALUE)&&(next!='\'')&&(next!='\n')) {
                                  advance();
                                  if ((cur=='\\')&&((next=='\'')||(next=='\\'))) advance();
                            }
                      }
                      else if (next=='(') nPar++;
                      else if (next==')') nPar--;
                      if (next!=EOF_VALUE) {
                          advance();
                          if (nPar!=0) {
                              argStart=pos;
                              skipWhitespace(OPT_ONE|OPT_FOUR);
                          }
                      }
                }
                if (nsFound<v.position) endArg[nsFound]=argStart-startArg[nsFound];
                nsFound++;
                // Input ended before the closing parenthesis.
                if (cur!=')') return -1;
                // Missing arguments count as empty.
                for (int u=nsFound;u<v.position;u++) {
                    startArg[u]=0;
                    endArg[u]=0;
                }
            }
            // The first pass sizes the output: each ordinary byte counts 1, a 0 0 pair 1, a final
            // lone 0 also 1, and a parameter reference its argument length plus one spare byte.
            int nLen=0;
            for (int u=0;u<v.kind;u++) {
                if (v.raw[u]!=0) nLen++;
                else if ((u+1)>=v.kind) nLen++;
                else if (v.raw[u+1]==0) { nLen++; u++; }
                else nLen+=endArg[(v.raw[++u]-1)&0xff]+1;
            }
            byte[] overlay=new byte[nLen];
            int nOut=0;
            for (int u=0;u<v.kind;u++) {
                if (v.raw[u]!=0) overlay[nOut++]=v.raw[u];
                else {
                      if ((u+1)<v.kind&&v.raw[u+1]!=0) {
                          int offs =v.raw[++u]-1;
                          // Variable last parameter right after a paste: if its argument was not
                          // given, the blanks before it, the word before them and the blanks
                          // before that word are removed from the output; if it was given, a space
                          // is written first.
                          if ((offs==v.position-1)&&(v.terminal)) {
                              if (nsFound<v.position) {
                                  while ((nOut>0)&&((overlay[nOut-1]==' ')||(overlay[nOut-1]=='\t'))) nOut--;
                                  while ((nOut>0)&&((overlay[nOut-1]!=' ')&&(overlay[nOut-1]!='\t')&&(overlay[nOut-1]!=0))) nOut--;
                                  while ((nOut>0)&&((overlay[nOut-1]==' ')||(overlay[nOut-1]=='\t'))) nOut--;
                              }
                              else overlay[nOut++]=' ';
                          }
                          // Argument bytes are copied from the buffer the call is written in,
                          // which is still the current buffer here.
                          for (int q=0;q<endArg[offs];q++) overlay[nOut++]=buffer[startArg[offs]+q];
                          continue;
                      }
                      // A 0 0 pair puts back one literal zero byte.
                      overlay[nOut++]=0;
                      u++;
                }
            }
            // The caller's reader state is saved in the next context slot together with v, which
            // the recursion check at the top looks for.
            if (fileStack[++fileDepth]==null) fileStack[fileDepth]=new ParseContext();
            ParseContext r=fileStack[fileDepth];
            ParseContext.setData(r,buffer);
            ParseContext.setSize(r,limit);
            ParseContext.setIndex(r,pos);
            ParseContext.setMark(r,tokenOffset);
            ParseContext.setToken(r,v);
            ParseContext.setActive(r,pendingEof);
            buffer=overlay;
            limit=nOut;
            // In text mapped to the top level (non-negative offset), a block of nLen+1 positions
            // is reserved in LinkTable at the macro name, and positions inside the expansion are
            // offset into it; in an included file the offset stays as it is.
            if (tokenOffset>=0) {
                stackEntry.state=exprStart;
                tokenOffset=LinkTable.reserveBlock(stackEntry, nLen+1);
            }
            pos=0;
            // pendingEof marks the new buffer as an expansion, so its end resumes the caller;
            // STATE_ALT makes nextToken load its first byte.
            pendingEof=true;
            state=STATE_ALT;
            return 1;
        }
        return 1;
    }
    /**
     * Reads an identifier into word, starting with cur when firstDone is set and then taking
     * lookahead characters whose charFlags low four bits are set. Bytes past 256 are consumed but
     * not stored. Returns the stored length, 0 when next cannot continue a word.
     */
    private int readWord(boolean firstDone) {
        wordLen =0;
        if (firstDone) word[wordLen++]=(byte)cur;
        while ((CharUtil.charFlags[next]&0xf)!=0) {
            if (wordLen < 256) word[wordLen++]=(byte)next;
            advance();
        }
        return wordLen;
    }
    /**
     * Drops file f from the cache only once cacheBytes has reached CACHE_LIMIT and no entry on the
     * include stack still refers to it.
     */
    private void evictFile(ResultData f) {
        if (cacheBytes<CACHE_LIMIT) return;
        for (int q=0;q<stackDepth;q++) if (ParseState.getResult(stack[q])==f) return;
        if (fileCache.remove(new File(ResultData.getName(f)))!=null) cacheBytes-=ResultData.getLength(f);
    }

    /**
     * Only re-initialises the reader: base must be an AppSettings, and the third argument is used
     * as the text length.
     */
    public void reportFatal(Object base, byte[] text, int pos, String fn) {
            init((AppSettings) base,text,pos, fn);
    }


    /**
     * Only the first error is kept. With an entry, the span of the last token read (lastBuffer,
     * lastStart, lastEnd) is used; with null the message is stored without a location.
     */
    public void reportError(String error, ParseStackEntry entry) {
        if (this.error!=null) return;
        if (entry!=null) reportError(error, lastBuffer, lastStart, lastEnd);
        else {
            this.error =error;
        }
    }
    /**
     * In file text the message comes from Messages.formatLocation with a span length of
     * epos-pos+1. Inside a macro expansion it is built here from an excerpt of at most 20 bytes,
     * cut at the first newline. It adds the name of the macro being expanded and, when expansions
     * nest, the outermost one. Example: pos 10 and epos 40 give 31 bytes, cut to 20 with more set.
     */
    public void reportError(String emsg, byte[] text, int pos, int epos) {
        if (error!=null) return;
        if (!pendingEof) error =Messages.formatLocation(fileName,emsg,text,limit,pos,epos-pos+1);
        else {
              int end=epos-pos+1;
              boolean more=end > 20;
              if (more) end=20;
              if (end<1) end=1;
              String m=ParseContext.getToken(fileStack[fileDepth]).text;
              if (fileDepth>0) {
                  Token first=ParseContext.getToken(fileStack[0]);
                  m=m+decodeString("")+first.text;
              }
              String h;
              if ((pos+end)>limit) h=decodeString("")+m+"";
              else {
                  String s2=(end<=0)?"":new String(text,pos,end);
                  int nl=s2.indexOf('\n');
                  if (nl>=0) s2=s2.substring(0,nl)+decodeString("");
                  else if (more) s2=s2+decodeString("");
                  h=""+s2+""+decodeString("")+m+"";
              }
              error =fileName+':'+line+decodeString("")+emsg+decodeString("")+h+decodeString("");
        }
        // The include chain is appended from the file that included the current one outward, each
        // entry with its saved name and line.
        if (stackDepth>0) {
              StringBuffer tmp=new StringBuffer();
              for (int q=stackDepth-1;q>=0;q--) {
                 ParseState e=stack[q];
                 tmp.append(ParseState.getLabel(e)+"" + ParseState.getLine(e)+decodeString(""));
              }
              error +=tmp;
        }
    }

    public void setState(int state) { this.state=state; }
    public void setChar(int ch) { next=ch; }


    public static void setWarnings(boolean warn) { debugLog=warn; }

    /**
     * Skips blanks and comments. Bit 1 of {@code mode} records the start of comments,
     * bits 1 and 2 their further lines and end; bit 4 also skips newlines.
     */
    public void skipWhitespace(int mode) {
        boolean comments=((mode&OPT_ONE)!=0)&&(!preprocessing);
        boolean keepComments=((mode&(OPT_ONE|OPT_TWO))!=0)&&(!preprocessing);
        boolean limitNL=((mode&OPT_FOUR)==0)?false:true;
        // Blanks, tabs and comments are skipped, but newlines only with OPT_FOUR, which
        // expandMacro passes inside argument lists.
        while ((next==' ')||(next=='\t')||(next=='/')||((next=='\n')&&(limitNL))) {
            if (next=='\n') { line+=lineSpan; lineSpan=1; advance(); continue; }
            if (next!='/') {
                if (next!=EOF_VALUE) advance();
                continue;
            }
            int s=pos,e=tokenOffset+pos;
            advance();
            // A slash that starts no comment is put back: pos returns to it and next is set to the
            // slash again. A double slash counts as a comment only with keepSpan.
            if ((next!='*')&&((!keepSpan)||(next!='/'))) { pos=s; next='/'; break; }
            // With OPT_ONE and while parsing, the comment start is recorded; OPT_TWO alone records
            // only its further lines and its end.
            if (comments) { stackEntry.state=e; LinkTable.prependLink(stackEntry, 0x13000000); }
            if (next!='/') {
                  advance();
                  // The block comment stops at a star followed by a slash, and that slash is then
                  // consumed; at end of input it just stops.
                  while (next!=EOF_VALUE) {
                      if (next=='\n') {
                            line+=lineSpan; lineSpan=1; atLineStart=true;
                            advance();
                            while ((next==' ')||(next=='\t')) advance();
                            if (keepComments) { stackEntry.state=tokenOffset+pos; LinkTable.prependLink(stackEntry, 0x13000000); }
                            continue;
                      }
                      if (next!='*') {
                            advance();
                            continue;
                      }
                      advance();
                      if (next=='/') break;
                  }
                  if (keepComments) { stackEntry.state=tokenOffset+pos; LinkTable.prependLink(stackEntry, 0x14000000); }
                  if (next!=EOF_VALUE) advance();
            }
            else {
                  while ((next!=EOF_VALUE)&&(next!='\n')) advance();
                  if (keepComments) { stackEntry.state=tokenOffset+pos; LinkTable.prependLink(stackEntry, 0x14000000); }
            }
            // While marking, every skipped comment byte gets comment bits 3 in the marks array;
            // the q>=0 check covers a start of -1 after markWords stepped pos back.
            if (preprocessing) for (int q=s;q<pos;q++) if (q>=0) iniBlocks[q]|=MASK_ONE|MASK_TWO;
        }
    }
    /**
     * Ends the error span at pos; if the buffer changed since resetLast, the span starts there
     * too.
     */
    public void rememberLast() {
        lastSource=buffer;
        lastEnd=pos;
        if (lastBuffer!=buffer) {
            lastBuffer=lastSource;
            lastStart=lastEnd;
        }
    }
    /**
     * Starts an error span at the current position of the current buffer.
     */
    public void resetLast() {
        lastBuffer=buffer;
        lastStart=pos;
    }
    /**
     * A macro is found only with useSpans on and at least one macro defined; the name is the first
     * nLen bytes of s.
     */
    public Token lookupWord(int nLen, byte[] s) {
        if (useSpans&&(defines!=null)) return (Token)defines.get(new String(s,0,nLen));
        return null;
    }
    /**
     * XORs each character with a key that repeats every five positions; the result has the input's
     * length, and applying it twice gives back the input.
     */
    private static String decodeString(String enc) {
        char[] chars=enc.toCharArray();
        int   len  =chars.length;
        for (int i = 0; i < len; i++) {
            int k;
            switch (i%5) {
                case 0: k=88;break;
                case 1: k=115;break;
                case 2: k=52;break;
                case 3: k=41;break;
                default: k=36;
            }
            chars[i]=(char)(chars[i]^k);
        }
        return new String(chars);
    }
}
