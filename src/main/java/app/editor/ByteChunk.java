/*
 * Pairs a byte array with an int size; neither is set here.
 */
package app.editor;

class ByteChunk {
   byte[] data;
   int size;
}
