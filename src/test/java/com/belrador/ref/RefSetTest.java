/*
 * Exercises RefSet, which collects record positions and keywords, and RefBlock, which accepts only
 * positions lying near the one it starts from.
 */
package com.belrador.ref;

import static org.junit.Assert.*;

import com.belrador.indexer.IndexPhysical;
import org.junit.Test;

public class RefSetTest {

    @Test
    public void positionsWithKeywords() {
        RefSet set = new RefSet();
        assertTrue(set.isNull());
        set.add(new IndexPhysical(5));
        set.add(new IndexPhysical(5));
        set.add(new IndexPhysical(9));
        // The repeated position 5 is stored once, leaving two records, and the first one added is
        // returned as the first ref.
        assertEquals(2, set.vRecords.size());
        assertEquals(5, set.getFirstRef().id);
        set.addKeyword(" Travel ");
        set.addKeyword("travel");
        // Keywords are trimmed and compared without case, so " Travel " and "travel" collapse into
        // one entry; "default" matches though it was never added.
        assertEquals(1, set.vKeywords.size());
        assertTrue(set.hasKeyword("TRAVEL"));
        assertTrue(set.hasKeyword("default"));

        RefBlock block = new RefBlock(new IndexPhysical(10));
        assertTrue(block.accept(new IndexPhysical(11)));
        assertTrue(block.accept(new IndexPhysical(9)));
        assertTrue(block.accept(new IndexPhysical(10)));
        // 9 and 11 sit next to the start 10 and are accepted, as is 10 again; 20 is refused, and
        // three records remain.
        assertFalse(block.accept(new IndexPhysical(20)));
        assertEquals(3, block.vRecords.size());
    }
}
