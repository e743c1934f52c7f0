/*
 * Builds a GeneralPath around a box through four points at the middles of its sides: 0 right, 1
 * top, 2 left, 3 bottom, each optionally pulled in by insetX or insetY. Callers start with moveTo,
 * then add straight lines with lineTo or curved segments with drawSegment and drawEdges, which
 * join neighbouring points with cubic curves whose control points sit 30% of the span along the
 * box edges. The direction argument chooses forward or reverse travel, and setOrigin moves the box
 * between calls.
 */
package app.editor;

import java.awt.geom.GeneralPath;

class ShapeOutline {
  private float x;
  private float y;
  private float width;
  private float height;
  private float insetX;
  private float insetY;
  private boolean cornered;
  public GeneralPath path;

  public ShapeOutline(float x, float y, float width, float height, float insetX, float insetY, boolean cornered) {
    this.path = new GeneralPath(0);
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.insetX = insetX;
    this.insetY = insetY;
    this.cornered = cornered;
  }

  /**
   * Direction 1 steps +1, anything else steps +3, which is -1 modulo 4. Example: from 0 to 2 with
   * direction 1 draws the segments ending at 1 and 2. When from equals to, the do-while runs all
   * four segments.
   */
  public void drawEdges(int from, int to, int direction, boolean inset) {
    int step = direction == 1 ? 1 : 3;
    int corner = (from + step) % 4;
    int last = (to + step) % 4;
    do {
      this.drawSegment(corner, direction, inset);
      corner = (corner + step) % 4;
    } while(corner != last);

  }

  /**
   * Direction 1 curves from the previous point to corner; otherwise it targets corner + 1 and runs
   * backwards to corner with the control points swapped, so both directions trace the same curve.
   */
  public void drawSegment(int corner, int direction, boolean inset) {
    int targetCorner = direction == 1?corner:(corner + 1) % 4;
    float cornerX = this.pointX(targetCorner, inset);
    float cornerY = this.pointY(targetCorner, inset);
    int prevCorner = (targetCorner + 3) % 4;
    float prevX = this.pointX(prevCorner, inset);
    float prevY = this.pointY(prevCorner, inset);
    float spanX = inset?this.width - this.insetX - this.insetX:this.width;
    float offsetX = spanX * 0.3F;
    // Cornered shapes under 5 units across use 20% offsets instead of 30%.
    if(this.cornered && spanX < 5.0F) {
      offsetX = spanX * 0.2F;
    }

    float spanY = inset?this.height - this.insetY - this.insetY:this.height;
    float offsetY = spanY * 0.3F;
    if(this.cornered && spanY < 5.0F) {
      offsetY = spanY * 0.2F;
    }

    float ctrl1X;
    float ctrl1Y;
    float ctrl2X;
    float ctrl2Y;
    // ctrl1 moves away from the previous point and ctrl2 away from the target along the box edges
    // meeting between them, so the curve bulges outward; for target 0, ctrl1 lies right of the
    // bottom point and ctrl2 below the right point.
    switch(targetCorner) {
    case 0:
      ctrl1X = prevX + offsetX;
      ctrl1Y = prevY;
      ctrl2X = cornerX;
      ctrl2Y = cornerY + offsetY;
      break;
    case 1:
      ctrl1X = prevX;
      ctrl1Y = prevY - offsetY;
      ctrl2X = cornerX + offsetX;
      ctrl2Y = cornerY;
      break;
    case 2:
      ctrl1X = prevX - offsetX;
      ctrl1Y = prevY;
      ctrl2X = cornerX;
      ctrl2Y = cornerY - offsetY;
      break;
    default:
      ctrl1X = prevX;
      ctrl1Y = prevY + offsetY;
      ctrl2X = cornerX - offsetX;
      ctrl2Y = cornerY;
    }

    // small shapes are drawn with straight lines instead of curves
    if(this.cornered && spanX < 5.0F) {
      // The bevel line passes through the midpoint of the two control points before reaching the
      // end point.
      this.path.lineTo((ctrl1X + ctrl2X) / 2.0F, (ctrl1Y + ctrl2Y) / 2.0F);
      if(direction == 1) {
        this.path.lineTo(cornerX, cornerY);
      } else {
        this.path.lineTo(prevX, prevY);
      }
    } else if(direction == 1) {
      this.path.curveTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, cornerX, cornerY);
    } else {
      this.path.curveTo(ctrl2X, ctrl2Y, ctrl1X, ctrl1Y, prevX, prevY);
    }

  }

  public void lineTo(int corner, boolean inset) {
    this.path.lineTo(this.pointX(corner, inset), this.pointY(corner, inset));
  }

  public void moveTo(int corner, boolean inset) {
    this.path.moveTo(this.pointX(corner, inset), this.pointY(corner, inset));
  }

  public void setOrigin(float x, float y) {
    this.x = x;
    this.y = y;
  }

  private float pointX(int corner, boolean inset) {
    switch(corner) {
    case 0:
      return this.x + this.width - (inset?this.insetX:0.0F);
    case 2:
      return this.x + (inset?this.insetX:0.0F);
    default:
      return this.x + this.width / 2.0F;
    }
  }

  private float pointY(int corner, boolean inset) {
    switch(corner) {
    case 1:
      return this.y + (inset?this.insetY:0.0F);
    case 3:
      return this.y + this.height - (inset?this.insetY:0.0F);
    default:
      return this.y + this.height / 2.0F;
    }
  }

  public static final int STYLE_NORMAL = 0;
  public static final int STYLE_ALT = 1;
}
