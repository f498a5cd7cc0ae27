/*
 * Exercises fixed-size records linked in a random access file: three words are inserted at
 * positions 0, 1 and 2, then read back through the count, first, last and neighbour lookups. A
 * second test checks that accented text survives unchanged and how the record's size limit treats
 * it.
 */
package com.belrador.dbflats;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinkedRecordOldTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsAreLinkedInOrder() throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(new File(tmp.getRoot(), "linked.dat"), "rw")) {
            String[] aWords = {"alpha", "beta", "gamma"};
            for (int ss = 0; ss < aWords.length; ss++) {
                // Each record is filled before it is inserted at index ss, so the file order
                // follows the array order: alpha, beta, gamma.
                LinkedRecordOld rec = new LinkedRecordOld(16);
                rec.assign(aWords[ss]);
                assertTrue(rec.insertSelfAt(raf, ss));
            }
            LinkedRecordOld rec = new LinkedRecordOld(16);
            assertEquals(3, rec.nelem(raf));
            assertTrue(rec.getFirst(raf));
            assertEquals("alpha", rec.getAssigned());
            LinkedRecordOld next = new LinkedRecordOld(16);
            // getAfter fills the record passed in with the following record; here that is beta.
            assertTrue(rec.getAfter(raf, next));
            assertEquals("beta", next.getAssigned());
            assertTrue(rec.getLast(raf));
            assertEquals("gamma", rec.getAssigned());
            assertTrue(rec.getBefore(raf, next));
            assertEquals("beta", next.getAssigned());
        }
    }

    @Test
    public void multiByteTextIsKeptWhole() {
        assertEquals("caf\u00e9 na\u00efve", new LinkedRecordOld("caf\u00e9 na\u00efve").getAssigned());
        // café has four characters, yet a size of 4 is refused and 5 accepted, so the limit counts
        // more than characters.
        assertFalse(new LinkedRecordOld(4).assign("caf\u00e9"));
        assertTrue(new LinkedRecordOld(5).assign("caf\u00e9"));
    }
}
