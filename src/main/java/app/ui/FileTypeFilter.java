/*
 * Provides a file chooser filter keyed on an integer file type, with one shared instance per type
 * held in a lazily built static array. accept looks up the type values that FileUtils records for
 * a file and matches them against the filter's type, and a negative type accepts every file.
 * Descriptions and extension lists come from FileOptions.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * This class provides a file filter which accepts files with some
 * specific type.  Objects of this class are unique for any given type,
 * so they can be compared by reference.
 */
public class FileTypeFilter
  extends FileFilter
{
  private int type;

  private static FileTypeFilter instances[];

  private FileTypeFilter (int type)
  {
    this.type = type;
  }

  public boolean accept (File f)
  {
    // A negative type acts as a match-all filter, and directories always pass so the chooser can
    // still navigate into them.
    if (type < 0 || f.isDirectory ())
      return true;

    ArrayList types = FileUtils.getValues (CommonUtils.getParentPath (f),
					   f.getName ());
    // Files with no recorded types are rejected; a file with several types passes if any one of
    // them matches.
    if (types == null)
      return false;
    for (int i = 0; i < types.size (); ++i)
      {
	if (((Integer) types.get (i)).intValue () == type)
	  return true;
      }
    return false;
  }

  public boolean equals (Object o)
  {
    if (o == null)
      return false;
    if (o instanceof FileTypeFilter)
      return type == ((FileTypeFilter) o).type;
    return false;
  }

  public String getDescription ()
  {
    if (type < 0)
      return unmask ("");
    return new StringBuffer (String.valueOf (FileOptions.getName (type))).append (unmask ("")).toString ();
  }

  public String[] getTypeNames ()
  {
    return FileOptions.getExtensions (type);
  }

  public static FileTypeFilter forType (int type)
  {
    // The array has one slot per kind plus one and is indexed by type + 1, so type -1 lands in
    // slot 0. A type below -1, or at or above the kind count, throws
    // ArrayIndexOutOfBoundsException.
    if (instances == null)
      instances = new FileTypeFilter[FileOptions.getKindCount () + 1];
    if (instances[type + 1] == null)
      instances[type + 1] = new FileTypeFilter (type);
    return instances[type + 1];
  }

  public int getType ()
  {
    return type;
  }

  public String toString ()
  {
    return getDescription ();
  }

  /**
   * XORs each character with one of five fixed keys chosen by its index modulo 5. Applying it
   * twice restores the input, so the same routine both masks and unmasks.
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
	    key = 79;
	    break;
	  case 1:
	    key = 111;
	    break;
	  case 2:
	    key = 89;
	    break;
	  case 3:
	    key = 41;
	    break;
	  default:
	    key = 73;
	    break;
	  }
	chars[i] = (char) (ch ^ key);
      }
    return new String (chars);
  }
}
