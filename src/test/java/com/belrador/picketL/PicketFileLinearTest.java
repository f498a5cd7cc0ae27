/*
 * Appends, tallies, reads, updates and deletes areas of a text file split by picket lines, using
 * PicketFileLinear. It covers a file that starts with a picket and a file with text before its
 * first picket.
 */
package com.belrador.picketL;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PicketFileLinearTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteAndUpdateKeepTheOtherAreas() {
        File file = new File(tmp.getRoot(), "fence.txt");
        for (String str : new String[] {"one", "two", "three"}) {
            // Each payload is written as its own line after a picket line, and ReadPayload gives
            // it back with its newline.
            assertTrue(PicketFileLinear.AppendPicket(file, "--", str));
        }
        // The file starts with a picket, so area 0 is empty and the records are areas 1 to 3.
        assertEquals(3, PicketFileLinear.TallyPickets(file, "--"));
        assertNull(PicketFileLinear.ReadPayload(file, "--", 0));
        // Deleting area 2 drops "two" and its picket, so "three" becomes area 2 and the tally
        // falls to 2.
        assertTrue(PicketFileLinear.DeletePicket(file, "--", 2));
        assertEquals("one\n", PicketFileLinear.ReadPayload(file, "--", 1));
        assertEquals("three\n", PicketFileLinear.ReadPayload(file, "--", 2));
        assertTrue(PicketFileLinear.UpdatePicket(file, "--", 1, "ONE"));
        assertEquals("ONE\n", PicketFileLinear.ReadPayload(file, "--", 1));
        assertEquals("three\n", PicketFileLinear.ReadPayload(file, "--", 2));
        assertEquals(2, PicketFileLinear.TallyPickets(file, "--"));
    }

    @Test
    public void areaZeroIsUpdatedAndDeletedInPlace() throws Exception {
        File file = new File(tmp.getRoot(), "head.txt");
        // Here area 0 is "head\n", the text before the first of two pickets, so there are three
        // areas.
        java.nio.file.Files.write(file.toPath(), "head\n----\nalpha\n----\nbeta\n".getBytes());
        assertTrue(PicketFileLinear.UpdatePicket(file, "----", 0, "HEAD"));
        assertEquals("HEAD\n", PicketFileLinear.ReadPayload(file, "----", 0));
        assertEquals("alpha\n", PicketFileLinear.ReadPayload(file, "----", 1));
        assertEquals("beta\n", PicketFileLinear.ReadPayload(file, "----", 2));
        // Deleting area 0 removes the head and the picket after it, leaving one picket between
        // alpha and beta, so the tally is 1.
        assertTrue(PicketFileLinear.DeletePicket(file, "----", 0));
        assertEquals("alpha\n", PicketFileLinear.ReadPayload(file, "----", 0));
        assertEquals("beta\n", PicketFileLinear.ReadPayload(file, "----", 1));
        assertEquals(1, PicketFileLinear.TallyPickets(file, "----"));
    }
}
