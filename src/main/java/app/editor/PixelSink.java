/*
 * Receiver for pixel output as single values, blocks, arrays, runs and skips.
 */
package app.editor;

public interface PixelSink {
   void writePixel(int value);

   void writeBlock(int x, int y, int width, int height);

   void writePixels(int[] values, int count);

   void writeRun(int value);

   void writeSkip(int value);
}
