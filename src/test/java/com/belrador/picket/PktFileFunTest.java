/*
 * Appends, tallies, deletes, updates and reads picket-delimited records through PktFileFun with
 * the default picket. Records are addressed by zero-based physical index.
 */
package com.belrador.picket;

import static org.junit.Assert.*;

import com.belrador.indexer.IndexPhysical;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PktFileFunTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String P = PktSeqRec.DEFAULT_PICKET;

    /**
     * Wraps the index in an IndexPhysical, the form ReadPayload takes.
     */
    private String read(File file, long lWhich) {
        return PktFileFun.ReadPayload(file, P, new IndexPhysical(lWhich));
    }

    @Test
    public void deleteAndUpdateKeepTheOtherRecords() {
        File file = new File(tmp.getRoot(), "pickets.txt");
        assertTrue(PktFileFun.AppendPickets(file, P, new String[] {"zero", "one"}));
        assertTrue(PktFileFun.AppendPicket(file, P, "two"));
        assertEquals(3, PktFileFun.TallyPickets(file, P));
        assertEquals("one", read(file, 1));

        // Deleting record 1 moves "two" from index 2 to index 1 and leaves 2 records.
        assertTrue(PktFileFun.DeletePicket(file, P, 1));
        assertEquals(2, PktFileFun.TallyPickets(file, P));
        assertEquals("zero", read(file, 0));
        assertEquals("two", read(file, 1));

        assertTrue(PktFileFun.UpdatePicket(file, P, 0, "ZERO"));
        assertEquals("ZERO", read(file, 0));
        assertEquals("two", read(file, 1));
        // Index 2 is past the end after the delete and reads as null.
        assertNull(read(file, 2));
    }
}
