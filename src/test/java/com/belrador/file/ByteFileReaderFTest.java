/*
 * Reads a whole file into bytes and checks how they are shown as text: printable characters and
 * tab pass through, while 0x1B and 0xE9 appear as bracketed upper-case hex.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ByteFileReaderFTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void bytesShownAsText() throws Exception {
        File file = tmp.newFile("bin.dat");
        Files.write(file.toPath(), new byte[] {0x41, 0x1B, '\t', (byte) 0xE9});
        byte[] bytes = ByteFileReaderF.ReadAll(file);
        assertEquals(4, bytes.length);
        assertEquals("A[1B]\t[E9]", ByteFileReaderF.ShowHexBinaries(bytes));
    }
}
