/*
 * Classifies input bytes for the scanners and builds the structure glyphs the editor draws from
 * one 256-entry table of line segments. Every glyph transform goes through segmentsOf and codeOf:
 * it reads a glyph's segment bits, changes them, and looks up the code that draws the new set.
 * fillAtlas, createCache and drawGlyphs render the same table through paintGlyph, as a colour
 * atlas, as a coverage strip for printing, and as per-cell images.
 */
package app.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Character classes for the scanners and the editor, and the structure glyphs the editor draws in
 * cells flagged 0x80.
 *
 * The glyph byte map is not written out anywhere in the code (the parsers take their glyph codes from
 * hidden tag strings), so this is the plainest map its callers imply: the box-drawing codes sit where
 * code page 437 has them (0xB3 to 0xDA: LineFormatter puts 0xB3 for a vertical, 0xC2 for a tee down
 * and 0xC3 for a tee right), except 0xCF, which the editor writes as the blank filler of a structure
 * column (wrapLine, the Enter indent, the consoles' line starts and the continued-line paint all fall
 * back to it), and the consoles' bracket of a carried line (0xA7, 0xA9, 0xAB). Every other code draws
 * nothing.
 */
public final class CharUtil {
  // charFlags bits: 1 letter, 2 '_', 4 '$', 8 decimal digit, 0x10 hex letter, 0x20 octal digit.
  // So 3 starts a C identifier, 7 a Java/JS one, 0xb and 0xf continue them, 9 is alphanumeric and
  // 0x18 is a hex digit. Index 256 is the end of the input, which Preprocessor and Tokenizer look up
  // too; it has no flags.
  public static final byte[] charFlags = new byte[257];
  /**
   * The same array under a second name, not a copy, so both names always see identical flags.
   */
  public static final byte[] charTypes = charFlags;

  // glyph segment bits: a line from the centre up, down, right or left; the vertical or the
  // horizontal strokes drawn double.
  private static final int UP = 1;
  private static final int DOWN = 2;
  private static final int RIGHT = 4;
  private static final int LEFT = 8;
  private static final int DOUBLE_V = 0x10;
  private static final int DOUBLE_H = 0x20;
  private static final byte BLANK = (byte)0xcf;

  /**
   * Zero for every code the static block does not set, which is what makes those codes draw
   * nothing.
   */
  private static final int[] segments = new int[256];

  static {
    for(int c = 0; c < 256; c++) {
      int flags = 0;
      if(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z')
        flags |= 1;
      if(c == '_')
        flags |= 2;
      if(c == '$')
        flags |= 4;
      if(c >= '0' && c <= '9')
        flags |= 8;
      if(c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f')
        flags |= 0x10;
      if(c >= '0' && c <= '7')
        flags |= 0x20;
      // Examples: 'a' gets 0x11 (letter, hex), '7' gets 0x28 (digit, octal), '_' gets 2; index 256
      // is never written, so it stays 0.
      charFlags[c] = (byte)flags;
    }

    int v = UP | DOWN;
    int h = LEFT | RIGHT;
    int dv = DOUBLE_V;
    int dh = DOUBLE_H;
    int[] box = {
      v, v | LEFT, v | LEFT | dh, v | LEFT | dv, DOWN | LEFT | dv, DOWN | LEFT | dh, v | LEFT | dv | dh, v | dv,
      DOWN | LEFT | dv | dh, UP | LEFT | dv | dh, UP | LEFT | dv, UP | LEFT | dh, DOWN | LEFT, UP | RIGHT, UP | h, DOWN | h,
      v | RIGHT, h, v | h, v | RIGHT | dh, v | RIGHT | dv, UP | RIGHT | dv | dh, DOWN | RIGHT | dv | dh, UP | h | dv | dh,
      DOWN | h | dv | dh, v | RIGHT | dv | dh, h | dh, v | h | dv | dh, 0, UP | h | dv, DOWN | h | dh, DOWN | h | dv,
      UP | RIGHT | dv, UP | RIGHT | dh, DOWN | RIGHT | dh, DOWN | RIGHT | dv, v | h | dv, v | h | dh, UP | LEFT, DOWN | RIGHT
    };
    // The table's 40 entries land on 0xB3 to 0xDA, exactly the range codeOf searches.
    for(int i = 0; i < box.length; i++)
      segments[0xb3 + i] = box[i];
    // the consoles bracket the pieces of one output line carried over several lines: 0xAB on the
    // first, 0xA7 on the middle ones, 0xA9 on the last
    segments[0xab] = DOWN | RIGHT;
    segments[0xa7] = v;
    segments[0xa9] = UP | RIGHT;
  }

  private CharUtil() {
  }

  private static int segmentsOf(byte b) {
    return segments[b & 255];
  }

  /** The code drawing exactly these segments; the blank filler when there is none. */
  private static byte codeOf(int wanted) {
    // A double bit means nothing without a stroke in its direction, so it is dropped first;
    // codeOf(DOUBLE_H), for example, becomes 0 and yields the blank filler.
    if((wanted & (UP | DOWN)) == 0)
      wanted &= ~DOUBLE_V;
    if((wanted & (LEFT | RIGHT)) == 0)
      wanted &= ~DOUBLE_H;
    if(wanted == 0)
      return BLANK;
    // The first code in the range with exactly these bits wins. The bracket codes 0xA7, 0xA9 and
    // 0xAB lie outside this range, so any transform of a bracket returns a box code or the blank.
    for(int c = 0xb3; c <= 0xda; c++)
      if(segments[c] == wanted)
        return (byte)c;
    // a mix the code page lacks: the single-line form
    wanted &= ~(DOUBLE_V | DOUBLE_H);
    for(int c = 0xb3; c <= 0xda; c++)
      if(segments[c] == wanted)
        return (byte)c;
    return BLANK;
  }

  private static byte withSegments(byte b, int wanted) {
    // Codes without segments pass through unchanged; this includes letters and the filler, whose
    // own table entry is 0. Only glyphs are rebuilt.
    return segmentsOf(b) == 0 ? b : codeOf(wanted);
  }

  /** Tests a glyph for segments: 1 up, 2 down, 4 right, 8 left (12: a horizontal stroke). */
  public static boolean hasFlag(byte b, int mask) {
    return (segmentsOf(b) & mask) != 0;
  }

  public static boolean isWordChar(byte b) {
    // The mask 0xB covers letter, '_' and digit, so '$' is not a word character here.
    return (charFlags[b & 255] & 0xb) != 0;
  }

  public static boolean isSpace(byte b) {
    return b == ' ' || b == '\t';
  }

  public static boolean isSymbolChar(byte b) {
    // Bytes 0x80 to 0xFF have no flags and pass the unsigned test, so they count as symbols, as do
    // '$' and punctuation; space, tab, control codes and DEL do not.
    return (b & 255) > ' ' && b != 127 && !isWordChar(b);
  }

  /** A glyph that draws something. */
  public static boolean isNonBlank(byte b) {
    return segmentsOf(b) != 0;
  }

  /** The glyph holds every segment of the glyph kind. */
  public static boolean matches(byte b, byte kind) {
    int wanted = segmentsOf(kind);
    // A kind with no segments matches only itself.
    return b == kind || wanted != 0 && (segmentsOf(b) & wanted) == wanted;
  }

  /** The glyph a new line below starts with in this column: the vertical, if the line goes on down; else 0. */
  public static byte toIndentChar(byte b) {
    int s = segmentsOf(b);
    // The double-vertical bit is kept, so a double column continues double on the new line.
    return (s & DOWN) == 0 ? 0 : codeOf(UP | DOWN | (s & DOUBLE_V));
  }

  /** A joint carried onto a continuation row: its vertical, if it goes on down; else 0. */
  public static byte toByteForm(byte b) {
    return toIndentChar(b);
  }

  /** A plain column carried onto a continuation row: the vertical, if the line passes through; else 0. */
  public static byte toAsciiByte(byte b) {
    int s = segmentsOf(b);
    // Unlike toIndentChar, this needs both up and down, so a joint that only begins here going
    // down gives 0.
    return (s & (UP | DOWN)) != (UP | DOWN) ? 0 : codeOf(UP | DOWN | (s & DOUBLE_V));
  }

  /** Swaps the vertical between single and double. */
  public static byte toAltByte(byte b) {
    int s = segmentsOf(b);
    // Glyphs with no vertical stay as they are; if the toggled mix does not exist, codeOf falls
    // back to the single-line form.
    return (s & (UP | DOWN)) == 0 ? b : codeOf(s ^ DOUBLE_V);
  }

  /** The single-line form of a glyph. */
  public static byte normalizeByte(byte b) {
    return withSegments(b, segmentsOf(b) & ~(DOUBLE_V | DOUBLE_H));
  }

  /** The glyph with its vertical going on down (the block stays open). */
  public static byte toOpenForm(byte b) {
    return withSegments(b, segmentsOf(b) | DOWN);
  }

  /** The glyph with its vertical ending here (the block is closed). */
  public static byte toClosedForm(byte b) {
    return withSegments(b, segmentsOf(b) & ~DOWN);
  }

  /** The glyph with a horizontal stroke through it, joining its neighbours. */
  public static byte toJoinedForm(byte b) {
    return withSegments(b, segmentsOf(b) | LEFT | RIGHT);
  }

  /**
   * Draws codes 0 to 255 into rows 0 to 7 of the 32 by 16 cell atlas, in fg on bg, and again into rows
   * 8 to 15 with the colours swapped (the alternate form drawn on a selection or highlight).
   */
  public static void fillAtlas(Image atlas, int glyphWidth, int cellSize, Color fg, Color bg) {
    Graphics g = atlas.getGraphics();
    // One eighth of the glyph width, at least one pixel: a width of 7 gives 1 and a width of 16
    // gives 2. Horizontal strokes use the same thickness here.
    int thickness = Math.max(1, glyphWidth / 8);
    for(int half = 0; half < 2; half++) {
      g.setColor(half == 0 ? bg : fg);
      // Each half first paints its whole 8-row band in that half's background.
      g.fillRect(0, half * 8 * cellSize, glyphWidth * 32, cellSize * 8);
      g.setColor(half == 0 ? fg : bg);
      for(int code = 0; code < 256; code++)
        paintGlyph(g, segments[code], (code & 31) * glyphWidth, ((code >> 5) + half * 8) * cellSize, glyphWidth, cellSize, thickness, thickness);
    }
    g.dispose();
  }

  /**
   * Renders the 256 glyphs for printing: one strip of charWidth by lineGap cells, pixels holding the
   * coverage (0 or 255) and mask one entry per code (1 when the code draws anything). scale is the
   * vertical over the horizontal resolution, so horizontal strokes keep the width of vertical ones.
   */
  public static PixelLayer createCache(int charWidth, int lineGap, double scale, boolean transparent) {
    int width = Math.max(1, charWidth);
    int height = Math.max(1, lineGap);
    BufferedImage strip = new BufferedImage(width * 256, height, BufferedImage.TYPE_INT_ARGB);
    Graphics g = strip.getGraphics();
    g.setColor(Color.black);
    int thickness = Math.max(1, width / 8);
    int[] mask = new int[256];
    for(int code = 0; code < 256; code++) {
      // Horizontal strokes are the thickness times scale, rounded: thickness 2 at scale 1.5 gives
      // 3.
      paintGlyph(g, segments[code], code * width, 0, width, height, thickness, Math.max(1, (int)Math.round(thickness * scale)));
      mask[code] = segments[code] == 0 ? 0 : 1;
    }
    g.dispose();
    int[] pixels = strip.getRGB(0, 0, width * 256, height, null, 0, width * 256);
    for(int i = 0; i < pixels.length; i++)
      pixels[i] = pixels[i] >>> 24;
    return new PixelLayer(pixels, mask, width, height, 0, 0, scale, false, transparent);
  }

  /** Draws len glyph codes from text[start] at (x, y), the top of the line, in the current colour; returns the advance. */
  public static int drawGlyphs(Graphics2D g, PixelLayer cache, int x, int y, byte[] text, int start, int len) {
    int width = PixelLayer.getWidth(cache);
    int height = PixelLayer.getHeight(cache);
    int[] pixels = PixelLayer.getPixels(cache);
    int[] mask = PixelLayer.getMask(cache);
    int rgb = g.getColor().getRGB() & 0xffffff;
    int stride = width * 256;
    for(int i = 0; i < len; i++) {
      int code = text[start + i] & 255;
      int left = x + i * width + PixelLayer.getOffsetX(cache);
      int top = y + PixelLayer.getOffsetY(cache);
      // An opaque cache clears the cell to the background even for codes that draw nothing; those
      // codes are skipped just after.
      if(!PixelLayer.isTransparent(cache)) {
        Color color = g.getColor();
        g.setColor(g.getBackground());
        g.fillRect(left, top, width, height);
        g.setColor(color);
      }
      if(mask[code] == 0)
        continue;
      // Each cell becomes a new image, with the cache coverage as alpha and the current colour's
      // RGB. The coverage of column col, row row of this code sits at row * stride + code * width
      // + col, and a flipped cache writes the rows bottom up.
      BufferedImage cell = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      for(int row = 0; row < height; row++)
        for(int col = 0; col < width; col++)
          cell.setRGB(col, PixelLayer.isFlipped(cache) ? height - 1 - row : row, pixels[row * stride + code * width + col] << 24 | rgb);
      g.drawImage(cell, left, top, null);
    }
    // Every code advances one cell: 10 codes that are 8 pixels wide return 80.
    return len * width;
  }

  private static void paintGlyph(Graphics g, int s, int x, int y, int w, int h, int thickness, int hThickness) {
    if(s == 0)
      return;
    // cx and cy are the left and top edges of a centred single stroke.
    int cx = x + (w - thickness) / 2;
    int cy = y + (h - hThickness) / 2;
    int gap = Math.max(thickness + 1, w / 6);
    int hGap = Math.max(hThickness + 1, h / 8);
    // A double line splits into two strokes, gap apart. For width 8 and thickness 1, cx = x + 3
    // and gap = 2, so the strokes sit at x + 2 and x + 4.
    int[] xs = (s & DOUBLE_V) != 0 ? new int[]{cx - gap / 2, cx + gap - gap / 2} : new int[]{cx};
    int[] ys = (s & DOUBLE_H) != 0 ? new int[]{cy - hGap / 2, cy + hGap - hGap / 2} : new int[]{cy};
    // These bounds let an up stroke reach the bottom of the lowest horizontal and a left stroke
    // reach the right of the rightmost vertical, so the strokes overlap and close the joint.
    int lowY = ys[0];
    int highY = ys[ys.length - 1] + hThickness;
    int lowX = xs[0];
    int highX = xs[xs.length - 1] + thickness;
    for(int i = 0; i < xs.length; i++) {
      if((s & UP) != 0)
        g.fillRect(xs[i], y, thickness, highY - y);
      if((s & DOWN) != 0)
        g.fillRect(xs[i], lowY, thickness, y + h - lowY);
    }
    for(int i = 0; i < ys.length; i++) {
      if((s & LEFT) != 0)
        g.fillRect(x, ys[i], highX - x, hThickness);
      if((s & RIGHT) != 0)
        g.fillRect(lowX, ys[i], x + w - lowX, hThickness);
    }
  }
}
