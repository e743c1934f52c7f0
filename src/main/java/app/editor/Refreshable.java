/*
 * Callback that ColorSchemeListener calls after font or color settings change.
 */
package app.editor;

public interface Refreshable {
   void applyColors(boolean fontChanged);

   void refresh();
}
