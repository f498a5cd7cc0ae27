/*
 * Walks, updates and removes records through RSequential with a %% delimiter and through
 * NLSequential. It then saves a bookmark and rebuilds the sequence from its string form.
 */
package com.belrador.picketL;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RSequentialTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each record comes back with sEnd after it, and getPrevious from record 0 gives null.
     */
    private void walk(RSequential seq, String sEnd) {
        for (String str : new String[] {"alpha", "beta", "gamma"}) {
            assertTrue(seq.fileAppend(str));
        }
        assertEquals("alpha" + sEnd, seq.get());
        assertEquals("beta" + sEnd, seq.getNext());
        assertEquals("alpha" + sEnd, seq.getPrevious());
        assertNull(seq.getPrevious());
        assertTrue(seq.fileUpdate(1, "BETA"));
        assertEquals("BETA" + sEnd, seq.get(1));
        // Removing record 1 moves "gamma" to index 1.
        assertTrue(seq.fileRemove(1));
        assertEquals("alpha" + sEnd, seq.get(0));
        assertEquals("gamma" + sEnd, seq.get(1));
        // Record 0, the selected one, is replaced and removed in place as well.
        assertTrue(seq.fileUpdate("ALPHA"));
        assertEquals("ALPHA" + sEnd, seq.get(0));
        assertEquals("gamma" + sEnd, seq.get(1));
        assertTrue(seq.fileRemove());
        assertEquals("gamma" + sEnd, seq.get(0));
        // The walk ends with the records alpha and gamma on disk.
        assertTrue(seq.fileUpdate(0, "alpha"));
        assertTrue(seq.fileAppend("gamma"));
    }

    @Test
    public void recordsOnDiskWithBookmarks() {
        File file = new File(tmp.getRoot(), "records.txt");
        RSequential seq = new RSequential(file, "%%");
        walk(seq, "\n");
        seq.set(1);
        assertTrue(seq.saveBookmark());
        // FromString on toString gives a new RSequential for the same file, and its
        // restoreBookmark returns the saved selection 1.
        RSequential again = RSequential.FromString(seq.toString());
        assertEquals(1, again.restoreBookmark());
        assertEquals("gamma\n", again.get());
        assertArrayEquals(new String[] {"alpha\n", "\ngamma\n"}, again.load());
    }

    @Test
    public void newlineDelimitedRecords() {
        NLSequential seq = new NLSequential(new File(tmp.getRoot(), "lines.txt"));
        for (String str : new String[] {"l1", "l2", "l3"}) {
            assertTrue(seq.fileAppend(str));
        }
        // Each line record comes back with its newline.
        assertEquals("l1\n", seq.get(0));
        assertEquals("l2\n", seq.get(1));
        assertEquals("l3\n", seq.get(2));
    }
}
