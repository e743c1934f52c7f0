/*
 * Runs when a settings change finishes: copies the font name and antialias setting into GlyphCache
 * and reloads its colors. A font, antialias or base color change clears every cached GlyphCache
 * instance. Each registered Refreshable then gets applyColors and, unless
 * MainWindow.updateFontScale returns true, refresh; stop and update do nothing.
 */
package app.editor;

import app.ui.MainWindow;
import app.ui.AppSettings;
import app.ui.ProgressListener;

final class ColorSchemeListener implements ProgressListener {
   public void stop() {
   }

   public void finish() {
      AppSettings prefs = AppSettings.getUser();
      boolean changed = false;
      String name = prefs.getString(72);
      if(!GlyphCache.getFontName().equals(name)) {
         changed = true;
         GlyphCache.setFontName(name);
      }

      boolean antialias = prefs.getBool(21);
      if(GlyphCache.isAntialias() != antialias) {
         changed = true;
         GlyphCache.setAntialias(antialias);
      }

      // Bit 1 marks palette or level changes and bit 2 base color changes; base colors are painted
      // into the glyph atlas, so they count as a font change.
      int colorFlags = GlyphCache.refreshTheme();
      boolean baseColorsChanged = (colorFlags & 2) != 0;
      if(baseColorsChanged) {
         changed = true;
      }

      if(changed) {
         GlyphCache.getCache().clear();
      }

      int i;
      if(changed || colorFlags != 0) {
         for(i = 0; i < GlyphCache.getRefreshables().size(); ++i) {
            ((Refreshable)GlyphCache.getRefreshables().get(i)).applyColors(changed);
         }
      }

      // updateFontScale runs on every finish, since it is checked before the change flags.
      if(!MainWindow.updateFontScale() && (changed || colorFlags != 0)) {
         for(i = 0; i < GlyphCache.getRefreshables().size(); ++i) {
            ((Refreshable)GlyphCache.getRefreshables().get(i)).refresh();
         }
      }

   }

   public void update(int code, String first, String second) {
   }
}
