/*
 * Compiles small sources with the system Java compiler into a temporary directory and checks that
 * ClassFileReader.parseFile returns the internal class name, with slashes and $ for nested
 * classes, read from each class file. The sources are chosen to put long, double and
 * invokedynamic-related constants in the pool, which the reader must step over to reach the name.
 * A file that is no class file, or does not exist, must give null.
 */
package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import org.junit.Test;

public class ClassFileReaderTest {

    /**
     * Writes the source as Outer.java whatever its package, compiles with -d so class files land
     * under their package directories, and fails unless javac returns 0; getSystemJavaCompiler is
     * null on a runtime without a compiler, and then this throws.
     */
    private static File compile(String source) throws IOException {
        File dir = Files.createTempDirectory("cfr").toFile();
        File java = new File(dir, "Outer.java");
        try (FileWriter w = new FileWriter(java)) {
            w.write(source);
        }
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        assertEquals(0, compiler.run(null, null, null, "-d", dir.getPath(), java.getPath()));
        return dir;
    }

    // Long and double constants take two pool slots; the class name is read after them.
    @Test
    public void readsTheClassNameAfterTheConstantPoolFieldsAndMethods() throws IOException {
        File dir = compile("package demo;\n"
                + "public class Outer {\n"
                + "  long big = 1234567890123L;\n"
                + "  double half = 2.5;\n"
                + "  String text = \"t\";\n"
                + "  int count() { return big > 0 ? 1 : 2; }\n"
                + "  class Inner { }\n"
                + "}\n");
        ClassFileReader reader = new ClassFileReader();
        // Both the outer and the nested class file are read, each giving its own name.
        assertEquals("demo/Outer", reader.parseFile(new File(dir, "demo/Outer.class")));
        assertEquals("demo/Outer$Inner", reader.parseFile(new File(dir, "demo/Outer$Inner.class")));
    }

    // javac 9+ writes a lambda and a string concatenation as invokedynamic: pool tags 15, 16 and 18
    @Test
    public void readsTheClassNameAfterInvokeDynamicConstants() throws IOException {
        File dir = compile("package demo;\n"
                + "public class Outer {\n"
                + "  Runnable task = () -> { };\n"
                + "  String label(int n) { return \"n=\" + n; }\n"
                + "}\n");
        assertEquals("demo/Outer", new ClassFileReader().parseFile(new File(dir, "demo/Outer.class")));
    }

    @Test
    public void aFileThatIsNoClassFileOrIsMissingGivesNoName() throws IOException {
        File dir = compile("public class Outer { }\n");
        ClassFileReader reader = new ClassFileReader();
        // The source is first shown to exist, so the null comes from its content, not from a
        // missing file.
        assertTrue(new File(dir, "Outer.java").exists());
        assertNull(reader.parseFile(new File(dir, "Outer.java")));
        assertNull(reader.parseFile(new File(dir, "Missing.class")));
    }
}
