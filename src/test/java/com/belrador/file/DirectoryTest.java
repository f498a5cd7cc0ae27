/*
 * Checks creating a file's parent folders and moving a path from one base folder to another while
 * keeping the part below the base. It also checks the null result when the file is not under the
 * base.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createParentsAndReHome() throws Exception {
        File file = new File(tmp.getRoot(), "x/y/z.txt");
        assertTrue(Directory.CreateParentFolder(file));
        assertTrue(new File(tmp.getRoot(), "x/y").isDirectory());
        // x/y/z.txt under base x moves to II/y/z.txt.
        File fileMoved = Directory.ReHome(new File(tmp.getRoot(), "II"), new File(tmp.getRoot(), "x"), file);
        assertEquals(new File(tmp.getRoot(), "II/y/z.txt").getAbsolutePath(), fileMoved.getPath());
        assertNull(Directory.ReHome(tmp.getRoot(), new File("/elsewhere"), file));
        // x is not a base of xy/f.txt although the text starts with x, so matching goes by folder
        // and not by prefix.
        assertNull(Directory.ReHome(new File(tmp.getRoot(), "II"), new File(tmp.getRoot(), "x"), new File(tmp.getRoot(), "xy/f.txt")));
        // MkDirs fails where a plain file already has that name.
        assertFalse(Directory.MkDirs(tmp.newFile("plain")));
    }
}
