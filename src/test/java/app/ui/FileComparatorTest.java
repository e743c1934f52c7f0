/*
 * Sorts four paths with FileComparator in sort mode 2 and checks the order: the name without an
 * extension first, then by extension, then by name.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.util.Arrays;
import org.junit.Test;

public class FileComparatorTest {

    @Test
    public void byExtensionSortsNamesWithoutExtensionFirstThenByExtensionThenByName() {
        File[] files = { new File("/p/b.txt"), new File("/p/a.java"), new File("/p/Makefile"), new File("/p/a.txt") };
        FileComparator comparator = new FileComparator();
        comparator.setSortMode(2);

        Arrays.sort(files, comparator);

        // Makefile has no extension, so it leads. java sorts before txt, and the two txt files
        // fall back to their names, a before b.
        assertArrayEquals(new File[] { new File("/p/Makefile"), new File("/p/a.java"), new File("/p/a.txt"), new File("/p/b.txt") }, files);
    }
}
