/*
 * Checks whole-file text helpers: writing, appending lines, counting, replacing and deleting lines
 * by index, and reading one line from a file or a stream. The line-at-a-time writer and reader
 * classes are checked too.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextReaderWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wholeTextReadWriteAndEdit() throws Exception {
        File file = new File(tmp.getRoot(), "lines.txt");
        assertTrue(TextReaderWriter.Write(file, "one"));
        assertTrue(TextReaderWriter.Append(file, new String[] {"two", "three"}));
        assertEquals(3, TextReader.CountLines(file));
        assertTrue(TextReaderWriter.ReplaceLine(file, 1, "TWO"));
        assertTrue(TextReaderWriter.DeleteLine(file, 0));
        assertEquals("TWO\nthree\n", TextReader.Read(file));
        assertEquals("three", TextReader.ReadLine(file, 1));
        // Only two lines remain, so index 5 is out of range and the replace fails.
        assertFalse(TextReaderWriter.ReplaceLine(file, 5, "x"));
        java.io.InputStream in = new java.io.ByteArrayInputStream("one\ntwo\n".getBytes());
        // Each call reads the next line from the same stream; past the end the result is null.
        assertEquals("one", TextReader.ReadLine(in));
        assertEquals("two", TextReader.ReadLine(in));
        assertNull(TextReader.ReadLine(in));
    }

    @Test
    public void lineByLine() {
        File file = new File(tmp.getRoot(), "each.txt");
        TextLineWriter writer = new TextLineWriter(file);
        assertTrue(writer.open());
        assertTrue(writer.writeLine("alpha"));
        assertTrue(writer.writeLine("beta"));
        // The writer is closed before the reader opens the same file.
        writer.close();
        TextLineReader reader = new TextLineReader(file);
        assertTrue(reader.open());
        assertEquals("alpha", reader.readLine());
        assertEquals("beta", reader.readLine());
        assertNull(reader.readLine());
        reader.close();
    }
}
