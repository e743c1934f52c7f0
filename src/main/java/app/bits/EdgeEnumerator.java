/*
 * Enumerates every Edge of a Graph by walking each Vector in the graph's edge map in turn, element
 * by element.
 */
package app.bits;

import java.util.Enumeration;
import java.util.Vector;

public class EdgeEnumerator implements Enumeration {

	private final Graph graph;
	private Enumeration bucketEnum;
	private int pos;
	private Vector bucket;

	/**
	 * The first bucket is loaded here; an empty edge map leaves bucket null, so hasMoreElements
	 * reports false.
	 */
	public EdgeEnumerator(Graph graph) {
		this.graph = graph;
		bucketEnum = Graph.getEdgeMap(graph).elements();
		bucket = null;
		if (bucketEnum.hasMoreElements())
			bucket = (Vector) bucketEnum.nextElement();
		pos = 0;
	}

	public boolean hasMoreElements() {
		if (bucket == null)
			return false;
		else
			return pos < bucket.size() || bucketEnum.hasMoreElements();
	}

	public Object nextElement() {
		if (pos < bucket.size())
			return bucket.elementAt(pos++);
		else if (!bucketEnum.hasMoreElements())
			return null;
		bucket = (Vector) bucketEnum.nextElement();
		pos = 0;
		return bucket.elementAt(pos++);
	}
}
