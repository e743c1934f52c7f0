package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The help browser's Search tab: the word dictionary read from a zipped index under the help base
 * (the URL form HelpFrame opens). SearchPanel itself adds its parts under hidden BorderLayout
 * constraints, which throws while the strings are hidden, so the test asks the index directly.
 * The words are long enough that a word-end marker, whatever it is, leaves the prefix search alike.
 */
public class DictionaryIndexTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  // header: page files, (anchor, page title) pairs, (two-letter key, block offset) pairs; then the
  // blocks of words, each word with its page references (page file index << 8 | title index)
  private DictionaryIndex index() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeByte(2);
    out.writeUTF("guide.html");
    out.writeUTF("tools.html");
    out.writeByte(2);
    out.writeUTF("printing");
    out.writeUTF("Printing");
    out.writeUTF("search");
    out.writeUTF("Searching");
    out.writeInt(1);
    out.writeInt(23 * 42 + 20); // "he"
    out.writeInt(0);
    out.writeUTF("helpful");
    out.writeInt(1);
    out.writeChar(1 << 8 | 1);
    out.writeUTF("helping");
    out.writeInt(2);
    out.writeChar(0);
    out.writeChar(1 << 8 | 0);
    out.close();
    return open(bytes.toByteArray());
  }

  private DictionaryIndex open(byte[] dict) throws Exception {
    File zip = folder.newFile("dict.zip");
    ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zip));
    zipOut.putNextEntry(new ZipEntry("dict"));
    zipOut.write(dict);
    zipOut.close();
    return new DictionaryIndex(zip.toURI().toURL());
  }

  @Test
  public void aPrefixListsItsWordsAndEachWordItsPages() throws Exception {
    DictionaryIndex index = index();
    Vector found = index.lookup("he");
    assertEquals(2, found.size());
    assertEquals("helpful", found.get(0).toString());
    DictEntry helping = (DictEntry) found.get(1);
    assertEquals("helping", helping.word);
    SortableItem page = index.getRef(helping.content[1]);
    assertEquals("tools.html", page.path);
    assertEquals("printing", page.label);
    assertEquals("Printing", page.name);
    assertEquals("guide.html", index.getRef(helping.content[0]).path);
    assertTrue(index.lookup("ha").isEmpty());
  }

  // a search over more than 200 words keeps them as a cache for longer words of its prefix; a
  // search in another block replaces the cached words, and the cache must not serve the first prefix
  @Test
  public void aSearchInAnotherBlockEndsTheCacheOfTheFirstPrefix() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeByte(0);
    out.writeByte(0);
    out.writeInt(2);
    out.writeInt(16 * 42 + 17); // "ab"
    out.writeInt(0);
    out.writeInt(18 * 42 + 19); // "cd", after 201 words of 16 bytes each
    out.writeInt(201 * 16);
    for (int i = 0; i < 201; i++) {
      out.writeUTF(String.format("ab%03dwords", i));
      out.writeInt(0);
    }
    out.writeUTF("cd000words");
    out.writeInt(0);
    out.close();
    DictionaryIndex index = open(bytes.toByteArray());
    assertEquals(201, index.lookup("ab").size());
    assertEquals(1, index.lookup("cd").size());
    Vector found = index.lookup("ab1");
    assertEquals(100, found.size());
    assertEquals("ab100words", found.get(0).toString());
  }
}
