/*
 * main works out the install directory from where a class resource was loaded, checks it, points
 * MainWindow's static directories at it, parses the arguments, and derives a version code and a
 * system description from the Java and OS properties. It then reads the saved data directory and
 * root directory settings and claims each one with a lock file, asking the user what to do if that
 * lock already exists. Last, it shows a splash window and schedules EngineStarter on the event
 * thread. The static fields pass values to EngineStarter, SplashCloser and WindowDisposer through
 * package-level accessors, so main must set them before those classes run.
 */
import app.editor.TextChecker;
import app.ui.CommonUtils;
import app.ui.DelayedReveal;
import app.ui.AppWindowBase;
import app.ui.FileUtils;
import app.ui.ExternalRunner;
import app.ui.FileBrowser;
import app.ui.MainWindow;
import app.ui.ParsedNumber;
import app.ui.SplashWindow;

import java.applet.Applet;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Grasp extends Applet
{
   private boolean ready = false;
   /**
    * Main window built by EngineStarter; it is null until that Runnable has run on the event
    * thread.
    */
   private static MainWindow core;
   /**
    * Splash window shown by main; WindowDisposer hides it and sets this back to null.
    */
   private static SplashWindow mainWindow;
   /**
    * Created in main before the splash opens and passed into MainWindow; WindowDisposer calls
    * reveal on it and then clears it.
    */
   private static DelayedReveal session;
   /**
    * Bits returned by TextChecker.parseArgs: bit 0x1 makes main exit early, and bit 0x2 reaches
    * MainWindow as a boolean.
    */
   private static int flags;
   /**
    * Java major version: the first number when it is above 1, otherwise the second, so 1.8.0 gives
    * 8 and 11.0.2 gives 11.
    */
   private static int version;
   /**
    * The OS/architecture segment and the vendor segment chosen in main, followed by the version
    * digits.
    */
   private static String versionCode;
   private static String systemInfo;

   static SplashWindow getMainWindow()
   {
      return mainWindow;
   }

   static void setMainWindow(SplashWindow splashWindow)
   {
      mainWindow = splashWindow;
   }

   static DelayedReveal getSession()
   {
      return session;
   }

   static void setSession(DelayedReveal reveal)
   {
      session = reveal;
   }

   static int getFlags()
   {
      return flags;
   }

   static int getVersion()
   {
      return version;
   }

   static String getVersionCode()
   {
      return versionCode;
   }

   static String getSystemInfo()
   {
      return systemInfo;
   }

   static MainWindow getEngine()
   {
      return core;
   }

   static void setEngine(MainWindow engine)
   {
      core = engine;
   }

   /**
    * Caches the class that main looks up by name, so the lookup runs only on first use.
    */
   static Class appClass;

   /**
    * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
    * lookup in main needs no try block.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Asked when a lock file already exists in the data directory (forDataDir true) or the root
    * directory. Answer 3 exits, 2 calls FileUtils.release, and 1 clears the MainWindow session.
    * Only 0 or 1 returns true, and then the caller marks the existing lock for deletion on exit.
    */
   private static boolean showPathDialog(boolean forDataDir, File directory)
   {
      int choice;
      if (forDataDir)
      {
         choice = JOptionPane.showOptionDialog(null, new StringBuffer(decode("")).append(directory.getAbsolutePath()).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).toString(), decode(""), -1, 3, null, new String[] { decode(""), decode(""), decode(""), decode("") }, decode(""));
      }
      else
      {
         choice = JOptionPane.showOptionDialog(null, new StringBuffer(decode("")).append(directory.getAbsolutePath()).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).append(decode("")).toString(), decode(""), -1, 3, null, new String[] { decode(""), decode(""), decode(""), decode("") }, decode(""));
      }
      if (choice == 3)
      {
         System.exit(1);
      }
      if (choice == 2)
      {
         FileUtils.release(forDataDir);
      }
      if (choice == 1)
      {
         MainWindow.clearSession();
      }
      // Closing the dialog yields -1, which returns false, so the existing lock file is left in
      // place.
      return choice == 0 || choice == 1;
   }

   /**
    * A null error is passed when no root directory is available. Choosing the button at index 1
    * exits, and any other answer lets startup continue.
    */
   private static void showIOError(IOException error)
   {
      String message;
      if (error == null)
      {
         message = decode("");
      }
      else
      {
         message = error.getMessage();
      }
      if (JOptionPane.showOptionDialog(null, new StringBuffer(decode("")).append(message).append(decode("")).append(decode("")).append(decode("")).append(decode("")).toString(), decode(""), -1, 3, null, new String[] { decode(""), decode("") }, decode("")) == 1)
      {
         System.exit(1);
      }
   }

   public static void main(String[] args)
   {
      // Finds a resource through the named class and works out the base directory from the path of
      // its URL; the URL itself is later given to MainWindow.setHelpUrl.
      URL resourceUrl = (appClass != null ? appClass : (appClass = classForName(decode("")))).getResource(decode(""));
      String path = resourceUrl.getFile();
      String originalPath = path;
      // Cut a jar URL at the '!' separating the archive from its entry
      int bangIndex = path.lastIndexOf(33);
      if (bangIndex >= 0)
      {
         // Inside a jar, the part before '!' is the archive's own URL, so resourceUrl is rebuilt
         // from it; if that URL is malformed, resourceUrl becomes null.
         path = path.substring(0, bangIndex);
         try
         {
            resourceUrl = new URL(path);
         }
         catch (MalformedURLException e)
         {
            resourceUrl = null;
         }
         // Drops a fixed prefix when present, so the remainder can be split as a file path.
         if (path.startsWith(decode("")))
         {
            path = path.substring(decode("").length());
         }
      }
      // When the tested system property matches, slashes become backslashes and a leading slash
      // before a drive letter is removed, e.g. /C:/app/x.jar becomes C:\app\x.jar.
      if (System.getProperty(decode("")).startsWith(decode("")))
      {
         path = path.replace('/', '\\');
         if (path.charAt(0) == '\\' && path.length() > 2 && path.charAt(2) == ':')
         {
            path = path.substring(1);
         }
      }
      // The base directory is everything before the last separator; a path with no separator gives
      // none, so startup stops with status 1.
      int separatorIndex = path.lastIndexOf(File.separatorChar);
      if (separatorIndex < 0)
      {
         System.err.println(new StringBuffer(decode("")).append(originalPath).append(decode("")).toString());
         System.exit(1);
      }
      String baseDir = path.substring(0, separatorIndex);
      // appDir must exist, be a directory and be readable; each failed check prints its own
      // message and exits with status 1.
      File appDir = new File(baseDir, decode(""));
      if (!appDir.exists())
      {
         System.err.println(new StringBuffer(decode("")).append(appDir.getPath()).append(decode("")).toString());
         System.exit(1);
      }
      if (!appDir.isDirectory())
      {
         System.err.println(new StringBuffer(decode("")).append(appDir.getPath()).append(decode("")).toString());
         System.exit(1);
      }
      if (!appDir.canRead())
      {
         System.err.println(new StringBuffer(decode("")).append(appDir.getPath()).append(decode("")).append(decode("")).toString());
         System.exit(1);
      }
      MainWindow.setHelpUrl(resourceUrl);
      MainWindow.setAppDataDir(appDir);
      MainWindow.setLastDir(new File(baseDir, decode("")));
      MainWindow.setConfigDir(new File(baseDir, decode("")));
      int options = TextChecker.parseArgs(args);
      // Option bit 0x1 ends the program right after argument parsing with status 0, first pausing
      // 8 seconds when MainWindow reports OS type 1.
      if ((options & 0x1) != 0)
      {
         if (MainWindow.getOsType() == 1)
         {
            CommonUtils.sleepMillis(8000);
         }
         System.exit(0);
      }
      ExternalRunner.setUserValue(TextChecker.getLogFile());
      String dataDirArg = TextChecker.getDataDir();
      // A directory from TextChecker.getDataDir, when given, becomes the temp directory in place
      // of the default under baseDir.
      if (dataDirArg != null)
      {
         MainWindow.setTempDir(new File(dataDirArg));
      }
      else
      {
         MainWindow.setTempDir(new File(baseDir, decode("")));
      }
      String javaVersion = System.getProperty(decode(""));
      int l;
      int m;
      // l, m and n receive up to three numbers from the Java version string. Each later parse
      // starts one character past the previous result to skip the separator, and the first failure
      // leaves the remaining numbers at 0.
      int n = m = l = 0;
      ParsedNumber parsed = new ParsedNumber();
      int pos = 0;
      if ((pos = CommonUtils.parseNumber(javaVersion, pos, parsed)) >= 0)
      {
         l = parsed.intValue;
         if ((pos = CommonUtils.parseNumber(javaVersion, pos + 1, parsed)) >= 0)
         {
            m = parsed.intValue;
            if ((pos = CommonUtils.parseNumber(javaVersion, pos + 1, parsed)) >= 0)
            {
               n = parsed.intValue;
            }
         }
      }
      // Windows are resizable by default for any version above 1.2, e.g. 1.3 (m=3) or 11 (l=11),
      // but not 1.2 itself.
      if (m > 2 || l > 1)
      {
         AppWindowBase.setDefaultResizable(true);
      }
      String osArch = System.getProperty(decode(""));
      String osName = System.getProperty(decode(""));
      String osVersion = System.getProperty(decode(""));
      StringBuffer versionCodeBuffer = new StringBuffer();
      // The version code's first segment depends on the OS name and architecture, the second on
      // the Java vendor. The last is l, m and n run together, so 1.8.0 adds 180 and 11.0.2 adds
      // 1102.
      if (osName.endsWith(decode("")))
      {
         if (osArch.equals(decode("")))
         {
            versionCodeBuffer.append(decode(""));
         }
         else if (osArch.startsWith(decode("")))
         {
            versionCodeBuffer.append(decode(""));
         }
         else
         {
            versionCodeBuffer.append(decode(""));
         }
      }
      else if (osArch.equals(decode("")) && osName.equals(decode("")) && (osVersion.startsWith("") || osVersion.startsWith("")))
      {
         versionCodeBuffer.append(decode(""));
      }
      else
      {
         versionCodeBuffer.append(decode(""));
      }
      String javaVendor = System.getProperty(decode(""));
      if (javaVendor.startsWith(decode("")))
      {
         versionCodeBuffer.append(decode(""));
      }
      else if (javaVendor.startsWith(decode("")))
      {
         versionCodeBuffer.append(decode(""));
      }
      else
      {
         versionCodeBuffer.append(decode(""));
      }
      versionCodeBuffer.append(new StringBuffer().append(l).append(m).append(n).toString());
      String systemDescription = new StringBuffer(decode("")).append(javaVendor).append(decode("")).append(javaVersion).append(decode("")).append(osName).append(" ").append(osArch).append(" ").append(osVersion).append(decode("")).toString();
      // Versions below 1.2 (l=1 with m 0 or 1) print the system description with a message and
      // exit with status 1.
      if (l == 1 && m < 2)
      {
         System.err.println(new StringBuffer("\n").append(systemDescription).append(decode("")).toString());
         System.exit(1);
      }
      // One specific version string is refused with an error dialog.
      if (javaVersion.equals(decode("")))
      {
         CommonUtils.showMainError(decode(""));
         System.exit(1);
      }
      version = l > 1 ? l : m;
      versionCode = new String(versionCodeBuffer);
      systemInfo = systemDescription;
      // A String result is shown as a warning. A char array holds the saved settings: its first
      // line is the data directory path, and any text after the first newline becomes
      // FileBrowser's initial directory. A null result skips this step.
      Object dataDirContent = FileUtils.readChars(new File(appDir, decode("")));
      if (dataDirContent instanceof String)
      {
         JOptionPane.showMessageDialog(null, new StringBuffer(String.valueOf((String)dataDirContent)).append(decode("")).toString(), decode(""), 2);
      }
      else if (dataDirContent != null)
      {
         String dataDirPath = new String((char[])dataDirContent).trim();
         int newlineIndex = dataDirPath.indexOf(10);
         if (newlineIndex >= 0)
         {
            FileBrowser.setInitialDir(dataDirPath.substring(newlineIndex + 1));
            dataDirPath = dataDirPath.substring(0, newlineIndex);
         }
         // The data directory is locked only when it was accepted and is writable. createNewFile
         // returns false when the lock already exists. An IOException leaves created true, so no
         // dialog appears and the lock is only marked for deletion on exit.
         if (dataDirPath.length() > 0 && FileUtils.setDataDir(dataDirPath) && FileUtils.getWritable())
         {
            File dataDir;
            if ((dataDir = FileUtils.getDataDir()) != null)
            {
               File lockFile = new File(dataDir, decode(""));
               boolean created = true;
               try
               {
                  created = lockFile.createNewFile();
               }
               catch (IOException e)
               {
               }
               if (!created)
               {
                  if (showPathDialog(true, dataDir))
                  {
                     lockFile.deleteOnExit();
                  }
               }
               else
               {
                  lockFile.deleteOnExit();
               }
            }
         }
      }
      // The root path comes from a file in the data directory when that file reads as chars;
      // otherwise it comes from TextChecker.getOutFile. A saved path with the tested prefix has
      // its first four characters replaced by a system property value.
      String rootPath = null;
      File savedDataDir;
      if ((savedDataDir = FileUtils.getDataDir()) != null)
      {
         Object rootContent = FileUtils.readChars(new File(savedDataDir, decode("")));
         if (rootContent instanceof char[])
         {
            rootPath = new String((char[])rootContent);
            if (rootPath.startsWith(decode("")))
            {
               rootPath = new StringBuffer(String.valueOf(System.getProperty(decode("")))).append(rootPath.substring(4)).toString();
            }
         }
      }
      if (rootPath == null)
      {
         rootPath = TextChecker.getOutFile();
      }
      // If a saved or given root path fails, a warning is shown and setRootDir is retried with
      // null. A second failure, or a failure when there was no path, shows an error and exits with
      // status 1.
      String rootError = FileUtils.setRootDir(rootPath);
      if (rootError != null && rootPath != null)
      {
         CommonUtils.showWarningMain(new StringBuffer(String.valueOf(rootError)).append(decode("")).toString());
         rootError = FileUtils.setRootDir(null);
      }
      if (rootError != null)
      {
         CommonUtils.showMainError(rootError);
         System.exit(1);
      }
      // With no root directory, the user only gets the error prompt. Otherwise the root is locked
      // as the data directory was, except that an IOException is reported through showIOError and
      // still leaves created true.
      File rootDir = FileUtils.getRootDir();
      if (rootDir == null)
      {
         showIOError((IOException)null);
      }
      else
      {
         File rootLockFile = new File(rootDir, decode(""));
         boolean created = true;
         try
         {
            created = rootLockFile.createNewFile();
         }
         catch (IOException e)
         {
            showIOError(e);
         }
         if (!created)
         {
            if (showPathDialog(false, rootDir))
            {
               rootLockFile.deleteOnExit();
            }
         }
         else
         {
            rootLockFile.deleteOnExit();
         }
      }
      // The session is created before the splash so EngineStarter can pass it on. SplashCloser is
      // registered before setVisible so it sees the window's opening event.
      File splashImage = new File(appDir, decode(""));
      session = new DelayedReveal();
      mainWindow = new SplashWindow(splashImage.getPath(), new StringBuffer(decode("")).append(MainWindow.getAppName()).toString());
      mainWindow.addWindowListener(new SplashCloser());
      mainWindow.setVisible(true);
      // After a one-second pause, main stores the flags before invokeLater, because EngineStarter
      // reads them when it runs.
      CommonUtils.sleepMillis(1000);
      flags = options;
      SwingUtilities.invokeLater(new EngineStarter());
   }

   // XOR-decodes an embedded string with a repeating five-value key
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      for (int i = 0; i < length; i++)
      {
         int position = i;
         char current = chars[position];
         int key;
         // The key is chosen by i % 5, so the sequence restarts every five characters; because XOR
         // undoes itself, running this twice returns the input.
         switch (i % 5)
         {
            case 0:
               key = 2;
               break;
            case 1:
               key = 45;
               break;
            case 2:
               key = 12;
               break;
            case 3:
               key = 35;
               break;
            default:
               key = 77;
         }
         chars[position] = (char)(current ^ key);
      }
      return new String(chars);
   }
}
