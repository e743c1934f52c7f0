/*
 * A chooser whose filter is an ExtensionFileFilter built from FavouriteStore's header marker,
 * added and made current at once. For save and custom types the suffix combo is first fixed to the
 * marker, which stops later filter changes from rebuilding the combo.
 */
package app.ui;

import javax.swing.JFrame;

public class FilteredFileChooser extends FileDialog {
    public FilteredFileChooser(int type, JFrame owner) {
        super(type, owner, decodeString5(""), 0);

        String markerChar = FavouriteStore.getHeaderMarker();
        if (type == FileDialog.SAVE_DIALOG || type == FileDialog.CUSTOM_DIALOG) {
            setFileNameItem(new StringBuffer("").append(markerChar).toString());
        }
        ExtensionFileFilter ext = new ExtensionFileFilter(markerChar, new StringBuffer(decodeString5("")).append(FavouriteStore.getHeaderMarker()).append("").toString());
        addChoosableFileFilter(ext);
        setFileFilter(ext);
    }

    /**
     * Same position-keyed XOR as FileDialog's helper, with its own five keys.
     */
    private static String decodeString5(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i += 1) {
            chars[i] ^= (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 79 : 45) : 24) : 119) : 120);
        }
        return new String(chars);
    }
}
