/*
 * Checks records linked in a random access file: three words are inserted in order, then counted
 * and walked forward from the first record and back from the last. The walk returns false past the
 * end, and reset drops the record's link state. A second test checks that accented text survives
 * and how the size limit treats it.
 */
package com.belrador.dbflats;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinkedRecordTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsAreLinkedInOrder() throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(new File(tmp.getRoot(), "linked.dat"), "rw")) {
            String[] aWords = {"alpha", "beta", "gamma"};
            for (int ss = 0; ss < aWords.length; ss++) {
                LinkedRecord rec = new LinkedRecord(16);
                rec.assign(aWords[ss]);
                // Inserting at index ss appends in array order, giving alpha, beta, gamma.
                assertTrue(rec.insertSelfAt(raf, ss));
            }
            LinkedRecord rec = new LinkedRecord(16);
            assertEquals(3, rec.nelem(raf));
            assertTrue(rec.getFirst(raf));
            assertEquals("alpha", rec.getAssigned());
            LinkedRecord next = new LinkedRecord(16);
            assertTrue(rec.getAfter(raf, next));
            assertEquals("beta", next.getAssigned());
            // The two records take turns as the cursor: next, now holding beta, fills rec with
            // gamma.
            assertTrue(next.getAfter(raf, rec));
            assertEquals("gamma", rec.getAssigned());
            // gamma is the last record, so asking for its successor fails.
            assertFalse(rec.getAfter(raf, next));
            assertTrue(rec.getBefore(raf, next));
            assertEquals("beta", next.getAssigned());
            assertTrue(rec.getLast(raf));
            assertEquals("gamma", rec.getAssigned());
            // After reset the record no longer counts as linked into the file.
            rec.reset();
            assertFalse(rec.isLinked());
        }
    }

    @Test
    public void multiByteTextIsKeptWhole() {
        assertEquals("caf\u00e9 na\u00efve", new LinkedRecord("caf\u00e9 na\u00efve").getAssigned());
        // café is four characters, but a size of 4 is refused and 5 accepted.
        assertFalse(new LinkedRecord(4).assign("caf\u00e9"));
        assertTrue(new LinkedRecord(5).assign("caf\u00e9"));
    }
}
