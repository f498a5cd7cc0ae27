/*
 * Tests the FileX helpers on files in a fresh temporary folder. The checks cover copying with a
 * byte comparison and a CRC, copying lines without repeats, trimming paths and cleaning names, and
 * telling text from binary. A further check reads a line-based HTTP response from a stubbed
 * connection. Each test builds its own inputs, so no state passes between tests.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileXTest {

    /**
     * JUnit creates the folder before each test and deletes it afterward, so the file names below
     * never collide across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyCompareAndChecksum() throws Exception {
        File fileA = new File(tmp.getRoot(), "a.txt");
        File fileB = new File(tmp.getRoot(), "b.txt");
        TextReaderWriter.Write(fileA, "some text");
        assertTrue(FileX.Copy(fileA, fileB));
        assertTrue(FileX.CompFiles(fileA, fileB));
        // The expected CRC covers "some text\n", so Write ends the text with a newline and the
        // copy must carry that byte too.
        CRC32 crc = new CRC32();
        crc.update("some text\n".getBytes());
        assertEquals(crc.getValue(), FileX.CalcCRC(fileB));
        // Only the case of one letter changes, so the length stays the same and CompFiles must
        // find the difference in the content itself.
        TextReaderWriter.Write(fileB, "some tExt");
        assertFalse(FileX.CompFiles(fileA, fileB));
    }

    @Test
    public void copyLinesUniqueDropsRepeats() throws Exception {
        File fileSorted = new File(tmp.getRoot(), "sorted.txt");
        File fileFinal = new File(tmp.getRoot(), "final.txt");
        // The repeats sit next to each other, and the expected output keeps one line from each
        // run: a, b, c.
        TextReaderWriter.Replace(fileSorted, new String[] {"a", "a", "b", "c", "c", "c"});
        assertTrue(FileX.CopyLinesUnique(fileSorted, fileFinal));
        assertEquals("a\nb\nc\n", TextReader.Read(fileFinal));
    }

    @Test
    public void pathsAndNames() {
        // An absolute path is cut to its last two parts behind "..."; a path with only two parts
        // comes back unchanged.
        assertEquals(".../docs/info.txt", FileX.MkRelativePath("/home/user/docs/info.txt"));
        assertEquals("a/b", FileX.MkRelativePath("a/b"));
        // FixFileName turns both '?' and '.' into spaces, while MkGoodDosName turns ':' and '?'
        // into '_' and keeps the dot; the File overload gives the same name.
        assertEquals("my file  txt", FileX.FixFileName("my file?.txt"));
        assertEquals("bad_name_.txt", FileX.MkGoodDosName("bad:name?.txt", false));
        assertEquals(new File("bad_name_.txt"), FileX.MkGoodDosName(new File("bad:name?.txt")));
    }

    @Test
    public void linesAndTabsAreText() throws Exception {
        File file = new File(tmp.getRoot(), "t.txt");
        // Plain lines, a tab and a CRLF pair all count as text; the sample is the assert message,
        // so a failure names it.
        for (String sText : new String[] {"a\nb\n", "a\tb", "a\r\nb"}) {
            BinWriter.Write(file, sText.getBytes());
            assertTrue(sText, FileX.IsTextFile(file));
        }
        // A single NUL byte is enough to make the file count as binary.
        BinWriter.Write(file, new byte[] {'a', 0, 'b'});
        assertFalse(FileX.IsTextFile(file));
    }

    @Test
    public void newlineResponseReadsEveryLine() throws Exception {
        // The stub serves fixed bytes from getInputStream, and connect and disconnect do nothing,
        // so no server is needed; usingProxy is abstract and must be given.
        HttpURLConnection connection = new HttpURLConnection(new URL("http://localhost/")) {
            public InputStream getInputStream() {
                return new ByteArrayInputStream("one\r\ntwo".getBytes());
            }
            public void connect() {}
            public void disconnect() {}
            public boolean usingProxy() {
                return false;
            }
        };
        StringBuilder sb = new StringBuilder();
        assertTrue(FileX.GetNewlineResponse(connection, sb));
        // Each line comes back ending in "\n", even "two", which had no terminator, and the CR of
        // the CRLF pair is dropped.
        assertEquals("one\ntwo\n", sb.toString());
    }
}
