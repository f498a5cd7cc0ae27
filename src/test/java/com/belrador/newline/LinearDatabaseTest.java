/*
 * Saves, appends, updates, counts and reads LinearStringRecord lines through LinearDatabase. It
 * checks that records holding \n or \r\n come back as single records.
 */
package com.belrador.newline;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinearDatabaseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static LinearStringRecord rec(String str) {
        LinearStringRecord rec = new LinearStringRecord();
        rec.sLine = str;
        return rec;
    }

    @Test
    public void recordsWithLineBreaksComeBackWhole() {
        File file = new File(tmp.getRoot(), "lines.db");
        LinearStringRecord factory = new LinearStringRecord();
        assertTrue(LinearDatabase.Save(file, new iLinearRecord[] {rec("one"), rec("two\nlines")}));
        assertTrue(LinearDatabase.Append(file, rec("three")));
        // Update at index 0 replaces the first record in place, so the count stays at 3 after the
        // append.
        assertTrue(LinearDatabase.Update(file, rec("ONE\r\nagain"), 0));
        assertEquals(3, LinearDatabase.Count(file));
        assertEquals("two\nlines", LinearDatabase.Read(file, factory, 1).toString());
        assertEquals("ONE\r\nagain", LinearDatabase.Read(file, factory)[0].toString());
        // Reading index 3, one past the end, still returns a record, but its toString is null.
        assertNull(LinearDatabase.Read(file, factory, 3).toString());
        ArrayList<LinearStringRecord> all = new ArrayList<>(new ArrayReader<LinearStringRecord>().read(file, factory));
        assertEquals("two\nlines", all.get(1).sLine);
    }
}
