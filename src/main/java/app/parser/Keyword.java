/*
 * Pairs a keyword's bytes, taken in the platform default charset, with the token code nextToken
 * returns on a match.
 */
package app.parser;

/**
 * Lookup table entry for reserved word recognition.
 */
class Keyword {
    private byte[] bytes;
    private int tokenId;

    public Keyword(String identifier, int id) {
        bytes = identifier.getBytes();
        tokenId = id;
    }

    static byte[] getBytes(Keyword keyword) {
        return keyword.bytes;
    }

    static int getTokenId(Keyword keyword) {
        return keyword.tokenId;
    }
}
