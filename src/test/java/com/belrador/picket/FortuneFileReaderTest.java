package com.belrador.picket;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FortuneFileReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenFortunesReadBack() {
        File file = new File(tmp.getRoot(), "fortunes.txt");
        assertTrue(FortuneFileWriter.Write(file, new Object[] {"First saying.", "Second\nsaying.\n", "Third."}, "%%"));
        String[] all = FortuneFileReader.ReadAll(file, "%%");
        assertEquals(3, all.length);
        assertEquals("\r\nFirst saying.\r\n", all[0]);
        assertEquals("\r\nSecond\nsaying.\n", all[1]);
        assertEquals("Third.", all[2].trim());
        assertNull(FortuneFileReader.ReadAll(new File(tmp.getRoot(), "none.txt"), "%%"));
    }
}
