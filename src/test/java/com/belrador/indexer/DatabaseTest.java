/*
 * Checks a record store addressed by logical index. Appends number the records from 0, updates and
 * deletes work by index, and a second instance built from the first reads back the same file.
 */
package com.belrador.indexer;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logicalRecords() {
        Database db = new Database(new File(tmp.getRoot(), "recipes.jdat"));
        assertEquals(0, db.appendRecord("soup").id);
        assertEquals(1, db.appendRecord("bread").id);
        assertEquals(2, db.appendRecord("pie").id);
        assertTrue(db.updateRecord(new IndexLogical(1), "rye bread"));
        assertFalse(db.updateRecord(new IndexLogical(3), "cake"));
        assertTrue(db.deleteRecord(new IndexLogical(0)));

        Database same = new Database(db);
        assertEquals(3, same.recordCount());
        // A deleted record reads as null but still counts toward the record count; a read past the
        // end is also null.
        assertNull(same.readRecord(new IndexLogical(0)));
        assertEquals("rye bread", same.readRecord(new IndexLogical(1)));
        assertEquals("pie", same.readRecord(new IndexLogical(2)));
        assertNull(same.readRecord(new IndexLogical(3)));
        // Each record is written as its total length, a space and the text, so the three originals
        // take 18 bytes. The updated record 1 sits at offset 18, after all three, so the update
        // was appended.
        assertEquals("6 soup7 bread5 pie".length(), same.getPhysical(new IndexLogical(1)).id);

        // remove deletes the data file.
        assertTrue(db.remove());
        assertFalse(db.getDataFile().exists());
    }
}
