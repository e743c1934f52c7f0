/*
 * Clipboard contents that offer the selection as plain text through StringSelection and in two
 * styled forms built from the editor's byte and style arrays. One is a byte stream made by
 * PostScriptExporter.buildStream; the other is the RtfOutput object itself. Requested flavors are
 * looked up in the flavors array by the index constants. The styled flavors are reported as
 * supported only while the payload has bytes, and lostOwnership drops the payload.
 */
package app.editor;

import app.ui.PostScriptExporter;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class SecureTextSelection extends StringSelection implements Transferable, ClipboardOwner {
    static DataFlavor outputFlavor;
    static DataFlavor streamFlavor;
    private static final int INDEX_STRING = 0;
    private static final int INDEX_PLAIN = 1;
    private static final int INDEX_BYTES = 2;
    private static final int INDEX_OBJECT = 3;
    private RtfOutput payload;
    /**
     * Both arrays list the same four flavors; getTransferDataFlavors picks between them based on
     * payload.chars.
     */
    DataFlavor[] flavors = {DataFlavor.stringFlavor, DataFlavor.plainTextFlavor, streamFlavor, outputFlavor};
    DataFlavor[] fallbackFlavors = {DataFlavor.stringFlavor, DataFlavor.plainTextFlavor, streamFlavor, outputFlavor};

    /**
     * The payload stays empty here, so isDataFlavorSupported rejects the styled flavors.
     */
    public SecureTextSelection(String text) {
        super(text);
        payload = new RtfOutput();
    }

    static {
        // Runs once before any instance exists, so each instance's flavor arrays include both
        // custom flavors.
        outputFlavor = new DataFlavor(new RtfOutput().getClass(), unscramble(""));
        streamFlavor = new DataFlavor(unscramble(""),
                unscramble(""));
    }

    public SecureTextSelection(byte[] bytes, char[] chars, int length, String selection) {
        super(selection);
        this.payload = new RtfOutput();
        payload.bytes = bytes;
        payload.chars = chars;
        payload.length = length;
    }

    /**
     * The string flavors come from StringSelection. The byte flavor lays out the payload at size
     * 12 and encodes it. The object flavor hands back the payload object itself, and any other
     * flavor throws.
     */
    public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (flavor.equals(flavors[INDEX_STRING]) || flavor.equals(flavors[INDEX_PLAIN])) {
            return super.getTransferData(flavor);
        }
        if (flavor.equals(flavors[INDEX_BYTES])) {
            StringBuffer rtf = PostScriptExporter.buildStream(payload.bytes, payload.chars, payload.length,
                    unscramble(""), 12, true, false);

            return new ByteArrayInputStream(new String(rtf).getBytes(unscramble("")));
        }
        if (flavor.equals(flavors[INDEX_OBJECT])) {
            return payload;
        }
        throw new UnsupportedFlavorException(flavor);
    }

    public synchronized DataFlavor[] getTransferDataFlavors() {
        return payload.chars != null ? flavors : fallbackFlavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        for (int i = 0; i < flavors.length; i++) {
            if (flavor.equals(flavors[i])) {
                // the byte and object flavors need the styled payload
                return i != INDEX_OBJECT && i != INDEX_BYTES || payload.bytes != null;
            }
        }
        return false;
    }

    public void lostOwnership(Clipboard clipboard, Transferable ownerHandle) {
        payload = null;
    }

    // XOR-decodes a string literal with a five-byte repeating key
    private static String unscramble(String input) {
        char[] data = input.toCharArray();
        int len = data.length;

        for (int i = 0; i < len; i++) {
            int j = i;
            char ch = data[j];

            int mod = i % 5;
            int key = mod == 0 ? 113 : mod == 1 ? 35 : mod == 2 ? 71 :
                    mod == 3 ? 53 : 20;

            data[j] = (char) (ch ^ key);
        }

        return new String(data);
    }
}
