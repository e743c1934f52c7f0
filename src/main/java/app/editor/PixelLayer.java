/*
 * Holds one image layer: pixel and mask arrays, width and height, an offset, a scale and flipped
 * and transparent flags. The constructor sets every field and no setter exists, so each value
 * stays as built and is read through static getters that take the layer.
 */
package app.editor;

public class PixelLayer {
  private int[] pixels;
  private int[] mask;
  private int width;
  private int height;
  private int offsetX;
  private int offsetY;
  private double scale;
  private boolean flipped;
  private boolean transparent;

  /**
   * Arrays are stored as given, not copied, so later changes by the caller show through the
   * getters.
   */
  public PixelLayer(int[] pixels, int[] mask, int width, int height, int offsetX, int offsetY, double scale, boolean flipped, boolean transparent) {
    this.pixels = pixels;
    this.mask = mask;
    this.width = width;
    this.height = height;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.scale = scale;
    this.flipped = flipped;
    this.transparent = transparent;
  }

  static boolean isTransparent(PixelLayer layer) {
    return layer.transparent;
  }

  static int[] getMask(PixelLayer layer) {
    return layer.mask;
  }

  static int getOffsetX(PixelLayer layer) {
    return layer.offsetX;
  }

  static int[] getPixels(PixelLayer layer) {
    return layer.pixels;
  }

  static int getOffsetY(PixelLayer layer) {
    return layer.offsetY;
  }

  static boolean isFlipped(PixelLayer layer) {
    return layer.flipped;
  }

  static double getScale(PixelLayer layer) {
    return layer.scale;
  }

  static int getWidth(PixelLayer layer) {
    return layer.width;
  }

  static int getHeight(PixelLayer layer) {
    return layer.height;
  }
}
