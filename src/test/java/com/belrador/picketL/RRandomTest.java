/*
 * Tests RRandom, a file of "|"-delimited records reached by index, in its own temporary file for
 * each test. The first test checks init, single and batch appends, update, remove and get by
 * number. The second checks stepping with getNext and getPrevious, the selection, and
 * indexDelimited.
 */
package com.belrador.picketL;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RRandomTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void indexedRecords() {
        RRandom data = new RRandom(new File(tmp.getRoot(), "random.txt"), "|");
        assertTrue(data.init(new String[] {"one", "two"}));
        assertTrue(data.append(new String[] {"three"}));
        // Records are numbered from 0, and recordCount counts the two from init plus each one
        // appended.
        assertEquals(3, data.recordCount());
        assertTrue(data.append("four"));
        assertEquals(4, data.recordCount());
        assertEquals("four", data.get(3));
        assertTrue(data.update(1, "TWO"));
        // An update replaces a record in place, so the count does not change.
        assertEquals(4, data.recordCount());
        assertEquals("TWO", data.get(1));
        assertTrue(data.remove(0));
        assertEquals("TWO", data.get(0));
        assertEquals("three", data.get(2));
        // A batch append after an update and a removal adds just its own records.
        assertTrue(data.append(new String[] {"five", "six"}));
        // The count still includes the removed slot: four records before plus two appended give 6.
        assertEquals(6, data.recordCount());
        assertEquals("TWO", data.get(1));
        assertEquals("six", data.get(5));
    }

    @Test
    public void steppingOverARemovedRecordAndLatinText() throws Exception {
        RRandom data = new RRandom(new File(tmp.getRoot(), "step.txt"), "|");
        assertTrue(data.init(new String[] {"one", "two", "caf\u00e9"}));
        assertTrue(data.remove(1));
        // getNext steps over removed record 1 and lands on 2, which becomes the selection.
        assertEquals("caf\u00e9", data.getNext());
        assertEquals(2, data.getSelected());
        // There is no live record after 2, so getNext returns null.
        assertNull(data.getNext());
        assertEquals("one", data.getPrevious());
        // The first live record has no previous one, and the selection stays on it.
        assertNull(data.getPrevious());
        assertEquals("caf\u00e9", data.getNext());
        assertTrue(data.remove(0));
        // With record 0 removed, nothing lies before 2, so getPrevious returns null and the
        // selection stays put.
        assertNull(data.getPrevious());
        assertEquals(2, data.getSelected());

        // Indexing copies the bytes as they stand, whatever their encoding.
        byte[] aBytes = "\u20ac5|".getBytes(StandardCharsets.UTF_8);
        Files.write(data.file.toPath(), aBytes);
        assertTrue(data.indexDelimited());
        assertArrayEquals(aBytes, Files.readAllBytes(data.file.toPath()));
    }
}
