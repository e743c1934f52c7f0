package app.dependency;

import app.bits.Edge;
import app.bits.Graph;
import app.bits.TextLabel;
import app.edge.spi.EdgeGeometry;
import app.edge.spi.LabelFormatter;
import geometry.MutablePoint;
import geometry.Vector3D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Lays out a forest of trees. Nodes drawn at the same level of the
 * tree's hierarchy are aligned. Child nodes are centered with respect
 * to their parent node.
 */
public class TidyTreeLayout implements LabelFormatter {
    /** Direction values. */
    private char direction;
    /** Tree to layout. */
    private Graph tree;
    /** Root point location before layout phase. */
    private MutablePoint rootPosition;
    /** Tree's maximum depth. */
    private int maxDepth;
    /** Last node placed on each level. */
    private LayoutNode[] levelHeads;
    /** Scratch space for level size. */
    private double[] levelWidths;
    /** Scratch space for level location. */
    private double[] levelOffsets;
    /** Thickness of a level. */
    private double levelThickness;
    /** Distance between subtrees. */
    private double subtreeSpacing;
    /** Distance between siblings. */
    private double siblingSpacing;
    /** Filter value. */
    private int filterMode = FILTER_NONE;
    /** Lock object. */
    private static Object lock = new Object();
    /** Comparator used for sorting. */
    private Comparator comparator = new PositionComparator(this);

    /** Filter mode values. */
    public static final int FILTER_NONE = 0;
    public static final int FILTER_ACTIVE = 1;

    /**
     * Constructor.
     * @param  direction  direction in which the trees should be
     *   drawn; one of l, r, u, or d.
     */
    public TidyTreeLayout(char direction) {
        this.direction = direction;
    }

    static char getDirection(TidyTreeLayout p) {
        return p.direction;
    }

    /**
     * Performs layout of the graph.
     * @param  graph  the graph to layout.
     * @param  hint      supplies spacing, the start node and the filter.
     */
    public String format(
            Graph graph,
            EdgeGeometry hint) {
        TextLabel node = null;
        ArrayList roots = new ArrayList();
        int rootCount = 0;
        // Collect the roots of the trees. They become children of a pseudo
        // root node because there may be more than one tree in the graph.
        if (graph.isDirected()) {
            // Mark the source of every curved edge; unmarked nodes are roots.
            final Object marker = new Object();
            Enumeration edges = graph.edges();
            while (edges.hasMoreElements()) {
                Edge e = (Edge)edges.nextElement();
                if (e.isCurved() && (filterMode==FILTER_NONE ||
                        hint.contains(e.getTarget())))
                    e.getSource().userData = marker;
            }
            for (TextLabel current = graph.getFirstNode();current != null;current = graph.nextNode(current)) {
                if (!current.isDrawable() || (filterMode!=FILTER_NONE &&
                        !hint.contains(current)))
                    current.userData = null;
                else if (current.userData == null) {
                    roots.add(current);
                    rootCount++;
                    node = current;
                } else
                    current.userData = null;
            }
        } else {
            node = hint.getNode();
            rootCount = (node != null) ? 1 : 0;
            if (rootCount > 0)
                roots.add(node);
        }
        if (rootCount == 0)
        // Too bad, nothing to layout.
            return decrypt("");
        if (this.direction == 'u' || this.direction == 'd') {
            this.levelThickness = hint.getLength();
            this.subtreeSpacing =
                    this.siblingSpacing = hint.getOffset();
        } else {
            this.levelThickness = hint.getOffset();
            this.subtreeSpacing =
                    this.siblingSpacing = hint.getLength();
        }
        this.rootPosition = node.getPosition2D();
        this.tree = graph;
        this.maxDepth = 0;
        LayoutNode root = this.buildRoot(roots,hint);
        this.levelHeads = new LayoutNode[this.maxDepth + 1];
        for (int i = 0;i < this.maxDepth + 1;this.levelHeads[i++] = null)
            continue;
        // Assign preliminary positions to nodes in the layout tree.
        this.firstWalk(root);
        // Assign actual X,Y positions.
        this.levelWidths = new double[this.maxDepth + 1];
        for (int i = 0;i < this.maxDepth + 1;this.levelWidths[i++] = 0.0D)
            continue;
        this.computeLevelWidths(root);
        this.levelOffsets = new double[this.maxDepth + 1];
        this.levelOffsets[0] = 0.0D;  // root level, 0 offset.
        for (int i = 1;i < this.maxDepth + 1;i++)
            this.levelOffsets[i] =
                    this.levelOffsets[i - 1] + (this.levelWidths[i - 1] + this.levelWidths[i]) / 2.0D;
        this.assignPositions(root,0.0D);
        // Reset layout group to where it was before layout.
        double offsetX = this.rootPosition.x - node.getPosition2D().x;
        double offsetY = this.rootPosition.y - node.getPosition2D().y;
        for (node = graph.getFirstNode();node != null;node = graph.nextNode(node)) {
            if (node.userData == null || ((LayoutNode)node.userData).level == -1)
                continue;
            MutablePoint p = node.getPosition2D();
            node.setXY(p.x + offsetX,p.y + offsetY);
        }
        Enumeration edges = graph.edges();
        Vector3D center = new Vector3D();
        Vector3D p2 = new Vector3D();
        // Update bend points on edges between a child and its parent.
        while (edges.hasMoreElements()) {
            Edge edge = (Edge)edges.nextElement();
            if (edge.isCurved()) {
                TextLabel u = edge.getSource();
                TextLabel v = edge.getTarget();
                if (u.userData != null && v.userData != null && (((LayoutNode)u.userData)).parent == v.userData) {
                    u.setAbsolutePosition(center);
                    v.setAbsolutePosition(p2);
                    Vector3D[] bend = new Vector3D[2];
                    bend[0] = new Vector3D();
                    bend[1] = new Vector3D();
                    if (this.direction == 'l' || this.direction == 'r') {
                        double b = this.levelWidths[(((LayoutNode)v.userData)).level] / 2.0D;
                        double y = p2.x + ((this.direction == 'l') ? -b - this.levelThickness / 2.0D : b + this.levelThickness / 2.0D);
                        bend[0].x =
                                bend[1].x = y;
                        bend[0].y = p2.y;
                        bend[1].y = center.y;
                    } else {
                        double r = this.levelWidths[(((LayoutNode)v.userData)).level] / 2.0D;
                        double y = p2.y + ((this.direction == 'd') ? -r - this.levelThickness / 2.0D : r + this.levelThickness / 2.0D);
                        bend[0].y =
                                bend[1].y = y;
                        bend[0].x = p2.x;
                        bend[1].x = center.x;
                    }
                    edge.setBendPoints(bend);
                } else
                    continue;
            }
        }
        // Clear the node user data used during layout.
        for (node = graph.getFirstNode();node != null;node = graph.nextNode(node))
            node.userData = null;
        this.tree = null;
        this.rootPosition = null;
        this.levelHeads = null;
        this.levelWidths = null;
        this.levelOffsets = null;
        return null;
    }

    /**
     * Resolves conflicts that occur at level.
     */
    private void apportion(LayoutNode node) {
        TextLabel entry = node.node;
        LayoutNode leftAncestor = node.firstChild;
        LayoutNode neighbor = leftAncestor.leftNeighbor;
        // Number of levels below node.
        int depth = 1;
        while (leftAncestor != null && neighbor != null) {
            // Distance between entry and leftAncestor.
            double offsetLeftAnc = 0.0D;
            // Distance between entry and neighbor.
            double offsetNeighbor = 0.0D;
            LayoutNode leftAnc = leftAncestor;
            LayoutNode neighAnc = neighbor;
            for (int i = 0;i < depth;i++) {
                leftAnc = leftAnc.parent;
                neighAnc = neighAnc.parent;
                offsetLeftAnc+=leftAnc.modifier;
                offsetNeighbor+=neighAnc.modifier;
            }
            // Interior node perimeter spacing.
            double spacing;
            if (this.direction == 'd' || this.direction == 'u')
                spacing = neighbor.prelim + offsetNeighbor + this.subtreeSpacing + (leftAncestor.node.getWidth2() + neighbor.node.getWidth2()) / 2.0D - leftAncestor.prelim - offsetLeftAnc;
            else
                spacing = neighbor.prelim + offsetNeighbor + this.subtreeSpacing + (leftAncestor.node.getHeight() + neighbor.node.getHeight()) / 2.0D - leftAncestor.prelim - offsetLeftAnc;
            if (spacing > 0.0D) {
                LayoutNode subtree = node;
                int count = 0;
                while (subtree != null && subtree != neighAnc) {
                    count++;
                    subtree = subtree.leftSibling;
                }
                // Neighbor's ancestor is not a left sibling.
                if (subtree == null)
                    return;
                double increment = spacing / count;   // How much to increment.
                subtree = node;
                while (subtree != neighAnc) {
                    subtree.prelim+=spacing;
                    subtree.modifier+=spacing;
                    spacing-=increment;   // So every sibling gets equal share.
                    subtree = subtree.leftSibling;
                }
            }
            depth++;
            if (leftAncestor.firstChild == null)
                leftAncestor = findThread(node,0,depth);
            else
                leftAncestor = leftAncestor.firstChild;
            if (leftAncestor != null)
                neighbor = leftAncestor.leftNeighbor;
        }
    }

    /**
     * Assign real X,Y positions to the nodes in the graph.
     * Assume that maxDepth has been set to the tree's maximum depth.
     */
    private void assignPositions(
            LayoutNode node,double modAmount) {
        double x = 0.0D;
        double y = 0.0D;
        x = node.prelim + modAmount;
        y = -node.level * this.levelThickness - this.levelOffsets[node.level];
        if (node.firstChild != null)
            this.assignPositions(node.firstChild,modAmount + node.modifier);
        if (node.rightSibling != null)
            this.assignPositions(node.rightSibling,modAmount);
        TextLabel entry = node.node;
        if (entry != null) {		// Can be null for placeholder.
            if (this.direction == 'd')
                entry.setXY(x,y);
            else if (this.direction == 'u')
                entry.setXY(x,-y);
            else if (this.direction == 'l')
                entry.setXY(y,x);
            else if (this.direction == 'r')
                entry.setXY(-y,x);
        }
    }

    /**
     * This function sorts the children given, and setups up their
     * references to siblings, children, etc. This function does
     * not deal with layout, but rather the actual mechanics.
     * @param child the array of children.
     * @param count how many children.
     * @param parent parent of the children.
     * @param level common level of children.
     * @param hint EdgeGeometry hint used for laying out tree.
     */
    private void linkChildren(
            LayoutNode[] child,int count,
            LayoutNode parent,int level,
            EdgeGeometry hint) {
        Arrays.sort(child,0,count,this.comparator);
        parent.firstChild = child[0];
        parent.lastChild = child[count - 1];
        for (int i = 0;i < count;child[i++].parent = parent)
            continue;
        for (int i = 0;i < count - 1;i++)
            child[i].rightSibling = child[i + 1];
        for (int i = 1;i < count;i++)
            child[i].leftSibling = child[i - 1];
        // Now for any children of this child.
        for (int i = 0;i < count;i++)
            this.buildChildren(child[i],level + 1,hint);
    }

    /**
     * Recursively build LayoutNodes of children and setup
     * references. Actual layout is done by caller.
     * <br> Note: only nodes whose user data is still unset are added.
     * @param node current node.
     * @param level common level of node and its children.
     * @param hint EdgeGeometry hint used for laying out tree.
     */
    private void buildChildren(LayoutNode node,int level,EdgeGeometry hint) {
        node.level = level;
        if (level > this.maxDepth)
            this.maxDepth = level;
        TextLabel entry = node.node;
        LayoutNode[] child = new LayoutNode[entry.getFlagUsage()];  // Enough room for everyone.
        node.visited = true;
        // Number of children of this node.
        int factor = 0;
        // Index of the current node in the tree.
        int depth = 0;
        // Index of the adjacent node.
        int sdepth = 0;
        depth = this.tree.indexOf(entry);
        sdepth = entry.flagCount();
        while (sdepth != -1) {
            Edge edge = this.tree.getEdge(depth,sdepth);
            if (edge.isCurved()) {
                TextLabel another = this.tree.getNodeAt(sdepth);
                if ((filterMode!=FILTER_ACTIVE|| hint.contains(another)) &&
                        (((another.isDrawable())) &&
                                another.userData == null))
                    child[factor++] = new LayoutNode(another);
            }
            sdepth = entry.getFlagCapacity();
        }
        if (factor == 0)
            // This is a leaf.
            node.leaf = true;
        else
            this.linkChildren(child,factor,node,level,hint);
    }

    /**
     * Setup to lay out the entire tree.
     */
    private LayoutNode buildRoot(
            List roots,EdgeGeometry hint) {
        LayoutNode[] trees = new LayoutNode[roots.size()];
        int count = 0;
        Iterator r = roots.iterator();
        while (r.hasNext())
            trees[count++] = new LayoutNode((TextLabel)r.next());
        LayoutNode root = new LayoutNode();
        root.level = 0;
        if (count == 0)
            root.leaf = true;
        else
            this.linkChildren(trees,count,root,1,hint);
        return root;
    }

    /**
     * Finds the "thread" node at the given number of levels below
     * the node specified, for traversal of the node contours.
     * @param node root of the subtree containing node.
     * @param depth current depth below the subtree root.
     * @param diff how many levels down we want to go.
     */
    private LayoutNode findThread(
            LayoutNode node,
            int depth,int diff) {
        if (depth >= diff)
            return node;
        else if (node.firstChild == null)
            return null;
        LayoutNode children = node.firstChild;
        LayoutNode thread = this.findThread(children,depth + 1,diff);
        while (thread == null && children.rightSibling != null) {
            children = children.rightSibling;
            thread = this.findThread(children,depth + 1,diff);
        }
        return thread;
    }

    /**
     * The initial position designation of the nodes in the tree,
     * to be done before an optimal tree layout is done.
     */
    private void firstWalk(LayoutNode node) {
        TextLabel entry = node.node;
        node.leftNeighbor = this.levelHeads[node.level];
        if (node.leftNeighbor != null)
            node.leftNeighbor.rightNeighbor = node;
        this.levelHeads[node.level] = node;
        if (node.leftSibling != null) {
            if (this.direction == 'd' || this.direction == 'u')
                node.prelim = node.leftSibling.prelim + this.siblingSpacing + (entry.getWidth2() + node.leftSibling.node.getWidth2()) / 2.0D;
            else
                node.prelim = node.leftSibling.prelim + this.siblingSpacing + (entry.getHeight() + node.leftSibling.node.getHeight()) / 2.0D;
        }
        if (node.leaf)
            return;
        LayoutNode children = node.firstChild;
        while (children != null) {
            this.firstWalk(children);
            children = children.rightSibling;
        }
        double midPoint =
                (node.firstChild.prelim + node.lastChild.prelim) / 2.0D;
        if (node.leftSibling != null) {
            node.modifier = node.prelim - midPoint;
            this.apportion(node);
        } else
            node.prelim=midPoint;
    }

    /**
     * Determines the maximum "width" of each level of the layout tree.
     */
    private void computeLevelWidths(LayoutNode node) {
        if (this.direction == 'd' || this.direction == 'u') {
            if (node.node != null && node.node.getHeight() > this.levelWidths[node.level])
                this.levelWidths[node.level] = node.node.getHeight();
        } else if (node.node != null && node.node.getWidth2() > this.levelWidths[node.level])
            this.levelWidths[node.level] = node.node.getWidth2();
        if (node.firstChild != null) computeLevelWidths(node.firstChild);
        if (node.rightSibling != null) computeLevelWidths(node.rightSibling);
    }

    public void setFilterMode(int mode) { filterMode = mode; }
    /**
     * XOR-decodes an obscured string.
     */
    private static String decrypt(String s) {
        char[] c = s.toCharArray();
        final int count = c.length;
        for (int i = 0; i < count; i++) {
            final int mod = 5;
            final int[] key = new int[] {64,67,64,54,62};
            c[i]^=key[i % mod];
        }
        return new String(c);
    }
}


// class TidyTreeLayout
