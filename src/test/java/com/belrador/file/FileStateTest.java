/*
 * Checks a number kept in a side file beside the given file: it reads 0 before any is set, can be
 * set and incremented, and reads -1 for a file that does not exist.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileStateTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void stateLivesInTheSidecar() throws Exception {
        File file = tmp.newFile("log.txt");
        assertEquals(0, FileState.GetState(file));
        assertTrue(FileState.SetState(file, 41));
        assertTrue(FileState.IncState(file));
        assertEquals(42, FileState.GetState(file));
        assertTrue(FileState.ResetState(file));
        // One increment after a reset reads 0, so reset leaves the state at -1, given that 41 plus
        // one increment read 42.
        assertTrue(FileState.IncState(file));
        assertEquals(0, FileState.GetState(file));
        assertTrue(FileState.RemovStateFile(file));
        assertEquals(-1, FileState.GetState(new File(tmp.getRoot(), "missing")));
    }
}
