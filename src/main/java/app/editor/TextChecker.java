/*
 * Runs command-line checks and comparisons over source files. parseArgs sends the check command to
 * checkSources, which reads each file and formats it under all sixteen combinations of four user
 * settings. For each combination it logs formatting mismatches, marked characters that may not
 * stand above or below the character in the same column of the next line, and differences after a
 * normalize-and-reformat round trip; runChecks wraps checkSources and restores the settings. The
 * compare command goes to compareFiles, which tokenizes each file and scores every pair by shared
 * 8-token runs. Both paths change the shared AppSettings user object and switch Preprocessor
 * warnings off while they run.
 */
package app.editor;

import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.parser.LineFormatter;
import app.parser.Preprocessor;
import app.parser.ScratchBuffer;
import app.ui.MainWindow;
import app.ui.FileOptions;
import app.ui.FileSearch;
import app.ui.FileUtils;
import app.ui.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class TextChecker
{

/**
 * Flag bits for the value parseArgs returns; parseArgs only ever sets FLAG_SECOND.
 */
public static final int FLAG_FIRST = 1;
public static final int FLAG_SECOND = 2;
	
/**
 * Set by parseArgs from the argument after its switch and read through getOutFile; null until such
 * a switch is seen.
 */
private static String outFile;
/**
 * Set by parseArgs like outFile and read through getLogFile.
 */
private static String logFile;
/**
 * Set by parseArgs from the argument after its switch and read through getDataDir.
 */
private static String dataDir;
	
private final static String EMPTY = "";


/**
	Perform all verification checks against the sources using all options.  
	The user's settings are restored afterwards.  
	*/
public static void runChecks (String[] argv)
{
	// The four settings and the language index are captured first because checkSources overwrites
	// them: it selects each file's language and sets settings 5, 4, 1 and 3 for every combination
	// it tries.
	AppSettings prefs = AppSettings.getUser();
	boolean saveWordOrphans = prefs.getBool(5);
	boolean saveBannerOrphans = prefs.getBool(4);
	boolean saveStraightQuotes = prefs.getBool(1);
	boolean saveEmdashes = prefs.getBool(3);
	int saveLanguageIndex = prefs.getIndex();
	// Checks all of argv from index 0, unlike runCheckCommand, which skips the command word.
	checkSources (argv, 0, argv.length);
	prefs.setBool (5, saveWordOrphans);
	prefs.setBool (4, saveBannerOrphans);
	prefs.setBool (1, saveStraightQuotes);
	prefs.setBool (3, saveEmdashes);
	prefs.selectIndex (saveLanguageIndex);
	return;
}


/**
	Perform verification checks against all options.  Use the argv[]
	array starting with the element indicated by idx start.  Finish 
	at the index indicated by end, excluding that final element.  
	@param argv Array of input filenames
	@param start Array location of first file to be checked
	@param end Checking stops with the element before end
	@return Always 0
	*/
public static int checkSources (String[] argv, int start, int end)
{
	int inputsize;
	byte[] filebuf, decoded;
	char[] outfmt;
	int[] filetypes;
	ArrayList matchlist;
	ScratchBuffer decodebuf;
	String filename;
	int count = 0;
	int areaCount = 0;
	int totalCount = 0;
	boolean multiLineInserted = false;

	// A true pairProhibited[a][b] lets byte a on a line sit under byte b in the same column of the
	// line above; the check below reports a pair whose entry is false. leadsCloseArea marks bytes
	// that are tested when marked on the lower line, trailsOpenArea bytes tested when marked on
	// the upper line.
	boolean[][] pairProhibited = new boolean[256][256];
	boolean[] leadsCloseArea = new boolean[256];
	boolean[] trailsOpenArea = new boolean[256];

	Preprocessor.setWarnings (false);
	//  Pairs of zero-terminated groups; an empty group ends the table.  
	final int[] leadChars = {
		0xd4, 0x2c, 0x37, 0xc7, 0xcc, 0xae, 0xb1, 0x21, 0x35, 
		0, 0xd4, 0x37, 0xc7, 0xb0, 0xd0, 0xd2, 0xf2, 0xe1, 0x21, 0x22, 0x26, 0x35, 
		0, 0xab, 0xa4, 0xb4, 0xcb, 0xa7, 0xa8, 0xc1, 0xc4, 0xc3, 0x38, 
		0, 0xa7, 0xa8, 0xb3, 0xf7, 0xc1, 0xc4, 0xbb, 0xa9, 0xaa, 0xbe, 0xc0, 0xc3, 0x28, 0x2c, 0xcc, 
		0, 0xac, 
		0, 0xdc, 0xdf, 0xe2, 0xe5, 0xe8, 0xeb, 0xee, 0xa7, 0x9a, 0x30, 0x33, 
		0, 0xa1, 
		0, 0xa2, 0xd3, 0xd6, 0xd9, 
		0, 0xa2, 
		0, 0xa2, 0xa3, 0xd6, 0xd3, 0xd9, 
		0, 0xbd, 0xba, 0xb2, 0x36, 
		0, 0xbd, 0xbf, 0xb6, 0xf6, 0xb3, 0xf7, 0xba, 0x36, 0x28, 0, 0 };
	//  Same layout as leadChars.  
	final int[] trailChars = {
		0xd4, 0x37, 0xc7, 0xb0, 0xd0, 0xd2, 0xf2, 0xe1, 0x21, 0x22, 0x26, 0x35, 
		0, 0xd4, 0x2c, 0x37, 0xc7, 0xcc, 0xae, 0xb1, 0x21, 0x35, 
		0, 0xa7, 0xa8, 0xc1, 0xc4, 0xbb, 0xa9, 0xaa, 0xbe, 0xc0, 0xc3, 
		0, 0xc3, 0xab, 0xac, 0xa4, 0xb4, 0xcb, 0xa7, 0xa8, 0xc1, 0xc4, 0xd9, 0xdc, 0xdf, 0xe2, 0xe5, 0xe8, 0xeb, 0xee, 0xd6, 
		0xd3, 0x2a, 0x30, 0x33, 0x38, 
		0, 0xba, 
		0, 0x36, 0xbd, 
		0, 0xa2, 
		0, 0xa1, 0xa2, 0xd6, 0xd3, 0xd9, 
		0, 0xa3, 
		0, 0xa2, 0xd6, 0xd3, 0xd9, 
		0, 0xbd, 0xbf, 0xb6, 0x36, 
		0, 0x36, 0xbd, 0xb3, 0xf7, 0xba, 0x28, 0, 0 };

	//  Show a header.  
	MainWindow.printTo ("\n", 0, true);
	MainWindow.printTo (decryptString(""), 1, true);
	// Start with every pair passing and no byte being tested.
	for (int i1 = 0; i1 < 256; i1++) {
		for (int i2 = 0; i2 < 256; i2++) {
			pairProhibited [i1][i2] = true;
		}
		leadsCloseArea [i1] = false;
		trailsOpenArea [i1] = false;
	}

	//  Mark the first group of each lead pair and clear its columns.  
	for (int i1 = 0; leadChars [i1] != 0; i1++) {
		int i2 = i1;
		while (leadChars [i2] != 0) {
			for (int i3 = 0; i3 < 256; i3++) {
				pairProhibited [i3][leadChars[i2]] = false;
			}
			trailsOpenArea [leadChars[i2]] = true;
			i2++; 
		}
		i1 = i2 + 1;
		while (leadChars [i1] != 0) {
			i1++;			//  Skip the second group.  
		}
	}
	//  Mark the first group of each trail pair and clear its rows.  
	for (int i1 = 0; trailChars [i1] != 0; i1++) {
		int i2 = i1;
		while (trailChars [i2] != 0) {
			for (int i3 = 0; i3 < 256; i3++) {
				pairProhibited [trailChars[i2]][i3] = false;
			}
			leadsCloseArea [trailChars[i2]] = true;
			i2++; 
		}
		i1 = i2 + 1;
		while (trailChars [i1] != 0) {
			i1++;			//  Skip the second group.  
		}
	}
	//  Allow each second lead group before its first group.  
	for (int i1 = 0; leadChars [i1] != 0; i1++) {
		int i2 = i1;
		while (leadChars [i2] != 0) {
			i2++;			//  Find the end of the first group.  
		}
		i2++;
		for (int i3 = i1; leadChars [i3] != 0; i3++) {
			for (int i4 = i2; leadChars [i4] != 0; i4++) {
				pairProhibited [leadChars[i4]][leadChars[i3]] = true;
			}
		}
		i1 = i2 + 1;
		while (leadChars [i1] != 0) {
			i1++;			//  Skip the second group.  
		}
	}
	//  Allow each first trail group before its second group.  
	for (int i1 = 0; trailChars [i1] != 0; i1++) {
		int i2 = i1;
		while (trailChars [i2] != 0) {
			i2++;			//  Find the end of the first group.  
		}
		i2++;
		for (int i3 = i1; trailChars [i3] != 0; i3++) {
			for (int i4 = i2; trailChars [i4] != 0; i4++) {
				pairProhibited [trailChars[i3]][trailChars[i4]] = true;
			}
		}
		i1 = i2 + 1;
		while (trailChars [i1] != 0) {
			i1++;			//  Skip the second group.  
		}
	}
	AppSettings prefs = AppSettings.getUser();
	for (int idx1 = start; idx1 < end; idx1++) {
		// Counted before reading, so files that fail to load still count toward the summary.
		count++;
		filename = argv[idx1];
		File testdir = new File (filename);
		if (testdir == null) {
			MainWindow.addLogLine (EMPTY + decryptString("") + filename + decryptString(""));
			continue;
		}
		FileInputStream instream = null;
		try { 
			instream = new FileInputStream (testdir);
		} catch (FileNotFoundException except) {
			MainWindow.addLogLine (EMPTY + decryptString("") + filename + decryptString(""));
			continue;
		}
		inputsize = (int)testdir.length();
		// Two bytes larger than the file so a zero terminator fits after the content.
		filebuf = new byte[inputsize + 2];
		int inputpointer = inputsize;
		int readpointer = 0;
		try {
			int got;
			// Reads until every byte has arrived or read returns 0 or -1.
			while (inputpointer > 0 && (got = instream.read (filebuf, readpointer, inputpointer)) > 0) {
				readpointer += got;
				inputpointer -= got;
			}
		} catch (IOException except) {
			// An I/O error zeroes the count, so the length test below fails for any non-empty file
			// and the file is logged and skipped.
			readpointer = 0;
		}
		if (readpointer != (int)testdir.length()) {
			MainWindow.addLogLine (EMPTY + decryptString("") + filename + decryptString(""));
			continue;
		}
		try {
			instream.close();
		} catch (IOException except) {
		}
		// The scans in this method stop only at a zero byte.
		filebuf[readpointer] = 0;
		// The file name must map to exactly one language; no match or several matches are logged
		// and the file is skipped.
		matchlist = FileOptions.findExtensionList (filename);
		if (matchlist == null) {
			MainWindow.addLogLine (EMPTY + decryptString("") + filename + decryptString(""));
			continue;
		}
		if (matchlist.size() > 1) {
			MainWindow.addLogLine (EMPTY + decryptString("") + filename + decryptString(""));
			continue;
		}
		int mylang = ((Integer)matchlist.get(0)).intValue();
		MainWindow.addLogLine (EMPTY + decryptString("") + filename + decryptString(""));
		// The language is selected before decoding and formatting, which both read prefs.
		prefs.selectIndex (mylang);
		// Keeps a copy of the bytes as read for the content comparison below.
		byte[] sourcebuf = new byte[filebuf.length];
		System.arraycopy (filebuf, 0, sourcebuf, 0, filebuf.length);
		// A String result is logged and counted as an error; otherwise the int[] of file types
		// goes to LineFormatter.
		Object tagresult = FileOptions.decodeAlternate (prefs, filebuf, filebuf.length, filename);
		if (tagresult instanceof String) {
			MainWindow.addLogLine ((String)tagresult);
			totalCount++;
			continue;
		}
		filetypes = (int[])tagresult;
		//  Try every combination of the four settings.  
		outerloop: for (int idx2 = 0; idx2 < 0x10; idx2++) {
			int linenum = 1;
			int docSize = filebuf.length;
			prefs.setBool (5, (idx2 & 0x08) == 0x08);
			prefs.setBool (4, (idx2 & 0x04) == 0x04);
			prefs.setBool (1, (idx2 & 0x02) == 0x02);
			prefs.setBool (3, (idx2 & 0x01) == 0x01);

			// The result holds parallel arrays: bytes, and chars whose bit 0x80 marks the byte at
			// the same index and whose bits 0x300 carry a second mark used below; count is their
			// length.
			decodebuf = LineFormatter.format (prefs, filebuf, filebuf.length, filetypes);
			decoded = decodebuf.bytes;
			outfmt = decodebuf.chars;
			int fmtsize = decodebuf.count;
			// A mismatch is logged with the settings, and break ends the remaining combinations
			// for this file.
			if (!FileSearch.sameContent (sourcebuf, sourcebuf.length, decoded, outfmt, fmtsize, FileOptions.isSelectable(prefs.getIndex()))) {
				MainWindow.addLogLine (EMPTY + filename + decryptString("") + 
					describeSettings (prefs) + "\n");
				totalCount++;
				break;
			}
			// idx3 walks the current line while idx4 walks the line above from its start.
			int idx3 = 0;
			int idx4 = 0;
			// The state stays 1 only while every byte is marked, becomes 2 on a 0x300 mark in that
			// case, and drops to 0 at any unmarked byte. For example marked, marked with 0x300,
			// marked gives 1, 2, 2; marked with 0x300 then unmarked gives 2, 0.
			int firstLineState = 1;		//  0 plain, 1 marked so far, 2 inserted.  
			while ((decoded[idx3] != 0) && ((decoded[idx3] & 0xff) != '\n')) {
				if ((outfmt [idx3] & 0x80) == 0) {
					firstLineState = 0;
				} else if (firstLineState == 1 && (outfmt [idx3] & 0x300) != 0) {
					firstLineState = 2;
				}
				idx3++;
			}
			multiLineInserted = (firstLineState == 2);
			// Steps past the first newline unless the text has already ended.
			if (decoded [idx3] != 0) {
				idx3++;
			}

			//  Compare each line with the line before it.  
			while (decoded [idx3] != 0) {
				// Lines are counted only in the first combination, so each line adds once to the
				// summary.
				if (idx2 == 0) {
					areaCount++;
				}
				char cur1 = 0, cur2 = 0;

				int test1 = 0;
				// Bit 0x01 is set when the current line ends and bit 0x02 when the line above
				// does; the pointer that reached its end stays put, so the shorter line reads as
				// zeros. For "abc" above "x" the pairs are (x,a), (0,b), (0,c), (0,0).
				while (decoded[idx3] != 0 && test1 != 0x03) {
					cur1 = (char)(decoded[idx3] & 0xff);
					cur2 = (char)(decoded[idx4] & 0xff);
					if (cur1 == '\n')
						cur1 = 0;
					if (cur2 == '\n')
						cur2 = 0;

					//  A marked character whose neighbour may not stand beside it.  
					if (((outfmt[idx3] & 0x80) != 0 && leadsCloseArea[(int)cur1] == true) && 
							((outfmt[idx4] & 0x80) == 0 || !pairProhibited[cur1][cur2]) || 
							((outfmt[idx4] & 0x80) != 0 && trailsOpenArea[(int)cur2] == true && 
							 ((outfmt[idx3] & 0x80) == 0 || !pairProhibited[cur1][cur2]))) {
						MainWindow.addLogLine (filename + EMPTY + 
								linenum + decryptString(""));
						totalCount++;
						// Leaving outerloop ends every remaining combination for this file.
						break outerloop;
					}

					if (decoded[idx3] == 0 || (decoded[idx3] & 0xff) == '\n') {
						test1 |= 0x01;
					} else {
						idx3++;			//  Increment only if not lineend.  
					}
					if ((decoded[idx4] & 0xff) == '\n') {
						test1 |= 0x02;
					} else {
						idx4++;
					}
				}

				if (!multiLineInserted) {
					linenum++;
				}
				// idx3 moves to the next line's start and idx4 moves from the newline ending the
				// line above to the start of the line just checked.
				if (decoded [idx3] != 0) {
					idx3++;
					idx4++;
				}
			} 

			//  Normalize the text, format it again and compare both results.  
			ByteChunk normalized = normalizeToBuffer (decoded, outfmt, fmtsize, 
				FileOptions.isSelectable(prefs.getIndex()));
			Object retagged = FileOptions.decodeAlternate (prefs, normalized.data, normalized.size, filename);
			if (!(retagged instanceof String)) {
				decodebuf = LineFormatter.format (prefs, normalized.data, normalized.size, (int[])retagged);
				byte[] recoded = decodebuf.bytes;
				int decodedsize = decodebuf.count;
				// The comparison runs over the new result's length and indexes decoded and outfmt
				// at the same positions; linenum advances at each newline unless lineState reached
				// 2.
				int lineState = 1;
				linenum = 1;
				for (int i5 = 0; i5 < decodedsize; i5++) {
					if ((decoded [i5] & 0xff) != '\n') {
						if ((outfmt[i5] & 0x80) == 0) {
							lineState = 0;
						} else if (firstLineState == 1 && (outfmt [i5] & 0x300) != 0) {
							lineState = 2;
						}
					} else {
						if (lineState != 2) {
							linenum++;
						}
						lineState = 1;
					}
					// The first differing byte is reported with its line; break ends only this
					// comparison, so the next combination still runs.
					if (decoded[i5] != recoded[i5]) {
						MainWindow.addLogLine (filename + EMPTY + 
								linenum + decryptString("") + 
								describeSettings (prefs) + "\n");
						totalCount++;
						break;
					}
				}
			} else {
				// A decoding failure of the normalized text is logged and counted.
				MainWindow.addLogLine ((String)retagged + decryptString(""));
				totalCount++;
			}
		}
	}

	Preprocessor.setWarnings (true);
	MainWindow.addLogLine ("\n");
	// Each label takes its singular or plural form from whether its count is exactly 1.
	String filestring = (count == 1) ? decryptString("") : decryptString("");
	String linestring = (areaCount == 1) ? decryptString("") : decryptString("");
	String errorstring = (totalCount == 1) ? decryptString("") : decryptString("");
	MainWindow.printTo (decryptString("") + count + filestring + 
			areaCount + linestring + totalCount + errorstring + 
			decryptString(""), 2, false);
	return 0;
}


/**
	Run the source checks on the files named after the command.  
	@param argv The command followed by input filenames
	@return 1 if no files were given, otherwise the result of checkSources
	*/
private static int runCheckCommand (String[] argv)
{
	// Needs the command word plus at least one filename.
	if (argv.length < 2) {
		System.err.println (decryptString(""));
		return 1;
	}
	FileUtils.setRootDir (null);
	return checkSources (argv, 1, argv.length);
}


/**
	Compare n files for as close to similarity as possible.  
	@param files Array of input filenames
	@param start Checking starts with element idx start
	@param end Checking stops with element before end
	*/
public static void compareFiles (String[] files, int start, int end)
{
	ArrayList todo = new ArrayList(),
			compares = new ArrayList(),
			results = new ArrayList();

	// A directory contributes only its direct regular files; subdirectories are not entered, and
	// names that are neither file nor directory are skipped.
	for (int idx1 = start; idx1 < end; idx1++) {
		File thisfile = new File (files[idx1]);
		if (thisfile.isFile()) {
			todo.add (thisfile);
		} else if (thisfile.isDirectory()) {
			File dirlist[] = thisfile.listFiles();
			for (int idx2 = 0; idx2 < dirlist.length; idx2++) {
				if (dirlist[idx2].isFile()) {
					todo.add (dirlist[idx2]);
				}
			}
		}
	}
	Preprocessor.setWarnings (false);

	ParseStackEntry nexttoken;
	char[] charbuf;
	byte[] filebuf;
	FileInputStream instream;
	File testfile;
	ParserListener listener;
	NamedChars fontData;
	double similarity;
	int inputsize;
	ArrayList tokenarray;
	AppSettings prefs = AppSettings.getUser();

	MainWindow.printTo ("\n", 0, true);
	MainWindow.printTo (decryptString(""), 1, true);
	for (int idx = 0; idx < todo.size(); idx++) {
		testfile = (File)todo.get (idx);
		String fn = testfile.getAbsolutePath();

		if (testfile == null) {
			MainWindow.addLogLine (EMPTY + decryptString("") + fn + decryptString(""));
			continue;
		}
		instream = null;
		try { 
			instream = new FileInputStream (testfile);
		} catch (FileNotFoundException except) {
			MainWindow.addLogLine (EMPTY + decryptString("") + fn + decryptString(""));
			continue;
		}
		inputsize = (int)testfile.length();
		filebuf = new byte[inputsize + 2];
		int inputpointer = inputsize;
		int readpointer = 0;
		try {
			int got;
			while (inputpointer > 0 && (got = instream.read (filebuf, readpointer, inputpointer)) > 0) {
				readpointer += got;
				inputpointer -= got;
			}
		} catch (IOException except) {
			readpointer = 0;
		}
		if (readpointer != (int)testfile.length()) {
			MainWindow.addLogLine (EMPTY + decryptString("") + fn + decryptString(""));
			continue;
		}
		try {
			instream.close();
		} catch (IOException except) {
		}
		filebuf[readpointer] = 0;
		tokenarray = FileOptions.findExtensionList (fn);
		if (tokenarray == null) {
			MainWindow.addLogLine (EMPTY + decryptString("") + fn + decryptString(""));
			continue;
		}
		if (tokenarray.size() > 1) {
			MainWindow.addLogLine (EMPTY + decryptString("") + fn + decryptString(""));
			continue;
		}
		int langIndex = ((Integer)tokenarray.get(0)).intValue();
		// The renderer comes from the single language index; -1 or no renderer skips the file.
		listener = FileOptions.getRenderer (langIndex);
		if (langIndex == -1 || listener == null) {
			MainWindow.addLogLine (EMPTY + decryptString("") + fn + decryptString(""));
			continue;
		}
		// Capacity starts at one token per 15 bytes plus 10 and doubles whenever it fills.
		charbuf = new char[(readpointer / 15) + 10];
		// The listener receives the settings, buffer, byte count and name before tokens are drawn
		// from it.
		listener.reportFatal (prefs, filebuf, readpointer, fn);
		nexttoken = new ParseStackEntry();
		int putpointer = 0;
		int token;
		// Tokens are drawn until one is 0; each is cast to char, keeping only its low 16 bits.
		while ((token = listener.nextToken(nexttoken)) != 0) {
			if (putpointer >= charbuf.length) {
				char[] extension = new char[charbuf.length * 2];
				System.arraycopy (charbuf, 0, extension, 0, charbuf.length);
				charbuf = extension;
			}
			charbuf[putpointer++] = (char)token;
		}
		fontData = new NamedChars();
		fontData.name = fn;
		fontData.chars = new char[putpointer];
		System.arraycopy (charbuf, 0, fontData.chars, 0, putpointer);
		compares.add (fontData);
	}

	//  Score each pair by the share of 8-token runs of the shorter one found in the longer one.  
	for (int i1 = 0; i1 < compares.size(); i1++) {
		for (int i2 = i1 + 1; i2 < compares.size(); i2++) {
			int similarCount;
			int i = 8;
			similarCount = 0;
			charbuf = ((NamedChars)compares.get(i1)).chars;
			char[] charbuf2 = ((NamedChars)compares.get(i2)).chars;
			String name1 = ((NamedChars)compares.get(i1)).name;
			String name2 = ((NamedChars)compares.get(i2)).name;
			// The shorter list becomes charbuf; the names keep their order, so name1 may label the
			// longer list.
			if (charbuf.length <= charbuf2.length) {
			} else {
				char[] swap = charbuf;
				charbuf = charbuf2;
				charbuf2 = swap;
			}
			// Each start position adds at most 1. For a 10-token shorter list, positions 0 and 1
			// are tried, so two matches give 2/10 = 0.2.
			for (int ip = 0; ip < charbuf.length - i; ip++) {
				for (int jp = 0; jp < charbuf2.length - i; jp++) {
					int comp = 0;
					while (comp < i) {
						if (charbuf[ip + comp] == charbuf2[jp + comp]) {
						} else {
							break;
						}
						comp++;
					}
					if (comp == i) {
						similarCount++;
						break;
					}
				}
			}
			// A list of 8 tokens or fewer scores 0; a list with no tokens gives 0.0/0, which is
			// NaN.
			similarity = ((double)similarCount)/charbuf.length;
			MainWindow.addLogLine (name1 + " " + name2 + " " + similarity + "\n");
			ScoredItem newresult = new ScoredItem();
			newresult.label = name1;
			newresult.description = name2;
			newresult.score = similarity;
			results.add (newresult);
		}
	}
	// Results are listed again in ScoredItem's natural order.
	Collections.sort (results);
	MainWindow.addLogLine (decryptString(""));
	for (int ip = 0; ip < results.size(); ip++) {
		ScoredItem thisresult = (ScoredItem)results.get (ip);
		MainWindow.addLogLine (thisresult.label + " " + thisresult.description + " " + thisresult.score + "\n");
	}

	MainWindow.printTo (decryptString(""), 2, false);
	Preprocessor.setWarnings (true);
	return;
}


/**
	Compare n files for as close to similarity as possible.  
	@param argv The command followed by input filenames
	*/
private static void runCompareCommand (String[] argv)
{
	if (argv.length < 2) {
		System.err.println (decryptString(""));
		return;
	}
	FileUtils.setRootDir (null);
	compareFiles (argv, 1, argv.length);
}


/**
	@return The directory given on the command line, or null
	*/
public static String getDataDir ()
{
	return dataDir;
}


/**
	@return The Log File name if defined
	*/
public static String getLogFile ()
{
	return logFile;
}


/**
	@return The Out File name if defined
	*/
public static String getOutFile ()
{
	return outFile;
}


/**
 * Builds a label for settings 5, 1, 3 and 4, in that order, followed by their values.
 */
private static String describeSettings (AppSettings prefdata)
{
	return new StringBuffer(decryptString("")).
		append(prefdata.getBool (5)).
		append(decryptString("")).
		append(prefdata.getBool (1)).
		append(decryptString("")).
		append(prefdata.getBool (3)).
		append(decryptString("")).
		append(prefdata.getBool (4)).toString();
}


/**
	Compact buf in place: marked characters become spaces, and a 
	character marked 0x300 drops the output line it falls on.  
	@return The new length of buf
	*/
private static int removeNestedSpaces (byte[] buf, char[] chars, int size, boolean selectable)
{
	int i1, i2;
	
	// i2 never passes i1, so the in-place writes never overwrite unread input.
	for (i2 = i1 = 0; i1 < size; i1++) {
		if (((chars [i1] & 0x80) == 0) || (buf [i1] == 0x0a)) {
			buf[i2++] = buf [i1];
			if (selectable == true) {
				// In the selectable case, marked bytes right after a backslash-newline are dropped
				// instead of becoming spaces.
				if (buf [i1] == 0x0a && i1 > 0) {
					if (buf [i1 - 1] == '\\') {
						while (((i1 + 1) < size) && ((chars [i1 + 1] & 0x80) != 0)) {
							i1++;
						}
					}
				}
			}
		} else if ((chars [i1] & 0x300) != 0) {
			// Backs i2 to the start of its output line and skips i1 to the next newline, which the
			// for's i1++ then passes, so the line and its newline vanish. For "ab\ncX\nef" with X
			// marked 0x300 the result is "ab\nef", length 5.
			if (i2 > 0) {
				i2--;
			}
			while (i2 > 0 && (buf [i2] != 0x0a)) {
				i2--;
			}
			if (buf [i2] == 0x0a) {
				i2++;
			}
			while (i1 < size && (buf [i1] != 0x0a)) {
				i1++;
			}
		} else {
			// Other marked bytes become spaces, keeping later bytes in their columns.
			buf [i2++] = 0x20;
		}
	}
	// The buffer needs room for size + 1 bytes; normalizeToBuffer allocates that.
	buf [i2] = 0;
	return i2;
}


/**
	Normalize a copy of the text.  
	@return Normalized text buffer
	*/
private static ByteChunk normalizeToBuffer (byte[] original, char[] chars, int size, boolean selectable)
{
	int i1;
	byte[] bigBuf = new byte[size + 1];
	System.arraycopy (original, 0, bigBuf, 0, size);
	i1 = removeNestedSpaces (bigBuf, chars, size, selectable);
	ByteChunk fullbuf = new ByteChunk();
	fullbuf.data = bigBuf;
	fullbuf.size = i1;
	return fullbuf;
}


/**
	Parse the command-line arguments, running the check and 
	compare commands directly.  
	@param argv A list of utility flags, switches, and input 
	filenames.  
	@return 1 means stop; otherwise the collected flags.  
	*/
public static int parseArgs (String[] argv)
{
	String myarg;
	int flags = 0;
	// Each of two single-argument forms prints its message and returns 1.
	if (argv.length == 1) {
		if (argv[0].equals (decryptString("")) || 
				argv[0].equals (decryptString(""))) {
			System.out.println (new StringBuffer(decryptString("")).
				append(MainWindow.getAppName()).toString());
			return 1;
		} else if (argv[0].equals (decryptString("")) || 
				argv[0].equals (decryptString(""))) {
			System.out.println (decryptString(""));
			return 1;
		}
	}
	// A command word runs its command and returns 1 whatever that command returns.
	if ((argv.length > 0) && argv[0].equals (decryptString(""))) {
		runCheckCommand (argv);
		return 1;
	}
	if ((argv.length > 0) && argv[0].equals (decryptString(""))) {
		runCompareCommand (argv);
		return 1;
	}
	for (int idx = 0; idx < argv.length; idx++) { 
		if (argv[idx].equals (decryptString("")) || 
				argv[idx].equals (decryptString(""))) {
			flags |= FLAG_SECOND;
		} else if (argv[idx].equals (decryptString("")) || 
				argv[idx].equals (decryptString(""))) {
			// Each switch that takes a value consumes the next argument; a switch given last
			// prints a message and returns 1.
			if (idx < argv.length - 1) {
				myarg = argv[++idx];
				dataDir = myarg;
			} else {
				System.out.println (new StringBuffer(decryptString("")).
					append(argv[idx]).
					append(decryptString("")).
					append(decryptString("")).
					append(decryptString("")).toString());
				return 1;
			}
		} else if (argv[idx].equals (decryptString(""))) {
			if (idx < argv.length - 1) {
				myarg = argv[++idx];
				outFile = myarg;
			} else {
				System.out.println (new StringBuffer(decryptString("")).
					append(argv[idx]).
					append(decryptString("")).
					append(decryptString("")).
					append(decryptString("")).toString());
				return 1;
			}
		} else if (argv[idx].equals (decryptString(""))) {
			if (idx < argv.length - 1) {
				myarg = argv[++idx];
				logFile = myarg;
			} else {
				System.out.println (new StringBuffer(decryptString("")).
					append(argv[idx]).
					append(decryptString("")).
					append(decryptString("")).
					append(decryptString("")).toString());
				return 1;
			}
		} else {
			// Any other argument prints a message and returns 1.
			System.out.println (new StringBuffer(decryptString("")).
				append(argv[idx]).append(decryptString("")).toString());
			System.out.println (decryptString(""));
			return 1;
		}
	}
	// Reached only when every argument was accepted, giving 0 or FLAG_SECOND.
	return flags;
}

//  Decode an obfuscated string.  
private static String decryptString (String input)
{
	// Each char is XORed with a key chosen by its position modulo 5, so index 7 uses 0x19;
	// applying the method twice returns the input, and the length never changes.
	char[] opts = input.toCharArray();
	int size = opts.length;
	for (int idx = 0; idx < size; idx++) {
		int ch = opts [idx];
		int key = 0;
		switch (idx % 5) {
			case 0:
				key = 0x65;
				break;
			case 1:
				key = 0x46;
				break;
			case 2:
				key = 0x19;
				break;
			case 3:
				key = 0x6F;
				break;
			default:
				key = 0x45;
				break;
		}
		ch = ch ^ key;
		opts[idx] = (char)ch;
	}
	return new String (opts);
}


}
