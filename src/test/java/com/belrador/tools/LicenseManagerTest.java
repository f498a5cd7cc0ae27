/*
 * Runs LicenseManager.main over a folder tree with a header file. The leading comments of .java
 * and .c files, subfolders included, give way to the header, while other files stay as they were,
 * no .sav copy is left, and each processed path is printed. Wrong arguments print an error and the
 * usage line.
 */
package com.belrador.tools;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Standard output is captured per test; tearDown puts the real stream back so later tests
     * print normally.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    @Test
    public void stampsHeaderOnSourceFilesOnly() throws Exception {
        File dir = tmp.newFolder("src");
        File fileJava = new File(dir, "A.java");
        File fileC = new File(tmp.newFolder("src", "sub"), "b.c");
        File fileText = new File(dir, "notes.txt");
        // The leading line comment, the block comment and the blank line after it all count as the
        // old header; the comment after the class is kept.
        TextReaderWriter.Replace(fileJava, new String[] {"// old", "/* block", " * old", " */", "", "class A {}", "// kept"});
        TextReaderWriter.Replace(fileC, new String[] {"/* one line */", "int x;"});
        TextReaderWriter.Write(fileText, "// not source");
        File fileHeader = new File(tmp.getRoot(), "header.txt");
        TextReaderWriter.Write(fileHeader, "/* Licence */");

        System.setOut(new PrintStream(out));
        LicenseManager.main(new String[] {dir.getPath(), fileHeader.getPath()});

        // The header is followed by one blank line, then the first line of code.
        assertEquals("/* Licence */\n\nclass A {}\n// kept\n", TextReader.Read(fileJava));
        // A one-line block comment is removed like a longer one, in a file one folder down.
        assertEquals("/* Licence */\n\nint x;\n", TextReader.Read(fileC));
        assertEquals("// not source\n", TextReader.Read(fileText));
        assertFalse(new File(fileJava.getPath() + ".sav").exists());
        assertTrue(out.toString().contains("Processing: " + fileC.getAbsolutePath()));
    }

    @Test
    public void usageOnWrongArguments() {
        System.setOut(new PrintStream(out));
        // The folder named does not exist, so main prints an error starting "Error: Folder"
        // followed by the usage line.
        LicenseManager.main(new String[] {new File(tmp.getRoot(), "none").getPath(), "x"});
        assertTrue(out.toString().startsWith("Error: Folder"));
        assertTrue(out.toString().contains("Usage: com.belrador.tools.LicenseManager directory-tree file-with-license"));
    }
}
