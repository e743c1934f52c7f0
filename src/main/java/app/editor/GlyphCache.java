/*
 * Builds and shares per-point-size font data: four styled fonts, the width of each of the 256 byte
 * values, a common cell height and baseline, a glyph atlas image and small icon images.
 * getInstance hands out one reference-counted instance per size from a static table, and release
 * drops it from the table when the count reaches zero. Static state (font name, antialias flag,
 * color tables and the refreshables list) is shared by all instances and updated by
 * ColorSchemeListener, which clears the table so later requests rebuild with the new settings.
 * Inside init the order is fixed: fonts, then measurement, then cell math, then images.
 */
package app.editor;

import app.ui.GraphicsUtil;
import app.ui.AppSettings;
import app.ui.ProgressListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;
import java.util.Hashtable;

public class GlyphCache {
  /**
   * Style index bits: bit 1 selects bold and bit 0 italic, so 3 is bold italic (see init).
   */
  private static int STYLE_COUNT = 4;
  private Font[] fonts;
  /**
   * Tallest line height of the four styles, raised to at least the largest ascent plus the largest
   * descent.
   */
  private int cellSize;
  /**
   * Largest ascent over all styles, so every style shares one baseline within a cell.
   */
  private int baseline;
  private int[] ascents;
  private int[] descents;
  private int[] heights;
  /**
   * Fixed advance used by the atlas and by non-zero width modes, taken from style 0 in
   * measureGlyphs.
   */
  private int glyphWidth;
  /**
   * Per style, the pixel width of each byte value 0..255, rounded up to whole pixels.
   */
  private byte[][] widths;
  public static final int MODE_NONE = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  /**
   * Per style and byte value: 1 when the font can't show the character and its hex form is used
   * instead, 2 for tab, otherwise 0.
   */
  private byte[][] fallbackFlags;
  /**
   * 32 columns by 16 rows of cells; rows 0..7 hold the normal set of 256 glyphs and rows 8..15 the
   * alternate set read by drawGlyph.
   */
  private Image glyphAtlas;
  private Image iconEmpty;
  private Image arrowUp;
  private Image arrowDown;
  private Image arrowRight;
  private int pointSize;
  /**
   * Number of getInstance callers holding this instance.
   */
  private int refCount;
  /**
   * Instances keyed by point size, created on the first getInstance.
   */
  private static Hashtable cache;
  private static String fontName;
  private static boolean antialias;
  private static final char[] GLYPH_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  private static char[] glyphChars;
  private static ProgressListener themeListener;
  /**
   * Stays null until the first addRefreshable.
   */
  private static ArrayList refreshables;
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  public static final byte TILE_BLANK = 0;
  public static final byte TILE_SOLID = 1;
  public static final byte TILE_CORNER = 2;
  public static final byte TILE_OTHER = 3;
  /**
   * Always opaque, filled by loadColors from the settings named in colorKeys.
   */
  private static Color[] colors;
  private static Color[] baseColors;
  /**
   * Ints from the settings named in colorIndices, parallel to colors.
   */
  private static int[] colorLevels;
  private static int[] colorKeys;
  private static int[] colorIndices;

  static {
    // Font settings are read once here; later changes arrive through ColorSchemeListener.
    fontName = AppSettings.getUser().getString(72);
    antialias = AppSettings.getUser().getBool(21);
    glyphChars = new char[1024];

    // four characters per code: " XX " with the hex value, shown for characters the font cannot display
    for(int i = 0; i < 256; ++i) {
      // Example: value 60 fills indices 240..243 with a space, '3', 'C' and a space.
      GlyphCache.glyphChars[i << 2] = 32;
      GlyphCache.glyphChars[(i << 2) + 1] = GLYPH_CHARS[i / 16];
      GlyphCache.glyphChars[(i << 2) + 2] = GLYPH_CHARS[i % 16];
      GlyphCache.glyphChars[(i << 2) + 3] = 32;
    }

    themeListener = new ColorSchemeListener();
    AppSettings.getUser().addListener(themeListener);
    // Entry i of colorKeys and of colorIndices names the setting for colors[i] and colorLevels[i];
    // loadColors walks them by the lengths of colors and colorLevels, so each pair of arrays must
    // stay at 12 entries.
    GlyphCache.colorKeys = new int[12];
    GlyphCache.colorKeys[0] = 42;
    GlyphCache.colorKeys[1] = 43;
    GlyphCache.colorKeys[2] = 44;
    GlyphCache.colorKeys[3] = 45;
    GlyphCache.colorKeys[4] = 46;
    GlyphCache.colorKeys[5] = 47;
    GlyphCache.colorKeys[6] = 48;
    GlyphCache.colorKeys[7] = 49;
    GlyphCache.colorKeys[8] = 51;
    GlyphCache.colorKeys[9] = 52;
    GlyphCache.colorKeys[10] = 53;
    GlyphCache.colorKeys[11] = 54;
    GlyphCache.colorIndices = new int[12];
    GlyphCache.colorIndices[0] = 55;
    GlyphCache.colorIndices[1] = 56;
    GlyphCache.colorIndices[2] = 57;
    GlyphCache.colorIndices[3] = 58;
    GlyphCache.colorIndices[4] = 59;
    GlyphCache.colorIndices[5] = 60;
    GlyphCache.colorIndices[6] = 61;
    GlyphCache.colorIndices[7] = 62;
    GlyphCache.colorIndices[8] = 55;
    GlyphCache.colorIndices[9] = 63;
    GlyphCache.colorIndices[10] = 64;
    GlyphCache.colorIndices[11] = 65;
    GlyphCache.colors = new Color[12];
    GlyphCache.colorLevels = new int[12];
    GlyphCache.baseColors = new Color[4];
    // On this first load every slot is null, so all colors are created.
    loadColors();
  }

  /**
   * Allocates the per-style arrays that init fills; reached only through getInstance.
   */
  private GlyphCache(int size) {
    this.fonts = new Font[STYLE_COUNT];
    this.ascents = new int[STYLE_COUNT];
    this.descents = new int[STYLE_COUNT];
    this.heights = new int[STYLE_COUNT];
    this.widths = new byte[STYLE_COUNT][];
    this.fallbackFlags = new byte[STYLE_COUNT][];
    this.init(size);
  }

  static String getFontName() {
    return fontName;
  }

  static void setFontName(String name) {
    fontName = name;
  }

  static boolean isAntialias() {
    return antialias;
  }

  static void setAntialias(boolean enabled) {
    antialias = enabled;
  }

  /**
   * Returns loadColors' change bits unchanged, so callers can tell palette changes from base color
   * changes.
   */
  static int refreshTheme() {
    return loadColors();
  }

  static Hashtable getCache() {
    return cache;
  }

  static ArrayList getRefreshables() {
    return refreshables;
  }

  /**
   * Duplicates are not checked, so an object added twice is called twice on each change.
   */
  public static void addRefreshable(Refreshable refreshable) {
    if(refreshables == null) {
      refreshables = new ArrayList();
    }

    refreshables.add(refreshable);
  }

  /**
   * Paints a green quadrilateral with a black outline on base color 0; for cellSize 16 its points
   * are (1,1), (8,1), (8,8) and (1,14).
   */
  private void drawEmptyIcon() {
    int[] xs = new int[4];
    int[] ys = new int[4];
    xs[0] = xs[3] = 1;
    xs[1] = xs[2] = this.cellSize / 2;
    ys[0] = ys[1] = 1;
    ys[2] = this.cellSize / 2;
    ys[3] = this.cellSize - 2;
    if(this.iconEmpty != null) {
      Graphics graphics = this.iconEmpty.getGraphics();
      graphics.setColor(this.getBaseColor(0));
      graphics.fillRect(0, 0, this.cellSize, this.cellSize);
      graphics.setColor(Color.green);
      graphics.fillPolygon(xs, ys, 4);
      graphics.setColor(Color.black);
      graphics.drawPolygon(xs, ys, 4);
    }
  }

  /**
   * All three images first get the red octagon from drawIconShape; arrowDown then gets two black
   * six-point shapes painted over it and arrowRight the second one, while arrowUp keeps only the
   * octagon.
   */
  private void drawArrowIcons() {
    this.drawIconShape(this.arrowUp, Color.red);
    this.drawIconShape(this.arrowDown, Color.red);
    this.drawIconShape(this.arrowRight, Color.red);
    int[] xs = new int[8];
    int[] ys = new int[8];
    // For cellSize 16: step 4, margin 2 and bevel 1; bevel is never below 1.
    int step = this.cellSize / 4;
    int margin = (this.cellSize - step * 3) / 2;
    int bevel = (step - 1) / 2;
    if(bevel < 1) {
      bevel = 1;
    }

    xs[0] = xs[5] = margin;
    xs[1] = xs[0] + bevel;
    xs[2] = xs[3] = margin + step + step + step;
    xs[4] = xs[3] - bevel;
    ys[0] = ys[1] = margin;
    ys[3] = ys[4] = ys[0] + step + step + step;
    ys[2] = ys[3] - bevel;
    ys[5] = ys[0] + bevel;
    Graphics graphics = this.arrowDown.getGraphics();
    graphics.setColor(Color.black);
    graphics.fillPolygon(xs, ys, 6);
    graphics.setColor(Color.black);
    graphics.drawPolygon(xs, ys, 6);
    // Mirrors the first shape left to right; ys are reused unchanged.
    xs[0] = xs[5] = margin + step + step + step;
    xs[1] = xs[0] - bevel;
    xs[2] = xs[3] = margin;
    xs[4] = xs[3] + bevel;
    graphics.setColor(Color.black);
    graphics.fillPolygon(xs, ys, 6);
    graphics.setColor(Color.black);
    graphics.drawPolygon(xs, ys, 6);
    graphics = this.arrowRight.getGraphics();
    graphics.setColor(Color.black);
    graphics.fillPolygon(xs, ys, 6);
    graphics.setColor(Color.black);
    graphics.drawPolygon(xs, ys, 6);
  }

  /**
   * Octagon spanning three steps from the margin; for cellSize 16 the points run (2,6), (2,10),
   * (6,14), (10,14), (14,10), (14,6), (10,2), (6,2).
   */
  private void drawIconShape(Image image, Color color) {
    int[] xs = new int[8];
    int[] ys = new int[8];
    int step = this.cellSize / 4;
    int margin = (this.cellSize - step * 3) / 2;
    xs[1] = xs[0] = margin;
    xs[2] = xs[7] = xs[0] + step;
    xs[3] = xs[6] = xs[2] + step;
    xs[4] = xs[5] = xs[3] + step;
    ys[6] = ys[7] = margin;
    ys[0] = ys[5] = ys[7] + step;
    ys[1] = ys[4] = ys[0] + step;
    ys[2] = ys[3] = ys[1] + step;
    if(image != null) {
      Graphics graphics = image.getGraphics();
      graphics.setColor(this.getBaseColor(0));
      graphics.fillRect(0, 0, this.cellSize, this.cellSize);
      graphics.setColor(color);
      graphics.fillPolygon(xs, ys, 8);
      graphics.setColor(Color.black);
      graphics.drawPolygon(xs, ys, 8);
    }
  }

  /**
   * Mode 0 looks up the proportional width, mapping a negative byte into 0..255 (-1 becomes 255);
   * any other mode returns the fixed glyphWidth.
   */
  public int getCharWidth(int mode, byte ch, int style) {
    return mode == 0?this.widths[style][ch >= 0?ch:ch + 256]:this.glyphWidth;
  }

  public static Color getBaseColor(int index) {
    return baseColors[index];
  }

  public void drawEmptyIconAt(Graphics graphics, int x, int y) {
    graphics.drawImage(this.iconEmpty, x, y, null);
  }

  public void drawArrowAt(Graphics graphics, int x, int y, int kind) {
    if(kind == 0) {
      graphics.drawImage(this.arrowUp, x, y, null);
    } else if(kind == 1) {
      graphics.drawImage(this.arrowDown, x, y, null);
    } else if(kind == 2) {
      graphics.drawImage(this.arrowRight, x, y, null);
    }

  }

  /**
   * Cell for ch is column ch & 31 and row ch >> 5; ch 65 gives column 1, row 2, and alternate
   * moves it to row 10.
   */
  public void drawGlyph(Graphics graphics, int ch, int x, int y, boolean alternate) {
    int srcX = (ch & 31) * this.glyphWidth;
    int srcY = (ch >> 5) * this.cellSize;
    if(alternate) {
      srcY += 8 * this.cellSize;
    }

    graphics.drawImage(this.glyphAtlas, x, y, x + this.glyphWidth, y + this.cellSize, srcX, srcY, srcX + this.glyphWidth, srcY + this.cellSize, null);
  }

  public int getAscent(int style) {
    return this.ascents[style];
  }

  public int getGlyphWidth() {
    return this.glyphWidth;
  }

  /**
   * Each call must be paired with a release; a cached instance just gains a reference.
   */
  public static GlyphCache getInstance(int size) {
    if(cache == null) {
      cache = new Hashtable(3);
    }

    GlyphCache instance = (GlyphCache)cache.get(new Integer(size));
    if(instance != null) {
      ++instance.refCount;
      return instance;
    } else {
      instance = new GlyphCache(size);
      cache.put(new Integer(size), instance);
      instance.refCount = 1;
      return instance;
    }
  }

  /**
   * Same negative-byte mapping as getCharWidth.
   */
  public int getFallbackFlag(int ch, int style) {
    return this.fallbackFlags[style][ch >= 0?ch:ch + 256];
  }

  /**
   * Unlike getCharWidth, ch must already lie in 0..255.
   */
  public int getCharWidthAt(int ch, int style) {
    return this.widths[style][ch];
  }

  public int getMaxGlyphWidth() {
    return this.glyphWidth;
  }

  public int getDescent(int style) {
    return this.descents[style];
  }

  public Font getFont(int style) {
    return this.fonts[style];
  }

  public int getHeight(int style) {
    return this.heights[style];
  }

  /**
   * Index is byte value times four plus a position 0..3 within its hex form.
   */
  public static char getChar(int index) {
    return glyphChars[index];
  }

  public int getCellSize() {
    return this.cellSize;
  }

  public int getBaseline() {
    return this.baseline;
  }

  public static int getFontStyleCount() {
    return STYLE_COUNT;
  }

  public int getPointSize() {
    return this.pointSize;
  }

  /**
   * Each setting is compared with the current value, so only real changes set bits. The OR with
   * -16777216 sets the alpha byte to 0xFF, matching what getRGB returns for a Color built from an
   * int, so an unchanged setting compares equal.
   */
  private static int loadColors() {
    int changes = 0;
    AppSettings prefs = AppSettings.getUser();

    int i;
    int value;
    for(i = 0; i < colors.length; ++i) {
      value = prefs.getInt(colorKeys[i]) | -16777216;
      if(colors[i] == null || colors[i].getRGB() != value) {
        colors[i] = new Color(value);
        changes |= 1;
      }
    }

    for(i = 0; i < colorLevels.length; ++i) {
      value = prefs.getInt(colorIndices[i]);
      if(colorLevels[i] != value) {
        colorLevels[i] = value;
        changes |= 1;
      }
    }

    value = prefs.getInt(50) | -16777216;
    if(baseColors[0] == null || baseColors[0].getRGB() != value) {
      baseColors[0] = new Color(value);
      changes |= 2;
    }

    value = prefs.getInt(51) | -16777216;
    if(baseColors[1] == null || baseColors[1].getRGB() != value) {
      baseColors[1] = new Color(value);
      changes |= 2;
    }

    // Entries 2 and 3 are fixed to black and white and never report a change.
    baseColors[2] = Color.black;
    baseColors[3] = Color.white;
    return changes;
  }

  private void init(int size) {
    int style;
    for(style = 0; style < STYLE_COUNT; ++style) {
      // Style bit 1 maps to Font.BOLD and bit 0 to Font.ITALIC.
      this.fonts[style] = new Font(fontName, ((style & 2) != 0?1:0) | ((style & 1) != 0?2:0), size);
    }

    this.pointSize = size;
    for(style = 0; style < STYLE_COUNT; ++style) {
      this.widths[style] = new byte[256];
      this.fallbackFlags[style] = new byte[256];
    }

    // Measuring must come before the cell math, which reads the heights, ascents and descents and
    // glyphWidth set here.
    for(style = 0; style < STYLE_COUNT; ++style) {
      this.measureGlyphs(style);
    }

    this.cellSize = this.heights[0];
    this.baseline = this.ascents[0];
    int maxDescent = this.descents[0];

    for(style = 1; style < STYLE_COUNT; ++style) {
      if(this.heights[style] > this.cellSize) {
        this.cellSize = this.heights[style];
      }

      if(this.ascents[style] > this.baseline) {
        this.baseline = this.ascents[style];
      }

      if(this.descents[style] > maxDescent) {
        maxDescent = this.descents[style];
      }
    }

    // Example: heights up to 17 with max ascent 14 and max descent 4 raise cellSize to 18.
    if(this.cellSize < this.baseline + maxDescent) {
      this.cellSize = this.baseline + maxDescent;
    }

    this.glyphAtlas = GraphicsUtil.createImage(this.glyphWidth * 32, this.cellSize * 16);
    // The atlas is drawn with base colors 1 and 0, so a base color change needs new instances.
    CharUtil.fillAtlas(this.glyphAtlas, this.glyphWidth, this.cellSize, getBaseColor(1), getBaseColor(0));
    this.iconEmpty = GraphicsUtil.createImage(this.cellSize, this.cellSize);
    this.drawEmptyIcon();
    this.arrowUp = GraphicsUtil.createImage(this.cellSize, this.cellSize);
    this.arrowDown = GraphicsUtil.createImage(this.cellSize, this.cellSize);
    this.arrowRight = GraphicsUtil.createImage(this.cellSize, this.cellSize);
    this.drawArrowIcons();
  }

  public boolean isAntialiasEnabled() {
    return antialias;
  }

  /**
   * At zero the instance leaves the table, so the next getInstance for this size builds a new one.
   */
  public void release() {
    if(--this.refCount == 0) {
      cache.remove(new Integer(this.pointSize));
    }

  }

  public static void removeRefreshable(Refreshable refreshable) {
    if(refreshables != null) {
      refreshables.remove(refreshable);
    }
  }

  private void measureGlyphs(int style) {
    FontMetrics metrics = GraphicsUtil.getAntialiasedFontMetrics(this.fonts[style], antialias);
    this.ascents[style] = metrics.getMaxAscent();
    this.descents[style] = metrics.getMaxDescent();
    this.heights[style] = metrics.getHeight();
    if(style == 0) {
      // Width of W stands in for the widest glyph, capped at two thirds of the line height; height
      // 15 with W 12 gives 30 < 36, so the width becomes 10.
      this.glyphWidth = metrics.charWidth('W');
      if(this.heights[style] * 2 < this.glyphWidth * 3) {
        this.glyphWidth = this.heights[style] * 2 / 3;
      }
    }

    Graphics graphics = GraphicsUtil.getAntialiasedGraphics(antialias);
    char[] chars = new char[1];

    int ch;
    for(ch = 0; ch < 256; ++ch) {
      chars[0] = (char)ch;
      RectangularShape bounds = metrics.getStringBounds(chars, 0, 1, graphics);
      // Adding 0.9999 rounds up: 6.2 becomes 7 while 6.0 stays 6.
      this.widths[style][ch] = (byte)((int)(bounds.getWidth() + 0.9999D));
    }

    // Must follow the measuring loop, because fallback widths add up the widths of the four
    // hex-form chars measured there.
    for(ch = 0; ch < 256; ++ch) {
      if(!this.fonts[style].canDisplay((char)ch)) {
        this.fallbackFlags[style][ch] = 1;
        int hexIndex = ch << 2;
        // Width becomes space plus two hex digits plus space, each as measured in this style.
        this.widths[style][ch] = this.widths[style][glyphChars[hexIndex++]];
        this.widths[style][ch] += this.widths[style][glyphChars[hexIndex++]];
        this.widths[style][ch] += this.widths[style][glyphChars[hexIndex++]];
        this.widths[style][ch] += this.widths[style][glyphChars[hexIndex++]];
      }
    }

    // Tab (9) gets flag 2 and zero width, overriding both loops.
    this.fallbackFlags[style][9] = 2;
    this.widths[style][9] = 0;
  }

  public static Color getPaletteColor(int index) {
    return colors[index];
  }

  public static int getColorLevel(int index) {
    return colorLevels[index];
  }
}
