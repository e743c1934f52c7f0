package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FavouriteStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savingAProjectWritesItsTwoFilesAsItsLastSection() throws Exception {
        FileUtils.release(false);
        File first = folder.newFile("A.java");
        File second = folder.newFile("B.java");
        File project = new File(folder.getRoot(), "two.prj");

        assertTrue(FavouriteStore.addFile(first, false));
        assertTrue(FavouriteStore.addFile(second, false));
        assertFalse(FavouriteStore.addFile(first, false));
        assertTrue(FavouriteStore.save(project, null));

        String text = new String(Files.readAllBytes(project.toPath()));
        assertTrue(text.endsWith(first.getAbsolutePath() + "\n" + second.getAbsolutePath() + "\n"));
        assertEquals(project, FavouriteStore.getInstance().getCurrentFile());
    }
}
