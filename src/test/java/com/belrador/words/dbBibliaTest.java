/*
 * Checks that dbBiblia.Load builds word counts from biblia.txt in the working folder, caches them
 * in a file beside it named with WordCounter.SUFFIX, and reuses that cache after the text changes,
 * and that Reset deletes it.
 */
package com.belrador.words;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Test;

public class dbBibliaTest {

    @Test
    public void countsAreBuiltThenCached() {
        // The verse text lives in the working folder; a real one is left alone.
        File fileRaw = new File("biblia.txt");
        File fileCooked = new File(fileRaw.getAbsolutePath() + WordCounter.SUFFIX);
        // The test is skipped when either file already exists, so real data is never overwritten
        // or deleted.
        assumeFalse(fileRaw.exists() || fileCooked.exists());
        try {
            TextReaderWriter.Write(fileRaw, "In the beginning God created the heaven and the earth.");
            assertEquals(3, dbBiblia.Load().queryCount("the"));
            assertTrue(fileCooked.exists());
            TextReaderWriter.Write(fileRaw, "And God said");
            // The text changed but the count is still 3, so Load read the cache and not the new
            // text.
            assertEquals(3, dbBiblia.Load().queryCount("the"));
            dbBiblia.Reset();
            assertFalse(fileCooked.exists());
            // With the cache gone, counts come from the new text, which has no "the".
            assertEquals(0, dbBiblia.Load().queryCount("the"));
        } finally {
            fileRaw.delete();
            fileCooked.delete();
        }
    }
}
