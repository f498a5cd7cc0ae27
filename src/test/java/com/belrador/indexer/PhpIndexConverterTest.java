/*
 * Checks that an index of longs is written as fixed-width text. LongToPhp right-aligns each value
 * in the given width, with no separator, into a .php_idx file ending in one newline.
 * ConvertToPhpText writes each value as a 20-wide field on its own line.
 */
package com.belrador.indexer;

import static org.junit.Assert.*;

import com.belrador.file.TextLineWriter;
import com.belrador.file.TextReader;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PhpIndexConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void indexAsFixedWidthText() {
        File fileIndex = new File(tmp.getRoot(), "words.index");
        FileIndex.Append(fileIndex, new IndexPayload(0));
        FileIndex.Append(fileIndex, new IndexPayload(1234));
        assertTrue(PhpIndexConverter.LongToPhp(fileIndex, 8));
        // At width 8, 0 and 1234 are each padded to eight characters, joined, and followed by one
        // newline.
        assertEquals("       0    1234\n", TextReader.Read(new File(fileIndex.getPath() + ".php_idx")));

        File fileText = new File(tmp.getRoot(), "words.txt");
        TextLineWriter writer = new TextLineWriter(fileText);
        assertTrue(writer.open());
        assertTrue(FileIndex.ConvertToPhpText(fileIndex, writer));
        writer.close();
        assertEquals(String.format("%20d\n%20d\n", 0, 1234), TextReader.Read(fileText));
    }
}
