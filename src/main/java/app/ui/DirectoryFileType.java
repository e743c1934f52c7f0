/*
 * Describes the kind at index one, code 'C', which is selectable and editable. ContextDefault
 * serves as both scanner and renderer, and DirectoryDecoder handles the alternate decode.
 * FileOptions.isDirectory and isContainer recognise this kind by its class.
 */
package app.ui;

import java.awt.Color;

import app.base.ParserListener;
import app.parser.ContextDefault;
import app.parser.DirectoryDecoder;
import app.parser.WordMarker;

/**
 * DirectoryFileType represents a directory entry.
 */
class DirectoryFileType extends FileType
{
	public DirectoryFileType()
	{
		name = "";
		selectable = true;
		editable = true;
		keyword = "";
		code = 'C';
		mnemonic = 'c';
		color = Color.orange;
	}

	public WordMarker getScanner()
	{
		return ContextDefault.getInstance();
	}

	public ParserListener getRenderer()
	{
		return ContextDefault.getInstance();
	}

	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String path)
	{
		return DirectoryDecoder.decode(loader, raw, length, path);
	}
}
