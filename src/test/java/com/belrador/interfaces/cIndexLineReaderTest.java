/*
 * Tests readers from this package, each checked on its own data. A line reader runs behind an
 * IndexedObjectReader that builds and uses an index, and a heap reader and an NTR reader each read
 * records from a RandomAccessFile. A day-event reader turns a tab-separated record into HTML.
 */
package com.belrador.interfaces;

import static org.junit.Assert.*;

import com.belrador.archive.ArchiveFile;
import com.belrador.file.TextReaderWriter;
import com.belrador.indexer.IndexedObjectReader;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class cIndexLineReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void objectsByNumberThroughAnIndex() throws Exception {
        File file = new File(tmp.getRoot(), "lines.txt");
        TextReaderWriter.Replace(file, new String[] {"alpha", "beta", "gamma"});
        // The index does not exist until createIndex runs; after that, records are numbered from 0
        // and a number past the last one gives null.
        IndexedObjectReader<String> reader = new IndexedObjectReader<>(file, new cIndexLineReader(null));
        assertFalse(reader.isIndexCurrent());
        assertTrue(reader.createIndex());
        assertTrue(reader.isIndexCurrent());
        assertEquals(3, reader.count());
        assertEquals("beta", reader.read(1));
        assertEquals("gamma", reader.read(2));
        assertNull(reader.read(3));
        // A read out of range closes the data file that it opened.
        RandomAccessFile[] aOpened = new RandomAccessFile[1];
        // The override captures the file the reader opens and returns true so the read goes on;
        // the check below then shows that handle was closed.
        IndexedObjectReader<String> watched = new IndexedObjectReader<>(file, new cIndexLineReader(null) {
            public boolean startFile(RandomAccessFile raf) {
                aOpened[0] = raf;
                return true;
            }
        });
        assertNull(watched.read(3));
        assertFalse(aOpened[0].getFD().valid());

        File fileHeap = new File(tmp.getRoot(), "words.heap");
        // Each record is a decimal length, the tab delimiter, then that many characters: "3\tabc"
        // and then "2\tde"; a read at the end of the file gives null.
        Files.write(fileHeap.toPath(), "3\tabc2\tde".getBytes());
        cPascalHeapReader heap = new cPascalHeapReader(null, '\t');
        try (RandomAccessFile raf = new RandomAccessFile(fileHeap, "r")) {
            assertEquals("abc", heap.read(raf));
            assertEquals("de", heap.read(raf));
            assertNull(heap.read(raf));
        }

        File fileNtr = new File(tmp.getRoot(), "book.ntr");
        Files.write(fileNtr.toPath(), "4 6 Author1 X5 Title1 Y".getBytes());
        cIndexNTRReader ntr = new cIndexNTRReader(new ArchiveFile(ArchiveFile.ContentName.Notes, ArchiveFile.ContentFormat.Tabbed,
                ArchiveFile.FileAccessType.FAT_NTR, fileNtr.getPath()));
        // The only record gives "Title: Y", and the next read finds no more records and returns
        // null.
        assertEquals("Title: Y", ntr.read(null));
        assertNull(ntr.read(null));
    }

    @Test
    public void dayEventsAsHtml() {
        File file = new File(tmp.getRoot(), "days.txt");
        // The expected HTML puts the last field in italics and escapes the angle brackets of the
        // name as entities; get(1) is past the only record.
        TextReaderWriter.Replace(file, new String[] {"h.7.4.1\t+w~~\t7\t4\tIndependence <Day>\tholiday\t7/4/1776"});
        cRecordReaderDayEventHtml reader = new cRecordReaderDayEventHtml(file, ArchiveFile.FileAccessType.FAT_DAYREC);
        assertEquals("<hr><p><i>7/4/1776</i></p><p>Independence &lt;Day&gt;</p>", reader.get(0));
        assertNull(reader.get(1));
    }
}
