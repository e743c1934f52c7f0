/*
 * Models a graph of TextLabel nodes held in an IndexedNodeSet by slot index, with a second table
 * from integer id to node and an edge table keyed by Point(target slot, source slot) whose values
 * are Vectors of parallel Edge objects. Adding or removing an edge also updates link flags on the
 * node objects, so the edge table and the flags must change together. Nodes may have a parent, and
 * activated parent nodes act as groups that setPinned collapses into one box and expands again.
 * Graphs are written to and rebuilt from ConfigNode trees with an EdgeCodec.
 */
package app.bits;

import geometry.MutablePoint;
import geometry.Point3D;
import geometry.Vector3D;
import java.awt.Point;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Graph implements Cloneable {

	/**
	 * Nodes by slot index; slot indices are the coordinates used in edgeMap keys and link flags.
	 */
	private IndexedNodeSet nodes;
	/**
	 * Maps Integer id to node; ids are separate from slots and are what saved edges refer to.
	 */
	private Hashtable nodesById;
	/**
	 * Defaults to true for the no-argument constructor; when false, addEdge and removeEdgeBetween
	 * also touch the reverse link.
	 */
	private boolean directed = true;
	/**
	 * Candidate for the next id: after each assignment it is advanced past every id already in
	 * nodesById, and removeNode can lower it to reuse a freed id.
	 */
	private int nextId;
	/**
	 * Each key is Point(target slot, source slot); only that one key is stored per edge, even when
	 * the graph is undirected.
	 */
	private Hashtable edgeMap;

	public Graph() {
		nodes = new IndexedNodeSet();
		nodesById = new Hashtable();
		edgeMap = new Hashtable();
		nextId = 0;
	}

	public Graph(boolean directed) {
		nodes = new IndexedNodeSet();
		nodesById = new Hashtable();
		edgeMap = new Hashtable();
		nextId = 0;
		this.directed = directed;
	}

	/**
	 * Returns the slot index the node holds after nodes.add. Example: nextId is 2 and id 3 is
	 * taken, so the node gets id 2, the loop skips 3, and nextId ends at 4.
	 */
	public int addNode(TextLabel textLabel) {
		nodes.add(textLabel);
		textLabel.hasValue = true;
		textLabel.value = nextId;
		nodesById.put(new Integer(nextId), textLabel);
		do
			nextId++;
		while (nodesById.containsKey(new Integer(nextId)));
		return textLabel.slotIndex;
	}

	/**
	 * Same id assignment as addNode, but the caller chooses the slot and an occupied slot raises
	 * an IOException with the index in its message.
	 */
	public void addNodeAt(TextLabel textlabel, int i) throws IOException {
		if (nodes.get(i) != null)
			throw new IOException(xorDecode("") + i + xorDecode(""));
		nodes.insertAt(textlabel, i);
		textlabel.hasValue = true;
		textlabel.value = nextId;
		nodesById.put(new Integer(nextId), textlabel);
		do
			nextId++;
		while (nodesById.containsKey(new Integer(nextId)));
	}

	/**
	 * Recurses through activated, unfinished children and, on every other node reached, adds the
	 * offset to its absolute position and multiplies its size per axis.
	 */
	private void transformSubtree(TextLabel l, double xo, double yo, double zo,
			double xsz, double ysz, double zsz) {
		int i = l.flagCount();
		while (i != -1) {
			TextLabel l2 = getNodeAt(i);
			if (l2.isActivated() && !l2.isFinished())
				transformSubtree(l2, xo, yo, zo, xsz, ysz, zsz);
			else {
				Vector3D v = l2.getAbsolutePosition();
				v.x += xo;
				v.y += yo;
				v.z += zo;
				l2.setPosition3DFrom(v);
				Point3D size = l2.getSize3D();
				size.x *= xsz;
				size.y *= ysz;
				size.z *= zsz;
				l2.setSize3DFrom(size);
			}
			i = l.getFlagCapacity();
		}
	}

	public BitArray getNodeLinks(int i) {
		TextLabel textlabel = nodes.get(i);
		return textlabel.getFlagSet();
	}

	/**
	 * Graph implements Cloneable, so super.clone does not throw here. Edges are rebuilt to point
	 * at the clone's nodes, found by the original endpoints' slot indices, and the id table is
	 * rebuilt by walking the clone's nodes.
	 */
	public Object clone() {
		try {
			Graph clone = (Graph) super.clone();
			clone.nodes = (IndexedNodeSet) nodes.clone();
			clone.nodesById = new Hashtable();
			clone.edgeMap = new Hashtable();
			clone.directed = directed;
			clone.nextId = nextId;
			for (Enumeration enumeration = edges(); enumeration.hasMoreElements();) {
				Edge edge = (Edge) enumeration.nextElement();
				TextLabel target = clone.nodes.get(edge.target
						.getSlotIndex());
				TextLabel source = clone.nodes.get(edge.source
						.getSlotIndex());
				Edge clonedEdge = edge.cloneWithEnds(target, source);
				clone.putEdge(target.slotIndex, source.slotIndex,
						clonedEdge);
			}

			for (TextLabel textLabel = clone.getFirstNode(); textLabel != null; textLabel = clone
					.nextNode(textLabel))
				clone.nodesById.put(new Integer(textLabel.getValue()),
						textLabel);
			return clone;
		} catch (CloneNotSupportedException clonenotsupportedexception) {
			return null;
		}
	}

	/**
	 * Assigns references, not copies, so both graphs share the same node set and tables afterwards
	 * and a change through either one shows in the other.
	 */
	public void assignFrom(Graph other) {
		directed = other.directed;
		nodes = other.nodes;
		nodesById = other.nodesById;
		edgeMap = other.edgeMap;
		nextId = other.nextId;
	}

	/**
	 * Follows each link from a non-placeholder node through a chain of placeholder nodes. If the
	 * chain ends at a real node, it adds one edge carrying the placeholders' positions as bend
	 * points. Example: A to P1 to P2 to B gives a count of 2, bend points [P1, P2] and a new edge
	 * between A and B. All placeholders are deleted afterwards, and their own links go with them.
	 */
	public void reduceChains() {
		for (TextLabel textLabel = getFirstNode(); textLabel != null; textLabel = nextNode(textLabel))
			if (!textLabel.placeholder) {
				for (int flag = textLabel.flagCount(); flag != -1; flag = textLabel
						.getFlagCapacity()) {
					TextLabel textLabel1 = getNodeAt(flag);
					TextLabel textLabel2 = textLabel1;
					int placeHolderCount = 0;
					Edge edge = getEdge(textLabel.slotIndex, flag);
					for (; textLabel2 != null && textLabel2.placeholder; textLabel2 = getNodeAt(textLabel2
							.flagCount()))
						placeHolderCount++;
					// A chain that runs into a null slot before reaching a real node adds no edge.
					if (placeHolderCount > 0 && textLabel2 != null) {
						Vector3D bendPoints[] = new Vector3D[placeHolderCount];
						TextLabel textLabel3 = textLabel1;
						for (int i = 0; textLabel3.placeholder; textLabel3 = getNodeAt(textLabel3
								.flagCount()))
							bendPoints[i++] = textLabel3.getAbsolutePosition();
						Edge clonedEdge = edge.cloneWith(textLabel,
								textLabel3, bendPoints);
						addEdge(clonedEdge);
					}
				}
			}
		for (TextLabel textLabel = getFirstNode(); textLabel != null; textLabel = nextNode(textLabel))
			if (textLabel.placeholder)
				deleteNode(textLabel);
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public TextLabel getFirstNode() {
		return nodes.first();
	}

	public IndexedNodeSet getNodeSet() {
		return nodes;
	}

	public int getLastNodeId() {
		return nodes.firstIndex();
	}

	/**
	 * Scans every edge in the graph and keeps those whose source or target equals the node, so it
	 * costs time in proportion to the total edge count.
	 */
	public Vector getEdgesOf(TextLabel textLabel) {
		Enumeration enumeration = edges();
		Vector vector = new Vector();
		Edge edge;
		while (enumeration.hasMoreElements())
			if ((edge = (Edge) enumeration.nextElement()).getSource().equals(
					textLabel) || edge.getTarget().equals(textLabel))
				vector.addElement(edge);

		return vector;
	}

	/**
	 * Returns the first of the parallel edges for this target/source pair, or null if the pair has
	 * none.
	 */
	public Edge getEdge(int i, int j) {
		Vector vector = (Vector) edgeMap.get(new Point(i, j));
		if (vector == null || vector.size() == 0)
			return null;
		return (Edge) vector.elementAt(0);
	}

	public Edge getEdgeAt(int i, int j, int k) {
		Vector vector = (Vector) edgeMap.get(new Point(i, j));
		if (vector == null)
			return null;
		// k must be below the bucket size; Vector.elementAt throws for an index out of range.
		return (Edge) vector.elementAt(k);
	}

	public Enumeration edges() {
		return new EdgeEnumerator(this);
	}

	/**
	 * Returns an empty array rather than null when the pair has no edges.
	 */
	public Edge[] getEdges(int i, int j) {
		Vector vector = (Vector) edgeMap.get(new Point(i, j));
		if (vector == null || vector.size() == 0)
			return new Edge[0];
		Edge edge[] = new Edge[vector.size()];
		for (int k = 0; k < edge.length; k++)
			edge[k] = (Edge) vector.elementAt(k);

		return edge;
	}

	/**
	 * Adds the squared width, height and depth of every leaf reached to size and its position to
	 * center, and returns how many leaves were added, so the caller can average and take square
	 * roots.
	 */
	private int accumulateSubtree(TextLabel l, Vector3D center, Point3D size) {
		int cnt = 0;
		int i = l.flagCount();
		while (i != -1) {
			TextLabel l2 = getNodeAt(i);
			if (l2.isActivated() && !l2.isFinished())
				cnt += accumulateSubtree(l2, center, size);
			else {
				cnt++;
				size.x += l2.getWidth2() * l2.getWidth2();
				size.y += l2.getHeight() * l2.getHeight();
				size.z += l2.getDepth() * l2.getDepth();
				center.x += l2.getX();
				center.y += l2.getY();
				center.z += l2.getZ();
			}
			i = l.getFlagCapacity();
		}
		return cnt;
	}

	public int indexOf(TextLabel textLabel) {
		return textLabel.slotIndex;
	}

	public TextLabel getNodeById(int i) {
		return (TextLabel) nodesById.get(new Integer(i));
	}

	public TextLabel getNodeAt(int i) {
		return nodes.get(i);
	}

	public int getEdgeCount(int i, int j) {
		Vector vector = (Vector) edgeMap.get(new Point(i, j));
		if (vector == null)
			return 0;
		return vector.size();
	}

	/**
	 * Pinning collapses the node's parent to a single box: its position is the mean leaf position
	 * and each size is the square root of the sum of squared leaf sizes. Example: leaves at x 0
	 * and 10 with widths 3 and 4 give center x 5 and width 5. The result is also kept as
	 * anchorPoint and anchorSize.
	 */
	public void setPinned(TextLabel l, boolean b) {
		if (b && l.parent != null) {
			l.parent.finished = true;
			TextLabel parent = l.parent;
			setSubtreeFlag(parent, true);
			Vector3D center = new Vector3D(0.0D, 0.0D, 0.0D);
			Point3D size = new Point3D(0.0D, 0.0D, 0.0D);
			int cnt = accumulateSubtree(parent, center, size);
			center.x /= cnt;
			center.y /= cnt;
			center.z /= cnt;
			size.x = Math.sqrt(size.x);
			size.y = Math.sqrt(size.y);
			size.z = Math.sqrt(size.z);
			parent.setPosition3DFrom(center);
			parent.setSize3DFrom(size);
			parent.anchorPoint = center;
			parent.anchorSize = size;
		} else if (!b && l.activated) {
			l.finished = false;
			setSubtreeFlag(l, false);
			double dx = l.getX() - l.anchorPoint.x;
			double dy = l.getY() - l.anchorPoint.y;
			double dz = l.getZ() - l.anchorPoint.z;
			double szx = l.getWidth2() / l.anchorSize.x;
			double szy = l.getHeight() / l.anchorSize.y;
			double szz = l.getDepth() / l.anchorSize.z;
			transformSubtree(l, dx, dy, dz, szx, szy, szz);
		}
	}

	public int getNodeSlots() {
		return nodes.last();
	}

	/**
	 * Records the link as a flag on the target for the source slot (and the reverse on the source
	 * when undirected), then appends the edge to the bucket for (target, source). A new Vector
	 * starts with capacity 1 and an increment of 0, so it doubles when it grows.
	 */
	public void addEdge(Edge edge) {
		int tI = edge.getTarget().getSlotIndex();
		int sI = edge.getSource().getSlotIndex();
		edge.getTarget().setFlagValue(sI);
		if (!directed)
			edge.getSource().setFlagValue(tI);
		Vector vector = (Vector) edgeMap.get(new Point(tI, sI));
		if (vector == null) {
			vector = new Vector(1, 0);
			edgeMap.put(new Point(tI, sI), vector);
		}
		vector.addElement(edge);
	}

	public boolean isDirected() {
		return directed;
	}

	/**
	 * Does nothing for a non-activated node. Each child is detached from the group, and an
	 * activated, unfinished child also has linkedToParent cleared through its subtree. The group
	 * node itself is then removed.
	 */
	public void removeChildren(TextLabel textLabel) {
		if (!textLabel.isActivated())
			return;
		int flag = textLabel.flagCount();
		while (flag != -1) {
			textLabel.setFlag(flag);
			TextLabel textLabel2 = getNodeAt(flag);
			textLabel2.linkedToParent = false;
			textLabel2.parent = null;
			if (textLabel2.isActivated() && !textLabel2.finished)
				setSubtreeFlag(textLabel2, false);
			flag = textLabel.getFlagCapacity();
		}
		removeNode(textLabel.getSlotIndex());
	}

	/**
	 * When setting, it recurses into every activated child. When clearing, it skips finished
	 * groups, so a pinned group keeps its own children marked linked.
	 */
	private void setSubtreeFlag(TextLabel l, boolean b) {
		for (int i = l.flagCount(); i != -1; i = l.getFlagCapacity()) {
			TextLabel l2 = getNodeAt(i);
			l2.linkedToParent = b;
			if (l2.activated && (b || !l2.finished))
				setSubtreeFlag(l2, b);
		}
	}

	public TextLabel nextNode(TextLabel lastNode) {
		return nodes.nextAfter(lastNode);
	}

	public int nextIndex(int slot) {
		return nodes.nextIndexAfter(slot);
	}

	public TextLabel getNodeSlot(int slot) {
		return nodes.get(slot);
	}

	/**
	 * Shifts all nodes and edge geometry so that the midpoint of the nodes' x/y bounding box lands
	 * at the origin, and returns the offset applied. Example: x from 10 to 30 gives xcorrect -20.
	 * With no nodes the offset is 0.
	 */
	public MutablePoint centerGraph() {
		double minx = 0.0D;
		double maxx = 0.0D;
		double miny = 0.0D;
		double maxy = 0.0D;
		boolean first = true;
		for (TextLabel textLabel = getFirstNode(); textLabel != null; textLabel = nextNode(textLabel)) {
			double x = textLabel.getX();
			double y = textLabel.getY();
			if (first) {
				minx = maxx = x;
				miny = maxy = y;
				first = false;
			} else {
				if (x < minx)
					minx = x;
				if (x > maxx)
					maxx = x;
				if (y < miny)
					miny = y;
				if (y > maxy)
					maxy = y;
			}
		}

		double xcorrect = -(minx + maxx) / 2D;
		double ycorrect = -(miny + maxy) / 2D;
		for (TextLabel textLabel1 = getFirstNode(); textLabel1 != null; textLabel1 = nextNode(textLabel1))
			textLabel1.translate(xcorrect, ycorrect);

		for (Enumeration enumeration = edgeMap.elements(); enumeration.hasMoreElements();) {
			Vector vector = (Vector) enumeration.nextElement();
			for (Enumeration enumeration1 = vector.elements(); enumeration1
					.hasMoreElements();
			((Edge) enumeration1.nextElement()).translate(xcorrect, ycorrect))
				;
		}

		return new MutablePoint(xcorrect, ycorrect);
	}

	/**
	 * Counts parallel edges one by one, by summing the sizes of all buckets.
	 */
	public int countEdges() {
		int edgecount = 0;
		for (Enumeration enumeration = edgeMap.elements(); enumeration
				.hasMoreElements();)
			edgecount += ((Vector) enumeration.nextElement()).size();

		return edgecount;
	}

	public int getNodeCapacity() {
		return nodes.size();
	}

	// Moves nodes stored past the node count into free lower slots and remaps links and edge keys.
	public void compactIndices() {
		// Returns early when the highest used slot is cap - 1. Otherwise each node stored at slot
		// cap or above is re-added, changemap records old slot to new slot, and the old slot is
		// removed.
		int cap = getNodeCapacity();
		if (cap == nodes.last() + 1)
			return;
		int last = nodes.last();
		int changemap[] = new int[last + 1];
		int i = nextIndex(cap - 1);
		while (i != -1) {
			TextLabel lNode = getNodeAt(i);
			nodes.add(lNode);
			changemap[i] = lNode.slotIndex;
			nodes.removeAt(i);
			i = nextIndex(i);
		}
		// Link flags that point at moved slots are rewritten to the new slot, and the old flag is
		// passed to setFlag.
		for (TextLabel l = getFirstNode(); l != null; l = nextNode(l)) {
			for (int j = l.getFlag(cap - 1); j != -1; j = l
					.getFlag(j + 1))
				if (j >= cap) {
					l.setFlagValue(changemap[j]);
					l.setFlag(j);
				}

		}

		for (Enumeration enumeration = edgeMap.keys(); enumeration
				.hasMoreElements();) {
			Point v = (Point) enumeration.nextElement();
			// A key is removed before its coordinates change and is put back afterwards, because
			// Point's hash depends on x and y. Keys that refer past the old last slot are dropped.
			if (v.x >= cap || v.y >= cap)
				if (v.x > last || v.y > last)
					edgeMap.remove(v);
				else {
					Object obj = edgeMap.get(v);
					edgeMap.remove(v);
					if (v.x >= cap)
						v.x = changemap[v.x];
					if (v.y >= cap)
						v.y = changemap[v.y];
					edgeMap.put(v, obj);
				}
		}

	}

	/**
	 * Sets the bit at each node's slot index for which hasFlag(flag) is true.
	 */
	public BitArray getNodesWithFlag(int flag) {
		BitArray bits = new BitArray();
		for (TextLabel node = nodes.first(); node != null; node = nodes
				.nextAfter(node))
			if (node.hasFlag(flag))
				bits.set(node.slotIndex);

		return bits;
	}

	/**
	 * Unlike addEdge, this sets no link flag on either node. It is used by clone, whose nodes come
	 * from the cloned node set.
	 */
	protected void putEdge(int tIndex, int sIndex, Edge edge) {
		Vector vector = (Vector) edgeMap.get(new Point(tIndex, sIndex));
		if (vector == null) {
			vector = new Vector(1, 0);
			edgeMap.put(new Point(tIndex, sIndex), vector);
		}
		vector.addElement(edge);
	}

	/**
	 * Gives every edge an empty bend-point array by walking the buckets directly; resetEdgeBends
	 * has the same effect through the edge enumerator.
	 */
	public void clearEdgeBends() {
		for (Enumeration enumeration = edgeMap.elements(); enumeration
				.hasMoreElements();) {
			Vector v = (Vector) enumeration.nextElement();
			for (Enumeration enumeration1 = v.elements(); enumeration1
					.hasMoreElements();
			((Edge) enumeration1.nextElement())
					.setBendPoints(new Vector3D[0]))
				;
		}

	}

	/**
	 * Passes its arguments on in the same order, so the first argument becomes the target-side key
	 * in removeEdgeBetween.
	 */
	public void removeLink(int sourceIndex, int targetIndex) {
		removeEdgeBetween(sourceIndex, targetIndex);
	}

	/**
	 * Matches by identity, so only this exact Edge object is removed. If it was the only edge for
	 * the pair, the key is dropped and setFlag(sIndex) is called on the target. The reverse side
	 * of an undirected pair is not touched here.
	 */
	public void removeEdge(Edge edge) {
		int tIndex = edge.getTarget().getSlotIndex();
		int sIndex = edge.getSource().getSlotIndex();
		Point key = new Point(tIndex, sIndex);
		Vector vector = (Vector) edgeMap.get(key);
		int count = vector.size();
		for (int i = 0; i < count; i++)
			if (vector.elementAt(i) == edge) {
				vector.removeElementAt(i);
				if (count == 1) {
					edgeMap.remove(key);
					edge.getTarget().setFlag(sIndex);
				}
				break;
			}

	}

	public void resetEdgeBends() {
		for (Enumeration enumeration = edges(); enumeration.hasMoreElements();) {
			Edge l = (Edge) enumeration.nextElement();
			l.setBendPoints(new Vector3D[0]);
		}

	}

	/**
	 * Drops all parallel edges for the pair at once. When undirected, it does the same for the
	 * reverse pair, except for a self-loop where both pairs are the same.
	 */
	public void removeEdgeBetween(int tIndex, int sIndex) {
		nodes.get(tIndex).setFlag(sIndex);
		edgeMap.remove(new Point(tIndex, sIndex));
		if (!directed && tIndex != sIndex) {
			nodes.get(sIndex).setFlag(tIndex);
			edgeMap.remove(new Point(sIndex, tIndex));
		}
	}

	public void removeAllNodes() {
		int i = nodes.firstIndex();
		while (i != -1) {
			TextLabel l = getNodeAt(i);
			removeChildren(l);
			i = nodes.nextIndexAfter(i);
		}
	}

	/**
	 * A group node removes its children recursively. Any other node first loses its outgoing links
	 * and then every link from another node that has a flag for this slot. After removal, the
	 * freed id becomes nextId if it is lower, and a parent left with no flags (flagCount() is -1)
	 * is removed too.
	 */
	public void removeNode(int index) {
		BitArray vector = new BitArray();
		BitArray vector2 = new BitArray();
		TextLabel textLabel = nodes.get(index);
		if (textLabel.isActivated()) {
			for (int flag = textLabel.flagCount(); flag != -1; flag = textLabel
					.getFlagCapacity())
				removeNode(flag);

		} else {
			for (int flag = textLabel.flagCount(); flag != -1; flag = textLabel
					.getFlagCapacity())
				removeLink(index, flag);

			for (TextLabel l = nodes.first(); l != null; l = nodes.nextAfter(l))
				if (l.hasFlag(index))
					removeLink(l.getSlotIndex(), index);

		}
		nodes.removeAt(index);
		Integer i = textLabel.getOptionalValue();
		nodesById.remove(i);
		if (i.intValue() < nextId)
			nextId = i.intValue();
		if (textLabel.hasParent()) {
			textLabel.parent.setFlag(textLabel.getSlotIndex());
			if (textLabel.parent.flagCount() == -1)
				removeNode(textLabel.parent.getSlotIndex());
		}
	}

	public void deleteNode(TextLabel textLabel) {
		removeNode(textLabel.getSlotIndex());
	}

	/**
	 * Setting the current value is a no-op. Otherwise every edge's hollow style is set to match
	 * the new mode; stored links and edge keys are unchanged.
	 */
	public void setDirected(boolean newDir) {
		if (newDir == directed)
			return;
		directed = newDir;
		for (Enumeration enumeration = edges(); enumeration.hasMoreElements();) {
			Edge edge = (Edge) enumeration.nextElement();
			edge.setHollow(directed);
		}

	}

	/**
	 * Replaces the node entries in config, writes the directed flag as 1 or 0, then replaces the
	 * edge entries. When undirected, only edges whose target slot is not above the source slot are
	 * written.
	 */
	public void save(ConfigNode config, EdgeCodec codec) {
		config.removeAll(xorDecode(""), 3);
		TextLabel textLabel;
		for (textLabel = nodes.first(); textLabel != null; textLabel = nodes
				.nextAfter(textLabel)) {
			ConfigNode node = new ConfigNode(
					xorDecode(""), 3);
			config.append2(node);
			textLabel.writeTo(node);
			codec.writeNode(node, textLabel);
		}

		config.setValue(xorDecode(""), 0, new Integer(
				directed ? 1 : 0));
		config.removeAll(xorDecode(""), 3);
		for (Enumeration enumeration = edges(); enumeration.hasMoreElements();) {
			Edge edge = (Edge) enumeration.nextElement();
			if (directed
					|| edge.getTarget().getSlotIndex() <= edge.getSource()
							.getSlotIndex()) {
				ConfigNode edgenode = new ConfigNode(
						xorDecode(""), 3);
				config.append2(edgenode);
				edge.writeTo(edgenode);
				codec.writeEdge(edgenode, edge);
			}
		}

	}

	/**
	 * The old parent is removed if this child was its last flagged slot. The new parent records
	 * the child's slot but is not marked activated here.
	 */
	public void setParent(TextLabel textLabel, TextLabel parent) {
		if (textLabel.hasParent()) {
			TextLabel oldParent = textLabel.parent;
			oldParent.setFlag(textLabel.getSlotIndex());
			if (oldParent.flagCount() == -1)
				removeNode(oldParent.getSlotIndex());
		}
		textLabel.parent = parent;
		parent.setFlagValue(textLabel.getSlotIndex());
	}

	/**
	 * Resets nextId to the lowest unused id, then gives an id to each node that lacks one,
	 * advancing past taken ids after each.
	 */
	private void assignIds() {
		for (nextId = 0; nodesById.containsKey(new Integer(nextId)); nextId++)
			;
		for (TextLabel textLabel = getFirstNode(); textLabel != null; textLabel = nextNode(textLabel))
			if (textLabel.getOptionalValue() == null) {
				textLabel.value = nextId;
				textLabel.hasValue = true;
				nodesById.put(new Integer(nextId), textLabel);
				do
					nextId++;
				while (nodesById.containsKey(new Integer(nextId)));
			}

	}

	/**
	 * Package-level access to the edge table for EdgeEnumerator.
	 */
	static Hashtable getEdgeMap(Graph graph) {
		return graph.edgeMap;
	}

	/**
	 * Directed defaults to false when the config has no flag. A node whose id repeats an earlier
	 * one is skipped, while nodes with no id are kept and get ids later in assignIds. Edges are
	 * resolved from two stored ids, and an edge whose ids are missing or unknown is skipped.
	 */
	public Graph(ConfigNode config, EdgeCodec codec) {
		nodes = new IndexedNodeSet();
		nodesById = new Hashtable();
		edgeMap = new Hashtable();
		nextId = 0;
		directed = false;
		Integer intObj = (Integer) config.getValue(xorDecode(""), 0);
		if (intObj != null)
			directed = intObj.intValue() != 0;
		ConfigNode cnode = config.findNode(xorDecode(""), 3,
				false);
		while (cnode != null) {
			TextLabel textLabel = codec.readNode(cnode);
			Integer value = textLabel.getOptionalValue();
			if (value != null) {
				if (!nodesById.containsKey(value)) {
					nodesById.put(value, textLabel);
					nodes.add(textLabel);
				}
			} else
				nodes.add(textLabel);
			cnode = config.nextMatch();
		}
		for (cnode = config.findNode(xorDecode(""), 3,
				false); cnode != null; cnode = config.nextMatch()) {
			Integer v1 = (Integer) cnode.getValue(xorDecode(""),
					0);
			Integer v2 = (Integer) cnode.getValue(xorDecode(""),
					0);
			if (v1 != null && v2 != null) {
				TextLabel source = (TextLabel) nodesById.get(v1);
				TextLabel target = (TextLabel) nodesById.get(v2);
				if (source != null && target != null) {
					Edge edge = codec.createEdge(source, target, cnode);
					addEdge(edge);
				}
			}
		}
		assignIds();
		TextLabel textLabel;
		// Parents are resolved only after every node has an id: linkId is looked up in the id
		// table, and a parent that is found is marked activated and gets the child's slot flagged.
		for (textLabel = getFirstNode(); textLabel != null; textLabel = nextNode(textLabel))
			if (textLabel.hasParent()) {
				textLabel.parent = (TextLabel) nodesById.get(new Integer(
						textLabel.linkId));
				if (textLabel.parent != null) {
					textLabel.parent.activated = true;
					textLabel.parent.setFlagValue(textLabel.getSlotIndex());
				}
			}

	}

	// XORs each character with a repeating five-value key.
	private static String xorDecode(String str){
		char[] arr = str.toCharArray();
		int index = arr.length;
		for(int i=0;i<index;i++){
			// XOR undoes itself, so applying this twice to a string gives back the input.
			arr[i] = (char)(arr[i] ^ ((i % 5 == 0) ? 59 : (i % 5 == 1) ? 102 : (i % 5 == 2) ? 14 : (i % 5 == 3) ? 46 : 124));
		}
		return new String(arr);
	}

}
