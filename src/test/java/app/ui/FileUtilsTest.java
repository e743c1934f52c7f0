/*
 * Checks the text cache on disk: storeEntry writes a file's text to a data file and records it in
 * an index file as a name line followed by a bounds line, readChars reads the text back, and
 * CacheFileFilter selects index files. A last test checks CommonUtils.splitTabs on a range that
 * ends at a tab.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstEntryOfAFolderWritesAnIndexTheCacheFilterFinds() throws Exception {
        File cacheDir = folder.newFolder("cache");
        File indexFile = new File(cacheDir, FileUtils.INDEX_PREFIX + 42);
        File dataFile = new File(cacheDir, "data42");
        // An index-prefixed name whose suffix is not a plain number is added so the filter has a
        // file to reject.
        new File(cacheDir, FileUtils.INDEX_PREFIX + "x42").createNewFile();

        // storeEntry returns null when the entry is written.
        assertNull(FileUtils.storeEntry(indexFile, dataFile, "/src", "A.java", "class A {}"));

        assertArrayEquals(new File[] { indexFile }, cacheDir.listFiles(new CacheFileFilter()));
        assertEquals("class A {}", new String((char[]) FileUtils.readChars(dataFile)));
        List<String> lines = Files.readAllLines(indexFile.toPath());
        // The line after the file name holds the entry's bounds: x is the offset 0 in the data
        // file and width the 10 bytes of "class A {}".
        WindowBounds slot = new WindowBounds(lines.get(lines.indexOf("A.java") + 1));
        assertEquals(0, slot.x);
        assertEquals(10, slot.width);
        assertEquals(50, slot.y);
    }

    // offsets and lengths in the cache count bytes, so a character of several bytes keeps them right
    @Test
    public void textWithCharactersOfSeveralBytesIsStoredAndReadWhole() throws Exception {
        File cacheDir = folder.newFolder("cache");
        File indexFile = new File(cacheDir, FileUtils.INDEX_PREFIX + 7);
        File dataFile = new File(cacheDir, "data7");
        assertNull(FileUtils.storeEntry(indexFile, dataFile, "/d\u00e9j\u00e0", "\u00c4.java", "gr\u00f6\u00dfe"));

        assertEquals("gr\u00f6\u00dfe", new String((char[]) FileUtils.readChars(dataFile)));
        List<String> lines = Files.readAllLines(indexFile.toPath());
        assertEquals(7, new WindowBounds(lines.get(lines.indexOf("\u00c4.java") + 1)).width);
    }

    // the main window's saved lists: the items of a line are split at tabs up to the line's end
    @Test
    public void aTabAtTheEndOfTheRangeEndsTheLastItem() {
        // The range 0 to 3 ends at the second tab, which closes "b"; the "c" after it lies outside
        // the range and is left out.
        assertArrayEquals(new String[] { "a", "b" }, CommonUtils.splitTabs("a\tb\tc", 0, 3));
    }
}
