/*
 * Writes sayings to a fortune file with a %% delimiter and reads them back with FortuneFileReader.
 * It checks the exact text, a second write and read, and a missing file.
 */
package com.belrador.picket;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FortuneFileReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenFortunesReadBack() {
        File file = new File(tmp.getRoot(), "fortunes.txt");
        assertTrue(FortuneFileWriter.Write(file, new Object[] {"First saying.", "Second\nsaying.\n", "Third."}, "%%"));
        String[] all = FortuneFileReader.ReadAll(file, "%%");
        // The trailing newline in the second saying survives the round trip.
        assertArrayEquals(new String[] {"First saying.", "Second\nsaying.\n", "Third."}, all);
        // A read-and-save cycle leaves the records as they were.
        assertTrue(FortuneFileWriter.Write(file, all, "%%"));
        assertArrayEquals(all, FortuneFileReader.ReadAll(file, "%%"));
        // A file that does not exist reads as null.
        assertNull(FortuneFileReader.ReadAll(new File(tmp.getRoot(), "none.txt"), "%%"));
    }
}
