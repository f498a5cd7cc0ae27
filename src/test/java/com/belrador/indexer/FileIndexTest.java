/*
 * Checks an index of long entries kept in a .index file beside a data file. Appends return slots
 * from 0, and a read past the end gives a null entry. An update outside the range fails, and a
 * soft delete is marked in the index file. pack drops soft-deleted slots and closes the gap.
 */
package com.belrador.indexer;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileIndexTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appendReadUpdateDeleteAndPack() {
        FileIndex index = new FileIndex(new File(tmp.getRoot(), "records.data"));
        // getParentFile returns the data file itself, not its folder.
        assertEquals(new File(tmp.getRoot(), "records.data"), index.getParentFile());
        assertEquals(0, index.append(new IndexPayload(10)).id);
        assertEquals(1, index.append(new IndexPayload(20)).id);
        assertEquals(2, index.append(new IndexPayload(30)).id);
        assertEquals(3, index.recordCount());
        assertEquals(20, index.read(new IndexLogical(1)).id);
        assertTrue(index.read(new IndexLogical(3)).isNull());

        assertTrue(index.update(new IndexLogical(2), new IndexPhysical(35)));
        assertFalse(index.update(new IndexLogical(3), new IndexPhysical(40)));
        assertTrue(index.softDelete(new IndexLogical(1)));
        assertTrue(FileIndex.IsSoftDeleted(new File(tmp.getRoot(), "records.data.index"), new IndexLogical(1)));

        assertTrue(index.pack());
        // Packing removes soft-deleted slot 1, so the updated value 35 moves down to slot 1 and
        // two entries remain.
        assertEquals(2, index.recordCount());
        assertEquals(35, index.read(new IndexLogical(1)).id);
        // No backup file is left behind after the pack.
        assertFalse(new File(tmp.getRoot(), "records.data.index.sav").exists());
    }
}
