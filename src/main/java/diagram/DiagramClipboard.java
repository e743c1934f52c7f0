/*
 * Copies the selected nodes of a DiagramEditor, plus each connector whose two ends are both
 * selected, into a ClipboardSnapshot, and later pastes fresh copies back with a small offset. copy
 * puts the snapshot on the system clipboard inside a ClipboardTransferable and also keeps it in
 * the static lastCopied. paste falls back on lastCopied when the system clipboard yields no
 * readable snapshot. Both directions use each node's userData to map an original node to its new
 * copy so that connectors can be rebuilt between the copies, and that field is overwritten on
 * every copy and paste.
 */
package diagram;

import app.bits.Edge;
import app.bits.TextLabel;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;

/**
 * Provide an object to handle clipboard interactions with the diagram.
 */
public class DiagramClipboard {

    /**
     * A DataFlavor to import the elements.
     */
    private static DataFlavor flavor = new DataFlavor(DiagramClipboard.cachedClass != null ? DiagramClipboard.cachedClass : (DiagramClipboard.cachedClass = loadClass(decodeString(""))), decodeString(""));

    /**
     * The default toolkit.
     */
    private static Toolkit toolkit = Toolkit.getDefaultToolkit();

    /**
     * The last snapshot copied, used when the system clipboard does not provide one.
     */
    private static ClipboardSnapshot lastCopied;

    /**
     * The diagram being managed.
     */
    private DiagramEditor diagram;

    /**
     * Filled by the static flavor initializer on first use, so loadClass runs once.
     */
    static Class cachedClass;

    /**
     * Constructor for the DiagramClipboard object
     */
    public DiagramClipboard(DiagramEditor diagram) {
        this.diagram = diagram;
    }

    static DataFlavor getFlavor() {
        return flavor;
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error, so a failure inside the static
     * flavor initializer stops class initialization instead of needing a checked catch.
     */
    static Class loadClass(String s) {

        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Copies the selection to the system clipboard.
     */
    public void copy() {
        diagram.getGraph();

        // Copy each selected node and map the original to its copy.
        TextLabel source[] = diagram.getSelectedNodes();
        TextLabel[] copied_fig = new TextLabel[source.length];
        for (int a = 0; a < source.length; a++) {
            TextLabel copied = source[a].copy();
            source[a].userData = copied;
            copied_fig[a] = copied;
        }

        // Connectors are counted in a first pass so the array is sized exactly. Both passes must
        // use the same test, or the second pass overruns the array or leaves null slots.
        int b = 0;
        // Count the connectors whose ends are both selected.
        for (Enumeration enumeration = diagram.getGraph().edges(); enumeration.hasMoreElements(); ) {
            final Edge edge = (Edge) enumeration.nextElement();
            if (diagram.isSelected(edge.getTarget()) && diagram.isSelected(edge.getSource())) {
                b++;
            }
        }

        Edge[] copied_conn = new Edge[b];
        int j = 0;
        for (Enumeration enumeration1 = diagram.getGraph().edges(); enumeration1.hasMoreElements(); ) {
            final Edge edge1 = (Edge) enumeration1.nextElement();
            if (diagram.isSelected(edge1.getTarget()) && diagram.isSelected(edge1.getSource())) {
                // The loop above set userData on each selected node to its copy, so the clone
                // links the copies rather than the originals.
                Edge edge2 = edge1.cloneWithEnds((TextLabel) edge1.getTarget().userData, (TextLabel) edge1.getSource().userData);
                copied_conn[j++] = edge2;
            }
        }

        final ClipboardSnapshot snapshot = new ClipboardSnapshot(this);
        snapshot.nodes = copied_fig;
        snapshot.connectors = copied_conn;
        lastCopied = snapshot;
        final ClipboardTransferable transferable = new ClipboardTransferable(this, snapshot);
        toolkit.getSystemClipboard().setContents(transferable, transferable);
    }

    /**
     * Gets the contents of the system clipboard and pastes it into the diagram
     *
     * @return true if an object was pasted
     */
    public boolean paste() {
        diagram.clearSelection();

        // Look for the snapshot on the system clipboard.
        final Clipboard clipboard = toolkit.getSystemClipboard();
        final Transferable transferable = clipboard.getContents(this);
        ClipboardSnapshot snapshot = null;
        if (transferable != null) {
            try {
                // Any failure here, including a foreign flavor or a failed cast, leaves snapshot
                // null and falls through to lastCopied.
                snapshot = (ClipboardSnapshot) transferable.getTransferData(flavor);
            } catch (Exception exception) {
            }
        }
        if (snapshot == null) {
            snapshot = lastCopied;
        }
        if (snapshot == null) {
            return false;
        }

        // Add each element to the new selection.
        if ((snapshot.nodes == null) || (snapshot.nodes.length == 0)) {
            return false;
        }

        // Dividing 10 by the current scale gives a shift of about ten screen pixels. At scale 2.0,
        // nodes and connectors move 5.0 model units.
        double oldmag = diagram.getScale((Component) null);
        double offset = 10.0 / oldmag;

        for (int j = 0; j < snapshot.nodes.length; j++) {
            // The stored node is copied again, so the same snapshot can be pasted many times and
            // each paste adds new nodes.
            TextLabel copy = snapshot.nodes[j].copy();
            snapshot.nodes[j].userData = copy;

            copy.translate(10.0D / oldmag, 10.0D / oldmag);
            diagram.addNode(copy);
            diagram.setSelected(copy, true);
            snapshot.nodes[j].userData = copy;
        }

        if ((snapshot.connectors != null) && (snapshot.connectors.length != 0)) {
            for (int k = 0; k < snapshot.connectors.length; k++) {
                Edge connector = snapshot.connectors[k];
                // The ends are looked up through the userData set in the loop above, so each
                // connector attaches to the pasted nodes.
                Edge connector2 = connector.cloneWithEnds((TextLabel) connector.getTarget().userData, (TextLabel) connector.getSource().userData);
                connector2.translate(offset, offset);
                diagram.addEdge(connector2);
            }
        }
        return true;
    }

    /**
     * Each character is XORed with one of five values chosen by its position modulo 5, so the
     * output has the input's length.
     */
    private static String decodeString(String s) {
        final char[] chars = s.toCharArray();
        for (int j = 0, k = chars.length; j < k; j++) {
            final int l = chars[j];
            int i = 110;
            switch (j % 5) {
                case 0:
                    i = 21;
                    break;

                case 1:
                    i = 117;
                    break;

                case 2:
                    i = 111;
                    break;

                case 3:
                    i = 34;
                    break;
            }
            chars[j] = (char) (l ^ i);
        }
        return new String(chars);
    }
}
