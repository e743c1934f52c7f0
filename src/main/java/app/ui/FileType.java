package app.ui;

import java.awt.Color;

import app.base.ParserListener;
import app.parser.NodeMetrics;
import app.parser.WordBoundaryMarker;
import app.parser.WordMarker;

/**
 * FileType is a base class for different types of files.
 */
class FileType
{
	public String name;
	public boolean selectable;
	public boolean editable;
	public String description;
	public char code = '\000';
	public char mnemonic = ' ';
	public Color color = Color.white;
	public String keyword = "";

	protected String decodeText(AppSettings loader, final byte[] raw, final int length, final String path)
	{

		return unmask("");
	}

	// Subclasses with an analysis structure override this.
	protected NodeMetrics createHandler()
	{
		return null;
	}

	// Shared scanner, created on first use
	public WordMarker getScanner()
	{
		if(FileOptions.getCachedScanner() == null)
			FileOptions.setCachedScanner(new WordBoundaryMarker());
		return FileOptions.getCachedScanner();
	}

	public ParserListener getRenderer()
	{
		return null;
	}

	// Used by FileOptions.decodeAlternate
	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String path)
	{

		return unmask("");
	}

	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 43;
              case 1:
                 yield 40;
              case 2:
                 yield 12;
              case 3:
                 yield 21;
              default:
                 yield 116;
           });
        }

        return new String(crypt);
     }

}
