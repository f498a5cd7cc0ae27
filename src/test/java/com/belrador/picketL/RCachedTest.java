/*
 * Loads, edits and saves records through RCached with a "|" delimiter, and appends, loads and
 * updates lines through NLCached.
 */
package com.belrador.picketL;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RCachedTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cachedRecordsSavedWhole() {
        File file = new File(tmp.getRoot(), "cached.txt");
        RCached data = new RCached(file, "|");
        // load returns false while the file does not yet exist.
        assertFalse(data.load());
        assertTrue(data.fileAppend("one"));
        assertTrue(data.fileAppend("two"));
        assertTrue(data.fileAppend("three"));
        assertTrue(data.load());
        assertEquals("one", data.get());
        assertEquals("two", data.getNext());
        // getNext selected "two", so update replaces it. remove(0) then drops "one" before save
        // writes each record followed by the delimiter.
        assertTrue(data.update("TWO"));
        assertTrue(data.remove(0));
        assertTrue(data.save());
        assertEquals("TWO|three|\n", TextReader.Read(file));

        NLCached lines = new NLCached(new File(tmp.getRoot(), "lines.txt"));
        assertTrue(lines.fileAppend("a"));
        assertTrue(lines.fileAppend(""));
        assertTrue(lines.fileAppend("c"));
        assertTrue(lines.load());
        // An empty line is kept as an empty record.
        assertArrayEquals(new String[] {"a", "", "c"}, lines.toArray());
        assertTrue(lines.fileUpdate(1, "b"));
        assertEquals("a\nb\nc\n", TextReader.Read(lines.file));
    }
}
