/*
 * Parses length-prefixed strings from a buffer with ParseAll, and from a RandomAccessFile with
 * Read and a chosen separator.
 */
package com.belrador.pascal;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PasStringReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parseAllOfABuffer() {
        assertArrayEquals(new String[] {"abc", "de"}, PasStringReader.ParseAll("3 abc2 de"));
        // A short or malformed string ends the parse.
        assertArrayEquals(new String[] {"abc"}, PasStringReader.ParseAll("3 abc9 de"));
        // A non-numeric length gives an empty array, not null.
        assertArrayEquals(new String[0], PasStringReader.ParseAll("x abc"));
    }

    @Test
    public void otherSeparatorsFromAFile() throws Exception {
        File file = new File(tmp.getRoot(), "tabbed.pas");
        Files.write(file.toPath(), "3\tabc2\tde".getBytes());
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // Each call reads on from where the last one left the file pointer, and null marks the
            // end.
            assertEquals("abc", PasStringReader.Read(raf, '\t'));
            assertEquals("de", PasStringReader.Read(raf, '\t'));
            assertNull(PasStringReader.Read(raf, '\t'));
        }
    }
}
