/*
 * Reads tab-separated comparison lines of source, action and target, and turns a replace line into
 * a copy command. An unknown action gives a null record with an empty command. A line with only
 * two fields makes the read return false, and so does a later read.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TreeCompStatReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linesBecomeCopyCommands() {
        File file = new File(tmp.getRoot(), "comp.txt");
        TextReaderWriter.Replace(file, new String[] {"/best/a.txt\tty_Replace\t/worst/a.txt", "/b\tty_Bogus\t/w", "two\tfields"});
        TreeCompStatReader reader = new TreeCompStatReader(file);
        TreeCompStat stat = new TreeCompStat();
        assertTrue(reader.readNext(stat));
        // Both paths are quoted in the copy command, source first.
        assertEquals("cp --preserve -P \"/best/a.txt\" \"/worst/a.txt\"", stat.toCommand());
        assertEquals("/best/a.txt\tty_Replace\t/worst/a.txt", stat.toString());
        assertTrue(reader.readNext(stat));
        // ty_Bogus is not a known action, so the read succeeds but the record is null.
        assertTrue(stat.isNull());
        assertEquals("", stat.toCommand());
        assertFalse(reader.readNext(stat));
        assertFalse(reader.readNext(stat));
        reader.close();
    }
}
