/*
 * Builds and reads a binary index over a picket data file, so a record can be reached by number
 * without rescanning. CreateIndex walks the data file once and stores each record's starting
 * offset as an 8-byte long. Recall maps a record number to that offset and reads the payload
 * there. The navigation methods only set a position and call Recall, and RecordCount takes the
 * total from the index length.
 */
package com.belrador.picket;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stateless, File based functions for managing indexed picket files.
 */
public class PktIdxFile {

    /**
     * Stops at the first position where ReadPayload finds no picket line, so the data must begin
     * with a picket for any entry to be written. A read error returns false and keeps the entries
     * already written.
     */
    static boolean CreateIndex(File file, File fileIndex, String sDelim) {
        boolean br = true;
        RandomAccessFile rafIndex = null;
        RandomAccessFile rafData = null;
        try {
            if (fileIndex.exists()) {
                fileIndex.delete();
            }
            rafData = new RandomAccessFile(file, "r");
            rafIndex = new RandomAccessFile(fileIndex, "rw");
            long lpos = 0;
            while (true) {
                // Taken before ReadPayload, which leaves the pointer on the next picket, so this
                // is the offset where the current record's picket starts.
                lpos = rafData.getFilePointer();
                String str = PktFileFun.ReadPayload(rafData, sDelim);
                if (null == str) {
                    rafData.close();
                    rafIndex.close();
                    rafIndex = null;
                    rafData = null;
                    break;
                }
                rafIndex.writeLong(lpos);
            }
        } catch (Exception ex) {
            br = false;
        } finally {
            try {
                if (rafData != null) {
                    rafData.close();
                }
                if (rafIndex != null) {
                    rafIndex.close();
                }
            } catch (Exception ex2) {
            }
        }
        return br;
    }

    public static PktIdxRec CreateIndex(PktSeqRec recS, File fileIndexResult) {
        PktIdxRec result = new PktIdxRec(recS);

        // The index path comes from the data file path plus FILE_TYPE. On failure the caller gets
        // an empty record whose isNull is true.
        if (false == CreateIndex(recS.getFile(), result.fileIndex, recS.sPicket)) {
            return new PktIdxRec();
        }
        result.setPos(0);
        return result;
    }

    /* The critical function */
    public static PktIdxRec Recall(PktIdxRec recS) {
        PktIdxRec recResult = new PktIdxRec(recS);

        long nelem = RecordCount(recS);
        if (nelem <= 0) {
            return new PktIdxRec();
        }
        // An out-of-range position is reset and Recall runs again on the adjusted copy.
        if (recS.getPos() > nelem) {
            recResult.setPos(nelem);
            return Recall(recResult);
        } else if (recS.getPos() < 0) {
            recResult.setPos(0);
            return Recall(recResult);
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(recS.fileIndex, "r");

            // Each index entry is one long (8 bytes)
            raf.seek(recS.getPos() * 8);
            // Translate Offset-To-IdxTable
            long lActualPos = raf.readLong();
            // Entry n sits at byte n * 8, so record 3 is at byte 24. The index handle is closed
            // here because the same variable is reused for the data file, which the finally block
            // closes.
            raf.close();
            raf = new RandomAccessFile(recS.getFile(), "r");
            raf.seek(lActualPos);
            recResult.sPayload = PktFileFun.ReadPayload(raf, recResult.sPicket);
            return recResult;
        } catch (Exception ex) {
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                }
            }
        }
        return new PktIdxRec();
    }

    public static PktIdxRec GetFirst(PktIdxRec rec) {
        // Unlike GetNext and GetPrevious, this sets the position on the caller's record rather
        // than on a copy.
        rec.setPos(0);
        return Recall(rec);
    }

    public static PktIdxRec GetNext(PktIdxRec recS) {
        PktIdxRec rec = new PktIdxRec(recS);

        rec.setPos(rec.getPos() + 1);

        return Recall(rec);
    }

    public static PktIdxRec GetPrevious(PktIdxRec recS) {
        PktIdxRec rec = new PktIdxRec(recS);

        rec.setPos(rec.getPos() - 1);

        return Recall(rec);
    }

    public static long RecordCount(PktIdxRec recS) {
        int iPos = 0;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(recS.fileIndex, "r");
            long len = raf.length();
            // A 40-byte index holds 5 offsets. A missing index file ends in the catch and yields
            // -1.
            iPos = (int) (len / 8);
            raf.close();
        } catch (Exception ex) {
            iPos = -1;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                }
            }
        }
        return iPos;
    }
}
