/*
 * STAND-IN, not the program's own code. The C grammar class (LALR tables and semantic actions,
 * driven by the ContextDefault preprocessor) exists in no file of this tree. This stand-in holds
 * only the member DirectoryFileType calls, and reports through its String result, which the caller
 * shows as a message, that no structure could be made; syntax colouring of C goes on through
 * ContextDefault.
 */
package app.parser;

public class DirectoryDecoder {
    private DirectoryDecoder() {
    }

    /** Structure-code parse for the structure diagram (FileOptions.decodeAlternate). */
    public static String decode(Object settings, byte[] text, int length, String path) {
        return CharTable.noGrammar(path);
    }
}
