/*
 * Keeps a disk cache of text entries grouped by source directory, under a root directory. A master
 * index in cacheDir pairs each directory path with a numeric id. Each id owns an index file of
 * name and bounds lines and a data file in which every entry has a byte slot. storeFile and
 * readStoredFile find the id through resolveId, load the id's index into the shared entries table
 * (remembered by currentFile), and keep the slots packed from offset zero with writeEntry and
 * removeEntry, tracking dataEnd. getValues builds a per-directory table of kind codes from entry
 * headers and otherwise falls back to FileOptions. Most methods return null on success and a
 * message string on failure, and the cache calls return null until setRootDir has set cacheDir or
 * after release(false).
 */
package app.ui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class FileUtils {
   /**
    * Prefix of each per-directory index file name; the directory's id is appended to it.
    */
   static final String INDEX_PREFIX = decode("");
   /**
    * Set by setRootDir; cacheDir is created inside it.
    */
   private static File rootDir;
   private static File cacheDir;
   /**
    * Set by setDataDir; altDir is created inside it.
    */
   private static File dataDir;
   private static File altDir;
   private static Random random;
   /**
    * Becomes true only when setDataDir's temporary-file probe succeeds; release(true) sets it back
    * to false.
    */
   private static boolean writable;
   /**
    * Set by release(false), and no code here resets it.
    */
   private static boolean disabled;
   /**
    * Maps a directory File to its id Integer; only ids that were found are stored, so an unlisted
    * directory rereads the master index on every lookup.
    */
   private static TwoGenerationCache idCache;
   /**
    * After the first successful rebuild, resolveId's random rebuild chance drops from 1 in 30 to 1
    * in 200.
    */
   private static boolean indexBuilt;
   private static CacheFileFilter filter;
   /**
    * Entry name to a one-element ArrayList holding a kind Integer, for the directory in
    * currentKey.
    */
   private static Hashtable lookup;
   private static String currentKey;
   /**
    * The index file whose contents are in entries; null when none is loaded or the last load
    * failed.
    */
   private static File currentFile;
   /**
    * Name to WindowBounds, where x is the data offset, width the bytes in use, y the slot size and
    * height the byte offset of the entry's bounds line in the index file.
    */
   private static Hashtable entries;
   /**
    * The largest x + y among the entries, which is where the next new slot starts.
    */
   private static int dataEnd;

   /**
    * Appends a directory-path line and an id line at the end of the master index, in the pair
    * layout that resolveId and rebuildIndex read.
    */
   private static String appendIndexEntry(File dir, String id) {
      File indexFile = new File(cacheDir, decode(""));
      String line = new StringBuffer(String.valueOf(dir.getAbsolutePath())).append("\n").append(id).append("\n").toString();
      return writeAt(indexFile, (int)indexFile.length(), line);
   }

   // Rewrites the index from the cache files whose source directory still exists
   private static String rebuildIndex() {
      // The filter is created on first use and then reused.
      if (filter == null) {
         filter = new CacheFileFilter();
      }

      File[] files = cacheDir.listFiles(filter);
      File indexFile = new File(cacheDir, decode(""));

      BufferedWriter writer;
      try {
         writer = new BufferedWriter(new FileWriter(indexFile));
      } catch (IOException e) {
         return CommonUtils.describeFileErrorAt(e, indexFile, decode(""));
      }

      int index;
      try {
         // A header line comes first; resolveId skips the first line before reading pairs.
         writer.write(decode(""));
         index = 0;
      } catch (IOException e) {
         CommonUtils.closeQuietly(writer);
         String error = CommonUtils.describeFileErrorWith(e, indexFile, decode(""));
         indexFile.delete();
         return error;
      }

      // Each file from the listing is checked on its own; one that cannot be opened or read is
      // skipped and keeps its place in neither direction.
      while(index < files.length) {
         BufferedReader reader;
         try {
            reader = new BufferedReader(new FileReader(files[index]));
         } catch (FileNotFoundException e) {
            ++index;
            continue;
         }

         String line;
         try {
            // The first line is the header; the second is the source directory path that
            // writeIndex stored.
            reader.readLine();
            line = reader.readLine();
         } catch (IOException e) {
            CommonUtils.closeQuietly(reader);
            ++index;
            continue;
         }

         CommonUtils.closeQuietly(reader);
         // The directory is gone or the file is too short, so the file and its companion (same id
         // after a different prefix) are deleted and left out of the rebuilt index.
         if (line == null || !(new File(line)).exists()) {
            files[index].delete();
            line = new StringBuffer(decode("")).append(files[index].getName().substring(3)).toString();
            (new File(files[index].getParentFile(), line)).delete();
         } else {
            try {
               writer.write(line);
               writer.write(10);
               // The id is the file name without its first three characters.
               writer.write(files[index].getName().substring(3));
               writer.write(10);
            } catch (IOException e) {
               CommonUtils.closeQuietly(writer);
               line = CommonUtils.describeFileErrorWith(e, indexFile, decode(""));
               indexFile.delete();
               return line;
            }
         }

         ++index;
      }

      CommonUtils.closeQuietly(writer);
      // Reached only when every surviving entry was written.
      indexBuilt = true;
      return null;
   }

   /**
    * Clearing currentKey makes the next getValues call reload the table, even for the same
    * directory.
    */
   public static void clearLookup() {
      lookup.clear();
      currentKey = null;
   }

   /**
    * Creates the index and data files for a directory's first entry. The slot is twice the text's
    * byte length with a minimum of 50, so 30 bytes give 60 and 10 bytes give 50.
    */
   private static String writeNewEntry(File indexFile, File dataFile, String dirPath, String name, String text) {
      currentFile = indexFile;
      entries.clear();
      int length = text.getBytes().length;
      int capacity = length * 2;
      if (capacity < 50) {
         capacity = 50;
      }

      // The bounds line's offset is two bytes counted for the header, plus the dirPath line and
      // the name line, which is the same count writeIndex makes.
      WindowBounds bounds = new WindowBounds(0, length, capacity, 2 + dirPath.getBytes().length + 1 + name.getBytes().length + 1);
      entries.put(name, bounds);
      // writeIndex also sets dataEnd to the slot's end, so the data file can be shorter than
      // dataEnd until the slot is filled.
      String error = writeIndex(indexFile, dirPath);
      if (error != null) {
         return error;
      } else {
         BufferedWriter writer;
         try {
            writer = new BufferedWriter(new FileWriter(dataFile));
         } catch (IOException e) {
            return CommonUtils.describeFileErrorAt(e, dataFile, decode(""));
         }

         try {
            writer.write(text);
         } catch (IOException e) {
            return CommonUtils.describeFileErrorWith(e, dataFile, decode(""));
         }

         CommonUtils.closeQuietly(writer);
         return null;
      }
   }

   /**
    * Removes an entry and closes its gap. With slots at x=0 y=50, x=50 y=40 and x=90 y=60,
    * removing the middle one moves the last to x=50 and copies its bytes from 90 down to 50. An
    * unknown name returns a message.
    */
   private static String removeEntry(File indexFile, File dataFile, String dirPath, String name) {
      WindowBounds removed = (WindowBounds)entries.get(name);
      if (removed == null) {
         return decode("");
      } else {
         entries.remove(name);
         Enumeration elements = entries.elements();

         while(elements.hasMoreElements()) {
            WindowBounds bounds = (WindowBounds)elements.nextElement();
            // Only slots after the removed one move, each by the removed slot's size.
            if (bounds.x > removed.x) {
               bounds.x -= removed.y;
            }
         }

         // The index is rewritten before the data moves; writeIndex recomputes every height and
         // dataEnd, and the truncation below relies on that new dataEnd.
         String error = writeIndex(indexFile, dirPath);
         if (error != null) {
            return error;
         } else {
            RandomAccessFile file;
            try {
               file = new RandomAccessFile(dataFile, decode(""));
            } catch (IOException e) {
               return CommonUtils.describeFileErrorAt(e, dataFile, decode(""));
            }

            int writePos = removed.x;
            int readPos = removed.x + removed.y;
            byte[] buffer = new byte[5000];

            // Shift the following data down over the removed entry
            try {
               while(true) {
                  file.seek(readPos);
                  int read = file.read(buffer);
                  if (read == -1) {
                     // At end of file the tail beyond the packed slots is cut off.
                     file.setLength(dataEnd);
                     break;
                  }

                  readPos += read;
                  file.seek(writePos);
                  file.write(buffer, 0, read);
                  writePos += read;
               }
            } catch (IOException e) {
               CommonUtils.describeFileErrorWith(e, dataFile, decode(""));
            }

            CommonUtils.closeQuietly(file);
            return null;
         }
      }
   }

   /**
    * currentKey is set before anything can fail, so even a failed load marks the directory as
    * loaded, and getValues will not retry it until clearLookup runs or another directory is asked
    * for.
    */
   private static String loadLookup(String dirPath) {
      currentKey = dirPath;
      lookup.clear();
      Object found = resolveId(dirPath);
      if (found instanceof Integer) {
         String id = ((Integer)found).toString();
         File indexFile = new File(cacheDir, new StringBuffer(INDEX_PREFIX).append(id).toString());
         File dataFile = new File(cacheDir, new StringBuffer(decode("")).append(id).toString());
         // The entries table is reused when this index is already loaded.
         if (!indexFile.equals(currentFile)) {
            if (!indexFile.exists()) {
               return null;
            }

            String error = loadIndex(indexFile);
            if (error != null) {
               return error;
            }
         }

         RandomAccessFile file;
         try {
            file = new RandomAccessFile(dataFile, "");
         } catch (IOException e) {
            return CommonUtils.describeFileErrorAt(e, dataFile, decode(""));
         }

         try {
            // Names are paired with their data offsets and sorted by IndexedName's own ordering
            // before reading.
            IndexedName[] names = new IndexedName[entries.size()];
            Enumeration keys = entries.keys();
            int i = 0;

            while(keys.hasMoreElements()) {
               String name = (String)keys.nextElement();
               names[i++] = new IndexedName(name, ((WindowBounds)entries.get(name)).x);
            }

            Arrays.sort(names);
            byte[] header = new byte[12];

            // Each entry may start with '!', digits, ";s\n" and a kind code character
            for(i = 0; i < names.length; ++i) {
               file.seek((long)names[i].index);
               int read = file.read(header);
               // An entry needs at least 6 header bytes and a leading '!' to be considered.
               if (read < 6 || header[0] != 33) {
                  continue;
               }

               int pos;
               // Skips the run of decimal digits after the '!'.
               for(pos = 1; pos < read && header[pos] >= 48 && header[pos] <= 57; ++pos) {
                  ;
               }

               // pos <= read - 4 keeps ';', 's', the newline and the code byte inside the bytes
               // read. For "!12;s\nK", pos stops at 3, so read must be at least 7.
               if (pos <= read - 4 && header[pos] == 59 && header[pos + 1] == 115 && header[pos + 2] == 10) {
                  // A negative result means the code is unknown, and the name gets no table entry.
                  int kind = FileOptions.findKindByCode((char)header[pos + 3]);
                  if (kind >= 0) {
                     ArrayList list = new ArrayList();
                     list.add(new Integer(kind));
                     lookup.put(names[i].name, list);
                  }
               }
            }
         } catch (IOException e) {
            return CommonUtils.describeFileErrorWith(e, dataFile, decode(""));
         }

         CommonUtils.closeQuietly(file);
         return null;
      } else {
         String error = (String)found;
         return error;
      }
   }

   /**
    * Overwrites bytes at offset without truncating; an offset equal to the file length appends. It
    * returns null or a message.
    */
   private static String writeAt(File target, int offset, String text) {
      RandomAccessFile file;
      try {
         file = new RandomAccessFile(target, decode(""));
      } catch (IOException e) {
         return CommonUtils.describeFileErrorAt(e, target, decode(""));
      }

      String error = null;

      try {
         file.seek((long)offset);
         file.write(text.getBytes());
      } catch (IOException e) {
         error = CommonUtils.describeFileErrorWith(e, target, decode(""));
      }

      CommonUtils.closeQuietly(file);
      return error;
   }

   /**
    * Builds a numbered format message. Code 1 is a master-index path without an id line, 2 a
    * non-numeric id, 3 and 4 readLines shape errors, 5 a bad index header, 6 a missing bounds
    * line, 7 a bounds line whose length is not 16, and 8 invalid bounds.
    */
   private static String indexError(File file, int code) {
      return new StringBuffer("").append(code).append(decode("")).append(file.getAbsolutePath()).append(decode("")).toString();
   }

   public static File getDataDir() {
      return dataDir;
   }

   // the sorted names of the entries an index file holds, or null when it can't be read
   public static String[] getEntryNames(File indexFile) {
      // The index is loaded only if it is not already current; a load failure yields null here and
      // its message is dropped.
      if (!indexFile.exists() || !indexFile.equals(currentFile) && loadIndex(indexFile) != null) {
         return null;
      }
      String[] names = (String[])entries.keySet().toArray(new String[0]);
      Arrays.sort(names);
      return names;
   }

   /**
    * Returns null when the index is missing or has no such name, a char[] of the slot's width
    * bytes decoded with the default charset, or a message string.
    */
   public static Object readEntry(File indexFile, File dataFile, String name) {
      if (!indexFile.exists()) {
         return null;
      } else {
         if (!indexFile.equals(currentFile)) {
            if (!indexFile.exists()) {
               return null;
            }

            String error = loadIndex(indexFile);
            if (error != null) {
               return error;
            }
         }

         WindowBounds bounds = (WindowBounds)entries.get(name);
         if (bounds == null) {
            return null;
         } else {
            RandomAccessFile file;
            try {
               file = new RandomAccessFile(dataFile, "");
            } catch (IOException e) {
               return CommonUtils.describeFileErrorAt(e, dataFile, decode(""));
            }

            Object result;
            try {
               file.seek((long)bounds.x);
               byte[] data = new byte[bounds.width];
               // A short read returns only the data file's path label.
               if (file.read(data) != bounds.width) {
                  return CommonUtils.absolutePathLabel(dataFile);
               }

               result = (new String(data)).toCharArray();
            } catch (IOException e) {
               result = CommonUtils.describeFileErrorWith(e, dataFile, decode(""));
            }

            CommonUtils.closeQuietly(file);
            return result;
         }
      }
   }

   /**
    * Reads a file's cached text by its directory id and file name. It returns a char[], null when
    * nothing is cached, or a message.
    */
   public static Object readStoredFile(String path) {
      if (cacheDir == null) {
         return null;
      } else {
         Object found = findId(path);
         if (found instanceof Integer) {
            String id = ((Integer)found).toString();
            File indexFile = new File(cacheDir, new StringBuffer(INDEX_PREFIX).append(id).toString());
            File dataFile = new File(cacheDir, new StringBuffer(decode("")).append(id).toString());
            File file = new File(path);
            Object entry = readEntry(indexFile, dataFile, file.getName());
            // A message here means the index or data is unusable, so both files are deleted. The
            // id stays in the master index, so the next storeFile recreates them through
            // writeNewEntry.
            if (entry != null && !(entry instanceof char[])) {
               String error = new StringBuffer(String.valueOf((String)entry)).append(decode("")).append(CommonUtils.getParentPath(file)).append(decode("")).toString();
               indexFile.delete();
               dataFile.delete();
               return error;
            } else {
               // Now and then drop an entry whose source file no longer exists
               if (random.nextInt(20) == 5) {
                  Object[] names = entries.keySet().toArray();
                  if (names.length > 0) {
                     int pick;
                     if (names.length == 1) {
                        pick = 0;
                     } else {
                        pick = random.nextInt(names.length);
                     }

                     String name = (String)names[pick];
                     // The entry's source is looked up beside the requested file; a missing source
                     // loses its slot.
                     File source = new File(file.getParentFile(), name);
                     if (!source.exists()) {
                        removeEntry(indexFile, dataFile, CommonUtils.getParentPath(file), source.getName());
                     }
                  }
               }

               return entry;
            }
         } else {
            return found;
         }
      }
   }

   public static File getRootDir() {
      return rootDir;
   }

   /**
    * Returns the first line of each line pair after two leading lines. For header, X, a, 1, b, 2
    * the result is {a, b}. A missing file returns null, and bad shapes return messages.
    */
   public static Object readLines(File file) {
      ArrayList lines = new ArrayList();
      if (!file.exists()) {
         return null;
      } else {
         BufferedReader reader;
         try {
            reader = new BufferedReader(new FileReader(file));
         } catch (FileNotFoundException e) {
            return CommonUtils.describeFileErrorAt(e, file, decode(""));
         }

         try {
            // The first line is skipped, and a second line must exist (code 3).
            reader.readLine();
            if (reader.readLine() == null) {
               CommonUtils.closeQuietly(reader);
               return indexError(file, 3);
            }

            String line;
            while((line = reader.readLine()) != null) {
               // Each kept line needs a partner line (code 4); the partner's text is discarded.
               if (reader.readLine() == null) {
                  CommonUtils.closeQuietly(reader);
                  return indexError(file, 4);
               }

               lines.add(line);
            }
         } catch (IOException e) {
            CommonUtils.closeQuietly(reader);
            return CommonUtils.describeFileErrorWith(e, file, decode(""));
         }

         CommonUtils.closeQuietly(reader);
         String[] result = new String[lines.size()];

         for(int i = 0; i < result.length; ++i) {
            result[i] = (String)lines.get(i);
         }

         return result;
      }
   }

   public static boolean getDisabled() {
      return disabled;
   }

   /**
    * Splits a path into its parent directory and name for getValues.
    */
   public static ArrayList readIndexedList(String path) {
      File file = new File(path);
      return getValues(CommonUtils.getParentPath(file), file.getName());
   }

   /**
    * Returns the directory's kind list for the name, loading the table when the directory changes.
    * Load errors are logged and the lookup still falls back.
    */
   public static ArrayList getValues(String dirPath, String name) {
      if (!disabled) {
         if (currentKey == null || !currentKey.equals(dirPath)) {
            String error = loadLookup(dirPath);
            if (error != null) {
               MainWindow.addLogLine(new StringBuffer(decode("")).append(error).append("\n").toString(), 0);
            }
         }

         // The table is used only if it belongs to dirPath.
         if (dirPath.equals(currentKey)) {
            ArrayList list = (ArrayList)lookup.get(name);
            if (list != null) {
               return list;
            }
         }
      }

      // Used when disabled, when the table has no such name, or after a failed load.
      return FileOptions.findExtensionList(name);
   }

   public static boolean getWritable() {
      return writable;
   }

   /**
    * Returns the directory's id as an Integer, null if the master index does not list it, or a
    * message string.
    */
   private static Object resolveId(String dirPath) {
      File dir = new File(dirPath);
      Integer cached = (Integer)idCache.get(dir);
      if (cached != null) {
         return cached;
      } else {
         String id = null;
         File indexFile = new File(cacheDir, decode(""));
         // The master index is rebuilt when it is missing, and otherwise at random (see
         // indexBuilt) so stale directories get pruned.
         if (!indexFile.exists() || random.nextInt(indexBuilt ? 200 : 30) == 10) {
            id = rebuildIndex();
            if (id != null) {
               return id;
            }
         }

         BufferedReader reader;
         try {
            reader = new BufferedReader(new FileReader(indexFile));
         } catch (FileNotFoundException e) {
            return CommonUtils.describeFileErrorAt(e, indexFile, decode(""));
         }

         String path;
         String value;
         try {
            reader.readLine();

            while(true) {
               if ((path = reader.readLine()) == null) {
                  break;
               }

               value = reader.readLine();
               if (value == null) {
                  CommonUtils.closeQuietly(reader);
                  return indexError(indexFile, 1);
               }

               // Paths are compared as File objects, without canonicalizing, so only equal path
               // strings match.
               if ((new File(path)).equals(dir)) {
                  id = value;
                  break;
               }
            }
         } catch (IOException e) {
            CommonUtils.closeQuietly(reader);
            return CommonUtils.describeFileErrorWith(e, indexFile, decode(""));
         }

         CommonUtils.closeQuietly(reader);
         if (id == null) {
            return id;
         } else {
            // parseId gives -1 for non-numbers, so a stored "-1" is also reported as code 2.
            int number = parseId(id);
            if (number == -1) {
               return indexError(indexFile, 2);
            } else {
               Integer result = new Integer(number);
               idCache.put(dir, result);
               return result;
            }
         }
      }
   }

   private static Object findId(String path) {
      File file = new File(path);
      String dirPath = CommonUtils.getParentPath(file);
      return resolveId(dirPath);
   }

   /**
    * Reads the named file from cacheDir, or returns null once disabled.
    */
   public static Object readFromDataDir(String name) {
      return disabled ? null : readChars(new File(cacheDir, name));
   }

   /**
    * Returns null when disabled or when setDataDir has not set altDir.
    */
   public static Object readFromAltDir(String name) {
      return !disabled && altDir != null ? readChars(new File(altDir, name)) : null;
   }

   /**
    * Returns null for a missing file, the contents as a char[] (trimmed to the characters read),
    * or a message string.
    */
   public static Object readChars(File file) {
      if (!file.exists()) {
         return null;
      } else {
         BufferedReader reader = null;

         Object result;
         try {
            reader = new BufferedReader(new FileReader(file));
            // a character may take more than one byte, so the file is read to its end
            char[] chars = new char[(int)file.length()];
            int count = 0;
            int read;
            while (count < chars.length && (read = reader.read(chars, count, chars.length - count)) > 0) {
               count += read;
            }
            // A character still left means the file decodes to more characters than its byte
            // length, which is reported as the path label.
            if (reader.read() != -1) {
               result = CommonUtils.absolutePathLabel(file);
               return result;
            }

            result = count == chars.length ? chars : Arrays.copyOf(chars, count);
         } catch (FileNotFoundException e) {
            result = CommonUtils.describeFileErrorAt(e, file, decode(""));
            return result;
         } catch (IOException e) {
            result = CommonUtils.describeFileErrorWith(e, file, decode(""));
            return result;
         } finally {
            CommonUtils.closeQuietly(reader);
         }

         return result;
      }
   }

   // Each entry is a name line followed by a 16-character bounds line
   private static String loadIndex(File indexFile) {
      BufferedReader reader;
      try {
         reader = new BufferedReader(new FileReader(indexFile));
      } catch (FileNotFoundException e) {
         return CommonUtils.describeFileErrorAt(e, indexFile, decode(""));
      }

      // Clearing first means a failed load leaves no current index, so the next caller reloads.
      entries.clear();
      currentFile = null;

      try {
         String line = reader.readLine();
         // The header must match and a second (directory path) line must follow.
         if (reader.readLine() == null || !line.equals("")) {
            CommonUtils.closeQuietly(reader);
            return indexError(indexFile, 5);
         }

         // failed stays 1 unless the input ends cleanly between entries, and code records which
         // check stopped it.
         int failed = 1;
         dataEnd = 0;
         int code = 6;

         while(true) {
            String name = reader.readLine();
            if (name == null) {
               failed = 0;
               break;
            }

            line = reader.readLine();
            if (line == null) {
               code = 6;
               break;
            }

            if (line.length() != 16) {
               code = 7;
               break;
            }

            WindowBounds bounds = new WindowBounds(line);
            if (!bounds.isValid()) {
               code = 8;
               break;
            }

            entries.put(name, bounds);
            if (bounds.x + bounds.y > dataEnd) {
               dataEnd = bounds.x + bounds.y;
            }
         }

         if (failed != 0) {
            CommonUtils.closeQuietly(reader);
            return indexError(indexFile, code);
         }
      } catch (IOException e) {
         CommonUtils.closeQuietly(reader);
         return CommonUtils.describeFileErrorWith(e, indexFile, decode(""));
      }

      CommonUtils.closeQuietly(reader);
      // The values are sorted with WindowBounds' own ordering, and the check below expects them in
      // increasing x. Slots x=0 y=50 then x=50 y=40 pass; a next slot at x=60 fails.
      Object[] sorted = entries.values().toArray();
      Arrays.sort(sorted);

      // Entries must be contiguous, start at zero and fit their slots
      for(int i = 0; i < sorted.length; ++i) {
         WindowBounds bounds = (WindowBounds)sorted[i];
         if (bounds.width > bounds.y || i == 0 && bounds.x != 0 || i < sorted.length - 1 && bounds.x + bounds.y != ((WindowBounds)sorted[i + 1]).x) {
            return new StringBuffer(decode("")).append(indexFile.getAbsolutePath()).append(decode("")).toString();
         }
      }

      // Set only after every check has passed.
      currentFile = indexFile;
      return null;
   }

   /**
    * Once disabled, it reports true without deleting anything.
    */
   public static boolean deleteFile(String name) {
      return disabled ? true : (new File(cacheDir, name)).delete();
   }

   /**
    * Writes text into its slot, adding a slot at dataEnd for a new name whose size is twice the
    * byte length (30 bytes give 60, with no minimum here). storeEntry moves entries that do not
    * fit before calling this.
    */
   private static String writeEntry(File indexFile, File dataFile, String name, String text) {
      int length = text.getBytes().length;
      WindowBounds bounds = (WindowBounds)entries.get(name);
      if (bounds == null) {
         int indexLength = (int)indexFile.length();
         // height is the current index length plus the new name line, which is where the appended
         // bounds line will begin.
         bounds = new WindowBounds(dataEnd, length, length * 2, indexLength + name.getBytes().length + 1);
         entries.put(name, bounds);
         dataEnd += bounds.y;
         String error = writeAt(indexFile, indexLength, new StringBuffer(String.valueOf(name)).append("\n").append(CommonUtils.packFourInts(bounds.x, bounds.width, bounds.y, bounds.height)).append("\n").toString());
         if (error != null) {
            return error;
         }
      }

      if (bounds.y < length) {
         // Only the last entry can grow in place
         if (bounds.x + bounds.y != dataEnd) {
            return decode("");
         }

         // The last slot is resized to exactly the text length; the 8 characters at height + 4
         // hold the width and size fields.
         bounds.width = length;
         bounds.y = length;
         writeAt(indexFile, bounds.height + 4, new StringBuffer(String.valueOf(CommonUtils.packInt4(bounds.width))).append(CommonUtils.packInt4(bounds.y)).toString());
      } else if (bounds.width != length) {
         bounds.width = length;
         // Only the 4-character width field after the x field is rewritten.
         String error = writeAt(indexFile, bounds.height + 4, CommonUtils.packInt4(bounds.width));
         if (error != null) {
            return error;
         }
      }

      return writeAt(dataFile, bounds.x, text);
   }

   /**
    * Builds the id's index and data file names in cacheDir and hands off to storeEntry.
    */
   private static String writeEntryIn(String id, String dirPath, String name, String text) {
      return storeEntry(new File(cacheDir, new StringBuffer(INDEX_PREFIX).append(id).toString()), new File(cacheDir, new StringBuffer(decode("")).append(id).toString()), dirPath, name, text);
   }

   /**
    * release(true) only turns off writable. release(false) disables the cache and clears both
    * directories, so later cache calls return early.
    */
   public static void release(boolean keep) {
      if (keep) {
         writable = false;
      } else {
         disabled = true;
         rootDir = null;
         cacheDir = null;
      }

   }

   private static int parseId(String text) {
      try {
         return Integer.parseInt(text);
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   /**
    * Rewrites the whole index in Hashtable key order, recomputing each entry's bounds-line offset
    * and dataEnd. Each bounds line takes 17 bytes: 16 characters plus a newline.
    */
   private static String writeIndex(File indexFile, String dirPath) {
      BufferedWriter writer;
      try {
         writer = new BufferedWriter(new FileWriter(indexFile));
      } catch (IOException e) {
         return CommonUtils.describeFileErrorAt(e, indexFile, decode(""));
      }

      try {
         writer.write(decode(""));
         writer.write(dirPath);
         writer.write("\n");
         int offset = 2 + dirPath.getBytes().length + 1;
         Enumeration keys = entries.keys();
         dataEnd = 0;

         while(keys.hasMoreElements()) {
            String name = (String)keys.nextElement();
            WindowBounds bounds = (WindowBounds)entries.get(name);
            writer.write(name);
            offset += name.getBytes().length;
            writer.write("\n");
            ++offset;
            bounds.height = offset;
            writer.write(CommonUtils.packFourInts(bounds.x, bounds.width, bounds.y, bounds.height));
            writer.write("\n");
            offset += 17;
            if (bounds.x + bounds.y > dataEnd) {
               dataEnd = bounds.x + bounds.y;
            }
         }
      } catch (IOException e) {
         CommonUtils.closeQuietly(writer);
         return CommonUtils.describeFileErrorWith(e, indexFile, decode(""));
      }

      CommonUtils.closeQuietly(writer);
      return null;
   }

   /**
    * Returns a message for the first failed check (exists, is a directory, is readable) or null,
    * showing it first if show is set.
    */
   private static String checkDirectory(File dir, String label, boolean show) {
      String error = null;
      if (!dir.exists()) {
         error = new StringBuffer(decode("")).append(label).append(decode("")).append(dir.getAbsolutePath()).append(decode("")).append(decode("")).toString();
      } else if (!dir.isDirectory()) {
         error = new StringBuffer(decode("")).append(label).append(decode("")).append("").append(dir.getAbsolutePath()).append(decode("")).toString();
      } else if (!dir.canRead()) {
         error = new StringBuffer(decode("")).append(label).append(decode("")).append("").append(dir.getAbsolutePath()).append(decode("")).append(decode("")).toString();
      }

      if (error != null && show) {
         CommonUtils.showMainError(error);
      }

      return error;
   }

   /**
    * Writes into cacheDir unless disabled.
    */
   public static String writeDataFile(String name, String text) {
      return disabled ? null : writeText(new File(cacheDir, name), text);
   }

   /**
    * Depends only on altDir being set, not on disabled.
    */
   public static String writeAltFile(String name, String text) {
      return altDir == null ? null : writeText(new File(altDir, name), text);
   }

   /**
    * Replaces the file's contents. It returns null or a message.
    */
   public static String writeText(File file, String text) {
      BufferedWriter writer;
      try {
         writer = new BufferedWriter(new FileWriter(file));
      } catch (IOException e) {
         return CommonUtils.describeFileErrorAt(e, file, decode(""));
      }

      try {
         writer.write(text, 0, text.length());
      } catch (IOException e) {
         CommonUtils.closeQuietly(writer);
         return CommonUtils.describeFileErrorWith(e, file, decode(""));
      }

      CommonUtils.closeQuietly(writer);
      return null;
   }

   /**
    * A null text removes the entry. A missing index with null text returns null because there is
    * nothing to remove.
    */
   public static String storeEntry(File indexFile, File dataFile, String dirPath, String name, String text) {
      if (!indexFile.exists()) {
         return text == null ? null : writeNewEntry(indexFile, dataFile, dirPath, name, text);
      } else {
         if (!indexFile.equals(currentFile)) {
            String error = loadIndex(indexFile);
            if (error != null) {
               return error;
            }
         }

         if (text == null) {
            return removeEntry(indexFile, dataFile, dirPath, name);
         } else {
            int length = text.getBytes().length;
            WindowBounds bounds = (WindowBounds)entries.get(name);
            // Move the entry when it cannot grow in place or has shrunk a lot
            if (bounds != null && (length > bounds.y && bounds.y + bounds.x != dataEnd || length < bounds.y / 4 && bounds.y > 100)) {
               String error = removeEntry(indexFile, dataFile, dirPath, name);
               if (error != null) {
                  return error;
               }
            }

            return writeEntry(indexFile, dataFile, name, text);
         }
      }
   }

   /**
    * Stores text for a path, giving its directory a new id first if the master index has none.
    */
   public static String storeFile(String path, String text) {
      if (cacheDir == null) {
         return null;
      } else {
         String id = null;
         Object found = findId(path);
         if (found instanceof Integer) {
            id = ((Integer)found).toString();
         } else if (found != null) {
            return (String)found;
         }

         File file = new File(path);
         File candidate = null;
         int number = 0;
         String value;
         if (id == null) {
            // Try random numbers first, then probe the following ones
            for(int attempt = 0; attempt < 100; ++attempt) {
               // The (char) cast keeps the hash's low 16 bits (0 to 65535), so the sum is 0 to
               // 131070 and the modulus gives 0 to 99998.
               number = (random.nextInt(65536) + (char)path.hashCode()) % 99999;
               candidate = new File(cacheDir, new StringBuffer(INDEX_PREFIX).append(number).toString());
               if (!candidate.exists()) {
                  break;
               }
            }

            int probes = 0;

            // Up to 100 following numbers are tried, wrapping at 99999.
            while(candidate.exists() && probes++ < 100) {
               number = (number + 1) % 99999;
               candidate = new File(cacheDir, new StringBuffer(INDEX_PREFIX).append(number).toString());
            }

            if (candidate.exists()) {
               return decode("");
            }

            id = String.valueOf(number);
            // The new id is recorded before any index file exists; writeEntryIn then creates the
            // files through writeNewEntry.
            value = appendIndexEntry(file.getParentFile(), id);
            if (value != null) {
               return value;
            }
         }

         value = CommonUtils.getParentPath(file);
         return writeEntryIn(id, value, file.getName(), text);
      }
   }

   /**
    * Sets rootDir and creates cacheDir inside it. It returns null or a message without showing it.
    * A given path must be absolute and is canonicalized.
    */
   public static String setRootDir(String path) {
      int useDefault = path == null ? 1 : 0;
      String base = System.getProperty(decode(""));
      if (path == null) {
         rootDir = new File(base, decode(""));
      } else {
         rootDir = new File(path);
         if (!rootDir.isAbsolute()) {
            return new StringBuffer(decode("")).append(path).append(decode("")).toString();
         }

         try {
            rootDir = rootDir.getCanonicalFile();
         } catch (IOException e) {
            return new StringBuffer(decode("")).append(path).append(decode("")).toString();
         }
      }

      if (!rootDir.exists()) {
         rootDir.mkdir();
      }

      // The second location is tried only when no path was given and the first could not be
      // created.
      if (!rootDir.exists() && useDefault != 0) {
         rootDir = new File(base, decode(""));
         if (!rootDir.exists()) {
            rootDir.mkdir();
         }
      }

      String rootError;
      if ((rootError = checkDirectory(rootDir, decode(""), false)) != null) {
         return rootError;
      } else {
         cacheDir = new File(rootDir, decode(""));
         if (!cacheDir.exists()) {
            cacheDir.mkdir();
         }

         String cacheError;
         if ((cacheError = checkDirectory(cacheDir, decode(""), false)) != null) {
            return cacheError;
         } else {
            return null;
         }
      }
   }

   /**
    * Sets dataDir and creates altDir inside it, showing any error. It returns true even when
    * writable stays false.
    */
   public static boolean setDataDir(String path) {
      File dir = new File(path);
      if (!dir.isAbsolute()) {
         CommonUtils.showMainError(new StringBuffer(decode("")).append(path).append(decode("")).toString());
         return false;
      } else {
         if (!dir.exists()) {
            dir.mkdir();
         }

         if (dir.exists()) {
            if (checkDirectory(dir, decode(""), true) != null) {
               return false;
            } else {
               dataDir = dir;
               altDir = new File(dataDir, decode(""));
               if (!altDir.exists()) {
                  altDir.mkdir();
               }

               if (!altDir.exists()) {
                  return false;
               } else if (checkDirectory(altDir, decode(""), true) != null) {
                  return false;
               } else if (!altDir.canWrite()) {
                  return true;
               } else {
                  // Probe whether the data directory accepts new files
                  try {
                     // A temporary file that can be created and deleted marks the data directory
                     // as writable.
                     File probe = File.createTempFile(decode(""), (String)null, dataDir);
                     probe.delete();
                     writable = true;
                  } catch (IOException e) {
                     ;
                  }

                  return true;
               }
            }
         } else {
            return false;
         }
      }
   }

   // Strings are XOR-masked with a repeating five-value key
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char current = chars[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 115;
            break;
         case 1:
            key = 17;
            break;
         case 2:
            key = 5;
            break;
         case 3:
            key = 76;
            break;
         default:
            key = 38;
         }

         chars[i] = (char)(current ^ key);
      }

      return new String(chars);
   }

   static {
      // lookup and entries are created here, so clearLookup and loadIndex work before any
      // directory is set.
      random = new Random();
      writable = false;
      disabled = false;
      idCache = new TwoGenerationCache(4, 20);
      indexBuilt = false;
      filter = null;
      lookup = new Hashtable();
      currentFile = null;
      entries = new Hashtable();
   }
}
