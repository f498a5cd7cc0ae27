/*
 * Serves fortune files as plain-text views: get walks the records in order, while load and save
 * pass the whole file to a reader and a writer that use the same delimiter.
 */
package com.belrador.interfaces;

import com.belrador.picket.FortuneFileReader;
import com.belrador.picket.FortuneFileWriter;
import com.belrador.picket.PktSeqFile;
import com.belrador.picket.PktSeqRec;

import java.io.File;

public class cFortune implements iViewFile {

    @Override
    public int queryType() {
        return TYPE_TEXT;
    }

    @Override
    public String get(File file, int ssZeroBase) {
        PktSeqRec bloat = new PktSeqRec(file, ":::::FORTUNE:::::");
        bloat = PktSeqFile.GetFirst(bloat);
        // The loop steps forward ssZeroBase times from the first record, so 0 returns the first
        // record and 2 returns the third.
        for (int ss = 0; ss < ssZeroBase; ss++) {
            bloat = PktSeqFile.GetNext(bloat);
        }
        return bloat.sPayload;
    }

    @Override
    public String[] load(File file) {
        return FortuneFileReader.ReadAll(file, ":::::FORTUNE:::::");
    }

    @Override
    public boolean save(File file, String[] aData) {
        return FortuneFileWriter.Write(file, aData, ":::::FORTUNE:::::");
    }
}
