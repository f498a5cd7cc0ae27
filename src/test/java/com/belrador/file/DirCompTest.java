/*
 * Builds a reference tree and a delta tree, then checks suffix search, listing every file, and a
 * comparison that reports results through callbacks. A file found in both trees goes to
 * onDuplicate. Files found only under the reference tree, here a.TXT and c.dat, go to onUnique.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirCompTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates the parent folders and writes the relative path as the content, so the two b.txt
     * files differ in content yet are still paired as duplicates.
     */
    private File mk(String sPath) throws Exception {
        File file = new File(tmp.getRoot(), sPath);
        file.getParentFile().mkdirs();
        TextReaderWriter.Write(file, sPath);
        return file;
    }

    @Test
    public void findAndCompareTrees() throws Exception {
        File fileA = mk("ref/a.TXT");
        File fileB = mk("ref/sub/b.txt");
        mk("ref/sub/c.dat");
        mk("delta/sub/b.txt");
        File dirRef = new File(tmp.getRoot(), "ref");

        // The suffix match ignores case, so a.TXT is found by .txt; the result is sorted because
        // its order is not fixed.
        File[] found = FileFinder.LocateSuffix(dirRef, ".txt");
        Arrays.sort(found);
        assertArrayEquals(new File[] {fileA, fileB}, found);
        assertEquals(0, FileFinder.LocateSuffix(dirRef, new String[] {".java", ".c"}).length);
        // ListAll counts all three files under ref, whatever their suffix, including the one in
        // sub.
        assertEquals(3, DirComp.ListAll(dirRef).length);

        List<String> dups = new ArrayList<>();
        List<String> uniques = new ArrayList<>();
        // Each callback collects a name and returns true.
        DirCompResult result = new DirCompResult() {
            public boolean open(File fileDelta, File fileRef) {
                return true;
            }
            public boolean onDuplicate(File fileDelta, File fileRef) {
                return dups.add(fileRef.getName());
            }
            public boolean onUnique(File fileDelta) {
                return uniques.add(fileDelta.getName());
            }
            public boolean close() {
                return true;
            }
            public void setLastError(String sError) {
            }
        };
        assertTrue(DirComp.Find(new File(tmp.getRoot(), "delta"), dirRef, result));
        assertEquals(Arrays.asList("b.txt"), dups);
        // Sorted before comparing, as the order of unique reports is not fixed.
        uniques.sort(null);
        assertEquals(Arrays.asList("a.TXT", "c.dat"), uniques);
    }
}
