/*
 * Reads tag and value pairs from length-prefixed strings, through NtrClassicReader on a file and
 * through HeapStringReader.ParseAll on a string. Pairs are read by index, all at once, and in turn
 * with GetFirst and GetNext.
 */
package com.belrador.ntr;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NtrClassicReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tagValuePairs() throws Exception {
        File file = new File(tmp.getRoot(), "book.ntr");
        Files.write(file.toPath(), "4 6 Author1 X5 Title1 Y".getBytes());
        NtrClassicReader reader = new NtrClassicReader(file);
        assertEquals(2, reader.nelem());
        TagValuePair pair = reader.get(1);
        assertEquals("Title", pair.sTag);
        assertEquals("Y", pair.sValue);
        // Index 2 is one past the two pairs and gives a null pair rather than null.
        assertTrue(reader.get(2).isNull());
        TagValuePair[] all = reader.readAll();
        assertEquals("Author", all[0].sTag);
        assertEquals("X", all[0].sValue);
        assertEquals("Author", NtrClassicReader.GetFirst(reader).sTag);
        assertEquals("Title", NtrClassicReader.GetNext(reader).sTag);

        // Values that also stand in their own length prefix, and an empty one.
        TagValuePair[] pairs = HeapStringReader.ParseAll("6 Rating1 15 Title4 Dune4 Note0 1 11 1");
        // "1 15 Title" splits into the value "1" and then "5 Title"; "0 " is an empty value; "1 11
        // 1" is tag "1" with value "1".
        assertEquals(4, pairs.length);
        assertEquals("1", pairs[0].sValue);
        assertEquals("Title", pairs[1].sTag);
        assertEquals("Dune", pairs[1].sValue);
        assertEquals("", pairs[2].sValue);
        assertEquals("1", pairs[3].sTag);
        assertEquals("1", pairs[3].sValue);
    }
}
