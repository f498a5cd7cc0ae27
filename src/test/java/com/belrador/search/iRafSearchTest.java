/*
 * Writes five fixed-size LinkedRecords into a random-access file and searches them by binary and
 * by sequential search between slots 0 and 4. The boolean argument makes matching ignore case:
 * "CHERRY" finds "Cherry" only when it is true.
 */
package com.belrador.search;

import static org.junit.Assert.*;

import com.belrador.dbflats.LinkedRecord;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class iRafSearchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void searchesOverLinkedRecords() throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(new File(tmp.getRoot(), "words.dat"), "rw")) {
            // The words are in ascending order only when case is ignored, which the binary search
            // over them relies on.
            String[] aWords = {"Apple", "banana", "Cherry", "date", "Elder"};
            for (int ss = 0; ss < aWords.length; ss++) {
                // Each record is 12 wide and is written at slot ss.
                LinkedRecord rec = new LinkedRecord(12);
                rec.assign(aWords[ss]);
                assertTrue(rec.insertSelfAt(raf, ss));
            }
            LinkedRecord key = new LinkedRecord(12);
            key.assign("CHERRY");
            LinkedRecord found = (LinkedRecord) iRafSearch.BinarySearch(raf, key, 0, 4, true);
            assertEquals("Cherry", found.getAssigned());
            assertNull(iRafSearch.BinarySearch(raf, key, 0, 4, false));
            key.assign("Apple");
            // A range of 0 to 0 holds a single record, and the search still reaches "Apple" there.
            assertEquals("Apple", ((LinkedRecord) iRafSearch.BinarySearch(raf, key, 0, 0, false)).getAssigned());
            key.assign("date");
            assertEquals("date", ((LinkedRecord) iRafSearch.SequentialSearch(raf, key, 0, 4, false)).getAssigned());
            key.assign("fig");
            // "fig" is not stored at all, so even the case-ignoring scan returns null.
            assertNull(iRafSearch.SequentialSearch(raf, key, 0, 4, true));
        }
    }
}
