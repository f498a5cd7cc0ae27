/*
 * Checks a file-backed sorted set of longs. The set is created with a fixed block of slots and
 * grows by one block when full. Values written out of order are found at their position in sorted
 * order, and growing must keep that order whether values arrive rising or falling.
 */
package com.belrador.indexer;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileIndexSortedTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 10000)
    public void sortedSetOfLongs() {
        FileIndexSorted set = new FileIndexSorted(new File(tmp.getRoot(), "ids"));
        // Creating with a block of 64 preallocates 64 slots, and the record count reports all 64
        // even while they are empty.
        assertTrue(set.setGrowBlockSize(64));
        assertTrue(set.create());
        assertEquals(64, set.recordCount());
        for (long lValue : new long[] {30, 10, 20}) {
            assertTrue(set.write(lValue));
        }
        // After writing 30, 10 and 20, the value 20 sits at slot 1 in sorted order.
        assertEquals(1, set.lookup(new IndexPayload(20)).id);
        assertTrue(set.has(10));
        assertTrue(set.has(30));
        assertFalse(set.has(25));
        assertFalse(set.has(5));
        assertFalse(set.has(35));

        // Writing past the block grows the file and keeps the order.
        for (long lValue = 100; lValue < 170; lValue++) {
            assertTrue(set.write(lValue));
        }
        // Three values plus 70 more fill 73 slots. That passes 64, so the file grew by one block
        // to 128, and 100 sits at slot 3 after 10, 20 and 30.
        assertEquals(73, set.recordPopulation());
        assertEquals(128, set.recordCount());
        assertEquals(3, set.lookup(new IndexPayload(100)).id);
        assertTrue(set.has(169));
        // No backup file is left behind after the file grows.
        assertFalse(new File(tmp.getRoot(), "ids.ssf.sav").exists());
    }

    @Test(timeout = 10000)
    public void descendingValuesGrowTheFile() {
        FileIndexSorted set = new FileIndexSorted(new File(tmp.getRoot(), "down"));
        assertTrue(set.setGrowBlockSize(64));
        assertTrue(set.create());
        for (long lValue = 170; lValue > 100; lValue--) {
            assertTrue(set.write(lValue));
        }
        assertEquals(70, set.recordPopulation());
        for (long lValue = 101; lValue <= 170; lValue++) {
            // Although inserted in descending order, each value sits at its rank, with 101 at slot
            // 0.
            assertEquals(lValue - 101, set.lookup(new IndexPayload(lValue)).id);
        }
    }
}
