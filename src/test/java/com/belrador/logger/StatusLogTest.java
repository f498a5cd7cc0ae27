/*
 * Checks StatusLog lines written to a file with console echo off: the line count, recall by start
 * and count, and the timestamp form. It also checks the switch that turns file writing off and the
 * move of the file to a .bak copy.
 */
package com.belrador.logger;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StatusLogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linesComeBackTimeStamped() throws Exception {
        StatusLog log = new StatusLog(new File(tmp.getRoot(), "status.log"));
        log.setConsoleEcho(false);
        assertTrue(log.log("first"));
        assertTrue(log.log(""));
        assertTrue(log.log("third"));
        assertEquals(3, log.nelem());
        // Asking for five lines from index 1 when only three exist gives the two that are there,
        // and the empty message leaves a line that ends in " - ".
        String[] aLines = log.recall(1, 5);
        assertEquals(2, aLines.length);
        assertTrue(aLines[0], aLines[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d - "));
        assertTrue(aLines[1].endsWith(StatusLog.SDELIM + "third"));
    }

    @Test
    public void silentLogWritesNothing() {
        StatusLog log = new StatusLog();
        log.setFileLogging(false);
        log.setConsoleEcho(false);
        assertTrue(log.log("nothing"));
        // With file logging off, log still returns true and the default file is never created.
        assertFalse(log.getFile().exists());
    }

    @Test
    public void deleteToBackupMovesTheFile() {
        File file = new File(tmp.getRoot(), "crud.log");
        StatusLog log = new StatusLog(file);
        log.setConsoleEcho(false);
        log.log("kept");
        assertTrue(log.deleteToBackup());
        assertFalse(file.exists());
        // The .bak copy holds the one line logged before the move.
        assertEquals(1, new StatusLog(new File(file.getPath() + ".bak")).nelem());
    }
}
