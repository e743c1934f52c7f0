package app.ui;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * This subclass of image icon permits using an image located in this
 * application's data directory.
 */
public class AppIcon
  extends ImageIcon
{

  public AppIcon (String filename)
  {
    super (new File (MainWindow.getAppDataDir(), filename).getAbsolutePath ());
  }
}
