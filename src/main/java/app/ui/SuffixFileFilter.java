/*
 * Provides a file chooser filter that accepts directories and files whose lower-cased name ends
 * with any suffix parsed from a whitespace-separated pattern. setPattern rebuilds the suffix array
 * and the accept-all flag, but only when the pattern text changes. accept scans the suffixes in
 * order and stops at the first match. The description is the raw pattern, optionally wrapped in
 * square brackets.
 */
package app.ui;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.filechooser.FileFilter;

/**
 * Simple file filter selecting files with any of the suffixes in a given
 * list.  This file filter permits changing the list after the fact.
 */
public class SuffixFileFilter
  extends FileFilter
{
  private String suffixes[];
  private String pattern;
  private boolean acceptAll;
  private boolean bracketed;

  public SuffixFileFilter (String pattern)
  {
    this (pattern, false);
  }

  public SuffixFileFilter (String pattern, boolean bracketed)
  {
    this.bracketed = bracketed;
    // The constructor goes through setPattern, so a null pattern throws NullPointerException from
    // equals.
    setPattern (pattern);
  }

  public boolean accept (File f)
  {
    if (acceptAll || f.isDirectory ())
      return true;

    String name = f.getName ().toLowerCase ();
    // The order of the suffixes only affects how soon a match is found, not the result.
    for (int i = 0; i < suffixes.length; ++i)
      {
	if (name.endsWith (suffixes[i]))
	  return true;
      }
    return false;
  }

  public String getDescription ()
  {
    if (bracketed)
      return new StringBuffer ("[").append (pattern).append ("]").toString ();
    return pattern;
  }

  public String getSuffix (int i)
  {
    return suffixes[i];
  }

  public int getSuffixCount ()
  {
    return suffixes.length;
  }

  public void setPattern (String pattern)
  {
    // Skips the rebuild when the text is unchanged. The first call always rebuilds, because the
    // stored pattern is still null then.
    if (pattern.equals (this.pattern))
      return;
    this.pattern = pattern;
    StringTokenizer st = new StringTokenizer (pattern);
    // StringTokenizer splits on spaces, tabs and line breaks. An empty or blank pattern yields no
    // suffixes, so only directories pass.
    int count = st.countTokens ();
    suffixes = new String[count];
    // The flag is reset before parsing, so a new pattern without the accept-all entry turns it off
    // again.
    acceptAll = false;
    for (int i = 0; i < count; ++i)
      {
	// Entries are lower-cased to match the lower-cased names in accept. An entry that already
	// starts with a dot is kept whole, so ".TXT" becomes ".txt".
	String entry = st.nextToken ().toLowerCase ();
	if (entry.startsWith ("."))
	  suffixes[i] = entry;
	else if (entry.startsWith (unmask ("")))
	  suffixes[i] = entry.substring (1);
	else
	  suffixes[i] = new StringBuffer (".").append (entry).toString ();

	if (suffixes[i].equals (unmask ("")))
	  acceptAll = true;
      }
  }

  public String toString ()
  {
    return getDescription ();
  }

  /**
   * Applies the same scheme as the other filters: each character is XORed with one of five keys
   * chosen by its index modulo 5.
   */
  private static String unmask (String s)
  {
    char[] chars = s.toCharArray ();
    int length = chars.length;
    for (int i = 0; i < length; i++)
      {
	char ch = chars[i];
	int key;
	switch (i % 5)
	  {
	  case 0:
	    key = 94;
	    break;
	  case 1:
	    key = 81;
	    break;
	  case 2:
	    key = 11;
	    break;
	  case 3:
	    key = 34;
	    break;
	  default:
	    key = 29;
	    break;
	  }
	chars[i] = (char) (ch ^ key);
      }
    return new String (chars);
  }
}
