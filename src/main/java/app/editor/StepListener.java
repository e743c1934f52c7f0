/*
 * Callbacks reporting a step number, a rectangle and a point.
 */
package app.editor;

public interface StepListener {
   void onStep(int step);

   void onRect(int x, int y, int width, int height);

   void onPoint(int x, int y);
}
