/*
 * Indexes and reads a quotes file through the reader that an ArchiveFile of access type
 * FAT_QUOTEGBU hands back. It checks the index file size, the XML-wrapped payloads, the selection
 * cursor and the end of the records.
 */
package com.belrador.interfaces;

import static org.junit.Assert.*;

import com.belrador.archive.ArchiveFile;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class cRecordReaderQUOTEGBUTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void legacyQuotesIndexedAndRead() throws Exception {
        File file = new File(tmp.getRoot(), "quotes.gbu");
        Files.write(file.toPath(), "3 7 Be kind4 Anon8 Be brave3 Ann7 Be wise5 Sages".getBytes());
        ArchiveFile archive = new ArchiveFile(ArchiveFile.ContentName.Quotes, ArchiveFile.ContentFormat.ObjectDefined,
                ArchiveFile.FileAccessType.FAT_QUOTEGBU, file.getPath());
        cRecordReaderQUOTEGBU reader = (cRecordReaderQUOTEGBU) archive.getReader();
        assertTrue(reader.reIndex());
        // Three quotes give a 24-byte index, which is eight bytes per record.
        assertEquals(24, new File(file.getPath() + ".index").length());
        // The two strings of a quote come back joined by a newline inside the Payload element.
        assertEquals("<XmlPayload>\n<Payload>Be brave\nAnn</Payload>\n</XmlPayload>\n", reader.get(1));
        // get(1) also selects record 1, so getNext returns record 2; get(3) is past the last
        // record and gives null.
        assertEquals(1, reader.getSelected());
        assertEquals("<XmlPayload>\n<Payload>Be wise\nSages</Payload>\n</XmlPayload>\n", reader.getNext());
        assertFalse(reader.getObject(2).isNull());
        assertNull(reader.get(3));
    }
}
