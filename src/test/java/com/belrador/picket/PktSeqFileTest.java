/*
 * Appends records to a picket file through one reused PktSeqRec and walks them with GetFirst,
 * GetNext and GetPrevious. It counts them with the sequential and fast readers and reads them
 * through a PktIdxRec index.
 */
package com.belrador.picket;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PktSeqFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sequentialAndIndexedAccess() {
        File file = new File(tmp.getRoot(), "fortune.txt");
        // The same record object is appended three times, with a new payload each time.
        PktSeqRec rec = new PktSeqRec(file);
        for (String str : new String[] {"zero", "one", "two"}) {
            rec.sPayload = str;
            assertTrue(PktSeqFile.Append(rec));
        }
        assertEquals(3, PktSeqFile.RecordCount(rec));
        PktSeqRec first = PktSeqFile.GetFirst(rec);
        assertEquals("zero", first.sPayload);
        PktSeqRec next = PktSeqFile.GetNext(first);
        assertEquals("one", next.sPayload);
        assertEquals("zero", PktSeqFile.GetPrevious(next).sPayload);
        // Two steps on from "one" is past the last record and gives a null record.
        assertTrue(PktSeqFile.GetNext(PktSeqFile.GetNext(next)).isNull());
        // The fast reader, given DEFAULT_PICKET, counts the same three records written by Append.
        assertEquals(3, PktFastSeqFile.RecordCount(new PktFastSeqRec(file, PktSeqRec.DEFAULT_PICKET)));

        PktIdxRec idx = PktIdxFile.CreateIndex(first, null);
        assertEquals(3, PktIdxFile.RecordCount(idx));
        idx.setPos(2);
        assertEquals("two", PktIdxFile.Recall(idx).sPayload);
        PktIdxRec idxFirst = PktIdxFile.GetFirst(idx);
        assertEquals("zero", idxFirst.sPayload);
        assertEquals("one", PktIdxFile.GetNext(idxFirst).sPayload);
    }
}
