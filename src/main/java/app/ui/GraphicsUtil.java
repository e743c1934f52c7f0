/*
 * Creates images and graphics with antialiasing set, all from one shared component, which
 * setComponent must set before any other call.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

public class GraphicsUtil {
   private static Component component;

   public static Image createImage(int x, int y) {
      // Returns null while the component is not displayable.
      return component.createImage(x, y);
   }

   public static FontMetrics getAntialiasedFontMetrics(Font font, boolean enable) {
      // getGraphics returns null for a component that is not displayable, and the hint call on the
      // next line then throws.
      Graphics g = component.getGraphics();
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, enable ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
      return g.getFontMetrics(font);
   }

   public static Graphics getAntialiasedGraphics(boolean enable) {
      Graphics g = component.getGraphics();
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, enable ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
      return g;
   }

   public static void setComponent(Component newComponent) {
      component = newComponent;
   }
}
