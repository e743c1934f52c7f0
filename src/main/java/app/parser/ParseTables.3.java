package app.parser;

import app.base.LalrParser;
import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.base.ParserTables;
import app.base.SemanticValue;
import app.ui.AppSettings;

/**
 * ParseTables holds the static table data handed to the base parser and the
 * per-token lookup values built by initTables.
 *
 * executeAction implements all semantic actions
 * during reduce.
 */
public class ParseTables extends ParserTables {
    public static final int FRAME_LIMIT = 311;
    /**
     * This is the input of the current parse; the actions slice it by the offsets stored in stack
     * entries.
     */
    private static byte[] buffer;
    // 1 while the node graph is recorded, 0 otherwise
    private static int bufferIndex;
    public static final byte[] charClasses;

    public static final short[] lengthTable;
    public static final short[] offsetTable;
    public static final short[] indexTable;
    public static final short[] emptyShorts;
    public static final short[] countTable;
    public static final short[] checkTable3;
    public static short[] actionTable;
    public static short[] gotoTable2;

    private static NodeMetrics analysisInfo;
    private static IndexedValue[] punctuationRules;
    private static IndexedValue[] offsetEntries;
    private static int[] counts;
    private static double[] scales;
    private static double[] offsets;
    private static boolean[] flags;

    /**
     * The base parser reads these fields. What it looks up is decided by which static table is
     * assigned to which field, not by the names. nonterminalOffset, maxIndex and acceptState must
     * match the table contents.
     */
    public ParseTables(ParserListener listener) {
        this.errorHandler = listener;
        this.stateActionBase = countTable;
        this.ruleLhs = lengthTable;
        this.ruleLength = offsetTable;
        this.defaultReduceTable = indexTable;
        this.gotoDefault = emptyShorts;
        this.gotoBase = checkTable3;
        this.nextTable = actionTable;
        this.checkTable = gotoTable2;
        nonterminalOffset = 110;
        maxIndex = 2717;
        acceptState = 614;
    }

    /**
     * The actions read the static buffer and bufferIndex, so both must be set before parse. Only
     * one parse may run at a time, because a second parse overwrites both for the first.
     */
    public static String transformRecording(Object settings, byte[] input, int i, String sourceName) {
        JsLexer lexer = JsLexer.getInstance();
        ParseTables tables = new ParseTables(lexer);
        buffer = input;
        lexer.initialize((AppSettings) settings, input, i, sourceName, 1);
        // LinkTable's input is reset before each recorded parse, because rule 74 points it at a
        // range of the buffer in use when it fires.
        LinkTable.setInput(0, null, 0, 0);
        // A value of 1 makes every bufferIndex check in executeAction also mark the node graph.
        bufferIndex = 1;
        LalrParser.parse(tables);
        return lexer.getResult();
    }

    public int getTokenClass(int token) {
        // Token codes up to 340 are looked up in charClasses, and any larger code maps to class
        // 272. A negative code throws ArrayIndexOutOfBoundsException.
        return token <= 340 ? (int) charClasses[token] : 272;
    }

    /**
     * Returns the array built by the latest initTables call. A later call builds a new array, so a
     * caller holding the old one keeps the old values.
     */
    static boolean[] getFlags() {
        return flags;
    }

    static double[] getOffsets() {
        return offsets;
    }

    static double[] getScales() {
        return scales;
    }

    /**
     * Called once per reduce. stack[pos] is the rightmost symbol of the rule and stack[pos - k] is
     * the symbol k places to its left, so every offset here depends on the rule's length in the
     * tables. Cases that slice buffer treat an entry's state and position as inclusive start and
     * end offsets. The result starts as the incoming semantic value, so a case that sets nothing
     * passes that value through unchanged. The value is written back only on the normal path,
     * which returns 0.
     */
    public int executeAction(int rule, ParseStackEntry[] stack, int pos, SemanticValue semantic) {
        int result = semantic.value;
        switch (rule) {
        case 10: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 12: {
            LinkTable.prependLink(stack[pos - 2], 0x09040200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 13: {
            LinkTable.prependLink(stack[pos], 0x09040200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markStart(stack[pos].state);
            }
            break;
        }

        case 18: {
            result=stack[pos].value;
            break;
        }

        case 19: {
            // Bitwise OR makes the result nonzero when either part is nonzero; with inputs of 0
            // and 1 it stays 0 or 1.
            result=stack[pos - 1].value | stack[pos].value;
            break;
        }

        case 20: {
            result=1;
            break;
        }

        case 21: {
            result=0;
            break;
        }

        case 22: {
            result=0;
            break;
        }

        case 23: {
            result=0;
            break;
        }

        case 24: {
            result=0;
            break;
        }

        case 25: {
            result=0;
            break;
        }

        case 26: {
            result=0;
            break;
        }

        case 27: {
            result=0;
            break;
        }

        case 28: {
            result=0;
            break;
        }

        case 29: {
            result=0;
            break;
        }

        case 30: {
            result=0;
            break;
        }

        case 42: {
            // A zero value on the first symbol picks one prefix code and any other value picks the
            // other. The closing links are the same in both branches.
            if (stack[pos - 5].value == 0) {
                LinkTable.prependLink(stack[pos - 5], 0x01010300);
            } else {
                LinkTable.prependLink(stack[pos - 5], 0x01010500);
            }
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 43: {
            if (stack[pos - 6].value == 0) {
                LinkTable.prependLink(stack[pos - 6], 0x01010300);
            } else {
                LinkTable.prependLink(stack[pos - 6], 0x01010500);
            }
            LinkTable.appendLink(stack[pos - 2], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 44: {
            result=0;
            break;
        }

        case 45: {
            result=stack[pos].value;
            break;
        }

        case 53: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos - 1], 0x11000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 2].state, stack[pos].position);
            }
            break;
        }

        case 58: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 63: {
            LinkTable.prependLink(stack[pos], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markAlternative(stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 65: {
            LinkTable.prependLink(stack[pos - 3], 0x09020200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 74: {
            // A zero first value picks one prefix code, and the closing links then depend on the
            // second value. A nonzero first value with a zero second value uses a different
            // prefix.
            if (stack[pos - 1].value == 0) {
                if (stack[pos].value == 0) {
                    LinkTable.prependLink(stack[pos - 1], 0x01000402);
                    LinkTable.appendLink(stack[pos], 0x02000000);
                } else {
                    LinkTable.prependLink(stack[pos - 1], 0x01000402);
                    LinkTable.appendLink(stack[pos - 1], 0x03000000);
                    LinkTable.appendLink(stack[pos], 0x06000000);
                }
            } else if (stack[pos].value != 0) {
                // This branch runs only when both symbols carry a nonzero value. The second
                // symbol's byte range becomes LinkTable's input and the method returns 1 at once,
                // so no link is added and semantic.value keeps whatever it held on entry.
                LinkTable.setInput(1, buffer, stack[pos].state, stack[pos].position);
                return 1;
            } else {
                LinkTable.prependLink(stack[pos - 1], 0x01000600);
                LinkTable.appendLink(stack[pos], 0x02000000);
            }
            break;
        }

        case 75: {
            result=stack[pos - 3].value;
            break;
        }

        case 76: {
            result=stack[pos - 3].value;
            break;
        }

        case 89: {
            result=1;
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 90: {
            result=1;
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 1].state, stack[pos - 1].position);
            }
            break;
        }

        case 91: {
            result=0;
            break;
        }

        case 92: {
            LinkTable.prependLink(stack[pos - 1], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markOptional(stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 93: {
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos].state, stack[pos].position);
            }
            // The graph mark comes first and is made whichever branch follows. Both branches
            // append the same two closing links and differ only in the prefix code.
            if (stack[pos - 3].value == 0) {
                LinkTable.prependLink(stack[pos - 3], 0x01000402);
                LinkTable.appendLink(stack[pos - 1], 0x03000000);
                LinkTable.appendLink(stack[pos], 0x06000000);
            } else {
                LinkTable.prependLink(stack[pos - 3], 0x01000602);
                LinkTable.appendLink(stack[pos - 1], 0x03000000);
                LinkTable.appendLink(stack[pos], 0x06000000);
            }
            break;
        }

        case 96: {
            LinkTable.prependLink(stack[pos - 3], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 97: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 98: {
            LinkTable.prependLink(stack[pos - 4], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 99: {
            LinkTable.prependLink(stack[pos - 3], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 100: {
            LinkTable.prependLink(stack[pos - 4], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 101: {
            LinkTable.prependLink(stack[pos - 4], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 102: {
            LinkTable.prependLink(stack[pos - 6], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 103: {
            LinkTable.prependLink(stack[pos - 4], 0x01010500);
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 104: {
            LinkTable.prependLink(stack[pos - 5], 0x01010500);
            LinkTable.appendLink(stack[pos - 2], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 109: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 2].state, stack[pos].position);
            }
            break;
        }

        case 114: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 116: {
            LinkTable.prependLink(stack[pos], 0x01000600);
            LinkTable.appendLink(stack[pos], 0x02000000);
            break;
        }

        case 120: {
            LinkTable.prependLink(stack[pos - 3], 0x10000000);
            LinkTable.prependLink(stack[pos - 2], 0x09040900);
            LinkTable.appendLink(stack[pos - 1], 0x06000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 121: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 124: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x04000000);
            break;
        }

        case 127: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            break;
        }

        case 128: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            break;
        }

        case 131: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 137: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 139: {
            result=1;
            break;
        }

        case 140: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 141: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 142: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.prependLink(stack[pos - 1], 0x05000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos - 1].state);
            }
            break;
        }

        case 146: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 147: {
            // Rules 147, 153 and 160 copy the last symbol's start offset into the entry before it.
            // They then add the links and pop one LinkTable entry after adding them.
            stack[pos - 1].state = stack[pos].state;
            LinkTable.prependLink(stack[pos], 0x09140804);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.pop();
            break;
        }

        case 149: {
            LinkTable.prependLink(stack[pos], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 152: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 153: {
            stack[pos - 1].state = stack[pos].state;
            LinkTable.prependLink(stack[pos], 0x09140804);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.pop();
            break;
        }

        case 160: {
            stack[pos - 1].state = stack[pos].state;
            LinkTable.prependLink(stack[pos], 0x09140804);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.pop();
            break;
        }

        case 161: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 162: {
            // The length is end minus start plus one because both offsets are inclusive; a symbol
            // spanning 10 to 14 pushes 5 bytes.
            LinkTable.push(buffer, stack[pos - 1].state, stack[pos - 1].position - stack[pos - 1].state + 1);
            if (bufferIndex == 1) {
                NodeGraph.markRowBreak(stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        case 167: {
            LinkTable.prependLink(stack[pos], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markAlternative(stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 171: {
            LinkTable.prependLink(stack[pos], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 172: {
            // Only a value of exactly 1 picks the first code; 0 and every other value take the
            // second.
            if (stack[pos - 1].value == 1) {
                LinkTable.prependLink(stack[pos - 1], 0x09010200);
            } else {
                LinkTable.prependLink(stack[pos - 1], 0x09010100);
            }
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 175: {
            int temp = 0;
            LinkTable.prependLink(stack[pos - 2], 0x09010100);
            // When the start is past the end, the range is empty and gets a fixed code instead of
            // a lookup, so findMatch is only ever called with a length of at least 1.
            if (stack[pos - 1].state <= stack[pos - 1].position) {
                int index = LinkTable.findMatch(buffer, stack[pos - 1].state, stack[pos - 1].position - stack[pos - 1].state + 1);
                // The match index is shifted into bits 16 to 23, beside the low 0x400 bits; an
                // index of 3 gives 0x0A030400. An index of 256 or more would spill into the top
                // byte, so it must stay below 256 for that byte to remain 0x0A.
                LinkTable.prependLink(stack[pos - 2], 0x0A000000 | (index << 16) | 0x400);
            } else {
                LinkTable.prependLink(stack[pos - 2], 0x0A000100);
            }
            LinkTable.appendLink(stack[pos], 0x06000000);
            // Both closing links go on the last symbol, in this order.
            LinkTable.appendLink(stack[pos], 0x18000000);
            break;
        }

        case 176: {
            int temp = 0;
            LinkTable.prependLink(stack[pos - 2], 0x09010100);
            if (stack[pos - 1].state <= stack[pos - 1].position) {
                int index = LinkTable.findMatch(buffer, stack[pos - 1].state, stack[pos - 1].position - stack[pos - 1].state + 1);
                // This uses the same layout as rule 175 but with top byte 0x0B; an index of 3
                // gives 0x0B030400, and an empty range uses 0x0B000800.
                LinkTable.prependLink(stack[pos - 2], 0x0B000000 | (index << 16) | 0x400);
            } else {
                LinkTable.prependLink(stack[pos - 2], 0x0B000800);
            }
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.appendLink(stack[pos], 0x18000000);
            break;
        }

        case 177: {
            LinkTable.prependLink(stack[pos - 2], 0x09010100);
            LinkTable.prependLink(stack[pos - 2], 0x0A000200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.appendLink(stack[pos], 0x18000000);
            break;
        }

        case 178: {
            LinkTable.prependLink(stack[pos - 2], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 179: {
            LinkTable.prependLink(stack[pos - 2], 0x09100100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 181: {
            LinkTable.prependLink(stack[pos], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 182: {
            result=0;
            break;
        }

        case 183: {
            result=0;
            break;
        }

        case 184: {
            result=0;
            break;
        }

        case 185: {
            result=0;
            break;
        }

        case 186: {
            result=0;
            break;
        }

        case 187: {
            result=stack[pos].value;
            break;
        }

        case 188: {
            result=stack[pos].value;
            break;
        }

        case 189: {
            LinkTable.prependLink(stack[pos - 2], 0x09080400);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 190: {
            LinkTable.prependLink(stack[pos - 3], 0x09080400);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 3].state, stack[pos - 2].state, stack[pos - 2].position, stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        case 191: {
            LinkTable.prependLink(stack[pos - 5], 0x09080400);
            LinkTable.prependLink(stack[pos - 1], 0x08090500);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 5].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos - 3].state, stack[pos].position);
                NodeGraph.markChoice(stack[pos - 1].state, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 1].state);
            }
            break;
        }

        case 192: {
            LinkTable.prependLink(stack[pos - 5], 0x09080400);
            LinkTable.prependLink(stack[pos - 1], 0x08090500);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 5].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos - 3].state, stack[pos].position);
                NodeGraph.markChoice(stack[pos - 1].state, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 1].state);
            }
            break;
        }

        case 195: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 196: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 197: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 198: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 199: {
            LinkTable.prependLink(stack[pos - 2], 0x090C0351);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 2].state, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 200: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            LinkTable.appendLink(stack[pos - 1], 0x17000000);
            break;
        }

        case 201: {
            LinkTable.prependLink(stack[pos - 1], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 202: {
            LinkTable.prependLink(stack[pos], 0x0D001000);
            break;
        }

        case 207: {
            LinkTable.prependLink(stack[pos - 1], 0x0D001000);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 1].position, stack[pos].position);
            }
            break;
        }

        case 211: {
            LinkTable.prependLink(stack[pos], 0x0D001000);
            break;
        }

        case 213: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 218: {
            LinkTable.prependLink(stack[pos - 2], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 219: {
            LinkTable.prependLink(stack[pos - 2], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 220: {
            LinkTable.prependLink(stack[pos - 4], 0x090B0089);
            // Unlike the sequence rules, this rule closes with 0x07000000 and records a repeat
            // rather than a sequence.
            LinkTable.appendLink(stack[pos], 0x07000000);
            if (bufferIndex == 1) {
                NodeGraph.markRepeat(stack[pos - 4].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos - 3].state, stack[pos - 3].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 221: {
            LinkTable.prependLink(stack[pos - 8], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 8].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 222: {
            LinkTable.prependLink(stack[pos - 8], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 8].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 230: {
            LinkTable.prependLink(stack[pos - 2], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position);
                NodeGraph.markTransition(stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 231: {
            LinkTable.prependLink(stack[pos - 3], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 3].state, stack[pos - 2].state, stack[pos - 2].position);
                NodeGraph.markTransition(stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        case 236: {
            LinkTable.prependLink(stack[pos - 4], 0x01000E00);
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 4].state, stack[pos].state, stack[pos].position);
                NodeGraph.markLeafItem(stack[pos - 4].state);
            }
            break;
        }

        case 237: {
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 1].state, stack[pos].state, stack[pos].position);
                NodeGraph.markLeafItem(stack[pos - 1].state);
            }
            break;
        }

        case 238: {
            result=stack[pos].value;
            break;
        }

        case 239: {
            result=0;
            break;
        }

        case 240: {
            result=0;
            break;
        }

        case 241: {
            result=0;
            break;
        }

        case 242: {
            result=0;
            break;
        }

        case 243: {
            result=stack[pos].value;
            break;
        }

        case 244: {
            result=0;
            break;
        }

        case 245: {
            result=stack[pos].value;
            break;
        }

        case 246: {
            result=0;
            break;
        }

        case 252: {
            result=0;
            break;
        }

        case 253: {
            result=1;
            break;
        }

        case 255: {
            LinkTable.prependLink(stack[pos - 5], 0x01010300);
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 276: {
            result=0;
            break;
        }

        case 277: {
            result=0;
            break;
        }

        case 278: {
            result=stack[pos - 5].value;
            break;
        }

        case 279: {
            result=0;
            break;
        }

        case 378: {
            LinkTable.prependLink(stack[pos], 0x0E030000);
            break;
        }

        case 379: {
            LinkTable.appendLink(stack[pos], 0x0F000000);
            break;
        }

        default:
            break;
        }
        semantic.value = result;
        return 0;
    }

    /**
     * Rebuilds scales, offsets and flags on every call before returning analysisInfo.
     */
    public static NodeMetrics getAnalysisInfo() {
        initTables();
        return analysisInfo;
    }

    /**
     * Every index in punctuationRules, offsetEntries and counts must lie in 0 to 339, or the write
     * throws ArrayIndexOutOfBoundsException. When an index repeats, the later entry wins for
     * scales and offsets; for flags a repeat has no effect.
     */
    private static void initTables() {
        // Tokens without an entry keep a scale of 1.0.
        scales = new double[340];
        for(int i = 0; i < 340; ++i) {
            scales[i] = 1.0;
        }
        for(int i = 0; i < punctuationRules.length; ++i) {
            scales[punctuationRules[i].index] = punctuationRules[i].value;
        }
        // Tokens without an entry keep an offset of 0.0.
        offsets = new double[340];
        for(int i = 0; i < 340; ++i) {
            offsets[i] = 0.0;
        }
        for(int i = 0; i < offsetEntries.length; ++i) {
            offsets[offsetEntries[i].index] = offsetEntries[i].value;
        }
        // Only tokens listed in counts are flagged.
        flags = new boolean[340];
        for(int i = 0; i < 340; ++i) {
            flags[i] = false;
        }
        for(int i = 0; i < counts.length; ++i) {
            flags[counts[i]] = true;
        }
    }


    /**
     * This runs the same parse as transformRecording but with bufferIndex 0, so the actions only
     * build links and never touch NodeGraph.
     */
    public static String transformSilently(Object settings, byte[] input, int i, String sourceName) {
        JsLexer lexer = JsLexer.getInstance();
        ParseTables tables = new ParseTables(lexer);
        buffer = input;
        lexer.initialize((AppSettings) settings, input, i, sourceName, 0);
        bufferIndex = 0;
        LalrParser.parse(tables);
        return lexer.getResult();
    }

}
