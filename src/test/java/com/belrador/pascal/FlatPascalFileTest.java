/*
 * Runs the same edit sequence through FlatPascalFile on a .heap file and on a .array file. It then
 * checks the heap file's raw text, indexed reads, the record tally and both array loaders.
 */
package com.belrador.pascal;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlatPascalFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void editRoundTrip(File file) {
        assertTrue(FlatPascalFile.Export(file, new String[] {"one", "two words", "three"}));
        assertTrue(FlatPascalFile.Append(file, "four"));
        assertTrue(FlatPascalFile.Update(file, "TWO", 1));
        // After updating index 1 and deleting index 0, the records are TWO, three and four, so
        // index 3 is past the end and Update returns false.
        assertTrue(FlatPascalFile.Delete(file, 0));
        assertArrayEquals(new String[] {"TWO", "three", "four"}, FlatPascalFile.Import(file));
        assertEquals("three", FlatPascalFile.Read(file, 1));
        assertFalse(FlatPascalFile.Update(file, "x", 3));
    }

    @Test
    public void heapAndArrayFiles() throws Exception {
        File fileHeap = new File(tmp.getRoot(), "list.heap");
        editRoundTrip(fileHeap);
        // The heap text is each record's length, a space and its text, with nothing between
        // records.
        assertEquals("3 TWO5 three4 four", new String(java.nio.file.Files.readAllBytes(fileHeap.toPath())));
        assertEquals("four", FlatPascalFile.ReadHeap(fileHeap, 2));
        assertEquals(3, PasFileHeap.Tally(fileHeap));

        File fileArray = new File(tmp.getRoot(), "list.array");
        editRoundTrip(fileArray);
        assertArrayEquals(new String[] {"TWO", "three", "four"}, PasFileArray.Load(fileArray));
        assertArrayEquals(new String[] {"TWO", "three", "four"}, new PasFileArray().load(fileArray));
        assertNull(FlatPascalFile.Import(new File(tmp.getRoot(), "list.txt")));
    }
}
