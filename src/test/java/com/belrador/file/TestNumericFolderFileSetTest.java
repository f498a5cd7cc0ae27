/*
 * Builds a numbered folder tree under a temporary folder with parameter 4. It checks the array of
 * created entries against the computed total, reads numbers back from folder paths, and deletes
 * the whole tree.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestNumericFolderFileSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void numberedTreeIsBuiltQueriedAndDeleted() {
        TestNumericFolderFileSet set = new TestNumericFolderFileSet();
        File root = new File(tmp.getRoot(), "tree");
        assertTrue(set.create(root, 4));
        assertEquals(TestNumericFolderFileSet.CalcFolderFileTestTotal(4), set.array.length);
        assertEquals(2.0f, TestNumericFolderFileSet.Query(new File(root, "2")), 0.0f);
        // The path 3/2 reads as 3.2, the nested folder's number becoming the digit after the
        // point.
        assertEquals(3.2f, TestNumericFolderFileSet.Query(new File(root, "3/2")), 0.0001f);
        assertTrue(set.delete());
        assertFalse(root.exists());
    }
}
