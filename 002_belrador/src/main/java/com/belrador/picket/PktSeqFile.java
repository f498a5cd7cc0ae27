/*
 * Reads picket records by zero-based number, rescanning the data file from its start on every
 * call, since ReadPayload counts pickets until it reaches the wanted record. Each navigation
 * method returns a copy with the new position and payload and leaves the caller's record
 * untouched.
 */
package com.belrador.picket;

import com.belrador.indexer.IndexPhysical;

public class PktSeqFile {

    public static PktSeqRec Reload(PktSeqRec recS) {
        PktSeqRec rec = new PktSeqRec(recS);
        rec.sPayload = PktFileFun.ReadPayload(recS.getFile(), recS.sPicket, new IndexPhysical(recS.getPos()));
        return rec;

    }

    public static PktSeqRec GetFirst(PktSeqRec recS) {
        PktSeqRec rec = new PktSeqRec(recS);
        rec.setPos(0);
        rec.sPayload = PktFileFun.ReadPayload(recS.getFile(), recS.sPicket, new IndexPhysical(0));
        return rec;
    }

    public static PktSeqRec GetNext(PktSeqRec recS) {
        PktSeqRec rec = new PktSeqRec(recS);
        rec.setPos(rec.getPos() + 1);
        // Stepping past the last record yields a null payload, so the returned record's isNull is
        // true.
        rec.sPayload = PktFileFun.ReadPayload(recS.getFile(), recS.sPicket, new IndexPhysical(rec.getPos()));
        return rec;
    }

    public static PktSeqRec GetPrevious(PktSeqRec recS) {
        PktSeqRec rec = new PktSeqRec(recS);
        // No bounds check: an underflow request stops at 0.
        if (recS.getPos() != 0) {
            rec.setPos(recS.getPos() - 1);
        }
        rec.sPayload = PktFileFun.ReadPayload(recS.getFile(), recS.sPicket, new IndexPhysical(rec.getPos()));
        return rec;
    }

    public static boolean Append(PktSeqRec rec) {
        // Writes the trimmed picket and payload at the end of the file. The record's position is
        // not changed.
        return PktFileFun.AppendPicket(rec.getFile(), rec.sPicket, rec.sPayload);
    }

        public static long RecordCount(PktSeqRec recS) {
      return PktFileFun.TallyPickets(recS.getFile(), recS.sPicket);
    }

}
