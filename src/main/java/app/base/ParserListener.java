/*
 * Callbacks the parser uses to fetch tokens into an entry and to report errors.
 */
package app.base;

public interface ParserListener {
    void reportError(String message, ParseStackEntry token);
    int nextToken(ParseStackEntry token);

    void reportFatal(Object errorHandler, byte[] data, int offset, String msg);
}
