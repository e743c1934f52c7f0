/*
 * Describes the kind at index two: code '+', mnemonic 'C', red, selectable and editable. The
 * ContextAlt singleton serves as both scanner and renderer, and the alternate decode runs
 * FrameSimulator.disassemble over the raw bytes. FileOptions.isContainer and isSpecial recognise
 * this kind by instanceof, not by its index.
 */
package app.ui;

import java.awt.Color;

import app.base.ParserListener;
import app.parser.ContextAlt;
import app.parser.FrameSimulator;
import app.parser.WordMarker;

/**
 * ExecutableFileType represents an executable file.
 */
class ExecutableFileType extends FileType
{
	public ExecutableFileType()
	{
		name = unmask("");
		selectable = true;
		editable = true;
		description = unmask("");
		keyword = unmask("");
		code = '+';
		mnemonic = 'C';
		color = Color.red;
	}

	public WordMarker getScanner()
	{
		return ContextAlt.getInstance();
	}

	public ParserListener getRenderer()
	{
		return ContextAlt.getInstance();
	}

	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String path)
	{
		// Called only from FileOptions.decodeAlternate, between LinkTable.init and
		// LinkTable.reset. A null result makes the caller return the collected links instead.
		return FrameSimulator.disassemble(loader, raw, length, path);
	}
	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           // With five key values, character 7 is XORed with 21 because 7 % 5 = 2.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 98;
              case 1:
                 yield 100;
              case 2:
                 yield 21;
              case 3:
                 yield 64;
              default:
                 yield 109;
           });
        }

        return new String(crypt);
     }

}
