/*
 * Describes the kind at index three: code and mnemonic 'J', green. Its decode first tries
 * ParseTables.transformRecording. On null, FileOptions builds a NodeGraph schedule from
 * ParseTables.getAnalysisInfo. The alternate decode uses transformSilently. The JsLexer singleton
 * serves as both scanner and renderer, and FileOptions.isImage matches this class.
 */
package app.ui;

import java.awt.Color;

import app.base.ParserListener;
import app.parser.JsLexer;
import app.parser.NodeMetrics;
import app.parser.ParseTables;
import app.parser.WordMarker;

/**
 * ImageFileType represents an image file.
 */
class ImageFileType extends FileType
{
	public ImageFileType()
	{
		name = unmask("");
		description = unmask("");
		keyword = unmask("");
		code = 'J';
		mnemonic = 'J';
		color = Color.green;
	}

	protected String decodeText(AppSettings loader, final byte[] raw, final int length, final String path)
	{
		return ParseTables.transformRecording(loader, raw, length, path);
	}

	protected NodeMetrics createHandler()
	{
		// FileOptions.decode uses this only after transformRecording returns null, while NodeGraph
		// is still allocated for the input length.
		return ParseTables.getAnalysisInfo();
	}

	public WordMarker getScanner()
	{
		return JsLexer.getInstance();
	}

	public ParserListener getRenderer()
	{
		return JsLexer.getInstance();
	}

	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String path)
	{
		// A null return here makes decodeAlternate return LinkTable's links.
		return ParseTables.transformSilently(loader, raw, length, path);
	}
	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           // The five key values repeat, so characters 3 and 8 are both XORed with 85.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 35;
              case 1:
                 yield 39;
              case 2:
                 yield 105;
              case 3:
                 yield 85;
              default:
                 yield 62;
           });
        }

        return new String(crypt);
     }

}
