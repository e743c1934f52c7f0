/*
 * Sorts directory entries by file name alone, without reading the files.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;

// Accepts the per-directory index files of the disk cache: FileUtils.INDEX_PREFIX followed by an int id
class CacheFileFilter implements FileFilter {
   public boolean accept(File file) {
      String name = file.getName();
      if (!name.startsWith(FileUtils.INDEX_PREFIX)) {
         return false;
      }

      try {
         // parseInt also accepts a leading minus, as in "-3". An empty rest or a number beyond int
         // range throws and is rejected.
         Integer.parseInt(name.substring(FileUtils.INDEX_PREFIX.length()));
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }
}
