/*
 * Checks that the file filter picks out only the zero-length file in a folder, and that the
 * unique-name helper returns a path that does not yet exist, built from the given stem and suffix.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZombieFilterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void onlyEmptyPlainFilesAndUniqueNames() throws Exception {
        File fileEmpty = tmp.newFile("empty");
        File fileFull = new File(tmp.getRoot(), "full");
        TextReaderWriter.Write(fileFull, "x");
        File[] found = tmp.getRoot().listFiles(new ZombieFilter());
        // Only the empty file passes; the file holding a single character is left out.
        assertArrayEquals(new File[] {fileEmpty}, found);

        File fileUnique = RandomFileName.GetUnique(new File(tmp.getRoot(), "scratch").getPath(), ".tmp");
        assertFalse(fileUnique.exists());
        assertTrue(fileUnique.getName().startsWith("scratch") && fileUnique.getName().endsWith(".tmp"));
    }
}
