/*
 * Describes the file kind stored at index four of FileOptions: code and mnemonic 'V', light gray.
 * It inherits FileType's decodeText, so only the alternate decode is its own, and that path goes
 * to CodeTable. Scanning and rendering both go to EndNode.
 */
package app.ui;

import java.awt.Color;

import app.base.ParserListener;
import app.parser.CodeTable;
import app.parser.EndNode;
import app.parser.WordMarker;

/**
 * ArchiveFileType represents an archive file.
 */
class ArchiveFileType extends FileType
{
	public ArchiveFileType()
	{
		name = unmask("");
		description = unmask("");
		keyword = unmask("");
		code = 'V';
		mnemonic = 'V';
		color = Color.lightGray;
	}

	public WordMarker getScanner()
	{
		// One EndNode instance answers both getScanner and getRenderer, so that class must
		// implement both WordMarker and ParserListener.
		return EndNode.getInstance();
	}

	public ParserListener getRenderer()
	{
		return EndNode.getInstance();
	}

	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String filename)
	{
		// Reached through FileOptions.decodeAlternate, which sets up LinkTable before this call
		// and returns LinkTable's links if this returns null.
		return CodeTable.transform(loader, raw, length, filename);
	}
	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           // The key cycles by position modulo 5: character 0 uses 26 and character 6 uses 79,
           // since 6 % 5 = 1. XOR is its own inverse, so a second pass with the same key restores
           // the input.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 26;
              case 1:
                 yield 79;
              case 2:
                 yield 96;
              case 3:
                 yield 57;
              default:
                 yield 51;
           });
        }

        return new String(crypt);
     }

}
