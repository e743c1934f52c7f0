package app.parser;

import app.app.ui.AppSettings;
import app.base.LalrParser;
import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.base.ParserTables;
import app.base.SemanticValue;

/**
 * Parser tables plus the semantic actions for this grammar; every action sends its output through
 * Emitter, tagged with a stack entry.
 */
public class CodeTable extends ParserTables {

    public static final int TABLE_BASE = 263;
    public static final int CAPACITY = 312;
    public static final int MARK_OFFSET = 355;

    private static byte[] decodeBuffer;

    public static final short[] actionTable;

    public static final short[] jumpTable;

    public static final short[] extraBits;

    public static final short[] ruleOffsets;

    public static final short[] emptyShortsA;
    public static final short[] emptyShortsB;
    public static final short[] emptyShortsC;

    public static short[] initialStackTable;
    public static short[] initialLocalTable;

    public CodeTable(ParserListener listener) {
        this.errorHandler = listener;
        this.stateActionBase = emptyShortsB;
        this.ruleLhs = jumpTable;
        this.ruleLength = extraBits;
        this.defaultReduceTable = ruleOffsets;
        this.gotoDefault = emptyShortsA;
        this.gotoBase = emptyShortsC;
        this.maxIndex = 1634;
        this.acceptState = 1034;
        this.nonterminalOffset = 165;
        this.nextTable = initialStackTable;
        this.checkTable = initialLocalTable;
    }

    /**
     * Maps a token to its class. Only tokens up to 401 have a row in actionTable; any larger token
     * falls into the single class 459.
     */
    public int getTokenClass(int token) {
        return token <= 401 ? actionTable[token] : 459;
    }

    /**
     * Runs the action for a reduced rule. stack[sp] is the rule's last right-hand symbol, and
     * stack[sp - k] is k symbols before it, so each offset depends on that rule's length. Returns
     * 1 only for rule 2 and 0 otherwise; rules without a case do nothing.
     */
    public int executeAction(int ruleId, ParseStackEntry[] stack, int sp, SemanticValue output) {
        // output.value is written back unchanged at the end, so no action here alters the semantic
        // value.
        int v = output.value;
        switch (ruleId) {
            case 2:
                return 1;
            case 10:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            case 18:
                Emitter.emitCode(stack[sp - 11], 16777472);
                Emitter.emitMark(stack[sp - 7], 50331648);
                Emitter.emitCode(stack[sp - 5], 369098752);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            // A symbol whose state is greater than its position covers an empty span. This rule
            // emits unless both of these spans are empty.
            case 38:
                if (!(stack[sp - 4].state > stack[sp - 4].position
                        && stack[sp - 3].state > stack[sp - 3].position)) {
                    Emitter.emitCode(stack[sp - 6], 151257600);
                    Emitter.emitMark(stack[sp], 100663296);
                    Emitter.emitCode(stack[sp - 2], 369098752);
                }
                break;
            case 39:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 44:
                Emitter.emitCode(stack[sp], 151192064);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 45:
                Emitter.emitCode(stack[sp], 151192064);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 62:
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp - 3], 67108864);
                break;
            case 65:
                Emitter.emitCode(stack[sp - 7], 151782144);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp - 3], 67108864);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 66:
                Emitter.emitCode(stack[sp - 3], 151782144);
                Emitter.emitCode(stack[sp - 3], 135792128);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 83:
                Emitter.emitCode(stack[sp], 151323392);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 84:
                Emitter.emitCode(stack[sp], 151847168);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 89:
                Emitter.emitCode(stack[sp], 151847168);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 90:
                Emitter.emitCode(stack[sp], 151847168);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 99:
                Emitter.emitCode(stack[sp - 10], 16779008);
                Emitter.emitMark(stack[sp - 6], 50331648);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 101:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 102:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 153:
                Emitter.emitCode(stack[sp - 9], 16777728);
                Emitter.emitMark(stack[sp - 7], 50331648);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 154:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 182:
                Emitter.emitCode(stack[sp], 151847168);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 183:
                Emitter.emitCode(stack[sp], 151847168);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 192:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            // Interns a name only when the span is non-empty; for an empty span the index stays 0.
            case 193:
                int nvBss = 0;
                // state and position are inclusive bounds into decodeBuffer, so state 10 and
                // position 14 give a length of 5.
                if (stack[sp - 2].state <= stack[sp - 2].position) {
                    int nvStart = stack[sp - 2].state;
                    int nvLen = stack[sp - 2].position - nvStart + 1;
                    nvBss = Emitter.internName(decodeBuffer, nvStart, nvLen);
                }
                // Order matters here: the plain code goes out before the one that carries the name
                // index.
                Emitter.emitCode(stack[sp - 3], 151060736);
                // The interned name index is packed into the operand above bit 16.
                Emitter.emitCode(stack[sp - 3], (nvBss << 16) | 167772416);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 215:
                Emitter.emitCode(stack[sp - 7], 151453696);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp - 3], 67108864);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 216:
                Emitter.emitCode(stack[sp - 7], 151389184);
                Emitter.emitMark(stack[sp - 4], 67108864);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp - 3], 67108864);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 219:
                Emitter.emitCode(stack[sp - 4], 151192064);
                Emitter.emitCode(stack[sp - 2], 234881024);
                Emitter.emitMark(stack[sp - 2], 251658240);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 221:
                Emitter.emitCode(stack[sp - 4], 151192064);
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 223:
                Emitter.emitCode(stack[sp - 2], 234881024);
                Emitter.emitMark(stack[sp - 2], 251658240);
                break;
            case 227:
                Emitter.emitCode(stack[sp - 9], 151520256);
                Emitter.emitMark(stack[sp - 6], 67108864);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp - 3], 67108864);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 229:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            case 231:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            // Clears the current name; 244 sets it again from a span.
            case 243:
                Emitter.setCurrentName(null, 0, 0);
                break;
            // The length is taken without checking for an empty span; an empty span gives a length
            // of 0 or less.
            case 244:
                Emitter.setCurrentName(decodeBuffer, stack[sp - 2].state,
                        stack[sp - 2].position - stack[sp - 2].state + 1);
                break;
            case 245:
                Emitter.emitCode(stack[sp], 151715969);
                break;
            case 246:
                Emitter.emitCode(stack[sp - 2], 151650433);
                break;
            case 247:
                Emitter.emitCode(stack[sp - 2], 151650433);
                break;
            // The stream is flushed only after both marks for this rule have been emitted.
            case 255:
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp - 3], 67108864);
                Emitter.emitMark(stack[sp], 100663296);
                Emitter.flush();
                break;
            // Same steps as rule 193, except for the constant the index is packed into.
            case 272:
                int nvBss2 = 0;
                // An empty span leaves the index at 0, so the packed operand is the bare constant.
                if (stack[sp - 2].state <= stack[sp - 2].position) {
                    int nvStart = stack[sp - 2].state;
                    int nvLen = stack[sp - 2].position - nvStart + 1;
                    nvBss2 = Emitter.internName(decodeBuffer, nvStart, nvLen);
                }
                Emitter.emitCode(stack[sp - 3], 151060736);
                // The index is shifted left 16 in an int, so only its low 16 bits survive: index 3
                // adds 196608.
                Emitter.emitCode(stack[sp - 3], (nvBss2 << 16) | 184549632);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 281:
                Emitter.emitCode(stack[sp - 8], 16843520);
                Emitter.emitMark(stack[sp - 5], 50331648);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 282:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 295:
                Emitter.emitCode(stack[sp - 7], 16844032);
                Emitter.emitMark(stack[sp - 5], 50331648);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 296:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 317:
                Emitter.emitCode(stack[sp - 4], 151912960);
                Emitter.emitCode(stack[sp - 2], 234881024);
                Emitter.emitMark(stack[sp - 2], 251658240);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 319:
                Emitter.emitCode(stack[sp - 4], 151912960);
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 332:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 347:
                Emitter.emitCode(stack[sp - 11], 16908288);
                Emitter.emitMark(stack[sp - 8], 50331648);
                Emitter.emitCode(stack[sp - 5], 134217728);
                Emitter.emitCode(stack[sp - 4], 369098752);
                Emitter.emitMark(stack[sp - 1], 100663296);
                break;
            case 354:
                Emitter.emitCode(stack[sp - 4], 151257600);
                Emitter.emitCode(stack[sp - 3], 151259392);
                Emitter.emitMark(stack[sp - 3], 100663296);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 364:
                Emitter.emitCode(stack[sp - 2], 151060736);
                Emitter.emitCode(stack[sp - 2], 167772672);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 388:
                Emitter.emitCode(stack[sp], 151060736);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 421:
                Emitter.emitCode(stack[sp - 8], 16778242);
                Emitter.emitMark(stack[sp - 7], 50331648);
                Emitter.emitCode(stack[sp - 3], 369098752);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 422:
                Emitter.emitCode(stack[sp - 1], 16778752);
                Emitter.emitMark(stack[sp], 33554432);
                break;
            case 423:
                Emitter.emitCode(stack[sp], 151126528);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 466:
                Emitter.emitCode(stack[sp - 3], 234881024);
                Emitter.emitMark(stack[sp - 3], 251658240);
                break;
            case 467:
                Emitter.emitCode(stack[sp - 2], 151257600);
                Emitter.emitMark(stack[sp], 100663296);
                break;
            case 468:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            case 536:
                Emitter.emitCode(stack[sp - 3], 135726080);
                Emitter.emitMark(stack[sp], 67108864);
                break;
            case 538:
                Emitter.emitCode(stack[sp - 1], 134808832);
                Emitter.emitMark(stack[sp], 67108864);
                break;
            case 582:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            case 584:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            case 586:
                Emitter.emitCode(stack[sp - 1], 234881024);
                Emitter.emitMark(stack[sp - 1], 251658240);
                break;
            case 614:
                Emitter.emitCode(stack[sp], 83886080);
                break;
            case 615:
                Emitter.emitCode(stack[sp], 83886080);
                break;
            case 646:
                Emitter.emitCode(stack[sp], 235077632);
                break;
            case 647:
                Emitter.emitMark(stack[sp], 251658240);
                break;
        }
        output.value = v;
        return 0;
    }

    /**
     * Translates one input and returns the listener's result. The steps must run in this order:
     * the actions read decodeBuffer, so it is set before parsing, and the listener is begun before
     * the first reduction can emit anything.
     */
    public static String transform(Object context, byte[] stringPool, int codeStart, String suffix) {
        TranslationListener listener = EndNode.getInstance();
        CodeTable table = new CodeTable(listener);
        // decodeBuffer is static, so each call replaces the buffer seen by every CodeTable.
        decodeBuffer = stringPool;
        listener.begin((AppSettings) context, stringPool, codeStart, suffix, 0);
        LalrParser.parse(table);
        // The result is taken only after parse returns, so it reflects every action run for this
        // input.
        return listener.takeResult();
    }
}
