/*
 * Turns file paths into items that carry a display string and, where possible, a path relative to
 * a base directory. create decodes a stored path (absolute, base-relative with leading up-steps
 * and % escapes, or plain) into a FileItem. makeRelativeTo goes the other way, climbing from the
 * base until it contains the file and recording each climb. equals compares the relative flag and
 * display path on top of the file path.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

/**
 * A file that also keeps an encoded display path, made relative to a
 * base directory where possible.
 *
 * <p>The relative path is null unless the item has been made relative
 * to a base.
 */
public class FileItem extends FileNode
{
   /**
    * True only after makeRelativeTo found an ancestor of the base that contains the file.
    */
   protected boolean relative;
   /**
    * Text shown for the item; for relative items it encodes the climbs and escapes separators and
    * percent signs.
    */
   protected String displayPath;
   protected String relativePath; // null unless relative to a base

   /**
    * The first file becomes this item's path and the second is the base it is made relative to;
    * create passes the decoded file first.
    */
   public FileItem(File homeDir,File randomFile,ArrayList children)
   {
      super(homeDir.getAbsolutePath(),children);

      makeRelativeTo(randomFile);
   }

   public FileItem(String path,ArrayList children)
   {
      super(path,children);

      relative=false;

      // A path with one fixed prefix gets a second fixed prefix in front for display; other paths
      // show as given.
      if (path.startsWith(decrypt("")))
      {
         displayPath=decrypt("")+path;
      } else
      {
         displayPath=path;
      }
   }

   /**
    * Create file item from an encoded path and a base file.
    *
    * @param randomPath an encoded path, in which:
    * <dl>
    * <dt>%u</dt><dd>go up a directory from the base (at the start of the relative part)</dd>
    * <dt>%s</dt><dd>use the system separator as a path delimiter</dd>
    * </dl>
    * Any other character following % is taken literally.
    */
   public static FileItem create(String randomPath,File baseDir,ArrayList children)
   {
      // Labelled block: breaking out of it skips to the plain-path fallback at the end of the
      // method.
      useAbsolutePath: if (randomPath.startsWith(decrypt("")))
      {
         // generate absolute path
         String absoluteFrom=randomPath.substring(4);
         // The first four characters are dropped and the rest is used as the path.
         return new FileItem(absoluteFrom,children);
      } else if (randomPath.startsWith(decrypt("")))
      {
         // A relative path with no base cannot be resolved, so it falls through to a plain item.
         if (baseDir==null) break useAbsolutePath;

         int length=randomPath.length();
         // Decoding starts after a two-character prefix.
         int scan=2;
         // A file given as base is replaced by its directory.
         if (!baseDir.isDirectory()) baseDir=baseDir.getParentFile();

         File whence=baseDir;

         while(true)
         {
            // Each leading %u pair moves one directory up; the first other character, or a lone
            // trailing %, ends the climb.
            if ((scan>=length-1) || (randomPath.charAt(scan)!='%') || (randomPath.charAt(scan+1)!='u'))
            {
               break;
            } else
            {
               scan+=2;
            }

            whence=whence.getParentFile();
            // Climbing past the root leaves whence null, and new File(null, child) then resolves
            // the rest as a plain path.
            if (whence==null) break;
         }
         char[] buffer=new char[length];
         int output=0;
         for(;scan<length;scan++)
         {
            char scanChar=randomPath.charAt(scan);
            // %s becomes the platform separator, % before any other character yields that
            // character, and a final lone % is copied as is. Example: base /x/y/z with %u%ua%sb
            // after the prefix climbs to /x and yields /x/a/b.
            if ((scanChar=='%') && (scan!=length-1))
            {
               scanChar=randomPath.charAt(++scan);
               if (scanChar=='s')
               {
                  buffer[output++]=File.separatorChar;
               } else
               {
                  buffer[output++]=scanChar;
               }

            } else
            {
               buffer[output++]=scanChar;
            }
         }

         String randomFromLocal=new String(buffer,0,output);
         File randomFile=new File(whence,randomFromLocal);

         // The decoded file is made relative to the original base directory, not to whence.
         return new FileItem(randomFile,baseDir,children);
      }

      return new FileItem(randomPath,children);
   }

   /**
    * For file items, also compares the relative flag and display path
    */
   public boolean equals(Object obj)
   {
      // Non-File objects never match; a plain File is compared by path only.
      if ((obj==null) || !(obj instanceof File)) return false;
      if (!(obj instanceof FileItem)) return super.equals(obj);

      FileItem that=(FileItem)obj;

      return (that.relative==relative) && super.equals(obj) && that.displayPath.equals(displayPath);
   }

   public String getParentPath()
   {
      // Without a relative path, returns the absolute parent directory with a trailing separator,
      // or an empty string when there is no parent.
      if (relativePath==null)
      {
         File parent=getParentFile();
         if (parent==null) return "";

         String parentPath=parent.getAbsolutePath();
         if (!parentPath.endsWith(File.separator))
         {
            parentPath=new StringBuffer(parentPath).append(File.separatorChar).toString();
         }
         return parentPath;
      } else
      {
         return relativePath;
      }
   }

   public String getDisplayPath()
   {
      return displayPath;
   }

   public boolean isRelative()
   {
      return relative;
   }

   public boolean makeRelativeTo(File baseFile)
   {
      // Clears the previous relative state first, so a failed call leaves the item absolute.
      relative=false;
      relativePath=null;

      String absolutePath=getAbsolutePath();
      // With no base the display path is the absolute path and the call still reports success.
      if (baseFile==null)
      {
         if (absolutePath.startsWith(decrypt("")))
         {
            absolutePath=decrypt("")+absolutePath;
         }
         displayPath=absolutePath;
         return true;
      }

      if (!baseFile.isDirectory()) baseFile=baseFile.getParentFile();

      String basePath=baseFile.getAbsolutePath();
      // The trailing separator keeps /a/bc from counting as inside /a/b.
      if (!basePath.endsWith(File.separator))
      {
         basePath=new StringBuffer(basePath).append(File.separatorChar).toString();
      }

      boolean r=true;

      StringBuffer old=new StringBuffer(decrypt(""));
      StringBuffer relative=new StringBuffer();

      // Climbs one parent per mismatch, adding an up step to both the display text and the
      // relative path; returns false once no ancestor contains the file.
      while(!absolutePath.startsWith(basePath))
      {
         r=false;

         baseFile=baseFile.getParentFile();
         if (baseFile==null)
         {
            if (absolutePath.startsWith(decrypt("")))
            {
               absolutePath=decrypt("")+absolutePath;
            }
            displayPath=absolutePath;
            return false;
         }

         basePath=baseFile.getAbsolutePath();
         if (!basePath.endsWith(File.separator))
         {
            basePath=new StringBuffer(basePath).append(File.separatorChar).toString();
         }
         old.append(decrypt(""));
         relative.append(new StringBuffer(decrypt("")).append(File.separatorChar).toString());
      }

      this.relative=true;
      String suffix=absolutePath.substring(basePath.length());
      relative.append(suffix);
      relativePath=new String(relative);
      // Keeps only the directory part: base /a/b/ and file /a/c/d.txt give one up step plus
      // c/d.txt, trimmed to the up step plus c/. A suffix with no separator and no climbs gives an
      // empty string.
      int lastSep=relativePath.lastIndexOf(File.separatorChar);
      if ((lastSep>=0) && (lastSep<relativePath.length()-1))
      {
         relativePath=relativePath.substring(0,lastSep+1);
      } else
      if (lastSep==-1)
      {
         relativePath="";
      }

      int length=suffix.length();
      // Builds the display text from the suffix, replacing each separator and each % with fixed
      // escape text and copying other characters.
      for(int loop=0;loop<length;loop++)
      {
         char ch=suffix.charAt(loop);
         if (ch==File.separatorChar)
         {
            old.append(decrypt(""));
         } else if (ch=='%')
         {
            old.append(decrypt(""));
         } else
         {
            old.append(ch);
         }
      }

      displayPath=new String(old);
      return true;
   }

   public void updateRelative(File baseFile)
   {
      if (!relative) return;
      // caution: may become absolute
      makeRelativeTo(baseFile);
   }

   /**
    * XORs each character with a value chosen by its position modulo five.
    */
   private static String decrypt(String passkey)
   {
      char[] xorArray=passkey.toCharArray();
      int length=xorArray.length;

      for(int scan=0;scan<length;scan++)
      {
         int xorValue=0;
         switch(scan%5)
         {
         case 0: xorValue=55; break;
         case 1: xorValue=19; break;
         case 2: xorValue=124; break;
         case 3: xorValue=109; break;
         default:xorValue=118; break;
         }
         xorArray[scan]^=xorValue;
      }
      return new String(xorArray);
   }
}
