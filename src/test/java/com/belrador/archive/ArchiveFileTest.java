/*
 * Writes a small file in each archive format and checks what the reader picked for each access
 * type returns. The formats are fortune blocks split by a marker line, tab-separated verses, day
 * records, line files with a little-endian offset index, and length-prefixed heaps. The test also
 * covers the text round trip of an archive's description, and bookmarks saved to and loaded from a
 * file.
 */
package com.belrador.archive;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import com.belrador.interfaces.cArchiveFileReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ArchiveFile archive(ArchiveFile.FileAccessType type, String sName) {
        return new ArchiveFile(ArchiveFile.ContentName.Quotes, ArchiveFile.ContentFormat.Ascii, type, new File(tmp.getRoot(), sName).getPath());
    }

    @Test
    public void readersByFormat() throws Exception {
        ArchiveFile fortunes = archive(ArchiveFile.FileAccessType.FAT_FORTUNE, "fortunes.txt");
        TextReaderWriter.Replace(fortunes, new String[] {"first", ":::::FORTUNE:::::", "second", ":::::FORTUNE:::::", "third"});
        cArchiveFileReader reader = fortunes.getReader();
        // A fortune reader returns the text before each marker, newline included. getNext moves
        // the selection to 1 and getPrevious moves it back.
        assertEquals("first\n", reader.get());
        assertEquals("second\n", reader.getNext());
        assertEquals(1, reader.getSelected());
        assertEquals("first\n", reader.getPrevious());

        ArchiveFile bible = archive(ArchiveFile.FileAccessType.FAT_BIBLE, "bible.txt");
        TextReaderWriter.Replace(bible, new String[] {"1\tGen\t1:1\tIn the beginning", "2\tGen\t1:2\tAnd the earth"});
        // Verse lines are tab fields: the book and chapter:verse are joined in italics and the
        // text goes in a paragraph. Index 2 is past the end and gives null.
        assertEquals("<i>Gen 1:2 </i>:<p>And the earth</p>", bible.getReader().get(1));
        assertNull(bible.getReader().get(2));

        ArchiveFile days = archive(ArchiveFile.FileAccessType.FAT_DAYREC, "days.txt");
        TextReaderWriter.Replace(days, new String[] {"a\tline", "b\tline"});
        cArchiveFileReader dayReader = days.getReader();
        // Day records come back whole, tab included.
        assertEquals("a\tline", dayReader.getNext());
        assertEquals("b\tline", dayReader.getNext());

        ArchiveFile std = archive(ArchiveFile.FileAccessType.FAT_STD, "quotes.std");
        TextReaderWriter.Replace(std, new String[] {"alpha", "beta", "gamma"});
        // The .idx beside quotes.std holds one 32-bit start offset per line, byte-reversed so that
        // it lands little-endian: alpha at 0, beta at 6 and gamma at 11.
        try (DataOutputStream idx = new DataOutputStream(new FileOutputStream(new File(tmp.getRoot(), "quotes.idx")))) {
            idx.writeInt(Integer.reverseBytes(0));
            idx.writeInt(Integer.reverseBytes(6));
            idx.writeInt(Integer.reverseBytes(11));
        }
        cArchiveFileReader stdReader = std.getReader();
        assertEquals("beta", stdReader.get(1));
        assertEquals(1, stdReader.getSelected());
        assertEquals("gamma", stdReader.getNext());
        // Record 3 is past the three offsets, so get returns null.
        assertNull(std.getReader().get(3));

        ArchiveFile ntr = archive(ArchiveFile.FileAccessType.FAT_NTR, "book.ntr");
        Files.write(ntr.toPath(), "4 6 Author1 X5 Title1 Y".getBytes());
        assertEquals("Y", ntr.getReader().get(1));
        assertEquals("X", ntr.getReader().get(5));

        ArchiveFile heap = archive(ArchiveFile.FileAccessType.FAT_PASCAL32, "list.heap");
        // Each entry is a length, a separator and that many characters: 3 then abc, 2 then de, so
        // entry 1 is de. The 0D variant separates with a carriage return.
        Files.write(heap.toPath(), "3 abc2 de".getBytes());
        assertEquals("de", heap.getReader().get(1));
        ArchiveFile heap0d = archive(ArchiveFile.FileAccessType.FAT_PASCAL0D, "list0d.heap");
        Files.write(heap0d.toPath(), "3\rabc2\rde".getBytes());
        assertEquals("de", heap0d.getReader().get(1));

        // Unknown and STDE types both give a null reader.
        assertTrue(archive(ArchiveFile.FileAccessType.FAT_UNKNOWN, "x").getReader().isNull());
        assertTrue(archive(ArchiveFile.FileAccessType.FAT_STDE, "x").getReader().isNull());

        // asString and FromString round-trip the type and the absolute path.
        ArchiveFile back = ArchiveFile.FromString(std.asString());
        assertEquals(ArchiveFile.FileAccessType.FAT_STD, back.getType());
        assertEquals(std.getAbsolutePath(), back.getPath());
        // An unknown type name in the pipe-separated form gives a null archive.
        assertTrue(ArchiveFile.IsNull("|Quotes|FAT_BOGUS|Ascii|/x|"));
    }

    @Test
    public void bookmarks() {
        ArchiveFile days = archive(ArchiveFile.FileAccessType.FAT_DAYREC, "days.txt");
        TextReaderWriter.Replace(days, new String[] {"zero", "one", "two"});
        ArchiveBookmark mark = new ArchiveBookmark();
        assertTrue(mark.isNull());
        assertTrue(mark.assign(days, 2));
        // A bookmark's text is the archive's text followed by @ and the record number.
        assertEquals(days.asString() + "@2", mark.toString());
        assertEquals("two", ArchiveBookmark.FromString(mark.toString()).getContent());
        assertEquals(ArchiveFile.ContentName.Quotes, mark.getContentName());

        File file = new File(tmp.getRoot(), "marks.txt");
        assertTrue(ArchiveBookmark.Save(file, new ArchiveBookmark[] {mark}));
        ArchiveBookmark one = new ArchiveBookmark();
        one.assign(days, 1);
        // Append adds to the saved file, so two bookmarks load, in file order.
        assertTrue(ArchiveBookmark.Append(file, new ArchiveBookmark[] {one}));
        assertEquals(2, ArchiveBookmark.Count(file));
        ArchiveBookmark[] back = ArchiveBookmark.Load(file);
        assertEquals("one", back[1].getContent());
        assertEquals(2, back[0].getRecordID());
    }
}
