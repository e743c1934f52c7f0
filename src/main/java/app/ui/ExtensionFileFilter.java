/*
 * Accepts directories and files whose lower-cased name ends with a dot followed by the given
 * extension; toString returns the description.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Simple file filter selecting files with a simple extension.
 */
public class ExtensionFileFilter
  extends FileFilter
{
  private String extension;
  private String description;

  public ExtensionFileFilter (String extension, String description)
  {
    // Stored lower-cased with a leading dot, so "TXT" matches "a.txt" and "B.TXT" but not "atxt".
    this.extension = new StringBuffer (".").append (extension.toLowerCase ()).toString ();
    this.description = description;
  }

  public boolean accept (File f)
  {
    return f.isDirectory ()
	   || f.getName ().toLowerCase ().endsWith (extension);
  }

  public String getDescription ()
  {
    return description;
  }

  public String getExtension ()
  {
    return extension;
  }

  public String toString ()
  {
    return getDescription ();
  }
}
