package app.ui;

import app.editor.CharUtil;
import app.editor.GlyphCache;
import app.editor.PixelLayer;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class handles "Print", "Save as PostScript" and "Save Raw Print Data" operations.
 */
public class PostScriptExporter implements Printable
{
	/**
	 * The text bytes to be printed or saved.
	 */
	private byte[] textBytes;

	/**
	 * The attributes of the characters to be printed or saved.
	 */
	private char[] charAttrs;

	/**
	 * The number of characters in textBytes[] and charAttrs[].
	 */
	private int charCount;

	// page & resolution settings
	private double pageWidth;		// page width, in inches
	private double pageHeight;		// page height, in inches
	private double resolutionY;		// vertical resolution, in pixels per inch
	private double xResolution;		// horizontal resolution, in pixels per inch
	private double leftMargin;		// left margin width, in pixels
	private double rightMargin;		// right margin width, in pixels
	private double topMargin;		// top margin height, in pixels
	private double bottomMargin;	// bottom margin height, in pixels
	private double columnGap;		// space between columns, in pixels
	private int columns;			// the number of columns to print
	private boolean mirrorMargins;	// whether to swap the left and right margins based on the page number
	private boolean oddPageFirst;	// which pages get the swapped margins in mirror margin mode
	private boolean keepColors;		// whether to keep the original colors
	private boolean landscape;		// whether the page should be printed in landscape mode

	// font settings
	private int fontSize;			// point size of font, times resolutionY / 72
	private int fontWidth;			// font point size times xResolution / 72

	// line, break, & header settings
	private double lineSpacing;		// spacing for lines, as a multiple of the font height
	private boolean lineNumbers;	// true to print page numbers, false for not
	private byte[] headerBytes;		// header text, or null if header is disabled
	private byte[] footerBytes;		// footer text, or null if footer is disabled
	private int headerLength;		// length of headerBytes
	private int footerLength;		// length of footerBytes
	private boolean pageBreakOnFormFeed; // whether a new page is started for each form feed

	// cached values for printing
	private Font[] fonts;
	private PixelLayer glyphCache;
	private int cachedCharWidth = -1, cachedLineHeight = -1;

	// cached values for pagination
	private int[] pageEndIndex;		// end index for each page that has been formatted
	private int[] pageStartState;	// the State that was in effect at the start of each page
	private int pageCapacity;		// the number of elements in pageEndIndex[] and pageStartState[]
	private boolean promptShown;	// true while the prompt about wrapped lines may still be shown
	private String error;			// error that occurred during printing, or null if none

	/**
	 * Set when the text ran past the last column of a page; true if the line at that point had
	 * been wrapped.
	 */
	private static boolean overflowed = false;

	// the operations performed by export()
	public static final int MODE_PRINT = 0;
	public static final int MODE_OPEN = 1;
	public static final int MODE_SAVE = 2;
	public static final int MODE_SAVE_RAW = 3;

	//------------------------------------------------------------------------------------------
	// Utility methods
	//------------------------------------------------------------------------------------------

	/**
	 * Measures the width of the specified bytes, in pixels.  If FontMetrics is available (i.e.
	 * because printing is taking place) this uses it to measure the true width.  Otherwise (i.e.
	 * because the text is being saved as PostScript), we assume fixed-width characters cWidth pixels
	 * wide.
	 * @param metrics	The FontMetrics of the current font, or null when saving.
	 * @param cWidth	The width of each character, in pixels.
	 * @param b			The bytes to be measured.
	 * @param i			Index of the first byte to measure.
	 * @param len		Number of bytes to measure.
	 * @return			The length of the specified bytes, in pixels.
	 */
	private static int measureBytes(FontMetrics metrics, int cWidth, byte[] b, int i, int len)
	{
		if( metrics != null )
			return metrics.bytesWidth(b, i, len);
		else
			return len * cWidth;
	}

	/**
	 * Finds the first index from which the bytes up to the end index fit within a specified width.
	 * This iterates backward from the end, until the range no longer fits.
	 * @param metrics
	 *  The FontMetrics for the font currently being measured.  If this is non-null, then variable
	 *  width characters are available on the assumption that the program is currently printing,
	 *  rather than saving.
	 * @param cWidth	The width of each character, in pixels.
	 * @param b			The text in question.
	 * @param i			Index of the first byte in b[] that may be included.
	 * @param end		The end index of the bytes in b[] to be measured.
	 * @param maxWidth	The maximum allowed width, in pixels.
	 * @return
	 *  The starting index of the range which fits within maxWidth pixels.
	 */
	private static int findBreakBackward(FontMetrics metrics, int cWidth, byte[] b, int i, int end,
		int maxWidth)
	{
		if( metrics != null )
		{
			// variable width mode
			return scanBackward(b, i, end, metrics, maxWidth);
		}
		else // fixed-width
		{
			int columns = maxWidth / cWidth;
			return i + end - columns;
		}
	}

	/**
	 * This is the variable-width case of findBreakBackward().
	 */
	private static int scanBackward(byte[] b, int i, int end, FontMetrics metrics, int maxWidth)
	{
		// move the start back while the range up to end still fits
		int start;
		for(start = end - 1; start >= i && metrics.bytesWidth(b, start, end - start) <= maxWidth; start--)
		{
		}
		return start + 1;
	}

	/**
	 * Find the end index of a range starting at i which fits within maxWidth pixels.  Unlike
	 * findBreakBackward, this starts with the shortest possible substring and works up to the
	 * largest substring which still fits.
	 * @param metrics
	 *  The FontMetrics for the font currently being measured.  If this is non-null, then variable
	 *  width characters are available on the assumption that the program is currently printing,
	 *  rather than saving.
	 * @param cWidth	The width of each character, in pixels.
	 * @param b			The text in question.
	 * @param i			Index of the first byte in b[] which counts toward the width.
	 * @param end		The end index of the bytes in b[] to be measured.
	 * @param maxWidth	The maximum allowed width, in pixels.
	 * @return
	 *  The ending index of the string which fits within maxWidth pixels.
	 */
	private static int findBreakForward(FontMetrics metrics, int cWidth, byte[] b, int i, int end,
		int maxWidth)
	{
		if( metrics != null )
		{
			// variable width mode
			return scanForward(b, i, end, metrics, maxWidth);
		}
		else // fixed-width
			return i + maxWidth / cWidth;
	}

	/**
	 * This is the variable-width case of findBreakForward().
	 */
	private static int scanForward(byte[] b, int i, int end, FontMetrics metrics, int maxWidth)
	{
		// include the first byte
		int j = i + 1;

		// continue until the range is too long to fit
		for( ; j<end && metrics.bytesWidth(b,i,j-i) <= maxWidth; j++)
		{
		}
		return j-1;
	}

	/**
	 * Adds the specified bytes to the text which will be printed or saved.
	 * @param g
	 *  The Graphics object to use if we are printing.  If we are saving to a file instead, this
	 *  parameter will be null, and PostScript will be written to w instead.
	 * @param w
	 *  The FileWriter to use if we are saving to a file, or null if we are printing.
	 * @param b
	 *  The bytes to be written.
	 * @param i
	 *  Index of first character in b[] to write.
	 * @param len
	 *  Number of characters in b[] to write.
	 * @param x
	 *  x coordinate of the left side of the characters.
	 * @param y
	 *  y coordinate of the baseline of the characters.
	 */
	private static void emitBytes(Graphics g, FileWriter w, byte[] b, int i, int len, int x, int y)
		throws IOException
	{
		if(g != null)
			g.drawBytes(b, i, len, x, y);
		else
		{
			// draw a string of 1 or more characters
			w.write(x + " " + (-y) + xorText(""));
			w.write(escapeBytes(b, i, len) + xorText(""));
		}
	}

	/**
	 * Adds the specified String to the text which will be printed or saved.
	 * @param g
	 *  The Graphics object to use if we are printing.  If we are saving to a file instead, this
	 *  parameter will be null, and PostScript will be written to w instead.
	 * @param w
	 *  The FileWriter to use if we are saving to a file, or null if we are printing.
	 * @param str
	 *  The String to be written.
	 * @param x
	 *  x coordinate of the left side of the characters.
	 * @param y
	 *  y coordinate of the baseline of the characters.
	 */
	private static void emitString(Graphics g, FileWriter w, String str, int x, int y)
		throws IOException
	{
		if(g != null)
			g.drawString(str, x, y);
		else
		{
			w.write(x + " " + (-y) + xorText(""));
			w.write(toPsString(str) + xorText(""));
		}
	}

	/**
	 * Formats a value between 0 and 1 with three decimal digits.
	 */
	private static String formatUnit(double n)
	{
		if(n >= 1.0)
			return "";
		if(n < 0.001)
			return "";
		return "" + Integer.toString((int)(1000 + n*1000)).substring(1);
	}

	/** Writes the decimal digits of the specified value into the end of buf[], and returns the index of
	 * the first character written.  For 0, "--" is written.  For a negative value, -1 is returned and
	 * nothing is written.*/
	 private int writeDecimal(int value, byte[] buf)
	 {
		if (value < 0)
			// error
			return -1;
		int i = buf.length-1;
		if (value > 0)
		{
			// write value, backwards
			while (value > 0)
			{
				buf[i--] = (byte)(value%10 + '0');
				value /= 10;
			}
		}
		else
			// write "--"
			buf[i--] = buf[i--] = '-';
		return i+1;
	}

	//------------------------------------------------------------------------------------------
	//
	//------------------------------------------------------------------------------------------

	/*
	 * Implementation of Printable
	 * @param g
	 *  The Graphics to write the output to
	 * @param format
	 *  The PageFormat describing the page's size and orientation.
	 * @param page
	 *  The 0-based page number.
	 */
	public int print(Graphics g, PageFormat format, int page)
	{
		try {
			return printPage(g, format, null, page, null);
		}
		catch (IOException e)
		{
			return Printable.NO_SUCH_PAGE;
		}
	}

	/**
	 * Prints the text, opens it in the viewer, or saves it to a file.
	 * @param exportBytes
	 *  The text bytes to be printed or saved.
	 * @param exportAttrs
	 *  The attributes of the characters to be printed or saved.
	 * @param exportChars
	 *  The number of characters in exportBytes[] and exportAttrs[].
	 * @param settings
	 *  Settings for printing and saving.
	 * @param title
	 *  The name of the file being printed or saved.
	 * @param mode
	 *  The operation to be performed.  This must be one of the following numeric constants:
	 *  MODE_PRINT, MODE_OPEN, MODE_SAVE, MODE_SAVE_RAW.
	 * @param dest
	 *  If the operation is MODE_SAVE or MODE_SAVE_RAW, this is the filename to save the
	 *  PostScript or raw print data into.  Otherwise, this parameter is ignored and can be null.
	 * @param parent
	 *  The component that owns the prompt which may appear while saving as PostScript.
	 * @return
	 *  The error message, or null if no error occurred.
	 */
	public synchronized String export(byte[] exportBytes, char[] exportAttrs, int exportChars, AppSettings settings,
		String title, int mode, File dest, Component parent)
	{
		double width, height;

		// reset the "pages overflowed" flag
		overflowed = false;

		// Create the PrinterJob and PageFormat
		PrinterJob printerJob = null;
		PageFormat form = null;
		Paper paper = null;
		if(mode == MODE_PRINT)
		{
			printerJob = PrinterJob.getPrinterJob();
			form = printerJob.defaultPage();
			paper = form.getPaper();		
		}

		// get the paper size, in inches and in points
		pageWidth = settings.getDouble(23);
		width = 72.0 * pageWidth;
		pageHeight = settings.getDouble(24);
		height = 72.0 * pageHeight;
		if(width <= 0.0)
			error = xorText("");
		else if(height <= 0.0)
			error = xorText("");
		if( mode == MODE_PRINT )
		{
			paper.setSize(width, height);
			paper.setImageableArea(0, 0, width, height);
			form.setPaper(paper);
			printerJob.setPrintable(this, form);
		}

		// Remember the text to be printed and the basic settings to use
		this.textBytes = exportBytes;
		this.charAttrs = exportAttrs;
		this.charCount = exportChars;
		if(mode == MODE_PRINT || mode == MODE_SAVE)
		{
			resolutionY = settings.getDouble(26);
			xResolution = settings.getDouble(25);
		}
		else
			xResolution = resolutionY = 1.0;
		lineSpacing = settings.getDouble(32);
		keepColors = settings.getBool(10);
		pageBreakOnFormFeed = settings.getBool(13);
		columns = settings.getInt(41);
		mirrorMargins = settings.getBool(15);
		oddPageFirst = settings.getBool(16);
		lineNumbers = settings.getBool(11);
		landscape = settings.getBool(14);
		if(xResolution < 1.0)
		{
			error = xorText("");
			xResolution = 300.0;
		}
		if(resolutionY < 1.0)
		{
			error = xorText("");
			resolutionY = 300.0;
		}

		// if we're printing in landscape mode, then swap the horizontal & vertical resolutions
		if(landscape)
		{
			double swap = resolutionY;
			resolutionY = xResolution;
			xResolution = swap;
		}

		// get the remaining settings
		double fontPoints = settings.getDouble(33);
		double left = settings.getDouble(27);
		double right = settings.getDouble(28);
		double top = settings.getDouble(29);
		double bottom = settings.getDouble(30);
		double columnGap = settings.getDouble(31);
		String headerText = settings.getString(70);
		if(headerText.length() == 0)
			headerText = null;
		String footerText = null;
		if(settings.getBool(12))
			footerText = xorText("") + title;

		// convert the margins to pixels
		this.leftMargin = left * xResolution;
		this.rightMargin = right * xResolution;
		this.topMargin = top * resolutionY;
		this.bottomMargin = bottom * resolutionY;
		this.columnGap = columnGap * xResolution;

		// calculate the font size in pixels, vertically and horizontally
		if( mode == MODE_PRINT || mode == MODE_SAVE )
		{
			fontSize = (int)(fontPoints/72*resolutionY);
			fontWidth = (int)(fontPoints/72*xResolution);
		}
		else
		{
			fontSize = fontWidth = (int)fontPoints;
		}

		// the font name from the settings
		String fontName = settings.getString(71);

		// set up a list of fonts
		if( mode == MODE_PRINT )
		{
			// create fonts for the printer
			fonts = new Font[4];
			fonts[0] = new Font(fontName, Font.PLAIN, fontSize);
			if( fontWidth != fontSize )
			{
				AffineTransform transform = new AffineTransform(
					(double)fontWidth/(double)fontSize, 0,		// x scale & shear factor
					0,                                  1,		// y shear factor & scale
					0,                                  0);		// x & y translation
				fonts[0] = fonts[0].deriveFont(Font.PLAIN, transform);
			}
			fonts[1] = fonts[0].deriveFont(Font.ITALIC);
			fonts[2] = fonts[0].deriveFont(Font.BOLD);
			fonts[3] = fonts[0].deriveFont(Font.BOLD | Font.ITALIC);
		}

		// prepare header & footer text
		if(headerText != null)
		{
			headerBytes = CommonUtils.toBytes(headerText);
			headerLength = headerBytes.length;
		}
		if(footerText != null)
		{
			footerBytes = CommonUtils.toBytes(footerText);
			footerLength = footerText.length();
		}

		// sanity test
		if(error == null)
		{
			if(leftMargin < 0.0)
				error = xorText("");
			else if(rightMargin < 0.0)
				error = xorText("");
			else if(topMargin < 0.0)
				error = xorText("");
			else if(bottomMargin < 0.0)
				error = xorText("");
			else if(columnGap < 0.0 && columns > 1)
				error = xorText("");
			else if(fontWidth < 0 || fontSize < 0)
				error = xorText("");
			else if(fontWidth == 0 || fontSize == 0)
			{
				// the font is too small for the resolution
				error = xorText("");
				if(resolutionY < 9.0 || xResolution < 9.0)
					error += xorText("");
			}
		}

		// do the actual print, save, or open
		output:
		if(error != null && mode != MODE_SAVE_RAW)
			/* skip to the end */;
		else if(mode == MODE_PRINT)
		{
			// Post the print job
			MainWindow.beginWaitCursor();
			if(printerJob.printDialog())
			{
				try {
					printerJob.print();
				}
				catch(PrinterException e)
				{
					error = xorText("") + e.getMessage();
				}
				catch(IllegalArgumentException e)
				{
					error = xorText("") + e.getMessage();
				}
				catch(ArithmeticException e)
				{
					error = xorText("") + e.getMessage();
				}
			}
			MainWindow.endWaitCursor();
		}
		else if(mode == MODE_OPEN)
		{								
			File docFile = null;
			if(!title.startsWith("") || !title.endsWith(""))
			{
				docFile = new File(title);
			}

			// open the text in the viewer
			String label = CommonUtils.buildFileLabel(title, docFile, "", null);
			String viewerError = openInViewer(settings, label);
			if(viewerError != null)
				CommonUtils.showMainError(viewerError);
		}
		else if(mode == MODE_SAVE || mode == MODE_SAVE_RAW)
		{
			FileWriter out = null;
			String ps;
			try
			{
				out = new FileWriter(dest);
			}
			catch(IOException e)
			{
				ps = xorText("");
				error = CommonUtils.describeFileErrorAt(e, dest, ps);
				break output;
			}
			try
			{
				if(mode != MODE_SAVE_RAW)
				{
					// Save as PostScript.
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText("") + width + " " + height + "\n");
					out.write(xorText(""));
					out.write(xorText(""));

					// copy the contents of the support file
					File codeFile = new File(MainWindow.getAppDataDir(), "");
					BufferedReader bp = null;
					try
					{
						bp = new BufferedReader(new FileReader(codeFile));
					}
					catch(IOException e)
					{
						error = CommonUtils.describeFileErrorAt(e, codeFile, xorText(""));
					}
					if(bp != null)
					{
						for(;;)
						{
							// get the next character
							int c = bp.read();
							if(c == -1 || error != null)
								break;

							// write it to the output buffer
							try
							{
								out.write((char)c);
							}
							catch(IOException e)
							{
								error = CommonUtils.describeFileErrorWith(e, dest, xorText(""));
							}
						}
						CommonUtils.closeQuietly(bp);
					}

					// Select the appropriate font
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText("") + fontSize + xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText("") + Math.ceil(fontWidth*0.60) + xorText(""));
					out.write(xorText(""));

					// the scaling from pixels to points
					out.write(72.0/xResolution + " " + 72.0/resolutionY + xorText(""));

					out.write(xorText("") + Math.ceil(fontSize)
						+ (landscape ? xorText("") : xorText("")) + xorText(""));
					out.write(xorText(""));
					out.write(xorText("") + (fontSize/2) + xorText(""));
					out.write(xorText(""));
					out.write(xorText("") + (fontSize/2) + xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));
					out.write(xorText(""));

					// output each page in a loop
					boolean moreText = (error == null);
					promptShown = true;
					int pageNum = 0;
					while(moreText)
					{
						moreText = printPage(null, null, out, pageNum, parent) != Printable.NO_SUCH_PAGE;
						pageNum++;
					}

					// end the document
					out.write(xorText(""));
					out.write(xorText(""));
				}
				else
				{
					// Save as raw data.
					error = null;
					StringBuffer bytes = buildStream(textBytes, charAttrs, charCount, fontName,
						(int)Math.ceil(fontPoints), keepColors, pageBreakOnFormFeed);
					out.write(bytes.toString());
				}
			}
			catch (IOException e)
			{
				ps = xorText("");
				error = CommonUtils.describeFileErrorWith(e, dest, ps);
			}
			CommonUtils.closeQuietly(out);
		}

		// discard references to data that we no longer need
		textBytes = null;
		charAttrs = null;
		headerBytes = null;
		footerBytes = null;
		headerLength = footerLength = 0;
		fonts = null;
		pageEndIndex = null;
		pageStartState = null;
		glyphCache = null;
		String result = error;
		error = null;
		return result;
	}

	/**
	 * Lays out and prints the specified page of the text in textBytes[] and charAttrs[].  The
	 * results are either printed to an actual printer (if the caller passes a Graphics object)
	 * or written out to the specified FileWriter as PostScript.
	 * @param g
	 *  The Graphics object to write to, or null if the document is being saved as PostScript.
	 * @param pf
	 *  The PageFormat being used, if the document is being printed.
	 * @param out
	 *  The FileWriter representing the document being saved as PostScript.  This parameter is
	 *  null if the document is being printed.
	 * @param page
	 *  The 0-based page number to print.  Pages should always be printed in order, starting
	 *  with page 0, since the end of each page is cached.
	 * @param window
	 *  The component that owns the prompt which may appear when saving to a file and a line
	 *  must be wrapped.
	 * @return
	 *  Printable.PAGE_EXISTS if the page was printed, or Printable.NO_SUCH_PAGE if there is no
	 *  such page or an error occurred.
	 */
	private int printPage(Graphics g, PageFormat pf, FileWriter out, int page, Component window)
		throws IOException
	{
		int prevEnd, i, lineY, columnLeft, left;
		Graphics2D g2 = null;
		FontMetrics metrics = null;
		int state;
		char c;
		int charWidth;
		int lineHeight, lineGap, ascent, top, pageWidth, pageHeight;
		int lineLen, end, columnColor;

		// the end index and starting state of every page are cached, so that the next page
		// can start where the previous one ended
		if(page == 0)
		{
			pageCapacity = 20;
			pageEndIndex = new int[pageCapacity];
			pageStartState = new int[pageCapacity];
			prevEnd = 0;
			state = 0;
		}
		else
		{
			prevEnd = pageEndIndex[page-1] + 1;
			state = pageStartState[page-1];

			// Don't print a page unless we're sure it'll have at least one character on it.
			if(prevEnd == 0 || prevEnd >= charCount)
				return Printable.NO_SUCH_PAGE;

			// see if we need to increase the cache size
			if(page >= pageCapacity)
			{
				// enlarge the cache
				int capacity = pageCapacity * 2;
				int[] pageEnds = new int[capacity];
				int[] pageStates = new int[capacity];
				System.arraycopy(pageEndIndex, 0, pageEnds, 0, pageCapacity);
				System.arraycopy(pageStartState, 0, pageStates, 0, pageCapacity);

				// replace the current cache with the larger one
				pageEndIndex = pageEnds;
				pageStartState = pageStates;
				pageCapacity = capacity;
			}
		}

		// get a handle to the PrintJob's Graphics
		if(g != null)
		{
			g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_RENDERING,
				RenderingHints.VALUE_RENDER_SPEED);
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		}
		else
		{
			// start a new page
			out.write(xorText("") + (page+1) + " " + (page+1) + "\n");
			out.write(xorText(""));
			out.write(xorText("") + (this.pageHeight*72.0) + xorText(""));
		}

		// set scale of things we're about to print; note there are 72 points per inch
		if(g2 != null)
			g2.scale(72.0/xResolution, 72.0/resolutionY);
		else
			out.write(72.0/xResolution + " " + 72.0/resolutionY + xorText(""));

		// the page size, in pixels; in landscape mode, swap width and height
		pageHeight = (int)(this.pageHeight * resolutionY);
		pageWidth = (int)(this.pageWidth * xResolution);
		if(landscape)
		{
			int swap = pageHeight;
			pageHeight = pageWidth;
			pageWidth = swap;

			// move the origin, and rotate the page
			if(g2 != null)
			{
				g2.rotate(-Math.PI/2);
				g2.translate(-pageWidth, 0);
			}
			else
			{
				out.write(xorText(""));
				out.write(-pageWidth + xorText(""));
			}
		}

		// Select the font
		selectFont(g2, out, 0);
		if(g2 != null)
		{
			metrics = g2.getFontMetrics();
			ascent = metrics.getMaxAscent();
			lineHeight = metrics.getHeight();
			lineGap = (int)(lineHeight * lineSpacing);
			charWidth = metrics.charWidth('W');
		}
		else
		{
			// estimate the metrics of a monospaced font
			lineHeight = (int)Math.ceil(fontSize);
			charWidth = (int)Math.ceil(fontWidth*0.60);
			ascent = (int)(lineHeight*0.73);
			lineGap = (int)(lineHeight * lineSpacing);
		}
		int baseLine = ascent + (lineGap - lineHeight) / 2;

		// create a new glyph cache when the cell size has changed
		if(g2 != null)
		{
			if(glyphCache == null || cachedCharWidth != charWidth || cachedLineHeight != lineGap)
				glyphCache = CharUtil.createCache(charWidth, lineGap, resolutionY/xResolution, true);
			cachedCharWidth = charWidth;
			cachedLineHeight = lineGap;
		}

		// determine whether the margins of this page are swapped
		boolean flip = (mirrorMargins && (page%2 != 0) == oddPageFirst);
		left = (int)(flip ? rightMargin : leftMargin);
		int right = (int)(flip ? leftMargin : rightMargin);
		int firstColumnLeft = left;

		// the width of each column
		double columnWidth = ((pageWidth - right - left - columnGap*(columns-1)) / columns);
		if(columnWidth < charWidth * 4)
		{
			if(columns > 1)
				error = xorText("");
			else
				error = xorText("");
			if(xResolution < 9.0)
				error += xorText("");
			return Printable.NO_SUCH_PAGE;
		}

		emitColor(g2, out, Color.black);

		// print the page number and the header, if any
		top = (int)topMargin;
		i = left;
		int maxX = pageWidth - right;
		if(lineNumbers)
		{
			// get a string containing the current page number
			StringBuffer pageLen = new StringBuffer(xorText(""));
			pageLen.append(page + 1);

			// measure its length, then print it
			String ascii = new String(pageLen);
			int maxLen = measureString(metrics, charWidth, ascii);
			if(flip)
			{
				emitString(g2, out, ascii, maxX - maxLen, top + baseLine);
				maxX -= maxLen + charWidth*3;
			}
			else
			{
				emitString(g2, out, ascii, left, top + baseLine);
				i += maxLen + charWidth*3;
			}
		}
		if(headerBytes != null)
		{
			// find length of header in pixels; if it's too long to fit, cut it off
			lineLen = measureBytes(metrics, charWidth, headerBytes, 0, headerLength);
			int lineChars = headerLength;
			if(i + lineLen > maxX)
			{
				// subtract the width of the truncation mark from the amount available
				lineLen = maxX - i - measureString(metrics, charWidth, xorText(""));

				// see how much of the header will fit
				lineChars = findBreakForward(metrics, charWidth, headerBytes, 0, headerLength, lineLen);
			}

			// if anything's left, draw it
			if(lineChars > 0)
			{
				emitBytes(g2, out, headerBytes, 0, lineChars, i, top + baseLine);

				// if header got cut off, mark the truncation
				if(lineChars < headerLength)
				{
					lineLen = measureBytes(metrics, charWidth, headerBytes, 0, lineChars);
					emitString(g2, out, xorText(""), i + lineLen, top + baseLine);
				}
			}
		}
		if(footerBytes != null)
		{
			// below a header, the footer uses the full width
			if(headerBytes != null)
			{
				i = left;
				maxX = pageWidth - right;
			}
			lineY = top + baseLine + (headerBytes==null ? 0 : lineGap);
			lineLen = measureBytes(metrics, charWidth, footerBytes, 0, footerLength);

			// if it'll fit horizontally, then we'll simply print the footer
			end = 0;
			if(i + lineLen > maxX)
			{
				// it needs to be truncated at the front, so find where the visible end part starts
				int maxLen = maxX - i - measureString(metrics, charWidth, xorText(""));
				end = findBreakBackward(metrics, charWidth, footerBytes, 0, footerLength, maxLen);
			}

			if(end < footerLength)
			{
				// mark the truncation
				if(end > 0)
				{
					emitString(g2, out, xorText(""), i, lineY);
					i += measureString(metrics, charWidth, xorText(""));
				}

				// print the text
				emitBytes(g2, out, footerBytes, end, footerLength - end, i, lineY);
			}
		}

		// the text starts below the page number, header and footer lines, if any
		lineY = top + (!lineNumbers && headerBytes == null && footerBytes == null ? 0 : lineGap * 3)
			 + (headerBytes != null && footerBytes != null ? lineGap : 0);
		top = lineY;
		columnLeft = left;
		columnColor = 0;
		right = columnLeft + (int)columnWidth;
		int rightMargin = pageHeight - (int)bottomMargin;

		// make sure the bottom boundary is below the top boundary
		if (lineY + lineGap*2 > rightMargin)
		{
			error = xorText("");
			if(resolutionY < 9.0)
				error += xorText("");
			return Printable.NO_SUCH_PAGE;
		}

		// print a run of characters with the same attributes in each iteration
		Color currentColor = null;
		int currentColorLevel = -1;
		i = prevEnd;
		while(i < charCount)
		{
			// get the current char
			c = (char)(textBytes[i] & 0xff);
			int flag = charAttrs[i];
			if (pageBreakOnFormFeed && (c == '\f') && (flag & 0x80) == 0)
			{
				// end this page, and hold char for next page
				break;
			}

			boolean runIsBreak = false;
			if (c != '\n')
			{
				int runStart = i;
				int runColorIndex = flag & 0x0f;
				int runLevel;
				Color runColor;
				boolean runHigh = ((flag & 0x80) != 0);
				if (runHigh)
				{
					// characters drawn as glyph images
					runColor = GlyphCache.getBaseColor(1);
					runLevel = 4;
				}
				else
				{
					// characters drawn with a font
					runColor = GlyphCache.getPaletteColor(runColorIndex);
					runLevel = GlyphCache.getColorLevel(runColorIndex);
				}

				// Extend the run over the following characters that can be drawn the same way.
				// The run doesn't include newline chars or page-breaking form feeds.
				for(i++; i<charCount; i++)
				{
					int attrs = charAttrs[i];
					if (runHigh != ((attrs & 0x80) != 0))
						break;
					if (runHigh)
						continue;
					if((char)(textBytes[i] & 0xff) == '\n'
					   || (pageBreakOnFormFeed && (textBytes[i] & 0xff) == '\f'))
						break;
					int colorIndex = attrs & 0x0f;
					if (colorIndex == runColorIndex)
						continue;
					if (keepColors)
					{
						Color charColor = GlyphCache.getPaletteColor(colorIndex);
						if (runColor != charColor && !charColor.equals(runColor))
							break;
					}
					if (GlyphCache.getColorLevel(colorIndex) != runLevel)
						break;
				}

				// If the font of the run is not the one currently selected, then switch to that
				// font.  Glyph images are measured without font metrics.
				if (runLevel != currentColorLevel && !runHigh)
				{
					metrics = selectFont(g2, out, runLevel);
					currentColorLevel = runLevel;
				}
				FontMetrics runMetrics = (runHigh ? null : metrics);

				// if the run doesn't fit in the column, break the line where it reaches the edge
				int newEnd = measureBytes(runMetrics, charWidth, textBytes, runStart, i-runStart);
				if(left + newEnd > right)
				{
					i = findBreakForward(runMetrics, charWidth, textBytes, runStart, i, right - left);
					runIsBreak = true;

					// when saving, show the prompt about wrapped lines only once
					if(g2 == null && promptShown)
					{
						promptShown = false;
						if(CommonUtils.askConfirm(window, xorText("")
							+ (right - columnLeft) / charWidth + xorText("")
							+ xorText(""), xorText("")))
						{
							error = xorText("");
							return Printable.NO_SUCH_PAGE;
						}
					}
				}
				if (i > runStart)
				{
					// change the color
					if (keepColors && currentColor != runColor && !runColor.equals(currentColor))
					{
						emitColor(g2, out, runColor);
						currentColor = runColor;
					}

					// print the run
					if(runHigh)
					{
						if(g2 != null)
						{
							left += CharUtil.drawGlyphs(g2, glyphCache, left, lineY,
								textBytes, runStart, i-runStart);
						}
						else
						{
							out.write((left) + " " + (-lineY) + " "
								+ escapeBytes(textBytes, runStart, i-runStart) + xorText(""));
							left += (i-runStart)*charWidth;
						}
					}
					else
					{
						emitBytes(g2, out, textBytes, runStart, i-runStart, left, lineY + baseLine);
						left += measureBytes(metrics, charWidth, textBytes, runStart, i-runStart);
					}
				}
				if(!runIsBreak)
					continue;

				// the line was broken; continue on the next line
				i--;
				c = '\n';
			}
			if(c == '\n')
			{
				// end the current line, and start another one
				lineY += lineGap;

				// if we've reached the bottom of the column, then reset lineY to the top
				// of the text and see if there's another column which we could start drawing
				if(lineY + lineGap > rightMargin)
				{
					columnColor++;
					if(columnColor >= columns)
					{
						overflowed = runIsBreak;
						break;
					}
					lineY = top;
					columnLeft = (int)(firstColumnLeft + columnColor * (columnWidth + columnGap));
					right = columnLeft + (int)columnWidth;
				}

				// start printing at the left edge
				left = columnLeft;
			}
			i++;
		}

		// remember where we ended
		pageEndIndex[page] = i;
		pageStartState[page] = state;
		if(g2 == null)
			out.write(xorText(""));

		return Printable.PAGE_EXISTS;
	}

	/**
	 * Writes the text and the print settings to a temporary file and starts the viewer program
	 * on it.  This does not wait for the viewer.
	 * @param settings
	 *  Settings for printing and saving.
	 * @param label
	 *  The label of the file being opened.
	 * @return
	 *  An error message, if any problems occur, or null if there are none.
	 */
	private synchronized String openInViewer(AppSettings settings, String label)
	{
		File buffer = null;
		try
		{
			// create a temporary file
			buffer = File.createTempFile(xorText(""), xorText(""));
		}
		catch(IOException e)
		{
			return xorText("") + e.getMessage();
		}

		// open the new temporary file for writing
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(buffer);
		}
		catch(IOException e)
		{
			buffer.delete();
			return CommonUtils.describeFileErrorAt(e, buffer, xorText(""));
		}

		// write a header, one setting per line
		StringBuffer header = new StringBuffer();
		header.append(label.length());
		header.append("\n");
		header.append(label);
		header.append("\n");
		header.append(128);
		header.append("\n");
		header.append(15);
		header.append("\n");
		header.append(charCount);
		header.append("\n");
		header.append(headerLength);
		header.append("\n");
		header.append(footerLength);
		header.append("\n");
		header.append(pageWidth);
		header.append(" ");
		header.append(this.pageHeight);
		header.append("\n");
		header.append(pageBreakOnFormFeed ? xorText("") : xorText(""));
		header.append(landscape ? xorText("") : xorText(""));
		header.append(lineSpacing);
		header.append("\n");
		header.append(keepColors ? xorText("") : xorText(""));
		header.append(columns);
		header.append("\n");
		header.append(mirrorMargins ? xorText("") : xorText(""));
		header.append(oddPageFirst ? xorText("") : xorText(""));
		header.append(lineNumbers ? xorText("") : xorText(""));
		header.append(fontSize);
		header.append("\n");
		header.append(leftMargin);
		header.append("\n");
		header.append(rightMargin);
		header.append("\n");
		header.append(this.topMargin);
		header.append("\n");
		header.append(bottomMargin);
		header.append("\n");
		header.append(columnGap);
		header.append("\n");

		// prepare color table
		int i;
		header.append(GlyphCache.getBaseColor(1).getRGB());
		header.append("\n");
		header.append(11);
		header.append("\n");
		for(i = 0; i < 11; i++)
		{
			header.append(GlyphCache.getPaletteColor(i).getRGB());
			header.append("\n");
		}
		for(i = 0; i < 11; ++i)
		{
			header.append(GlyphCache.getColorLevel(i));
			header.append("\n");
		}

		// add the font name
		String fontName = settings.getString(71);
		header.append(fontName.length());
		header.append(fontName);
		header.append("\n");
		try
		{
			out.write(CommonUtils.toBytes(new String(header)));
			out.write(textBytes, 0, charCount);
			for(i = 0; i < charCount; ++i)
			{
				out.write((byte)(charAttrs[i] & 0xff));
				out.write((byte)(charAttrs[i] >> 8));
			}
			if(headerBytes != null)
				out.write(headerBytes, 0, headerLength);
			if(footerBytes != null)
				out.write(footerBytes, 0, footerLength);
		}
		catch(IOException e)
		{
			CommonUtils.closeQuietly(out);
			buffer.delete();
			return CommonUtils.describeFileErrorWith(e, buffer, xorText(""));
		}
		CommonUtils.closeQuietly(out);

		// find the viewer program
		File viewer = new File(MainWindow.getCurrentDir(), xorText(""));
		if(!viewer.exists())
		{
			buffer.delete();
			return xorText("") + viewer.getAbsolutePath()
				+ xorText("");
		}

		// start the viewer with the name of the temporary file as its parameter
		String[] cmd = new String[2];
		cmd[0] = viewer.getAbsolutePath();
		cmd[1] = buffer.getAbsolutePath();
		String full = cmd[0] + " " + cmd[1];

		MainWindow.addLogLine("\n", 0);
		MainWindow.addLogLine(xorText("") + full + "\n", 1);

		try
		{
			Runtime.getRuntime().exec(cmd);
		}
		catch(IOException e)
		{
			// if the viewer process can't be started, delete the temp file
			buffer.delete();
			MainWindow.addLogLine(xorText(""), 2);
			return xorText("") + full + xorText("") + e.getMessage();
		}

		MainWindow.addLogLine(xorText(""), 2);
		return null;
	}

	/**
	 * Sets a Color, either on the Graphics object or by writing PostScript code to a writer.
	 * @param g
	 *  The Graphics subclass to be used, or null to use 'out' instead.
	 * @param out
	 *  The FileWriter to write to, if g is null.
	 * @param color
	 *  The Color to use in subsequent print operations.
	 */
	private static void emitColor(Graphics g, FileWriter out, Color color)
		throws IOException
	{
		if(g != null)
		{
			// set the color
			g.setColor(color);
		}
		else
		{
			// set the color by writing code to the FileWriter
			out.write(formatColor(color) + "\n");
		}
	}

	/**
	 * Converts a color to a string with its red, green and blue parts, suitable for using as
	 * PostScript code.
	 * @param color
	 *  The Color to be converted.
	 * @return
	 *  The color, as PostScript code.
	 */
	private static String formatColor(Color color)
	{
		return formatUnit(color.getRed()/255.0)
			+ " " + formatUnit(color.getGreen()/255.0)
			+ " " + formatUnit(color.getBlue()/255.0)
			+ xorText("");
	}

	/** Selects the font with the specified index in fonts[].  If g is null, the font selection is
	 * written to `out` as PostScript instead.
	 * @return the FontMetrics of the selected font, or null if g is null.*/
	private FontMetrics selectFont(Graphics g, FileWriter out, int font)
		throws IOException
	{
		FontMetrics metrics;

		// if we have a Graphics object, then...
		if(g != null)
		{
			// select the font with the specified style
			g.setFont(fonts[font]);

			// measure stuff for computing line spacing
			metrics = g.getFontMetrics();
		}
		else
		{
			// write the font selection
			out.write(xorText("") + font + "\n");
			metrics = null;
		}
		return metrics;
	}

	/**
	 * Measures the pixel length of a String.  If FontMetrics is available (i.e. because
	 * we are printing) then the true string width is measured; otherwise (i.e. because
	 * we are saving as PostScript) we pretend that all characters are fixed width.
	 * @param metrics
	 *  The FontMetrics for the font being used, or null if the text is being saved instead
	 *  of printed.
	 * @param charWidth
	 *  The width, in pixels, of a character.
	 * @param ascii
	 *  The String to be measured.
	 * @return
	 *  The length of the String, in pixels.
	 */
	private static int measureString(FontMetrics metrics, int charWidth, String ascii)
	{
		// if we're printing, then we can measure true pixel length of String
		if(metrics != null)
			return metrics.stringWidth(ascii);
		else
			return ascii.length() * charWidth;
	}

	/**
	 * Converts a String to a PostScript string.
	 * @param s
	 *  The String to be converted.
	 * @return
	 *  A StringBuffer containing the PostScript string.
	 */
	private static StringBuffer toPsString(String s)
	{
		byte[] b = s.getBytes();
		return escapeBytes(b, 0, b.length);
	}

	/**
	 * Converts a byte array to a PostScript string.  This includes enclosing the string in ( )
	 * and escaping backslashes and parentheses in the string.
	 * @param b
	 *  The byte array.
	 * @param i
	 *  The array index of the first byte to include in the string.
	 * @param len
	 *  The number of bytes to include in the string.
	 * @return
	 *  A StringBuffer containing the PostScript string.
	 */
	private static StringBuffer escapeBytes(byte[] b, int i, int len)
	{
		StringBuffer ps = new StringBuffer(len * 2);
		ps.append('(');
		for(int j = i; j < i + len; j++) {
			char ch = (char)(b[j] & 0xff);
			if(ch == '(' || ch == ')' || ch == '\\')
				ps.append('\\');
			if (ch >= ' ' && ch < 128)
				ps.append(ch);
			else
			{
				// octal digits
				ps.append("" + ((ch >> 6) & 7) + ((ch >> 3) & 7)
					+ (ch & 7));
			}
		}
		ps.append(')');
		return ps;
	}

	//------------------------------------------------------------------------------------------
	// Static functions
	//------------------------------------------------------------------------------------------

	/**
	 * Constructs a buffer containing the raw print data of the text: a font, a color table and
	 * the text as runs of characters with their color and style.
	 * @param b
	 *  An array containing the bytes of the text.
	 * @param flags
	 *  An array containing the attributes of the characters.
	 * @param len
	 *  The number of valid characters in the b[] and flags[] arrays.
	 * @param fontName
	 *  The name of the font used for rendering.
	 * @param fontSize
	 *  The point size of the font.
	 * @param keepColors
	 *  true to keep colors from original file, or false to print the document as 100% black.
	 * @param pageBreakOnFormFeed
	 *  true to begin a new page when the file contains a form feed char.
	 * @return
	 *  A buffer containing the raw print data for the document.
	 */
	public static StringBuffer buildStream(byte[] b, char[] flags, int len, String fontName, int fontSize,
		boolean keepColors, boolean pageBreakOnFormFeed)
	{
		StringBuffer save = new StringBuffer();

		// select a typeface
		save.append(xorText(""));
		Font font = new Font(fontName, Font.PLAIN, 1);
		save.append(xorText("") + font.getFontName() + xorText(""));

		// Map each palette color, and at the last index the color of high characters, to an
		// entry of the color table, sharing entries between equal colors.
		int[] colorMap = new int[12];
		int colorLast = 11;
		Color[] m_colors = new Color[12];
		int colorCount = 0;
		if(keepColors == false)
		{
			for(int c = 0; c < colorMap.length; ++c)
				colorMap[c] = 0;
			colorCount = 1;
			m_colors[0] = Color.black;
		}
		else
		{
			for(int c = 0; c < colorMap.length; ++c)
			{
				// find the color corresponding to index c
				Color g2Color;
				if(c == colorMap.length-1)
					g2Color = GlyphCache.getBaseColor(1);
				else
					g2Color = GlyphCache.getPaletteColor(c);

				// compare it with all previously found colors
				int rtfIndex = -1;
				for(int rtfFound = 0; rtfFound < colorCount; rtfFound++)
				{
					if(m_colors[rtfFound].equals(g2Color))
					{
						rtfIndex = rtfFound;
						break;
					}
				}

				// if the color was previously found, remember where we found it; otherwise, remember
				// the Color and make a new entry for it in m_colors[]
				if(rtfIndex >= 0)
					colorMap[c] = rtfIndex;
				else
				{
					colorMap[c] = colorCount;
					m_colors[colorCount++] = g2Color;
				}
			}
		}

		// Determine which colors are used by the text.  If we're not keeping colors, only black is used.
		boolean[] usedColor = new boolean[colorCount];
		if(keepColors)
		{
			// go through each byte of the file, looking for its color
		  	for(int i = 0; i < len; ++i)
		  	{
		  		if(b[i] == '\n')
		  			continue;

				if((flags[i] & 0x80) != 0)
					usedColor[colorMap[colorLast]] = true;
				else
					usedColor[colorMap[flags[i] & 0x0f]] = true;
			}
		}
		else
		{
			usedColor[0] = true;
		}

		// number the used colors consecutively; unused colors get -1
		int[] colorRemap = new int[colorCount];
		int nextIndex = 0;
		for(int rtfIndex = 0; rtfIndex < colorCount; rtfIndex++)
		{
			if(usedColor[rtfIndex])
			{
				colorRemap[rtfIndex] = nextIndex++;
			}
			else
			{
				colorRemap[rtfIndex] = -1;
			}
		}

		// remap the color indexes to the color table indexes
		for(int rtfIndex = 0; rtfIndex < colorMap.length; ++rtfIndex)
		{
			colorMap[rtfIndex] = colorRemap[colorMap[rtfIndex]];
		}

		// write the colo(u)r table
		save.append(xorText(""));
		for(int i = 0; i < colorCount; i++)
		{
			if(usedColor[i])
			{
				save.append(xorText("")
					+ m_colors[i].getRed() + xorText("") + m_colors[i].getGreen() + xorText("")
					+ m_colors[i].getBlue() + "");
			}
		}
		save.append("");		// close colour table
		save.append(xorText(""));

		// the font sizes to write; high characters are set about 10% larger
		int textSize = fontSize * 2;
		int highSize = textSize + (textSize + 5) / 10;

		// The current color, font class, bold and italic state, initialized so that the first
		// character writes the font class and color.  "printed" is true when the last thing written
		// needs a space before the next text.
		int rtfColor = -1;
		int fontClass = -1;  // force output of first command
		int fontBold = 0;
		int fontItalic = 0;
		int cells = 0;
		boolean printed = false;

		for(int i = 0; i < len; ++i)
		{
			// start a new output line every 40 characters
			if(++cells == 40)
			{
				save.append("\n");
				cells = 1;
				printed = false;
			}

			char c = (char)(b[i] & 0xff);
			if(c == '\n')
			{
				// end current paragraph and start another
				save.append(xorText(""));
				printed = true;
			}
			else
			{
				int attrs = flags[i];
				boolean unicode = (attrs & 0x80) != 0;

				// the font class: 2 for high characters, 1 for the others
				int selector = unicode ? 2 : 1;

				// find the color table index
				int fgColor = colorMap[unicode ? colorLast : attrs & 0xf];

				// extract the bold and italic styles; high characters have none
				int bold;
				int italic;
				if(unicode)
				{
					bold = 0;
					italic = 0;
				}
				else
				{
					int style = GlyphCache.getColorLevel(attrs & 0xf);
					bold = (style & 0x02) != 0 ? 1 : 0;
					italic = (style & 0x01) != 0 ? 1 : 0;
				}

				// remember whether a space is needed before the text
				boolean checkBreak = printed;
				printed = false;

				// if the font class has changed, then output the new selector and the font size
				if(selector != fontClass)
				{
					checkBreak = true;
					fontClass = selector;
					save.append(xorText("") + selector);
					save.append(xorText(""));
					save.append(unicode ? highSize : textSize);
				}

				// if the bold style has changed, then turn it on or off
				if(bold != fontBold)
				{
					checkBreak = true;
					fontBold = bold;
					save.append(bold != 0 ? xorText("") : xorText(""));
				}

				// if the italic style has changed, then turn it on or off
				if(italic != fontItalic)
				{
					checkBreak = true;
					fontItalic = italic;
					save.append(italic != 0 ? xorText("") : xorText(""));
				}

				// if the font color has changed, then output the new color number
				if(fgColor != rtfColor)
				{
					checkBreak = true;
					rtfColor = fgColor;
					save.append(xorText("") + rtfColor);
				}

				// separate the control words from the text
				if(checkBreak)
					save.append(" ");

				// write the character
				if(c == 0x0c && pageBreakOnFormFeed)
					save.append(xorText(""));
				else if(c < ' ' || c > 127)
				{
					save.append(xorText(""));

					// next write 2 hex chars describing the top and bottom nybbles, respectively
					int nybble = (c & 0xf0) / 16;
					save.append((char)(nybble <= 9 ? '0' + nybble : 'a' + nybble - 10));
					nybble = (c & 0x0f);
					save.append((char)(nybble <= 9 ? '0' + nybble : 'a' + nybble - 10));
				}
				else
				{
					// these characters must be escaped: \{}
					if(c == '\\' || c == '{' || c == '}')
						save.append("");

					// write the character as-is
					save.append(c);
				}
			}
		}

		// end the last paragraph and file
		save.append(xorText(""));
		return save;
	}

	/**
	 * Decodes a string constant by XOR-ing its characters with a repeating key.
	 * @param str
	 *  The string to decode.
	 * @return
	 *  The result.
	 */
	private static String xorText(String str)
	{
		char[] buf = str.toCharArray();
		int n = buf.length;
		for(int i = 0; i < n; i++)
			buf[i] ^= (i%5 == 0 ? 12 : i%5 == 1 ? 56 : i%5 == 2 ? 74 : i%5 == 3 ? 64 : 100);
		return new String(buf);
	}
}
