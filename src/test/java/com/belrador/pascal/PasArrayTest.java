/*
 * Round-trips string lists through the string and file forms of PasArray, and through
 * PasRecordWriter and PasRecordReader streams.
 */
package com.belrador.pascal;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PasArrayTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void stringFormRoundTrip() {
        String str = PasArray.Write(new String[] {"abc", "de", null});
        // The string starts with the count 3, followed by each item as length, space and text; the
        // null item is written as length 0 and reads back as "".
        assertEquals("3 3 abc2 de0 ", str);
        assertArrayEquals(new String[] {"abc", "de", ""}, PasArray.Read(str));
        // Text without a numeric prefix parses to an empty array rather than null.
        assertEquals(0, PasArray.Read("no prefix").length);
    }

    @Test
    public void fileFormSkipsNulls() {
        File file = new File(tmp.getRoot(), "a.array");
        ArrayList<String> list = new ArrayList<>(Arrays.asList("x", null, "h\u00e9llo"));
        assertTrue(PasArray.Write(file, list));
        ArrayList<String> back = new ArrayList<>();
        // The null item is not written, and é comes back unchanged.
        assertTrue(PasArray.Read(file, back));
        assertEquals(Arrays.asList("x", "h\u00e9llo"), back);
    }

    @Test
    public void recordStreams() {
        File file = new File(tmp.getRoot(), "records.pas");
        PasRecordWriter writer = new PasRecordWriter(file);
        // append before open returns false; after it, an empty record reads back as "" and null
        // marks the end of the file.
        assertFalse(writer.append("early"));
        assertTrue(writer.open());
        assertTrue(writer.append("first"));
        assertTrue(writer.append(""));
        assertTrue(writer.close());
        PasRecordReader reader = new PasRecordReader(file);
        assertTrue(reader.open());
        assertEquals("first", reader.read());
        assertEquals("", reader.read());
        assertNull(reader.read());
        assertTrue(reader.close());
    }
}
