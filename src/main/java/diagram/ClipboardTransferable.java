/*
 * Wraps one ClipboardSnapshot so DiagramClipboard.copy can hand it to the system clipboard as both
 * contents and owner. It offers only the flavor from DiagramClipboard.getFlavor, and it returns
 * the snapshot only when asked for that flavor.
 */
package diagram;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A Transferable representing the snapshot of diagram elements in the clipboard.
 */
public class ClipboardTransferable implements Transferable, ClipboardOwner {

    private final DiagramClipboard owner;

    DataFlavor[] flavors;

    private ClipboardSnapshot snapshot;

    public ClipboardTransferable(DiagramClipboard clipboard, ClipboardSnapshot snapshot) {
        owner = clipboard;
        flavors = new DataFlavor[]{DiagramClipboard.getFlavor()};
        this.snapshot = snapshot;
    }

    /**
     * The request is compared with equals against the shared flavor, so asking for any other
     * flavor throws rather than returning null.
     */
    public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {

        if (flavor.equals(DiagramClipboard.getFlavor())) {
            return snapshot;
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public synchronized DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(DiagramClipboard.getFlavor());
    }

    public void lostOwnership(final Clipboard clipboard, final Transferable transferable) {
    }
}
