/*
 * Writes CRUD entries and a plain note to a log file, then recalls them all, filtered by
 * operation, and by start and count. It checks each entry's operation, number and message.
 */
package com.belrador.logger;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrudLoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void operationsComeBack() {
        CrudLogger log = new CrudLogger(new File(tmp.getRoot(), "crud.log"));
        assertTrue(log.log(CrudLogger.CrudOperation.Create, 7, "new row"));
        assertTrue(log.log("plain note"));
        assertTrue(log.log(CrudLogger.CrudOperation.Delete, 9, "gone"));
        CrudLogEntry[] all = log.recall();
        assertEquals(3, all.length);
        assertEquals(CrudLogger.CrudOperation.Create, all[0].getOper());
        assertEquals(7, all[0].getNumber());
        assertEquals("new row", all[0].getMessage());
        // An entry written from a plain note reads back as a null entry.
        assertTrue(all[1].isNull());
        CrudLogEntry[] deletes = log.recall(CrudLogger.CrudOperation.Delete, 0, 3);
        assertEquals(1, deletes.length);
        assertEquals("gone", deletes[0].getMessage());

        // An empty message comes back as "" rather than null, and recall(3, 1) picks just the
        // fourth entry.
        assertTrue(log.log(CrudLogger.CrudOperation.Update, 5, ""));
        CrudLogEntry empty = log.recall(3, 1)[0];
        assertEquals(CrudLogger.CrudOperation.Update, empty.getOper());
        assertEquals(5, empty.getNumber());
        assertEquals("", empty.getMessage());
    }
}
