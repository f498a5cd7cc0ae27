/*
 * Checks that DOS32.Sort writes a file's lines in order to another file, and that the other DOS32
 * calls report failure with null, -1 or false when not on Windows.
 */
package com.belrador.system;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DOS32Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sortsAFileAndFailsQuietlyWithoutWindows() {
        File in = new File(tmp.getRoot(), "in.txt");
        File out = new File(tmp.getRoot(), "out.txt");
        TextReaderWriter.Write(in, "pear\napple\nfig");
        // The input's last line has no newline, yet the sorted output ends every line with one.
        assertTrue(DOS32.Sort(in, out));
        assertEquals("apple\nfig\npear\n", TextReader.Read(out));

        // The checks that follow hold only on a host where IsWindows is false.
        assertFalse(MsWindows.IsWindows());
        assertNull(DOS32.GetTime(in));
        assertEquals(-1, DOS32.ExecAndWait("echo hi"));
        assertEquals(-1, DOS32.Launch("echo hi"));
        assertFalse(DOS32.Browse(tmp.getRoot()));
    }
}
