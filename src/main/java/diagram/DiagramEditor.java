/*
 * Holds a Graph, the set of selected nodes and the pointer state, and turns presses, drags and
 * releases into selection, node moves, edge reshaping and new links. A press goes through
 * selectAt, startArea or startLayout, which record the press point and the drag mode. The move
 * methods and updateCursor then read those fields, and finishLink or finishLayout clear them, so
 * the calls must come in that order. Changes pass through updateBounds, which derives the world
 * bounds and relayouts every View registered by bind. export sets up the page transform and
 * printGeometry that the printer's later calls to print read.
 */
package diagram;

import app.bits.Edge;
import app.bits.Graph;
import app.bits.IndexedNodeSet;
import app.bits.TextLabel;
import app.edge.spi.EdgeGeometry;
import app.edge.spi.LabelFormatter;
import geometry.Box2;
import geometry.Matrix4;
import geometry.MutablePoint;
import geometry.Vector3D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/*
 *  DiagramEditor shows a graph in one or more views, lets the user select, move and link its
 *  nodes, lays it out and prints it.
 */
public class DiagramEditor implements EdgeGeometry, Printable {
    /**
     * Diagram bounds in world units
     */
    public double worldLeft, worldRight, worldTop, worldBottom, worldWidth, worldHeight;

    /**
     * Scroll position, shifted by View.dragTo
     */
    public double scrollX, scrollY;

    /**
     * Used when painting without an offscreen image and when printing; setFontSize derives a new
     * size from it without repainting.
     */
    public Font defaultFont;

    /**
     * Nodes of the graph, then extra nodes such as the legend
     */
    public IndexedNodeSet nodeTree;
    /**
     * Extra nodes such as the legend. A node in this list can never start or end a link or take a
     * dragged link end, and selectAt only moves it.
     */
    public List nodeList;

    /**
     * Drag mode: 1 endpoint, 2 bend, 3 label, 4 segment
     */
    public int dragMode;
    /**
     * The edge being dragged in drag modes 1, 2 and 4. selectAt and finishLink reset it to null.
     */
    public Edge activeEdge;
    /**
     * The extra node moved in drag mode 3, whose state selectAt saves at the press.
     */
    public TextLabel activeLabel;
    public double currentZ;

    /**
     * Mouse mode: 0 idle, 1 area select, 2 link, 3 select/move, 4 link end
     */
    public int mode;
    public int mouseFlags;
    /**
     * The node a link being drawn starts from. It is set only between startLayout and finishLayout
     * or a reset.
     */
    public TextLabel layoutTarget;
    /**
     * The node taken last. align and getNode prefer it while it is still in the selection.
     */
    public TextLabel selectedNode;
    /**
     * The edge whose bend handles are painted and whose two ends selectAt can grab.
     */
    public Edge selectedLink;
    /**
     * This field and savedCursor record the component whose cursor setDragCursor changed first and
     * the cursor it had then.
     */
    public Component cursorOwner;
    public Cursor savedCursor;
    public double mouseDepth;
    /**
     * A Box2 in world units, painted as the area selection rectangle. It is null when no area
     * selection is shown.
     */
    public Object areaSelection;
    /**
     * In drag mode 2 this is the bend point index. In drag mode 1 it is 0 for the source end and 1
     * for the target end. It is -1 otherwise.
     */
    public int dragHandle;
    /**
     * Every move sets it and selectAt clears it, so it tells whether the press turned into a drag.
     */
    public boolean moved;
    public int textLength;

    /**
     * Spacing handed to the layouts as offset and length
     */
    public int gapX, gapY;

    /**
     * Static, so a single flag is shared by every editor.
     */
    private static boolean panning;

    private Graph graph;
    /**
     * Maps both the canvas and its scroll pane to the same View, so a lookup by either finds it.
     */
    private final Hashtable views;
    /**
     * Holds each View once, in bind order. refresh and the fitting methods walk this list rather
     * than the map, which holds every view twice.
     */
    private final Vector viewList;
    private final Vector listeners;
    /**
     * Each selected node is stored as both key and value, so containsKey answers isSelected.
     */
    private final Hashtable selection;
    private final PathSource factory;
    private final DiagramMouseHandler mouseHandler;
    private final DiagramKeyHandler keyHandler;
    private final PanHandler panHandler;
    private Painter painter;
    private TextLabel legend;
    /**
     * Grid spacing in world units. Zero or less turns off both the painted grid and bend point
     * snapping.
     */
    private int gridSize;
    /**
     * Starts as nine zeros. updateBounds reads indexes 0, 3 and 6.
     */
    private int[] margins;
    private Component hostComponent;
    private boolean cursorOnHost;
    /**
     * The last view found by component, which viewFor(null) returns.
     */
    private View activeView;
    /**
     * Screen position of the last selectAt press. moveLabel and moveSegment measure the drag in
     * pixels from it.
     */
    private int pressX, pressY;
    /**
     * World point of the press. updateCursor moves it along with the dragged nodes, so each step
     * moves them only by the newest change.
     */
    private Vector3D pressPoint;
    /**
     * World point where the link line ends, while a link is drawn or an edge end is dragged.
     */
    private Vector3D linkEnd;
    /**
     * Bend points clicked so far for the link being drawn, in click order.
     */
    private Vector linkPoints;
    /**
     * The geometry of the last export, read by every later call to print.
     */
    private PageGeometry printGeometry;
    /**
     * The nodes and bend points plus margins[0], before the least world width and height are
     * applied. Fitting and printing use this, not the world bounds.
     */
    private Box2 contentBounds;

    /**
     * The graph is built first because nodeTree reads its node set and updateBounds walks it. The
     * handlers receive this editor, and bind installs them on each canvas. dragHandle starts at
     * -1, meaning no handle is taken.
     */
    public DiagramEditor() {
        graph = new Graph();
        nodeTree = graph.getNodeSet();
        nodeList = new Vector();
        views = new Hashtable();
        viewList = new Vector();
        listeners = new Vector();
        selection = new Hashtable();
        defaultFont = new Font(Font.DIALOG, Font.PLAIN, 12);
        margins = new int[9];
        dragHandle = -1;
        factory = new DefaultElementFactory();
        mouseHandler = new DiagramMouseHandler(this);
        keyHandler = new DiagramKeyHandler(this);
        panHandler = new PanHandler(this);
        updateBounds();
    }

    public static boolean isPanning() {
        return panning;
    }

    public static void setPanning(boolean state) {
        panning = state;
    }

    /**
     * Returns the view shown in the component (the canvas or its scroll pane); null gives the
     * view used last.
     */
    public View viewFor(Component component) {
        // With no component this falls back to the last view found, then the first bound view,
        // then null.
        if (component == null)
            return activeView != null ? activeView : (viewList.isEmpty() ? null : (View) viewList.elementAt(0));
        View view = (View) views.get(component);
        // Only a successful lookup updates activeView. An unknown component returns null and
        // leaves activeView as it was.
        if (view != null)
            activeView = view;
        return view;
    }

    public void moveEndpoint(int x, int y, View view) {
        // This moves only the end of the line shown for the link; the edge changes its end in
        // finishLink at release.
        linkEnd = toWorld(x, y, view);
        moved = true;
        view.component.repaint();
    }

    public void moveBend(int x, int y, View view, boolean snap) {
        Vector3D point = toWorld(x, y, view);
        // With snapping on, each coordinate rounds to the nearest grid multiple. For example, with
        // grid 10, x 23.6 becomes 20; because Math.rint rounds halves to even, x 25 also becomes
        // 20.
        if (snap && gridSize > 0) {
            point.x = Math.rint(point.x / gridSize) * gridSize;
            point.y = Math.rint(point.y / gridSize) * gridSize;
        }
        activeEdge.moveBendPoint(dragHandle, point.x, point.y, point.z);
        moved = true;
        view.component.repaint();
    }

    /**
     * Moves the extra node taken at the press (the legend).
     */
    public void moveLabel(int x, int y, View view) {
        // The pixel offset from the press goes to relocate with both view matrices; selectAt saved
        // the label's state before the drag.
        activeLabel.relocate(view.inverse, view.combined, x - pressX, y - pressY);
        moved = true;
        view.component.repaint();
    }

    /**
     * Moves the bend points of the edge by the drag; a straight edge is bent where it was taken.
     */
    public void moveSegment(int x, int y, View view) {
        // A straight edge has no bend point to offset, so the press point becomes its only bend
        // and is saved. Later calls in the same drag find a bend and skip this step.
        if (activeEdge.getBendPointCount() == 0) {
            activeEdge.addBendPoint(pressPoint);
            activeEdge.saveBendPoints();
        }
        // x - pressX is the whole drag since the press, in pixels, not the change since the last
        // call.
        activeEdge.restoreBendPoints(view.inverse, view.combined, x - pressX, y - pressY);
        moved = true;
        view.component.repaint();
    }

    /**
     * Records the pointer in world coordinates, carries on a move or area selection in progress
     * and tells the snapshot listeners.
     */
    public void updateCursor(double x, double y, double z, boolean inside) {
        if (mode == 0) {
            // No button is held, so any drag has ended.
            dragMode = 0;
            activeEdge = null;
            activeLabel = null;
        } else if (inside && pressPoint != null) {
            double dx = x - pressPoint.x;
            double dy = y - pressPoint.y;
            // Nodes move only when no edge or label drag is active. Example: a press at (10, 10)
            // with the pointer now at (13, 8) moves the nodes by (3, -2), and the press point
            // becomes (13, 8).
            if (mode == 3 && dragMode == 0 && (dx != 0.0D || dy != 0.0D)) {
                TextLabel[] nodes = getSelectedNodes();
                for (int i = 0; i < nodes.length; i++)
                    nodes[i].translate(dx, dy);
                // An edge moves with the nodes only when both its ends are selected. An edge with
                // one unselected end keeps its bend points.
                for (Enumeration e = graph.edges(); e.hasMoreElements(); ) {
                    Edge edge = (Edge) e.nextElement();
                    if (isSelected(edge.getSource()) && isSelected(edge.getTarget()))
                        edge.translate(dx, dy);
                }
                pressPoint.set(x, y, z);
                // moved stays false when nothing is selected, so dragging over empty space does
                // not count as a move.
                moved = nodes.length > 0;
                refresh(false);
            } else if (mode == 1) {
                // The box is normalised from the two corners. Example: a press at (10, 10) and the
                // pointer at (4, 16) give x 4, y 10, width 6, height 6.
                Box2 area = new Box2(Math.min(x, pressPoint.x), Math.min(y, pressPoint.y), Math.abs(dx), Math.abs(dy));
                areaSelection = area;
                Vector3D lower = new Vector3D(area.x, area.y, 0.0D);
                Vector3D upper = new Vector3D(area.x + area.width, area.y + area.height, 0.0D);
                // The selection is rebuilt on every move, so nodes drop out again when the box
                // shrinks past them. Nodes that are not drawable are never selected.
                for (TextLabel node = graph.getFirstNode(); node != null; node = graph.nextNode(node))
                    setSelected(node, node.isDrawable() && node.intersects(lower, upper));
            } else if (mode == 2 && layoutTarget != null) {
                // The end of the link line being drawn follows the pointer.
                linkEnd = new Vector3D(x, y, z);
                refresh(false);
            }
        }
        // Listeners hear every call, whether or not a button is held.
        Snapshot snapshot = new Snapshot();
        snapshot.visible = inside;
        snapshot.originX = x;
        snapshot.originY = y;
        View view = viewFor(null);
        // The zoom is 1 when no view has been bound yet.
        snapshot.zoom = view != null ? View.scaleOf(view) : 1.0D;
        snapshot.node = selectedNode;
        snapshot.path = selectedLink;
        for (int i = 0; i < listeners.size(); i++)
            ((SnapshotListener) listeners.elementAt(i)).onChanged(snapshot);
    }

    /**
     * Right button: area selection; control: draw a link; shift: add to the selection, or add a
     * bend point while linking.
     */
    public int mouseFlagsFor(int modifiers, View view) {
        // The right button wins over any key and returns 1 alone.
        if ((modifiers & InputEvent.BUTTON3_MASK) != 0)
            return 1;
        int flags = (modifiers & InputEvent.SHIFT_MASK) != 0 ? 4 : 0;
        if ((modifiers & InputEvent.CTRL_MASK) != 0)
            return flags | 2;
        // Without control, 16 marks a shift press and 8 a plain one. Examples: no key gives 8,
        // shift gives 4 | 16 = 20, control gives 2, and control with shift gives 6. The view
        // argument is not used.
        return flags | ((flags & 4) != 0 ? 16 : 8);
    }

    public boolean startArea(int x, int y, View view) {
        // The area starts empty at the press and the selection is cleared; updateCursor grows the
        // area in mode 1. This always returns true.
        pressPoint = toWorld(x, y, view);
        areaSelection = new Box2(pressPoint.x, pressPoint.y, 0.0D, 0.0D);
        clearSelection();
        setDragCursor(view, Cursor.CROSSHAIR_CURSOR);
        return true;
    }

    /**
     * Starts a link at the node under the pointer.
     */
    public boolean startLayout(int x, int y, View view) {
        TextLabel node = nodeAt(x, y, view);
        // An extra node such as the legend cannot start a link; false means no link was started.
        if (node == null || nodeList.contains(node))
            return false;
        layoutTarget = node;
        linkPoints = new Vector();
        linkEnd = toWorld(x, y, view);
        setDragCursor(view, Cursor.CROSSHAIR_CURSOR);
        return true;
    }

    public void extendLayout(int x, int y, View view) {
        // Each click adds the pointer as the next bend point. The same object stays as linkEnd
        // until updateCursor replaces it.
        linkEnd = toWorld(x, y, view);
        linkPoints.addElement(linkEnd);
        view.component.repaint();
    }

    /**
     * Ends the link at the node under the pointer; pressing elsewhere drops it.
     */
    public boolean finishLayout(int x, int y, View view) {
        TextLabel node = nodeAt(x, y, view);
        // Bend points reach the factory in click order. Only extra nodes are refused, so a link
        // may end on its own start node.
        if (node != null && !nodeList.contains(node)) {
            Vector3D[] points = new Vector3D[linkPoints.size()];
            linkPoints.copyInto(points);
            addEdge(factory.buildPath(layoutTarget, node, points));
            setModified(true);
        }
        // The link state is cleared whether or not an edge was made, and the method always returns
        // true.
        layoutTarget = null;
        linkPoints = null;
        linkEnd = null;
        view.component.repaint();
        return true;
    }

    /**
     * Takes what lies under the pointer: an end of the selected link, a node, a bend point or a
     * segment of an edge.
     */
    public void selectAt(int x, int y, int flags, View view) {
        // Every press starts from a clean drag state, so nothing from an earlier drag carries into
        // this one.
        pressX = x;
        pressY = y;
        pressPoint = toWorld(x, y, view);
        moved = false;
        dragMode = 0;
        dragHandle = -1;
        activeEdge = null;
        activeLabel = null;
        // The ends of the selected link are checked before nodes, so they win over a node painted
        // under them.
        if (selectedLink != null) {
            Edge edge = selectedLink;
            int count = edge.getBendPointCount();
            // resolveLocation gets the nearest bend point on that side, or the other node's
            // position when the edge is straight. Both results are then taken to screen units so
            // near compares pixels.
            Vector3D targetEnd = edge.getTarget().resolveLocation(count == 0 ? edge.getSource().getAbsolutePosition() : edge.getBendPoint(0), false, view.combined, null, 0);
            Vector3D sourceEnd = edge.getSource().resolveLocation(count == 0 ? edge.getTarget().getAbsolutePosition() : edge.getBendPoint(count - 1), false, view.combined, null, 0);
            targetEnd.transform(view.combined);
            sourceEnd.transform(view.combined);
            if (near(sourceEnd, x, y) || near(targetEnd, x, y)) {
                activeEdge = edge;
                dragMode = 1;
                // The source end wins when both ends are within reach. finishLink and paintPages
                // read handle 0 as the source end and 1 as the target end.
                dragHandle = near(sourceEnd, x, y) ? 0 : 1;
                linkEnd = new Vector3D(pressPoint);
                mode = 4;
                setDragCursor(view, Cursor.CROSSHAIR_CURSOR);
                view.component.repaint();
                return;
            }
        }
        TextLabel node = nodeAt(x, y, view);
        if (node != null) {
            selectedLink = null;
            if (nodeList.contains(node)) {
                // An extra node such as the legend is only moved.
                activeLabel = node;
                node.saveState();
                dragMode = 3;
                selectedNode = null;
            } else {
                selectedNode = node;
                // With shift (flag 16) the node toggles. Otherwise a node not yet selected becomes
                // the only selection, while pressing an already selected node keeps the group so
                // the group drags together.
                if ((flags & 16) != 0)
                    setSelected(node, !isSelected(node));
                else if (!isSelected(node)) {
                    clearSelection();
                    selectedNode = node;
                    setSelected(node, true);
                }
            }
            setDragCursor(view, Cursor.MOVE_CURSOR);
        } else {
            Edge edge = edgeAt(x, y, view);
            // Pressing empty space clears the selection unless shift is held, and leaves
            // selectedLink null.
            if ((flags & 16) == 0)
                clearSelection();
            selectedNode = null;
            selectedLink = edge;
            if (edge != null) {
                activeEdge = edge;
                // The loop does not stop at a hit, so the last bend point within reach takes the
                // handle.
                for (int i = 0; i < edge.getBendPointCount(); i++) {
                    Vector3D bend = edge.getBendPoint(i);
                    bend.transform(view.combined);
                    if (near(bend, x, y)) {
                        dragHandle = i;
                        dragMode = 2;
                    }
                }
                // When no bend point is hit, a segment drag begins, and the current bend points
                // are saved as the base that moveSegment offsets.
                if (dragMode == 0) {
                    edge.saveBendPoints();
                    dragMode = 4;
                }
            }
        }
        view.component.repaint();
    }

    /**
     * Reconnects the dragged end of the link to the node it was dropped on.
     */
    public void finishLink(View view) {
        if (activeEdge != null && linkEnd != null) {
            Vector3D end = new Vector3D(linkEnd);
            // linkEnd is in world units, so it is taken back to screen units to look up the node
            // the same way a press does.
            end.transform(view.combined);
            TextLabel node = nodeAt((int) end.x, (int) end.y, view);
            // Dropping on empty space or on an extra node leaves the edge unchanged; the drag
            // state below is cleared either way.
            if (node != null && !nodeList.contains(node)) {
                graph.removeEdge(activeEdge);
                if (dragHandle == 0)
                    activeEdge.setSource(node);
                else
                    activeEdge.setTarget(node);
                graph.addEdge(activeEdge);
                setModified(true);
            }
        }
        linkEnd = null;
        dragMode = 0;
        dragHandle = -1;
        activeEdge = null;
        view.component.repaint();
    }

    /**
     * A double-click on a node hands it to the painter.
     */
    public void editNode(TextLabel node) {
        if (painter != null)
            painter.drawNode(node);
    }

    public void editLink(Edge edge) {
        if (painter != null)
            painter.drawPath(edge);
    }

    /**
     * Marks the diagram as changed: the bounds are recomputed and the views repainted.
     */
    public void setModified(boolean changed) {
        // false does nothing at all; no flag is cleared.
        if (changed)
            refresh(true);
    }

    /**
     * Repaints every view, after recomputing the bounds when asked.
     */
    public void refresh(boolean bounds) {
        // The bounds come first because updateBounds relayouts the views before they repaint.
        if (bounds)
            updateBounds();
        for (int i = 0; i < viewList.size(); i++)
            ((View) viewList.elementAt(i)).component.repaint();
    }

    /**
     * Deletes the selected link and the selected nodes with their edges.
     */
    public void deleteSelection(boolean redraw) {
        if (selectedLink != null)
            graph.removeEdge(selectedLink);
        TextLabel[] nodes = getSelectedNodes();
        for (int i = 0; i < nodes.length; i++)
            graph.deleteNode(nodes[i]);
        // resetSelection also ends any drag that could still hold a deleted edge or node.
        resetSelection();
        if (redraw)
            setModified(true);
    }

    public Graph getGraph() {
        return graph;
    }

    public void setGraph(Graph graph) {
        this.graph = graph;
        // nodeTree must follow the new graph. The old selection and drag state are dropped because
        // they refer to the old graph.
        nodeTree = graph.getNodeSet();
        resetSelection();
        refresh(true);
    }

    public TextLabel[] getSelectedNodes() {
        // This walks the graph rather than the table, so the result follows the graph's node order
        // and leaves out selected nodes no longer in the graph.
        Vector nodes = new Vector();
        for (TextLabel node = graph.getFirstNode(); node != null; node = graph.nextNode(node))
            if (selection.containsKey(node))
                nodes.addElement(node);
        TextLabel[] result = new TextLabel[nodes.size()];
        nodes.copyInto(result);
        return result;
    }

    public boolean isSelected(TextLabel node) {
        return selection.containsKey(node);
    }

    public void setSelected(TextLabel node, boolean state) {
        if (state)
            selection.put(node, node);
        else
            selection.remove(node);
        // Each single change repaints every view, so loops over many nodes repaint once per node.
        refresh(false);
    }

    public void clearSelection() {
        selection.clear();
        selectedNode = null;
        selectedLink = null;
        refresh(false);
    }

    /**
     * Clears the selection and ends whatever the pointer was doing.
     */
    public void resetSelection() {
        clearSelection();
        mode = 0;
        dragMode = 0;
        dragHandle = -1;
        activeEdge = null;
        activeLabel = null;
        layoutTarget = null;
        linkPoints = null;
        linkEnd = null;
        areaSelection = null;
    }

    public void selectAll(boolean state) {
        for (TextLabel node = graph.getFirstNode(); node != null; node = graph.nextNode(node)) {
            // Nodes that are not drawable are removed even when selecting all, so they never count
            // as selected.
            if (state && node.isDrawable())
                selection.put(node, node);
            else
                selection.remove(node);
        }
        refresh(false);
    }

    /**
     * @return the selected nodes, or null when nothing is selected
     */
    public Object getSelection() {
        if (selection.isEmpty())
            return null;
        return getSelectedNodes();
    }

    public void addNode(TextLabel node) {
        graph.addNode(node);
    }

    public void addEdge(Edge edge) {
        graph.addEdge(edge);
    }

    public void removeEdge(Edge edge) {
        graph.removeEdge(edge);
    }

    public double getScale(Component component) {
        View view = viewFor(component);
        // The scale is 1 when the component has no view.
        return view != null ? View.scaleOf(view) : 1.0D;
    }

    public void setViewport(ViewportHost host) {
        host.attach(this);
    }

    /**
     * Builds the view of the canvas, reports its scroll range to the scroll pane and installs the
     * mouse and key handlers.
     */
    public void bind(PageScrollPane scrollPane, PageCanvas canvas) {
        View view = new View(this);
        view.component = canvas;
        // Registering both components lets a lookup by either the canvas or the scroll pane find
        // this view.
        views.put(canvas, view);
        views.put(scrollPane, view);
        viewList.addElement(view);
        View.layoutOf(view).addListener(scrollPane);
        canvas.addMouseListener(mouseHandler);
        canvas.addMouseMotionListener(panHandler);
        canvas.addKeyListener(keyHandler);
        canvas.setFocusable(true);
        // The view is laid out here because the constructor's updateBounds ran before this view
        // joined viewList.
        View.relayout(view);
    }

    public void addListener(SnapshotListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Paints the grid, the edges, the nodes and the marks of the selection into the view of the
     * component.
     */
    public void paintPages(Component component, Graphics2D g, boolean printing) {
        // The component must be one passed to bind, or there is no view to paint.
        View view = viewFor(component);
        view.checkResize();
        Graphics2D target = view.imageGraphics();
        if (target == null) {
            // No offscreen image while the component is not displayable.
            target = g;
            target.setFont(defaultFont);
        }
        target.setColor(component.getBackground());
        target.fillRect(0, 0, component.getWidth(), component.getHeight());
        double scale = View.scaleOf(view);
        // Example: a grid of 10 at scale 0.3 is 3 pixels apart and is left out. The grid is never
        // printed.
        if (gridSize > 0 && !printing && gridSize * scale >= 4.0D) {
            // Screen y grows downward while world y grows upward, as sy shows below. So the
            // bottom-left pixel gives the lowest world point and the top-right pixel the highest.
            Vector3D from = toWorld(0, component.getHeight(), view);
            Vector3D to = toWorld(component.getWidth(), 0, view);
            target.setColor(new Color(230, 230, 230));
            // Lines start at the first grid multiple inside the view. Example: from.x 23 with grid
            // 10 starts at 30.
            for (double x = Math.ceil(from.x / gridSize) * gridSize; x <= to.x; x += gridSize) {
                int sx = (int) (view.origin.x + x * scale);
                target.drawLine(sx, 0, sx, component.getHeight());
            }
            for (double y = Math.ceil(from.y / gridSize) * gridSize; y <= to.y; y += gridSize) {
                int sy = (int) (view.origin.y - y * scale);
                target.drawLine(0, sy, component.getWidth(), sy);
            }
        }
        paintDiagram(target, view.combined, component, printing);
        target.setColor(SystemColor.textHighlight);
        TextLabel[] nodes = getSelectedNodes();
        for (int i = 0; i < nodes.length; i++) {
            if (!nodes[i].isDrawable())
                continue;
            Vector3D center = nodes[i].getAbsolutePosition();
            center.transform(view.combined);
            // A selection box is the node's size on screen plus 4 pixels, centred on the node.
            int w = (int) (nodes[i].getWidth2() * scale) + 4;
            int h = (int) (nodes[i].getHeight() * scale) + 4;
            target.drawRect((int) center.x - w / 2, (int) center.y - h / 2, w, h);
        }
        if (selectedLink != null) {
            for (int i = 0; i < selectedLink.getBendPointCount(); i++) {
                Vector3D bend = selectedLink.getBendPoint(i);
                bend.transform(view.combined);
                // Each handle is 7 by 7 pixels, centred on its bend point.
                target.fillRect((int) bend.x - 3, (int) bend.y - 3, 7, 7);
            }
        }
        if (areaSelection != null) {
            Box2 area = (Box2) areaSelection;
            // The world corner (x, y + height) lands at the top left on screen because y flips.
            Vector3D corner = new Vector3D(area.x, area.y + area.height, 0.0D);
            corner.transform(view.combined);
            target.drawRect((int) corner.x, (int) corner.y, (int) (area.width * scale), (int) (area.height * scale));
        }
        // A link line is drawn while a link is being drawn (layoutTarget) or while an edge end is
        // dragged (activeEdge).
        if (linkEnd != null && (layoutTarget != null || activeEdge != null)) {
            Vector3D from;
            if (layoutTarget != null)
                from = layoutTarget.getAbsolutePosition();
            else
                from = dragHandle == 0 ? activeEdge.getTarget().getAbsolutePosition() : activeEdge.getSource().getAbsolutePosition();
            from.transform(view.combined);
            if (linkPoints != null) {
                for (int i = 0; i < linkPoints.size(); i++) {
                    // Copies are transformed, so the stored world points stay unchanged.
                    Vector3D point = new Vector3D((Vector3D) linkPoints.elementAt(i));
                    point.transform(view.combined);
                    target.drawLine((int) from.x, (int) from.y, (int) point.x, (int) point.y);
                    from = point;
                }
            }
            Vector3D end = new Vector3D(linkEnd);
            end.transform(view.combined);
            target.drawLine((int) from.x, (int) from.y, (int) end.x, (int) end.y);
        }
        if (target != g) {
            // With an offscreen image, the image graphics are released and the whole buffer is
            // then copied to the screen in one draw.
            target.dispose();
            g.drawImage(view.buffer, 0, 0, null);
        }
    }

    /**
     * Scroll bars moved: sets the scroll values of the view, telling every listener but the
     * source.
     */
    public void scrollTo(double x, double y, Component component, ViewListener source) {
        View.layoutOf(viewFor(component)).setValues(x, y, source);
    }

    /**
     * Shows the world point x, y at the fractions fx, fy of the view (of every view when the
     * component is null); the fractions are kept for the first sizing of the view.
     */
    public void scrollTo(double x, double y, double fx, double fy, Component component) {
        for (int i = 0; i < viewList.size(); i++) {
            View view = (View) viewList.elementAt(i);
            if (component != null && views.get(component) != view)
                continue;
            // The world point becomes pixels at the view's current scale, with x negated, before
            // fitTo places it; fitToPage is set on each view that moves.
            double scale = View.scaleOf(view);
            view.fitToPage = true;
            View.fitTo(view, -x * scale, y * scale, fx, fy);
        }
    }

    /**
     * Margins: [0] space around the nodes, [3] least world width, [6] least world height.
     */
    public void setMargins(int[] margins) {
        // The array is kept as given, not copied, and needs at least seven entries because
        // updateBounds reads index 6.
        this.margins = margins;
        refresh(true);
    }

    public void setGridSize(int size) {
        gridSize = size;
        refresh(false);
    }

    public void setFontSize(int size) {
        defaultFont = defaultFont.deriveFont((float) size);
    }

    /**
     * The host owns the print preview; with cursor set it also shows the drag cursors.
     */
    public void setHostComponent(Component host, boolean cursor) {
        hostComponent = host;
        cursorOnHost = cursor;
    }

    public void addOverview(ViewportPanel overview, PageScrollPane scrollPane) {
        View.layoutOf(viewFor(scrollPane)).addListener(overview);
    }

    public void addZoomControl(ZoomPanel zoom, PageScrollPane scrollPane) {
        View.rendererOf(viewFor(scrollPane)).addListener(zoom);
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
    }

    public void setLegend(TextLabel legend) {
        // Only one legend stays in nodeList; the previous legend is taken out before the new one
        // is added.
        if (this.legend != null)
            nodeList.remove(this.legend);
        this.legend = legend;
        nodeList.add(legend);
    }

    /**
     * Aligns the selected nodes with the node taken last: 1 left sides, 2 centres, 3 right sides.
     */
    public void align(int how) {
        TextLabel[] nodes = getSelectedNodes();
        // Positions are centres, so aligning left sides moves a node right by half its extra
        // width. Example: a reference at x 50 with width 40 and a node of width 60 give x 60,
        // putting both left sides at 30. Any value other than 1 or 3 aligns centres, and only x
        // changes.
        if (nodes.length < 2)
            return;
        TextLabel reference = selectedNode != null && isSelected(selectedNode) ? selectedNode : nodes[0];
        for (int i = 0; i < nodes.length; i++) {
            double x = reference.getX();
            if (how == 1)
                x += (nodes[i].getWidth2() - reference.getWidth2()) / 2.0D;
            else if (how == 3)
                x -= (nodes[i].getWidth2() - reference.getWidth2()) / 2.0D;
            nodes[i].setXY(x, nodes[i].getY());
        }
        setModified(true);
    }

    /**
     * Spreads the selected nodes between the outer ones: 1 across, 2 down, 3 both; with centres
     * the centres are spaced evenly, else the gaps between the boxes.
     */
    public void distribute(int how, boolean centres) {
        TextLabel[] nodes = getSelectedNodes();
        // At least three nodes are needed because the outer two stay where they are. Bit 1 spreads
        // across and bit 2 spreads down, and each direction is sorted on its own.
        if (nodes.length < 3)
            return;
        if ((how & 1) != 0)
            spread(nodes, true, centres);
        if ((how & 2) != 0)
            spread(nodes, false, centres);
        setModified(true);
    }

    /**
     * Back to the first rotation and zoom, with the diagram centred.
     */
    public void resetView() {
        for (int i = 0; i < viewList.size(); i++) {
            View view = (View) viewList.elementAt(i);
            View.controllerOf(view).setPosition(0.0D, -1.5707963267948966D, null);
            View.rendererOf(view).setValue(1.0D, null);
            // Each view is centred on the middle of the world bounds, which include the least
            // width and height.
            scrollTo((worldLeft + worldRight) / 2.0D, (worldTop + worldBottom) / 2.0D, 0.5D, 0.5D, view.component);
        }
    }

    /**
     * Zooms so that the whole diagram fits the view and centres it; false gives the actual size.
     */
    public void fitToWindow(boolean fit) {
        // The bounds are recomputed first so contentBounds is current.
        updateBounds();
        for (int i = 0; i < viewList.size(); i++) {
            View view = (View) viewList.elementAt(i);
            if (!fit) {
                View.rendererOf(view).setValue(1.0D, null);
                continue;
            }
            // The nodes with their margin fill the view; the least world size only widens the scroll range.
            double scale = Math.min(view.contentWidth / Math.max(contentBounds.width, 1.0D), view.contentHeight / Math.max(contentBounds.height, 1.0D));
            // Example: a view of 800 by 600 with content of 400 by 100 gives min(2, 6) = 2.
            // Math.max with 1 keeps an empty diagram from dividing by zero.
            View.rendererOf(view).setValue(scale, null);
            scrollTo(contentBounds.x + contentBounds.width / 2.0D, contentBounds.y + contentBounds.height / 2.0D, 0.5D, 0.5D, view.component);
        }
    }

    /**
     * @return the world point at the fractions fx, fy of the view, or of the bounds when there
     * is no view
     */
    public MutablePoint getPointAt(double fx, double fy, Component component) {
        View view = viewFor(component);
        if (view == null)
            return new MutablePoint(worldLeft + fx * worldWidth, worldBottom - fy * worldHeight);
        // With a view, the fractions apply to its content size in pixels and are taken back
        // through the inverse matrix.
        Vector3D point = new Vector3D(view.contentWidth * fx, view.contentHeight * fy, 0.0D);
        point.transform(view.inverse);
        return new MutablePoint(point.x, point.y);
    }

    /**
     * Paints into g when given, else recomputes the bounds and repaints the component (every view
     * when null).
     */
    public void redraw(Component component, Graphics2D g) {
        if (g != null) {
            paintPages(component, g, false);
            return;
        }
        if (component != null) {
            // Only this component repaints, but the bounds are still recomputed first.
            updateBounds();
            component.repaint();
        } else
            refresh(true);
    }

    /**
     * Fits the diagram to the pages of the geometry and prints it, after the preview when asked.
     *
     * @return an error text, or null
     */
    public String export(PageGeometry geometry, boolean preview) {
        updateBounds();
        // minIndex serves as the column count and maxIndex as the row count. Example: pagesAcross
        // 2.3 gives 3 columns, and a span of zero still gives one page.
        geometry.minIndex = Math.max(1, (int) Math.ceil(geometry.pagesAcross));
        geometry.maxIndex = Math.max(1, (int) Math.ceil(geometry.pagesDown));
        // The page settings are inches, as PostScriptExporter reads them; the printer takes points.
        double totalWidth = 72.0D * geometry.totalWidth, totalHeight = 72.0D * geometry.totalHeight;
        Box2 bounds = contentBounds;
        // One scale for both axes keeps the shape. Example: a diagram of 100 by 50 units on 200 by
        // 200 points gives min(2, 4) = 2.
        double scale = Math.min(totalWidth / Math.max(bounds.width, 1.0D), totalHeight / Math.max(bounds.height, 1.0D));
        Matrix4 transform = new Matrix4(true);
        transform.matrix[0][0] = scale;
        transform.matrix[0][3] = (totalWidth - bounds.width * scale) / 2.0D - bounds.x * scale;
        transform.matrix[1][1] = -scale;
        // The content is centred and y is flipped. Example: bounds y 0 with height 50 at scale 2
        // on 200 points give an offset of 50 + 100 = 150, so world y 0 lands at 150 and world y 50
        // lands at 50.
        transform.matrix[1][3] = (totalHeight - bounds.height * scale) / 2.0D + (bounds.y + bounds.height) * scale;
        transform.scaleX = transform.scaleY = scale;
        geometry.transform = transform;
        printGeometry = geometry;

        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat format = job.defaultPage();
        Paper paper = new Paper();
        // A landscape page (pageWidth across, as PageGeometry counts it) lies turned on the paper.
        double paperWidth = 72.0D * (geometry.isLandscape() ? geometry.pageHeight : geometry.pageWidth);
        double paperHeight = 72.0D * (geometry.isLandscape() ? geometry.pageWidth : geometry.pageHeight);
        paper.setSize(paperWidth, paperHeight);
        // The whole paper is printable because print applies its own margins from the geometry.
        paper.setImageableArea(0.0D, 0.0D, paperWidth, paperHeight);
        format.setPaper(paper);
        // The orientation is always portrait, since print turns landscape pages itself.
        format.setOrientation(PageFormat.PORTRAIT);
        if (preview) {
            // The preview belongs to the host's window, else the first view's component's window,
            // else to no window.
            Component owner = hostComponent != null ? hostComponent : (viewList.isEmpty() ? null : ((View) viewList.elementAt(0)).component);
            Window window = owner == null ? null : (owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner));
            JDialog dialog = new JDialog(window, Dialog.ModalityType.APPLICATION_MODAL);
            ClosablePrintPreviewPanel panel = new ClosablePrintPreviewPanel(this, format, geometry);
            dialog.getContentPane().add(panel);
            if (window != null)
                dialog.setSize(window.getSize());
            else
                dialog.pack();
            dialog.setLocationRelativeTo(owner);
            // The dialog is application-modal, so setVisible blocks until it closes.
            dialog.setVisible(true);
            dialog.dispose();
            // Printing goes on only when the panel reports isDismissed. Otherwise nothing is
            // printed and null is returned, as on success.
            if (!panel.isDismissed())
                return null;
        }
        job.setPrintable(this, format);
        // A cancelled print dialog also returns null, so null does not tell a print from a cancel.
        if (!job.printDialog())
            return null;
        try {
            job.print();
        } catch (PrinterException exception) {
            return exception.getMessage();
        }
        return null;
    }

    /**
     * Prints one page of the span set up by export; pages go across, then down.
     */
    public int print(Graphics graphics, PageFormat format, int pageIndex) {
        PageGeometry geometry = printGeometry;
        // Without an export nothing prints. Any page past columns times rows ends the job.
        if (geometry == null || pageIndex >= geometry.minIndex * geometry.maxIndex)
            return NO_SUCH_PAGE;
        Graphics2D g = (Graphics2D) graphics;
        if (geometry.isLandscape()) {
            // The landscape page is drawn turned onto the portrait paper.
            g.translate(0.0D, 72.0D * geometry.pageWidth);
            g.rotate(-Math.PI / 2.0D);
        }
        // Inches, as export reads them, in points.
        double margin = 72.0D * geometry.margin, gap = 72.0D * geometry.gap;
        double across = 72.0D * geometry.pageWidth - margin - margin;
        double down = 72.0D * geometry.pageHeight - margin - margin;
        // Pages go row by row. Example: with 3 columns, page 4 is column 1, row 1.
        int column = pageIndex % geometry.minIndex;
        int row = pageIndex / geometry.minIndex;
        g.translate(margin, margin);
        g.clip(new Rectangle2D.Double(0.0D, 0.0D, across, down));
        // Each step shifts by one printable size less the gap, so neighbouring pages repeat a
        // strip gap points wide. Example: with across 500 and gap 20, column 1 starts 480 points
        // into the diagram.
        g.translate(-column * (across - gap), -row * (down - gap));
        g.setFont(defaultFont);
        paintDiagram(g, geometry.transform, geometry.component, true);
        return PAGE_EXISTS;
    }

    /**
     * Lays the graph out with the formatter (this editor gives the spacing, root and selection).
     *
     * @return the formatter's message, or null
     */
    public String applyLayout(LabelFormatter formatter) {
        // The boxes take the size of their text first, as paint gives it them.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        Matrix4 unit = new Matrix4(true);
        unit.scaleX = unit.scaleY = 1.0D;
        // Every graph node, drawable or not, is sized before the formatter runs.
        for (TextLabel node = graph.getFirstNode(); node != null; node = graph.nextNode(node))
            node.fitToText(unit, g);
        g.dispose();
        // The formatter receives this editor and reads spacing, root and selection through
        // getOffset, getLength, getNode and contains.
        String result = formatter.format(graph, this);
        setModified(true);
        return result;
    }

    /**
     * @return the node taken last if selected, else the first selected node
     */
    public TextLabel getNode() {
        if (selectedNode != null && isSelected(selectedNode))
            return selectedNode;
        TextLabel[] nodes = getSelectedNodes();
        return nodes.length > 0 ? nodes[0] : null;
    }

    /**
     * For formatters, gapX is the offset and gapY the length.
     */
    public double getOffset() {
        return gapX;
    }

    /**
     * For formatters, containment means selection.
     */
    public boolean contains(TextLabel node) {
        return isSelected(node);
    }

    public double getLength() {
        return gapY;
    }

    /**
     * Selects or clears every drawable node on a formatter's behalf.
     */
    public void setSelected(boolean on) {
        selectAll(on);
    }

    /**
     * Recomputes the bounds from the drawable nodes and the bend points, with the margins.
     */
    private void updateBounds() {
        double left = 0.0D, right = 0.0D, top = 0.0D, bottom = 0.0D;
        // The first drawable node seeds the extremes. With none, they start at 0 and only bend
        // points and margins widen them.
        boolean first = true;
        NodeIterator iterator = new NodeIterator(this);
        while (iterator.hasNext()) {
            TextLabel node = iterator.next();
            if (!node.isDrawable())
                continue;
            double halfWidth = node.getWidth2() / 2.0D;
            double halfHeight = node.getHeight() / 2.0D;
            if (first) {
                left = node.getX() - halfWidth;
                right = node.getX() + halfWidth;
                top = node.getY() - halfHeight;
                bottom = node.getY() + halfHeight;
                first = false;
            } else {
                left = Math.min(left, node.getX() - halfWidth);
                right = Math.max(right, node.getX() + halfWidth);
                top = Math.min(top, node.getY() - halfHeight);
                bottom = Math.max(bottom, node.getY() + halfHeight);
            }
        }
        // Bend points count too, so a bend dragged outside the nodes widens the scroll range.
        for (Enumeration e = graph.edges(); e.hasMoreElements(); ) {
            Edge edge = (Edge) e.nextElement();
            for (int i = 0; i < edge.getBendPointCount(); i++) {
                Vector3D bend = edge.getBendPoint(i);
                left = Math.min(left, bend.x);
                right = Math.max(right, bend.x);
                top = Math.min(top, bend.y);
                bottom = Math.max(bottom, bend.y);
            }
        }
        left -= margins[0];
        right += margins[0];
        top -= margins[0];
        bottom += margins[0];
        // contentBounds is taken before the least size is applied, so fitting and printing ignore
        // that minimum.
        contentBounds = new Box2(left, top, right - left, bottom - top);
        // Example: nodes spanning x 0 to 100 with margins[0] 10 give content 120 wide. With
        // margins[3] 200, each side then grows by 40, making the world -50 to 150, while
        // contentBounds keeps its width of 120.
        if (right - left < margins[3]) {
            double grow = (margins[3] - (right - left)) / 2.0D;
            left -= grow;
            right += grow;
        }
        if (bottom - top < margins[6]) {
            double grow = (margins[6] - (bottom - top)) / 2.0D;
            top -= grow;
            bottom += grow;
        }
        worldLeft = left;
        worldRight = right;
        worldTop = top;
        worldBottom = bottom;
        worldWidth = right - left;
        worldHeight = bottom - top;
        // Views relayout last, once the world bounds are final.
        for (int i = 0; i < viewList.size(); i++)
            View.relayout((View) viewList.elementAt(i));
    }

    private void paintDiagram(Graphics2D g, Matrix4 matrix, Component component, boolean printing) {
        // Edges are painted first so nodes cover them. Only edges for which isCurved holds are
        // drawn, and edgeAt likewise hits only those.
        for (Enumeration e = graph.edges(); e.hasMoreElements(); ) {
            Edge edge = (Edge) e.nextElement();
            if (edge.isCurved())
                edge.draw(g, matrix, printing, 1);
        }
        NodeIterator iterator = new NodeIterator(this);
        while (iterator.hasNext()) {
            TextLabel node = iterator.next();
            if (node.isDrawable())
                node.paint(component, g, matrix, 1);
        }
    }

    private void spread(TextLabel[] nodes, final boolean across, boolean centres) {
        // Sorting a clone leaves the caller's array in its order; only the sorted order decides
        // placement.
        TextLabel[] sorted = (TextLabel[]) nodes.clone();
        Arrays.sort(sorted, new Comparator() {
            public int compare(Object a, Object b) {
                double da = across ? ((TextLabel) a).getX() : ((TextLabel) a).getY();
                double db = across ? ((TextLabel) b).getX() : ((TextLabel) b).getY();
                return Double.compare(da, db);
            }
        });
        int last = sorted.length - 1;
        double start = across ? sorted[0].getX() : sorted[0].getY();
        double end = across ? sorted[last].getX() : sorted[last].getY();
        double step;
        // Centres mode example: four nodes with centres at 0 and 90 give a step of 30, putting the
        // inner centres at 30 and 60.
        if (centres)
            step = (end - start) / last;
        else {
            // Gaps mode example: four nodes each 10 wide with centres at 0 and 90 give inner 80,
            // sizes 20 and a step of 20, so the inner centres land at 30 and 60 with 20 between
            // boxes.
            double sizes = 0.0D;
            for (int i = 1; i < last; i++)
                sizes += across ? sorted[i].getWidth2() : sorted[i].getHeight();
            double inner = (end - start) - (across ? sorted[0].getWidth2() + sorted[last].getWidth2() : sorted[0].getHeight() + sorted[last].getHeight()) / 2.0D;
            step = (inner - sizes) / last;
        }
        double position = start;
        // The first and last nodes stay where they are. Only the inner nodes move, each along one
        // axis.
        for (int i = 1; i < last; i++) {
            if (centres)
                position += step;
            else
                position += step + ((across ? sorted[i - 1].getWidth2() + sorted[i].getWidth2() : sorted[i - 1].getHeight() + sorted[i].getHeight()) / 2.0D);
            if (across)
                sorted[i].setXY(position, sorted[i].getY());
            else
                sorted[i].setXY(sorted[i].getX(), position);
        }
    }

    private TextLabel nodeAt(int x, int y, View view) {
        // A 3 by 3 pixel box around the pointer, in screen units, is tested against each node
        // through the view matrix.
        Vector3D lower = new Vector3D(x - 1, y - 1, 0.0D);
        Vector3D upper = new Vector3D(x + 1, y + 1, 0.0D);
        TextLabel hit = null;
        NodeIterator iterator = new NodeIterator(this);
        while (iterator.hasNext()) {
            TextLabel node = iterator.next();
            // The last one drawn lies on top.
            if (node.isDrawable() && node.intersectsScaled(lower, upper, view.combined))
                hit = node;
        }
        return hit;
    }

    private Edge edgeAt(int x, int y, View view) {
        // A 7 by 7 pixel box, looser than the one for nodes. As with nodes, the last hit in the
        // enumeration wins.
        Vector3D lower = new Vector3D(x - 3, y - 3, 0.0D);
        Vector3D upper = new Vector3D(x + 3, y + 3, 0.0D);
        Edge hit = null;
        for (Enumeration e = graph.edges(); e.hasMoreElements(); ) {
            Edge edge = (Edge) e.nextElement();
            if (edge.isCurved() && edge.intersectsScaled(lower, upper, view.combined))
                hit = edge;
        }
        return hit;
    }

    private static boolean near(Vector3D point, int x, int y) {
        // The test allows 4 pixels on each axis, so the reach is a square, not a circle.
        return Math.abs(point.x - x) <= 4.0D && Math.abs(point.y - y) <= 4.0D;
    }

    private static Vector3D toWorld(int x, int y, View view) {
        Vector3D point = new Vector3D(x, y, 0.0D);
        point.transform(view.inverse);
        return point;
    }

    private void setDragCursor(View view, int type) {
        // With cursorOnHost and a host set, the host shows the cursor; otherwise the view's own
        // component does.
        Component owner = cursorOnHost && hostComponent != null ? hostComponent : view.component;
        // The cursor is saved only while cursorOwner is null, so a later call keeps the first
        // saved cursor.
        if (cursorOwner == null) {
            cursorOwner = owner;
            savedCursor = owner.getCursor();
        }
        owner.setCursor(Cursor.getPredefinedCursor(type));
    }
}

/* Class DiagramEditor */
