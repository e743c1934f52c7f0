/*
 * Models a connection between two TextLabel ends, with an ordered array of bend points, arrow
 * styles, colours, a solid or dashed line and an optional label, and paints it with Graphics2D.
 * Bend points are kept in world coordinates. bendPoints[0] lies on the target side and the last
 * entry on the source side. draw, intersectsScaled and restoreBendPoints map the points through a
 * Matrix4, while intersects tests them as stored. draw resolves each end against its label and
 * paints the arrowheads first, so the line can stop at their base; then it paints the segments and
 * a rotated label. writeTo stores the style and the bends in a ConfigNode, and the ConfigNode
 * constructor reads them back.
 */
package app.bits;

import app.ui.layout.ContrastColors;
import geometry.Matrix4;
import geometry.MutablePoint;
import geometry.Vector3D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.UIManager;

/**
 * The edge class.
 * Represents an edge with optional bend points.
 */

public class Edge implements Cloneable{
  /**
   * Either end may be null; draw, intersects and computeAnchor each check for that case.
   */
  protected TextLabel source;
  protected TextLabel target;
  /**
   * startArrow is painted at the source end and endArrow at the target end; both use the ARROW_
   * constants.
   */
  protected int startArrow = ARROW_NONE;
  protected int endArrow = ARROW_NONE;
  protected int lineStyle = STYLE_SOLID;
  /**
   * Never null after construction, because every constructor replaces a null array with an empty
   * one.
   */
  protected Vector3D[] bendPoints;
  /**
   * Holds deep copies made by saveBendPoints. It stays null until that first call, and
   * restoreBendPoints does nothing while it is null.
   */
  private Vector3D[] savedBendPoints = null;
  protected boolean hidden = false;
  protected String label;
  protected Color lineColor,labelColor;
  protected static final int STEP_COUNT=4;
  /**
   * Holds 32 shades (2*4*4). The static block fills it with greys stepping down by 32 from 255.
   * Index 7 gets 31, and index 8 onward clamps at 0. setDefaultColor replaces the contents.
   */
  protected static Color palette[]=new Color[2*STEP_COUNT*STEP_COUNT]; 
  static {
    int i;
    for(i=0;i<2*STEP_COUNT*STEP_COUNT;i++){
      int c=255-i*(2*256)/(STEP_COUNT*STEP_COUNT);
      if(c<0) c=0;
      palette[i]=new Color(c,c,c);
    }
  }



  /**
   * When set, draw paints the target end with the startArrow style instead of endArrow.
   */
  protected boolean hollow;
  public static final int ARROW_FILLED=0;
  public static final int ARROW_OPEN=1;
  public static final int ARROW_OUTLINE=2;
  public static final int ARROW_NONE=3;

  public static final int STYLE_SOLID=0;
  public static final int STYLE_DASHED=1;

  public Object userObject;

  protected Font labelFont = UIManager.getFont(decode(""));
    protected boolean readOnly;


  protected static Color defaultColor=Color.black;

  public Edge(TextLabel target, TextLabel source){
    // Every constructor copies the static defaultFlags here, so changes through addDefaultFlags
    // affect only edges created later.
    flags=defaultFlags;
    this.source=source;
    this.target=target;
    hidden=false;
    // The label starts as null here but as an empty string in the bend-point constructor; draw
    // treats both as no label.
    label=null;
    bendPoints= new Vector3D[0];

  }

  public Edge(TextLabel target, TextLabel source, int sourceArrow, int targetArrow){
    this(target,source);
    // The constructor parameter sourceArrow goes into endArrow and targetArrow into startArrow,
    // matching the getters and setters used elsewhere.
    this.startArrow=targetArrow;
    this.endArrow=sourceArrow;
  }

  public Edge(TextLabel target, TextLabel source, int sourceArrow, int targetArrow, int lineStyle){
    this(target,source);
    this.startArrow=targetArrow;
    this.endArrow=sourceArrow;
    this.lineStyle=lineStyle;
  }

  public Edge(TextLabel target, TextLabel source, ConfigNode configNode){
    this(target,source, (Vector3D[]) null);
    // A missing style block leaves every default in place; only the label below is still read.
    ConfigNode node=configNode.findNode(decode(""),3,false);
    if(node!=null) {
      Integer i;
      if((i=(Integer)node.getValue(decode(""),0))!=null) 
	lineColor=new Color(i.intValue()); 
      if((i=(Integer)node.getValue(decode(""),0))!=null) 
	labelColor=new Color(i.intValue()); 
      if((i=(Integer)node.getValue(decode(""),0))!=null) 
	lineStyle=i.intValue(); 
      if((i=(Integer)node.getValue(decode(""),0))!=null) 
	hollow=i.intValue()!=0; 
      if((i=(Integer)node.getValue(decode(""),0))!=null) 
	startArrow=i.intValue(); 
      if((i=(Integer)node.getValue(decode(""),0))!=null) 
	endArrow=i.intValue(); 
      int maxBends=10;
      Vector3D tmp[]= new Vector3D[maxBends];
      int bendCount=0;
      ConfigNode bend=node.findNode(decode(""),3,false);
      while(bend!=null){
	Double x=(Double)bend.getValue("",1);
	Double y=(Double)bend.getValue("",1);
	Double z=(Double)bend.getValue("",1);
	// Bends with no x or no y are skipped, and a missing z defaults to 0.
	if(x!=null && y!=null){
	  if(bendCount>=maxBends){
	    maxBends=bendCount*2;
	    Vector3D newBendPoints[] = new Vector3D[maxBends];
	    System.arraycopy(tmp,0,newBendPoints,0,bendCount);
	    tmp=newBendPoints;
	  }
	  tmp[bendCount]=new Vector3D(x.doubleValue(),y.doubleValue(),0);
	  if(z!=null) tmp[bendCount].z=z;
	  else tmp[bendCount].z=0;
	  bendCount++;
	}
	bend=node.nextMatch();
      }
      bendPoints= new Vector3D[bendCount];
      System.arraycopy(tmp,0,bendPoints,0,bendCount);
    }
    String s;
    if((s=(String)configNode.getValue(decode(""),2))!=null){
      label=s;
    }
  }

  public Edge(TextLabel target, TextLabel source, Vector3D[] bendPoints){
    flags=defaultFlags;
    this.source=source;
    this.target=target;
    this.bendPoints=bendPoints;
    // Null bends become an empty array, so later code can read bendPoints.length without a null
    // check.
    if(this.bendPoints==null) this.bendPoints= new Vector3D[0];
    label=new String("");
  }

  public Edge(TextLabel target, TextLabel source, Vector3D[] bendPoints, String label){
    this(target,source,bendPoints);
    this.label=label;
  }

  public Edge(TextLabel target, TextLabel source, Vector3D[] bendPoints, boolean hidden){
    this(target,source,bendPoints);
    this.hidden=hidden;
  }


    /**
     * @param bendPoint in world coordinates
     */
  public void addBendPoint(Vector3D bendPoint){
    // The point is copied, so the caller can reuse its vector. With no target it is prepended,
    // otherwise appended, so new points go at the open end; removeEndBendPoint mirrors this
    // choice.
    Vector3D newBendPoints[] = new Vector3D[bendPoints.length + 1];
    if(target==null){
      System.arraycopy(bendPoints,0,newBendPoints,1,bendPoints.length);
      newBendPoints[0]=new Vector3D(bendPoint);
    }
    else{
      System.arraycopy(bendPoints,0,newBendPoints,0,bendPoints.length);
      newBendPoints[bendPoints.length] = new Vector3D(bendPoint);
    }
    bendPoints = newBendPoints;
  }

  //////// FLAGS ///////
  /**
   * Edge can be selected.
   */
  public static final int FLAG_SELECTABLE = 1 << 0;
  /**
   * Edge can be moved.
   */
  public static final int FLAG_MOVABLE = 1 << 1;
  /**
   * Edge can be resized.
   */
  public static final int FLAG_RESIZABLE = 1 << 2;
  /**
   * Edge can be edited.
   */
  public static final int FLAG_EDITABLE = 1 << 3;
  public static final int FLAG_VISIBLE = 1 << 4;
  public static final int FLAG_HIGHLIGHTED = 1 << 5;
  /**
   * All six bits together equal 63. removeFlags and removeDefaultFlags build their masks by
   * subtracting from this value.
   */
  public static final int FLAG_ALL = FLAG_SELECTABLE | FLAG_MOVABLE |
      FLAG_RESIZABLE | FLAG_EDITABLE | FLAG_VISIBLE | FLAG_HIGHLIGHTED;
  protected int flags = FLAG_ALL;
  protected static int defaultFlags = FLAG_ALL;
  public void addFlags(int flags) {
    this.flags |= flags;
  }

  public static void addDefaultFlags(int flags) {
    defaultFlags |= flags;
  }

    /**
   * General method for reading a flag.
   *
   * @param flag int
   * @return boolean
   */
  public boolean hasFlag(int flag) {
    // True only when every bit in flag is set. For example, hasFlag(FLAG_SELECTABLE|FLAG_MOVABLE)
    // is false if only bit 1 is present.
    return ( (flags & flag) == flag);
  }

  public Edge cloneWithEnds(TextLabel target, TextLabel source){
    // cloneWith leaves the bends null, so the loop below gives the copy its own deep-copied
    // points. Moving the copy's bends then leaves this edge's bends in place.
    Edge result = cloneWith(target,source,null);
    Vector3D bendPositions[] = bendPoints;
    Vector3D copyPos[] = new Vector3D[bendPositions.length];
    result.bendPoints=copyPos;
    for(int i=0;i<bendPositions.length;i++){
      result.bendPoints[i] = new Vector3D(bendPositions[i]);
    }
    return result;
  }

  public Edge cloneWith(TextLabel target, TextLabel source, Vector3D[] bendPoints){
    Edge result=null;
    try {
      // Object.clone copies fields shallowly, so the colours, the label, the font and userObject
      // are shared with the original.
      result=(Edge)clone();
      result.target=target;
      result.source=source;
      result.bendPoints=bendPoints;
    } catch (CloneNotSupportedException ex) {
    }
    return result;
  }

  public void removeFlags(int flags) {
    // Subtracting from 63 clears the given bits. For example, removing FLAG_MOVABLE (2) masks with
    // 61.
    this.flags &= (FLAG_ALL - flags);
  }

  public static void removeDefaultFlags(int flags) {
    defaultFlags &= (FLAG_ALL - flags);
  }


  public void draw(Graphics2D g2d, Matrix4 matrix, boolean drawShadow, int hidden){
    int i;
    Stroke previousStroke=null;
    int n=bendPoints.length;
    // A dangling end with no bends has nothing to anchor a line, so nothing is drawn.
    if((source==null || target==null) && n==0) return;
    g2d.setColor(lineColor!=null ? lineColor : defaultColor);
    Vector3D basePoint=null,extreme=null;
    if(n==0){
      if(source!=null) basePoint=source.getAbsolutePosition();
      if(target!=null) extreme=target.getAbsolutePosition();
    }
    else{
      basePoint=bendPoints[0];
      extreme=bendPoints[n-1];
    }
    Vector3D extreme2=null,basePoint2=null;
    if(target!=null){
      // Each end is resolved toward the opposite anchor: the first bend or the other label. This
      // gives a point on the label facing the rest of the line, which is then mapped into screen
      // space.
      extreme2=target.resolveLocation(basePoint,drawShadow,matrix,g2d,hidden);
      extreme2.transform(matrix);
    }
    if(source!=null){
      basePoint2=source.resolveLocation(extreme,drawShadow,matrix,g2d,hidden);
      basePoint2.transform(matrix);
    }
    // For a self-loop with no bends, both resolved ends coincide. Shifting the source end 1px
    // right gives the label and arrow a defined direction.
    if(source==target && n==0){
      basePoint2.x=extreme2.x+1;
      basePoint2.y=extreme2.y;
    }
    Vector3D arrowHead=new Vector3D();;
    Vector3D arrowHead2=new Vector3D();;

    if(basePoint2!=null && startArrow!=ARROW_NONE) {
      Vector3D point3 = new Vector3D(extreme);
      point3.transform(matrix);
      // If the arrow direction point lands on the same pixel as the tip, drawArrowHead would
      // divide by a zero length, so the direction point is pushed 10px left.
      if((int)point3.x == (int)basePoint2.x && (int)point3.y == (int)basePoint2.y){
	point3.x-=10;
      }
      // arrowHead receives the point where the line should end. That point is the tip, or the
      // triangle base for outline arrows.
      drawArrowHead(g2d,point3,basePoint2,startArrow, arrowHead,matrix);
    }
    else if(basePoint2!=null) arrowHead.copyFrom(basePoint2);
    if(extreme2!=null && ((endArrow!=ARROW_NONE) || (hollow && startArrow!=ARROW_NONE))) {
      Vector3D point3 = new Vector3D(basePoint);
      point3.transform(matrix);
      if((int)point3.x == (int)extreme2.x && (int)point3.y == (int)extreme2.y){
	point3.x-=10;
      }
      drawArrowHead(g2d,point3,extreme2,hollow ? startArrow : endArrow, arrowHead2,matrix);
    }
    else if(extreme2!=null) arrowHead2.copyFrom(extreme2);
    if(lineStyle==STYLE_DASHED) {
      previousStroke=g2d.getStroke();
      // Dashes are built from the current stroke: each dash and each gap is three times the line
      // width, so width 2 gives 6-pixel dashes. A stroke that is not a BasicStroke is left
      // unchanged.
      if(previousStroke instanceof BasicStroke){
	BasicStroke bs=(BasicStroke)previousStroke;
	float f=bs.getLineWidth();
	Stroke dashed=new BasicStroke(
	    f,
	    bs.getEndCap(),
	    bs.getLineJoin(),
	    bs.getMiterLimit(),
	    new float[]{f*3,f*3},
	    0F
	);
	g2d.setStroke(dashed);
      }
    }


    if(n!=0) {
      Vector3D a=new Vector3D(bendPoints[0]);
      a.transform(matrix);
      // Segments run from the target end through each bend in order to the source end, reusing a
      // and b instead of allocating a vector per segment.
      if(extreme2!=null) g2d.drawLine((int)arrowHead2.x,(int)arrowHead2.y,(int)a.x,(int)a.y);
      Vector3D b=new Vector3D();
      for(i=1;i<n;i++){
	b.copyFrom(a);
	a.copyFrom(bendPoints[i]);
	a.transform(matrix);
	g2d.drawLine((int)b.x,(int)b.y,(int)a.x,(int)a.y);
      }
      if(basePoint2!=null) g2d.drawLine((int)a.x,(int)a.y, (int)arrowHead.x, (int)arrowHead.y);
    }
    else if(extreme2!=null && basePoint2!=null) g2d.drawLine((int)arrowHead2.x,(int)arrowHead2.y, (int)arrowHead.x, (int)arrowHead.y);

    if(lineStyle==STYLE_DASHED) {
      g2d.setStroke(previousStroke);
    }

    // The label is drawn only when the caller passes a positive value, the text is non-empty and
    // both ends exist.
    if(hidden>0 && label!=null && label.length()>0 && source!=null && target!=null){
      g2d.setColor(labelColor!=null ? labelColor : defaultColor);
      label.toCharArray();
      Vector3D nullVector;
      if(n==0) nullVector=new Vector3D(basePoint2);
      else {
	nullVector=new Vector3D(basePoint);
	nullVector.transform(matrix);
      }
      // The label sits at the midpoint between the target end and the first bend, or the source
      // end when there are no bends. Equal points are nudged by 1px so the angle is defined.
      if(extreme2.x==nullVector.x && extreme2.y==nullVector.y){
	nullVector.x++;
      }
      double x=(extreme2.x+nullVector.x)/2;
      double y=(extreme2.y+nullVector.y)/2;
      // The y difference is negated because screen y grows downward, so a line rising to the right
      // yields a positive angle.
      double a=Math.atan2(-(nullVector.y-extreme2.y),nullVector.x-extreme2.x);
      drawLabel(label,a,(int)x,(int)y,g2d,matrix);
    }
  }

  public void drawArrowHead(Graphics2D g2d, Vector3D pFrom, Vector3D pTo, int type, Vector3D intersection, Matrix4 s){
    double dx,dy,d;
    // The intersection defaults to the tip. It stays there for ARROW_NONE, ARROW_OPEN and
    // ARROW_FILLED, and moves to the base only for ARROW_OUTLINE.
    intersection.copyFrom(pTo);
    if(type==ARROW_NONE) return;

    dx=pFrom.x-pTo.x;
    dy=pFrom.y-pTo.y;
    d=Math.sqrt(dx*dx+dy*dy);

    g2d.setFont(s.deriveFont(labelFont));
    // The arrow length is half the scaled label font height, rounded up. A height of 13 gives 7.
    // The x extent is corrected by the matrix's scaleX/scaleY ratio.
    double l=Math.ceil(g2d.getFontMetrics().getHeight()*.5);
    double l1=l*s.scaleX/s.scaleY;

    // This is the base centre of the arrow, one arrow length back from the tip toward pFrom along
    // the unit direction (dx/d, dy/d).
    MutablePoint basePoint2=new MutablePoint(
	pTo.x+l1/d*dx,
	pTo.y+l/d*dy
    );

    MutablePoint pArrow=new MutablePoint(basePoint2);
    if(type==ARROW_OUTLINE) intersection.set(basePoint2.x,basePoint2.y,0);

    // The two wing points are offset perpendicular to the line by 0.7 of the arrow length. With
    // length 7, each wing sits 4.9px from the base centre.
    basePoint2.x+=l1*.7/d*dy;
    basePoint2.y-=l*.7/d*dx;
    pArrow.x-=l1 *.7/d*dy;
    pArrow.y+=l * .7/ d*dx;

    if(type==ARROW_OPEN){
      g2d.drawLine((int)pTo.x,(int)pTo.y,(int)basePoint2.x, (int)basePoint2.y);
      g2d.drawLine((int)pTo.x,(int)pTo.y,(int)pArrow.x, (int)pArrow.y);
    }
    else if(type==ARROW_FILLED){
      int px[]=new int[] {(int)pTo.x, (int)pArrow.x, (int)basePoint2.x};
      int py[]=new int[] {(int)pTo.y, (int)pArrow.y, (int)basePoint2.y};
      g2d.fillPolygon(px,py,3);
    }
    else if(type==ARROW_OUTLINE){
      int px[]=new int[] {(int)pTo.x, (int)pArrow.x, (int)basePoint2.x};
      int py[]=new int[] {(int)pTo.y, (int)pArrow.y, (int)basePoint2.y};
      g2d.drawPolygon(px,py,3);
    }
  }

  public void drawLabel(String label, double a, int x, int y, Graphics2D g2d, Matrix4 s){
    g2d.setFont(s.deriveFont(labelFont));
    FontMetrics metrics = g2d.getFontMetrics();
    int w = metrics.stringWidth(label);
    int h = metrics.getHeight();
    // Empty text or a font with zero height draws nothing and leaves the transform untouched.
    if(w==0 || h==0) return;
    AffineTransform at = g2d.getTransform();
    g2d.translate(x,y);
    // The angle is folded into the range -π/2 to π/2 so text never appears upside down. For
    // example, 3π/4 becomes -π/4.
    if(a>Math.PI/2) a-=Math.PI;
    if(a<-Math.PI/2) a+=Math.PI;
    g2d.rotate(-a);
    // The text is centred horizontally on the anchor and raised by the descent, so it sits just
    // above the line.
    g2d.drawString(label,-w/2f,-metrics.getDescent());
    // The saved transform is restored, so the translate and rotate calls do not leak into later
    // drawing.
    g2d.setTransform(at);
  }

    public int getFlags() {
    return flags;
  }

  public Vector3D getBendPoint(int index){
    // Returns a copy, so callers cannot move the stored bend. setBendPoint and moveBendPoint
    // mutate the stored vector in place.
    return new Vector3D(bendPoints[index]);
  }

  public void copyBendPoint(Vector3D result, int index) {
    result.copyFrom(bendPoints[index]);
  }

  public void setBendPoint(int index, Vector3D vector3D) {
    bendPoints[index].copyFrom(vector3D);
  }

  public boolean isHollow() {
    return hollow;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public int getDefaultFlags() {
    return defaultFlags;
  }

  public Vector3D computeAnchor(Vector3D point, boolean print, Matrix4 s, Graphics2D g2d, int r){
    // With no source, the anchor is the last bend (the source-side end) or the target location.
    // Otherwise it is the first bend or the source location.
    if(source==null){
      if(bendPoints.length>0) return new Vector3D(bendPoints[bendPoints.length-1]);
      else return target.resolveLocation(point,print,s,g2d,r);
    }
    else{
      if(bendPoints.length>0) return new Vector3D(bendPoints[0]);
      else return source.resolveLocation(point,print,s,g2d,r);
    }
  }

  /**
   * Both ends must be non-null. The ends are resolved without a Graphics2D and without the matrix
   * transform that draw applies afterwards.
   */
  public void computeEnds(Vector3D pFrom, Vector3D pTo, Matrix4 s, boolean print){
    int n=bendPoints.length;
    Vector3D basePoint,extreme;
    if(n==0){
      basePoint=source.getAbsolutePosition();
      extreme=target.getAbsolutePosition();

    }
    else{
      basePoint=bendPoints[0];
      extreme=bendPoints[n-1];
    }

    pTo.copyFrom(target.resolveLocation(basePoint,print,s,null,0));
    pFrom.copyFrom(source.resolveLocation(extreme,print,s,null,0));
  }

  	
  public Font getLabelFont() {
    return labelFont;
  }

  public TextLabel getSource(){
    return source;
  }

  public int getStartArrow() {
    return startArrow;
  }

  public String getLabel() {
    return label;
  }

  public Color getLabelColor() {
    return labelColor;
  }


  public int getLineStyle() {
    return lineStyle;
  }

  public int getBendPointCount(){
    return bendPoints.length;
  }

  public TextLabel getTarget(){
    return target;
  }

  public int getEndArrow() {
    return endArrow;
  }

  public void setEndArrow(int sourceArrow) {
    this.endArrow = sourceArrow;
  }


  public boolean isHidden() {
    return hidden;
  }
  /**
   * Returns false when the edge is read-only, an end is not drawable,
   * or two distinct ends share the same root.
   */
  public boolean isCurved(){
    if(source==null || target==null) return true;
    if(readOnly||!source.isDrawable()||!target.isDrawable()) return false;
    if(source.getRoot()==target.getRoot() && source!=target) return false;
    if(source==target && !source.isDrawable()) return false;
    return true;
  }


  public static void setDefaultColor(Color color) {
    // The new default line colour is a contrast to the given colour. The palette fades from the
    // given colour toward it over the first 8 of 32 slots and holds it for the rest. Slot 4 gets
    // t=0.5, halfway between the two.
    Color selectColor=ContrastColors.pickContrast(color);
    defaultColor=selectColor;
    int n=2*STEP_COUNT*STEP_COUNT;
    int r0=color.getRed();
    int r1=selectColor.getRed();
    int g0=color.getGreen();
    int g1=selectColor.getGreen();
    int b0=color.getBlue();
    int b1=selectColor.getBlue();
    int i=0;
    int k=n/4;
    for(;i<k;i++){
      double t = (double)i/k;
      palette[i]=new Color(r0+(int)(t*(r1-r0)),g0+(int)(t*(g1-g0)),b0+(int)(t*(b1-b0)));
    }
    for(;i<n;i++){
      palette[i]=selectColor;
    }
  }

  public boolean intersects(Vector3D from, Vector3D to){
    int n=bendPoints.length;

    // Edges with a dangling end and no bends cannot be hit, matching draw's early return.
    if((source==null || target==null) && n==0) return false;
    Vector3D basePoint=null,extreme=null;
    if(target!=null) extreme=target.getAbsolutePosition();
    if(source!=null) basePoint=source.getAbsolutePosition();
    // Segments are tested in the same order draw uses: target, each bend, then source. Coordinates
    // here are unscaled world values.
    if(n==0) return segmentsIntersect(from,to,extreme,basePoint);

    if(extreme!=null && segmentsIntersect(from,to,extreme,bendPoints[0])) return true;

    int i;
    for(i=0;i<n-1;i++){
      if(segmentsIntersect(from,to,bendPoints[i],bendPoints[i+1])) return true;
    }
    if(basePoint!=null && segmentsIntersect(from,to,basePoint,bendPoints[n-1])) return true;
    return false;
  }


  /**
   * Same test as intersects, but the ends and bends are mapped through s first, so from and to are
   * screen coordinates.
   */
  public boolean intersectsScaled(Vector3D from, Vector3D to, Matrix4 s){
    Vector3D a,b;
    int n=bendPoints.length;

    if((source==null || target==null) && n==0) return false;

    Vector3D basePoint=null,extreme=null;
    if(target!=null){
      extreme=target.getAbsolutePosition();
      extreme.transform(s);
    }
    if(source!=null){
      basePoint=source.getAbsolutePosition();
      basePoint.transform(s);
    }

    if(n==0){
      return segmentsIntersect(from,to,extreme,basePoint);
    }

    a=new Vector3D(bendPoints[0]);
    a.transform(s);

    if(extreme!=null && segmentsIntersect(from,to,extreme,a)) return true;

    b=new Vector3D();
    int i;
    for(i=0;i<n-1;i++){
      b.copyFrom(a);
      a.copyFrom(bendPoints[i+1]);
      a.transform(s);
      if(segmentsIntersect(from,to,b,a)) return true;
    }
    if(basePoint!=null && segmentsIntersect(from,to,basePoint,a)) return true;
    return false;
  }


  /**
   * from is taken as the rectangle's minimum corner and to as its maximum. The four checks first
   * reject segments lying wholly on one side of the rectangle.
   */
  protected boolean segmentsIntersect(Vector3D from, Vector3D to, Vector3D a, Vector3D b){
    if(a.x<from.x && b.x<from.x) return false;
    if(a.x>to.x && b.x>to.x) return false;
    if(a.y<from.y && b.y<from.y) return false;
    if(a.y>to.y && b.y>to.y) return false;
    if(a.y==b.y) {
      // A horizontal segment that passes the rejection checks lies in the rectangle's y range. For
      // example, a=(-5,5), b=(15,5) against (0,0)-(10,10) returns true.
      return a.y>=from.y && b.y<=to.y;
    }
    // y1 and y2 hold x values where the segment's line crosses the top and bottom edges. For
    // a=(-5,-5), b=(5,15) and the box (0,0)-(10,10): ix=0.5, y1=-2.5 misses, and y2=2.5 hits.
    double ix=(b.x-a.x)/(b.y-a.y);
    double y1=ix*(from.y-a.y)+a.x;
    if(y1>=from.x && y1<=to.x) return true;
    double y2=ix*(to.y-a.y)+a.x;
    if(y2>=from.x && y2<=to.x) return true;
    if(a.x==b.x) {
      return a.x>=from.x && b.x<=to.x;
    }
    // x1 and x2 likewise hold y values where the line crosses the left and right edges.
    ix=(b.y-a.y)/(b.x-a.x);
    double x1=ix*(from.x-a.x)+a.y;
    if(x1>=from.y && x1<=to.y) return true;
    double x2=ix*(to.x-a.x)+a.y;
    if(x2>=from.y && x2<=to.y) return true;
    return false;
  }
  public void translate(double dx, double dy){
    int i;
    // Only the bends move; the ends follow their labels.
    for(i=0;i<bendPoints.length;i++){
      bendPoints[i].x+=dx;
      bendPoints[i].y+=dy;
    }
  }

  public void clearBendPoints(){
    this.bendPoints=new Vector3D[0];
  }

  public void removeEndBendPoint() {
    // Removes the point addBendPoint would have added last. The array must be non-empty.
    if(target==null) removeBendPoint(0);
    else removeBendPoint(bendPoints.length-1);
  }

  public void removeBendPoint(int index) {
    Vector3D newBends[] = new Vector3D[bendPoints.length - 1];
    // For example, with length 4 and index 1: element 0 is copied, then elements 2 and 3 shift
    // down to slots 1 and 2.
    if(index>0) System.arraycopy(bendPoints,0,newBends,0,index);
    if(index<bendPoints.length-1) System.arraycopy(bendPoints,index+1, newBends, index, bendPoints.length - index-1);
    this.bendPoints = newBends;
    }

  public Edge reversed() {
    int n=bendPoints.length;
    Vector3D reversedBends[] = new Vector3D[n];
    for(int i=0;i<n;i++){
      // The array is new, but the Vector3D objects are shared with this edge, so moving a bend on
      // one edge moves it on both.
      reversedBends[i]=bendPoints[n-1-i];
    }
    Edge edge;
    // Passing source as target and target as source swaps the ends. The reversed bend order keeps
    // bend 0 next to the new target.
    edge=cloneWith(source,target,reversedBends);
    return edge;
  }

  	
  public void saveBendPoints() {
    // Deep copies taken here let restoreBendPoints be called repeatedly from the same baseline.
    savedBendPoints = new Vector3D[bendPoints.length];
    for (int i = 0; i < bendPoints.length; i++)
      savedBendPoints[i] =
          new Vector3D(bendPoints[i]);
  }




  public void setFlags(int flags) {
    this.flags = flags;
  }

  public void moveBendPoint(int index, double x, double y, double z) {
    bendPoints[index].set(x, y, z);

  }

  public void setBendPoints(Vector3D bendPoints[]) {
    this.bendPoints = bendPoints;
    }

  public void setHollow(boolean hollow) {
    this.hollow = hollow;
    }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
    }


  public static void setDefaultFlags(int flags) {
    defaultFlags = flags;
  }

    public void setLabelFont(Font font) {
    labelFont = font;
  }


    /**
     * Writes the end identifiers, then a style block holding only values that differ from the
     * defaults, which the ConfigNode constructor treats as absent. Then it writes one child per
     * bend and the label. Both source and target must be non-null.
     */
    public void writeTo(ConfigNode configNode){
      ConfigNode node;
      configNode.setValue(decode(""),0,new Integer((int)source.getOptionalValue().intValue()));
      configNode.setValue(decode(""),0,new Integer((int)target.getOptionalValue().intValue()));
      node=new ConfigNode(decode(""),3);
      configNode.append2(node);
      if(lineColor!=null) node.setValue(decode(""),0,new Integer(lineColor.getRGB()));
      if(labelColor!=null) node.setValue(decode(""),0,new Integer(labelColor.getRGB()));
      if(lineStyle!=STYLE_SOLID) node.setValue(decode(""),0,new Integer(lineStyle));
      if(hollow) node.setValue(decode(""),0,new Integer(1));
      if(startArrow!=ARROW_NONE) node.setValue(decode(""),0,new Integer(startArrow));
      if(endArrow!=ARROW_NONE) node.setValue(decode(""),0,new Integer(endArrow));

      for(int i=0;i<bendPoints.length;i++){
        ConfigNode n = new ConfigNode(decode(""),3);
        node.append2(n);
        // Components are set in z, y, x order.
        n.setValue("",1,new Double(bendPoints[i].z));
        n.setValue("",1,new Double(bendPoints[i].y));
        n.setValue("",1,new Double(bendPoints[i].x));
      }
      configNode.setValue(decode(""),2,label);
    }
    /**
     * Returns a string of the same length, with each character XORed with one of five keys chosen
     * by its position modulo 5.
     */
    private static String decode(String crypticValue){
      char[] basic = crypticValue.toCharArray();
      for(int i=0,n=basic.length;i<n;i++){
        int key;
        switch(i%5){
          case 0:
            key=0x29;
            break;
          case 1:
            key=0x1b;
            break;
          case 2:
            key=0x7d;
            break;
          case 3:
            key=0x5f;
            break;
          default:
            key=0x30;
            break;
        }
        basic[i]=(char)(basic[i]^key);
      }
      return new String(basic);
    }

  public void setSource(TextLabel source) {
    this.source = source;
  }

  public void setStartArrow(int targetArrow) {
    this.startArrow = targetArrow;
    }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    }

  public void setLabel(String label) {
    this.label = label;
    }

  public void setLabelColor(Color labelColor) {
    this.labelColor = labelColor;
    }

  public void setLineStyle(int lineStyle) {
    this.lineStyle = lineStyle;
    }

  public void setTarget(TextLabel target) {
    this.target = target;
    }


  public void restoreBendPoints(Matrix4 s, Matrix4 invert, int dx, int dy) {
    if(savedBendPoints==null) return;
    // Each saved point is mapped through invert, shifted by (dx, dy) there, then mapped back
    // through s. Only as many points as both arrays hold are restored.
    for(int i = 0; i < bendPoints.length && i < savedBendPoints.length; i++){
      bendPoints[i].copyFrom(savedBendPoints[i]);
      bendPoints[i].transform(invert);
      bendPoints[i].x+=dx;
      bendPoints[i].y+=dy;
      bendPoints[i].transform(s);
    }
  }
}
