/*
 * Checks CharUtil's mapping between structure byte codes, its drawing of a glyph atlas, and its
 * printing of glyphs through a PixelLayer cache. The atlas is a grid 32 cells wide, where a code's
 * low five bits pick the column and the remaining bits the row; a second copy eight cell rows
 * lower is drawn with ink and background exchanged.
 */
package app.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class CharUtilTest {
  /**
   * Byte codes passed to the mapping methods; only their mapping and drawn pixels are tested here.
   */
  private static final byte VERTICAL = (byte)0xb3, TEE_RIGHT = (byte)0xc3, CORNER = (byte)0xc0, CROSS = (byte)0xc5;
  private static final byte DOUBLE_VERTICAL = (byte)0xba, DOUBLE_TEE = (byte)0xcc, BLANK = (byte)0xcf;

  @Test
  public void structureColumnsGoOnDownOnlyWhereTheirLineDoes() {
    // Enter (EditorPanel) and wrapLine carry a column to the next row through these
    assertEquals(VERTICAL, CharUtil.toIndentChar(TEE_RIGHT));
    assertEquals(DOUBLE_VERTICAL, CharUtil.toIndentChar(DOUBLE_TEE));
    // CORNER and BLANK carry no column to the next row, so toIndentChar gives 0.
    assertEquals(0, CharUtil.toIndentChar(CORNER));
    assertEquals(0, CharUtil.toIndentChar(BLANK));
    // LineFormatter opens, closes and joins block columns
    assertEquals(TEE_RIGHT, CharUtil.toOpenForm(CORNER));
    assertEquals(CORNER, CharUtil.toClosedForm(TEE_RIGHT));
    assertEquals(CROSS, CharUtil.toJoinedForm(VERTICAL));
    // toJoinedForm leaves BLANK as it is.
    assertEquals(BLANK, CharUtil.toJoinedForm(BLANK));
  }

  @Test
  public void atlasDrawsGlyphsAndTheirSwappedForm() {
    int width = 8, cell = 16;
    BufferedImage atlas = new BufferedImage(width * 32, cell * 16, BufferedImage.TYPE_INT_RGB);
    CharUtil.fillAtlas(atlas, width, cell, Color.black, Color.white);
    // the vertical 0xB3: a one pixel stroke down the middle column of its cell
    int code = 0xb3;
    // For 0xb3 the column is 0xb3 & 31 = 19 and the row 0xb3 >> 5 = 5, so its cell starts at x
    // 152, y 80.
    int left = (code & 31) * width, top = (code >> 5) * cell;
    assertEquals(Color.black.getRGB(), atlas.getRGB(left + 3, top + 1));
    assertEquals(Color.white.getRGB(), atlas.getRGB(left, top + 1));
    // Eight cell rows down holds the same glyph with the two colours exchanged.
    assertEquals(Color.white.getRGB(), atlas.getRGB(left + 3, top + 8 * cell + 1));
    assertEquals(Color.black.getRGB(), atlas.getRGB(left, top + 8 * cell + 1));
    // BLANK's cell must be background in every pixel.
    int blank = 0xcf;
    for(int px = 0; px < width; px++)
      for(int py = 0; py < cell; py++)
        assertEquals(Color.white.getRGB(), atlas.getRGB((blank & 31) * width + px, (blank >> 5) * cell + py));
  }

  @Test
  public void printedGlyphsAdvanceOneCellEachInTheCurrentColour() {
    PixelLayer cache = CharUtil.createCache(8, 16, 1.0, true);
    BufferedImage page = new BufferedImage(40, 16, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = page.createGraphics();
    g.setColor(Color.red);
    // The return is the total advance, 3 glyphs of width 8 = 24, not the end position 28.
    assertEquals(24, CharUtil.drawGlyphs(g, cache, 4, 0, new byte[] {BLANK, (byte)0xc4, BLANK}, 0, 3));
    int midY = (16 - 1) / 2;
    // The middle glyph 0xc4 occupies x 12 to 19 and is drawn in the graphics colour red, while x 8
    // and x 24 fall in the BLANK cells and stay transparent (0).
    assertEquals(Color.red.getRGB(), page.getRGB(12, midY));
    assertEquals(Color.red.getRGB(), page.getRGB(19, midY));
    assertEquals(0, page.getRGB(8, midY));
    assertEquals(0, page.getRGB(24, midY));
  }
}
