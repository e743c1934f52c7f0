/*
 * Describes the kind at index zero: code and mnemonic 'A', cyan. Its decode goes to
 * CharTable.transform. On null, FileOptions builds a NodeGraph schedule from CharTable.getResult.
 * The alternate decode uses CharTable.transform2. The StartNode singleton serves as both scanner
 * and renderer.
 */
package app.ui;

import java.awt.Color;

import app.base.ParserListener;
import app.parser.CharTable;
import app.parser.NodeMetrics;
import app.parser.StartNode;
import app.parser.WordMarker;

/**
 * SourceFileType represents a source file.
 */
class SourceFileType extends FileType
{
	public SourceFileType()
	{
		name = unmask("");
		description = unmask("");
		keyword = unmask("");
		code = 'A';
		mnemonic = 'A';
		color = Color.cyan;
	}

	protected String decodeText(AppSettings loader, final byte[] raw, final int length, final String path)
	{
		return CharTable.transform(loader, raw, length, path);
	}

	protected NodeMetrics createHandler()
	{
		// Used by FileOptions.decode only when transform returned null, before NodeGraph.reset.
		return CharTable.getResult();
	}

	public WordMarker getScanner()
	{
		return StartNode.getInstance();
	}

	public ParserListener getRenderer()
	{
		return StartNode.getInstance();
	}

	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String path)
	{
		// Called from decodeAlternate inside LinkTable.init and reset, and a null result yields
		// the collected links.
		return CharTable.transform2(loader, raw, length, path);
	}

	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           // Character 4 takes the default branch and is XORed with 86, as is character 9.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 71;
              case 1:
                 yield 1;
              case 2:
                 yield 74;
              case 3:
                 yield 11;
              default:
                 yield 86;
           });
        }

        return new String(crypt);
     }

}
