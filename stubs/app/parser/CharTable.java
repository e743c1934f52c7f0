/*
 * STAND-IN, not the program's own code. The grammar class of language 'A' (its LALR tables and
 * semantic actions, driven by the StartNode lexer) exists in no file of this tree. This stand-in
 * holds only the members its callers use (SourceFileType, TableLookup). Both parses report through
 * their String result, which the callers show as a message, that no structure could be made; syntax
 * colouring of the language goes on through StartNode.
 */
package app.parser;

public class CharTable {
    /** The token codes of the 'A' lexer (AbstractTokenizer dialect 0) run up to 401. */
    private static final int TOKEN_LIMIT = 402;

    private static NodeMetrics lookup;

    private CharTable() {
    }

    /** Recording parse for the metrics profile (FileOptions.decode). */
    public static String transform(Object settings, byte[] text, int length, String path) {
        return noGrammar(path);
    }

    /** Structure-code parse for the structure diagram (FileOptions.decodeAlternate). */
    public static String transform2(Object settings, byte[] text, int length, String path) {
        return noGrammar(path);
    }

    public static NodeMetrics getResult() {
        if (lookup == null) {
            lookup = new TableLookup();
        }
        return lookup;
    }

    /** Per-token duration weights: the language's own weights are lost, so every token weighs 1.0. */
    static double[] getValuesG() {
        double[] values = new double[TOKEN_LIMIT];
        java.util.Arrays.fill(values, 1.0);
        return values;
    }

    /** Per-token costs: none known, so 0.0 for every token. */
    static double[] getValuesH() {
        return new double[TOKEN_LIMIT];
    }

    /** Counted tokens: none known. */
    static boolean[] getFlags() {
        return new boolean[TOKEN_LIMIT];
    }

    /** The message every stand-in parse returns: no structure could be made for the file. */
    static String noGrammar(String path) {
        return path + ": no structure could be made, the grammar of this language is not part of this build";
    }
}
