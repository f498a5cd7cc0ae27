package com.belrador.picketL;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RSequentialTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        assertTrue(seq.fileRemove(1));
        assertEquals("alpha" + sEnd, seq.get(0));
        assertEquals("gamma" + sEnd, seq.get(1));
    }

    @Test
    public void recordsOnDiskWithBookmarks() {
        File file = new File(tmp.getRoot(), "records.txt");
        RSequential seq = new RSequential(file, "%%");
        walk(seq, "\n");
        seq.set(1);
        assertTrue(seq.saveBookmark());
        RSequential again = RSequential.FromString(seq.toString());
        assertEquals(1, again.restoreBookmark());
        assertEquals("gamma\n", again.get());
        assertArrayEquals(new String[] {"alpha\n", "\ngamma\n"}, again.load());
    }

    @Test
    public void newlineDelimitedRecords() {
        NLSequential seq = new NLSequential(new File(tmp.getRoot(), "lines.txt"));
        for (String str : new String[] {"alpha", "beta"}) {
            assertTrue(seq.fileAppend(str));
        }
        assertEquals("alpha\n", seq.get(0));
        assertEquals("beta\n", seq.get(2));
    }
}
