package app.ui;

import java.io.File;
import java.util.EventObject;

/**
 * Event coupling an object with a file.
 */
public class FileEvent extends EventObject
{
  File file;

  public FileEvent (Object source, File file)
  {
    super (source);
    this.file = file;
  }

  public File getFile ()
  {
    return file;
  }
}
