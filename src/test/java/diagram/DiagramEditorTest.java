/*
 * Drives DiagramEditor without a visible window over a small Graph of TextLabel boxes. It covers
 * tree and force layouts through applyLayout, paging through export and print, align and
 * distribute over the selection, fitting and scrolling a PageScrollPane view, and mouse handling
 * through the canvas listeners. Tests that need a view wire it in one order: setViewport, size the
 * canvas, then checkResize so the View takes that size.
 */
package diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bits.Edge;
import app.bits.Graph;
import app.bits.TextLabel;
import app.dependency.TidyTreeLayout;
import geometry.Matrix4;
import geometry.MutablePoint;
import geometry.Vector3D;
import layout.ForceLayout;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Layouts run through the diagram editor, which hands them its spacing and selection.
 */
public class DiagramEditorTest {

    /**
     * These fields are set anew by every call of editorWithTree, so a test must build its editor
     * before reading them.
     */
    private TextLabel root, left, right, leaf;

    /** A root with two children, the left one with a child of its own; every box 40 x 20. */
    private DiagramEditor editorWithTree() {
        Graph graph = new Graph();
        // The start positions are one unit apart, far closer than the 40 x 20 boxes, so every pair
        // overlaps until a layout runs. The filter test relies on left starting at x 1 and leaf at
        // y 1.
        root = node(graph, 0.0, 0.0);
        left = node(graph, 1.0, 0.0);
        right = node(graph, 0.0, 1.0);
        leaf = node(graph, 1.0, 1.0);
        graph.addEdge(new Edge(root, left));
        graph.addEdge(new Edge(root, right));
        graph.addEdge(new Edge(left, leaf));
        DiagramEditor editor = new DiagramEditor();
        editor.setGraph(graph);
        return editor;
    }

    private static TextLabel node(Graph graph, double x, double y) {
        TextLabel node = new TextLabel();
        node.setSize(40.0, 20.0);
        node.setXY(x, y);
        // the default font is read under a hidden key
        node.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        graph.addNode(node);
        return node;
    }

    /**
     * Reads getX and getY as box centres. Two boxes overlap when the centre distance on both axes
     * is below half their summed sizes. For example, two 40-wide boxes need centres at least 40
     * apart across, so boxes that touch edge to edge still pass.
     */
    private static void assertNoOverlap(TextLabel[] nodes) {
        for (int i = 0; i < nodes.length; i++)
            for (int j = i + 1; j < nodes.length; j++)
                assertFalse("nodes " + i + " and " + j + " overlap",
                        Math.abs(nodes[i].getX() - nodes[j].getX()) < (nodes[i].getWidth2() + nodes[j].getWidth2()) / 2
                        && Math.abs(nodes[i].getY() - nodes[j].getY()) < (nodes[i].getHeight() + nodes[j].getHeight()) / 2);
    }

    @Test
    public void treeLayoutDownPutsEachLevelBelowItsParent() {
        DiagramEditor editor = editorWithTree();
        editor.gapX = 16;
        editor.gapY = 40;
        assertNull(editor.applyLayout(new TidyTreeLayout('d')));

        // The root keeps its place; world y grows upwards, so lower levels have a smaller y.
        assertEquals(0.0, root.getX(), 1e-9);
        assertEquals(0.0, root.getY(), 1e-9);
        assertEquals(left.getY(), right.getY(), 1e-9);
        // Each level drops by the box height plus gapY, 20 + 40 = 60, so left and right sit at y
        // -60 and leaf at -120.
        assertEquals(root.getY() - 20 - 40, left.getY(), 1e-9);
        assertEquals(left.getY() - 20 - 40, leaf.getY(), 1e-9);
        // A parent is centred over its children, siblings are gapX apart.
        assertEquals((left.getX() + right.getX()) / 2, root.getX(), 1e-9);
        assertEquals(left.getX(), leaf.getX(), 1e-9);
        // Siblings' centres are one width plus gapX apart, 40 + 16 = 56. With the root centred at
        // 0, that puts them at -28 and 28.
        assertEquals(40 + 16, Math.abs(right.getX() - left.getX()), 1e-9);
        // The editor's bounds follow the new positions.
        assertTrue(editor.worldTop <= leaf.getY() - 10);
        // worldTop is the low bound in y. Leaf at -120 with half-height 10 needs worldTop at -130
        // or below, and the root needs worldBottom at 10 or above.
        assertTrue(editor.worldBottom >= root.getY() + 10);
    }

    @Test
    public void treeLayoutWithFilterOnlyMovesTheSelectedTree() {
        DiagramEditor editor = editorWithTree();
        editor.gapX = 16;
        editor.gapY = 40;
        editor.setSelected(root, true);
        editor.setSelected(right, true);
        TidyTreeLayout layout = new TidyTreeLayout('r');
        // FILTER_ACTIVE limits the layout to the selected nodes, here the root and its right
        // child.
        layout.setFilterMode(TidyTreeLayout.FILTER_ACTIVE);
        editor.applyLayout(layout);

        // Direction 'r': the child lies to the right of its parent; unselected nodes stay.
        assertTrue(right.getX() >= root.getX() + 40 + 16);
        // These are the start values from editorWithTree: left at x 1.0, leaf at y 1.0.
        assertEquals(1.0, left.getX(), 1e-9);
        assertEquals(1.0, leaf.getY(), 1e-9);
    }

    @Test
    public void forceLayoutSpreadsNodesApart() {
        DiagramEditor editor = editorWithTree();
        editor.gapX = 25;
        // Only gapX is set, and gapY keeps its default. The check is just that none of the four
        // initially overlapping boxes still overlap.
        assertNull(editor.applyLayout(new ForceLayout()));

        assertNoOverlap(new TextLabel[] { root, left, right, leaf });
    }

    @Test
    public void layoutRightAfterLoadingSpacesTheBoxesByTheirText() {
        DiagramEditor editor = editorWithTree();
        editor.gapX = 16;
        editor.gapY = 40;
        TextLabel[] nodes = { root, left, right, leaf };
        for (int i = 0; i < nodes.length; i++) {
            // As loading leaves them: sized to their text only when first painted.
            nodes[i].setSize(1.0, 1.0);
            // Two lines of text need a box wider and taller than 40 x 20. The layout can only
            // avoid overlap if the boxes are sized to their text before they are placed.
            nodes[i].setText("app.dependency\nClassGraphDialog" + i);
            nodes[i].setAlignment(1);
        }
        editor.applyLayout(new TidyTreeLayout('d'));

        // The boxes were shrunk to 1 x 1 above, so a size past 40 x 20 shows that applyLayout
        // measured the text.
        assertTrue(left.getWidth2() > 40.0 && left.getHeight() > 20.0);
        assertNoOverlap(nodes);
    }

    @Test
    public void printFitsTheDiagramToThePageSettingsInInches() {
        DiagramEditor editor = editorWithTree();
        // ClassGraphDialog's margins: 120 around the nodes, a least world of 1920 x 1920.
        editor.setMargins(new int[] { 120, 0, 0, 1920, 0, 0, 1920, 0, 0 });
        // Letter, half-inch margins, one page: the printable area is 540 x 720 points.
        PageGeometry geometry = new PageGeometry(null, 300.0, 300.0, 8.5, 11.0, 0.5, 0.25, 1.0, 1.0, false, 1, 1);
        try {
            editor.export(geometry, false);
        } catch (HeadlessException noPrintDialog) {
            // the pages are set up before the print dialog, which can't show here
        }
        Matrix4 m = geometry.transform;
        // The boxes span -20..21 across and -10..11 down; with the margin, 281 x 261 fill the width.
        assertEquals(540.0, m.matrix[0][0] * 281.0, 1e-6);
        assertEquals(0.0, m.matrix[0][0] * -140.0 + m.matrix[0][3], 1e-6);
        // At that scale the 261 units of height take about 501.7 of the 720 points, so the drawing
        // is centred down the page. The top, world y 131 (11 plus the margin), lands at 360 minus
        // half the scaled height.
        assertEquals(360.0 - 261.0 * m.matrix[0][0] / 2.0, m.matrix[1][1] * 131.0 + m.matrix[1][3], 1e-6);

        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        // The 612 x 792 image matches the page in points, and index 0 is the single page export
        // set up.
        assertEquals(Printable.PAGE_EXISTS, editor.print(g, null, 0));
        // After translating by the 36-point margin, the clip is the printable area in page-local
        // coordinates.
        assertEquals(new Rectangle(0, 0, 540, 720), g.getClipBounds());
        assertEquals(36.0, g.getTransform().getTranslateX(), 1e-9);
        // Only one page was set up, so index 1 is refused.
        assertEquals(Printable.NO_SUCH_PAGE, editor.print(page.createGraphics(), null, 1));
    }

    @Test
    public void alignAndDistributeLineUpTheSelection() {
        DiagramEditor editor = editorWithTree();
        leaf.setSize(80.0, 20.0);
        right.setXY(10.0, 0.0);
        leaf.setXY(50.0, 0.0);
        editor.setSelected(root, true);
        editor.setSelected(right, true);
        editor.setSelected(leaf, true);
        // Setting selectedNode directly makes root the reference. Its left side is at 0 - 20 =
        // -20.
        editor.selectedNode = root;

        // Left sides line up with the node taken last.
        editor.align(1);
        // A left side is the centre minus half the width. So the 40-wide right child moves to
        // centre 0, and the 80-wide leaf to centre 20.
        assertEquals(-20.0, right.getX() - 20.0, 1e-9);
        assertEquals(-20.0, leaf.getX() - 40.0, 1e-9);
        // left is not selected, so it keeps its start x of 1.
        assertEquals(1.0, left.getX(), 1e-9);

        // Centres spaced evenly between the outer ones, across.
        root.setXY(0.0, 0.0);
        right.setXY(10.0, 0.0);
        leaf.setXY(100.0, 0.0);
        // The outer centres 0 and 100 stay, and the middle one moves halfway between them, to 50.
        editor.distribute(1, true);
        assertEquals(50.0, right.getX(), 1e-9);
    }

    @Test
    public void fitAndScrollShowTheDiagramInTheView() {
        DiagramEditor editor = editorWithTree();
        // Leaf is moved far out, so the diagram spans -20 to 720 across and 11 down to -460 in
        // world y.
        leaf.setXY(700.0, -450.0);
        PageScrollPane pane = new PageScrollPane(400, 300, false);
        editor.setViewport(pane);
        PageCanvas canvas = (PageCanvas) pane.getComponent();
        canvas.setSize(400, 300);
        // The view picks up the 400 x 300 canvas size only through checkResize.
        editor.viewFor(canvas).checkResize();

        // Fit to window: the whole diagram lies inside the view.
        editor.fitToWindow(true);
        // getPointAt takes fractions of the view, 0,0 at top-left and 1,1 at bottom-right, and
        // returns the world point there. World y grows upward, so the top must be at or above 11
        // and the bottom at or below -460.
        MutablePoint topLeft = editor.getPointAt(0.0, 0.0, null);
        MutablePoint bottomRight = editor.getPointAt(1.0, 1.0, null);
        assertTrue(topLeft.x <= -20.0 && bottomRight.x >= 720.0);
        assertTrue(topLeft.y >= 11.0 && bottomRight.y <= -460.0);

        // The centre saved with the state is shown again at the centre of the view.
        editor.scrollTo(100.0, -200.0, 0.5, 0.5, null);
        MutablePoint centre = editor.getPointAt(0.5, 0.5, null);
        assertEquals(100.0, centre.x, 1e-6);
        assertEquals(-200.0, centre.y, 1e-6);
    }

    @Test
    public void aViewCheckedBeforeItHasASizeIsCentredWhenItGetsOne() {
        Graph graph = new Graph();
        TextLabel node = node(graph, 0.0, 0.0);
        DiagramEditor editor = new DiagramEditor();
        editor.setGraph(graph);
        PageScrollPane pane = new PageScrollPane(400, 300, false);
        editor.setViewport(pane);
        PageCanvas canvas = (PageCanvas) pane.getComponent();
        View view = editor.viewFor(canvas);
        // A zero size, as a canvas has before Swing lays it out.
        canvas.setSize(0, 0);
        view.checkResize();
        // Still not laid out: the size is the one already seen.
        assertFalse(view.checkResize());
        canvas.setSize(400, 300);
        // The new size is reported as a change, and the view then centres the diagram: the node at
        // 0,0 maps through view.combined to 200,150, the middle of 400 x 300.
        assertTrue(view.checkResize());
        Vector3D centre = node.getAbsolutePosition();
        centre.transform(view.combined);
        assertEquals(200.0, centre.x, 1e-6);
        assertEquals(150.0, centre.y, 1e-6);
    }

    /**
     * modifiers carries the button mask. clicks is the click count, which tells the final
     * double-click apart from a single press.
     */
    private static MouseEvent mouse(PageCanvas canvas, int id, int modifiers, int x, int y, int clicks) {
        return new MouseEvent(canvas, id, 0L, modifiers, x, y, clicks, false);
    }

    @Test
    public void mouseSelectsMovesAndOpensNodes() {
        Graph graph = new Graph();
        TextLabel node = node(graph, 0.0, 0.0);
        DiagramEditor editor = new DiagramEditor();
        editor.setGraph(graph);
        final List opened = new ArrayList();
        // drawNode only records the label it gets. The test expects exactly one call, from the
        // double-click.
        editor.setPainter(new Painter() {
            public void drawPath(Edge edge) {
            }

            public void drawNode(TextLabel label) {
                opened.add(label);
            }
        });
        PageScrollPane pane = new PageScrollPane(400, 300, false);
        editor.setViewport(pane);
        PageCanvas canvas = (PageCanvas) pane.getComponent();
        canvas.setSize(400, 300);
        View view = editor.viewFor(canvas);
        view.checkResize();
        // A shown canvas has its offscreen image; headless it is made here.
        view.buffer = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);

        // The diagram is centred: the node's centre is at 200, 150. Press, drag 30 right, release.
        int left = InputEvent.BUTTON1_MASK;
        canvas.getMouseListeners()[0].mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, left, 200, 150, 1));
        assertTrue(editor.isSelected(node));
        canvas.getMouseMotionListeners()[0].mouseDragged(mouse(canvas, MouseEvent.MOUSE_DRAGGED, left, 230, 150, 1));
        canvas.getMouseListeners()[0].mouseReleased(mouse(canvas, MouseEvent.MOUSE_RELEASED, left, 230, 150, 1));
        // A 30-pixel drag moves the node 30 world units, so this view shows the diagram at scale
        // 1. The horizontal drag leaves y at 0.
        assertEquals(30.0, node.getX(), 1e-9);
        assertEquals(0.0, node.getY(), 1e-9);

        // A press on empty space clears the selection; a right-button drag selects by area.
        canvas.getMouseListeners()[0].mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, left, 20, 20, 1));
        canvas.getMouseListeners()[0].mouseReleased(mouse(canvas, MouseEvent.MOUSE_RELEASED, left, 20, 20, 1));
        assertFalse(editor.isSelected(node));
        int right = InputEvent.BUTTON3_MASK;
        // The right-button area from 20,20 to 380,280 encloses the node, now centred at 230,150.
        canvas.getMouseListeners()[0].mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, right, 20, 20, 1));
        canvas.getMouseMotionListeners()[0].mouseDragged(mouse(canvas, MouseEvent.MOUSE_DRAGGED, right, 380, 280, 1));
        canvas.getMouseListeners()[0].mouseReleased(mouse(canvas, MouseEvent.MOUSE_RELEASED, right, 380, 280, 1));
        assertTrue(editor.isSelected(node));

        // A double-click on the node hands it to the painter (the class diagram opens its file).
        canvas.getMouseListeners()[0].mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, left, 230, 150, 1));
        canvas.getMouseListeners()[0].mouseReleased(mouse(canvas, MouseEvent.MOUSE_RELEASED, left, 230, 150, 1));
        canvas.getMouseListeners()[0].mousePressed(mouse(canvas, MouseEvent.MOUSE_PRESSED, left, 230, 150, 2));
        assertEquals(1, opened.size());
        assertSame(node, opened.get(0));
    }
}
