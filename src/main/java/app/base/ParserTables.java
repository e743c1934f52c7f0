/*
 * Bundles the grammar tables and callbacks that LalrParser.parse reads. A subclass supplies token
 * classification and per-rule actions and fills the public arrays. Action and goto lookups share
 * checkTable and nextTable, indexed by a base plus a token class or state.
 */
package app.base;

public abstract class ParserTables {
    public static final int NO_ERROR = 0;
    public static final int HAS_ERROR = 1;

    /**
     * Highest valid index into checkTable and nextTable; lookups outside 0 to maxIndex fall back
     * to defaults.
     */
    public int maxIndex;
    public int acceptState;
    /**
     * Subtracted from a left-hand symbol number to index gotoBase and gotoDefault.
     */
    public int nonterminalOffset;

    public short[] stateActionBase;
    public short[] checkTable;
    public short[] nextTable;
    public short[] defaultReduceTable;
    public short[] ruleLhs;
    public short[] ruleLength;
    public short[] gotoBase;
    public short[] gotoDefault;
    /**
     * Non-null switches parse to debug tracing and indexes symbol names by class.
     */
    public String[] symbolNames;

    public short[] ruleNames;
    public short[] ruleRhsStart;
    public short[] ruleRhs;

    public ParserListener errorHandler;

    /**
     * Ignores all four arguments.
     */
    public static String formatMessage(Object errorHandler, byte[] data, int offset, String msg) {
        return xorDecode("");
    }

    public abstract int getTokenClass(int lookahead);

    /**
     * Returning 1 or 2 stops the parse; other results continue it.
     */
    public abstract int executeAction(int ruleNumber, ParseStackEntry[] stack, int valueTop, SemanticValue result);

    private static String xorDecode(String msg) {
        char[] chars = msg.toCharArray();
        int key = 5;
        for (int i = "".length(); i < chars.length; i++) {
            int mask = switch (i % key) {
                case 0 -> 0x2e; case 1 -> 0x23; case 2 -> 0x59;
                case 3 -> 0x59; default -> 0x2c;
            };
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars);
    }
}
