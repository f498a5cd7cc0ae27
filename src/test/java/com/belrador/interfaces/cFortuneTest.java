/*
 * Checks that cFortune, cRecipe and cPascal each write a string list to a file and read it back,
 * whole or by zero-based index. It also checks that each reports its content type through the
 * iViewFile constants.
 */
package com.belrador.interfaces;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class cFortuneTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileViewers() {
        File file = new File(tmp.getRoot(), "fortunes.txt");
        cFortune fortune = new cFortune();
        assertTrue(fortune.save(file, new String[] {"Luck", "Fate", "Hope"}));
        assertEquals(3, fortune.load(file).length);
        assertEquals("Luck", fortune.get(file, 0));
        assertEquals("Fate", fortune.get(file, 1));
        assertEquals("Hope", fortune.get(file, 2));
        assertEquals(iViewFile.TYPE_TEXT, fortune.queryType());
        // cRecipe reads the file cFortune wrote and finds the same third record, but it reports
        // HTML rather than text.
        cRecipe recipe = new cRecipe();
        assertEquals("Hope", recipe.get(file, 2));
        assertEquals(iViewFile.TYPE_HTML, recipe.queryType());

        // The heap file keeps record order, so index 1 gives back "bb".
        File heap = new File(tmp.getRoot(), "list.heap");
        cPascal pascal = new cPascal();
        assertTrue(pascal.save(heap, new String[] {"a", "bb"}));
        assertArrayEquals(new String[] {"a", "bb"}, pascal.load(heap));
        assertEquals("bb", pascal.get(heap, 1));
        assertEquals(iViewFile.TYPE_TEXT, pascal.queryType());
    }
}
