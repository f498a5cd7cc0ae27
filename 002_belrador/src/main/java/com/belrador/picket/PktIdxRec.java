/*
 * Carries, alongside the sequential record fields, the index file that PktIdxFile reads offsets
 * from.
 */
package com.belrador.picket;

import java.io.File;

/**
 * A PktIdxRec is a PktSeqRec with an index file.
 *
 * @see PktIdxFile for details.
 */
public class PktIdxRec extends PktSeqRec {

    public final static String FILE_TYPE = ".idxL";
    protected File fileIndex = null;

    public PktIdxRec() {

        super();
    }

    public PktIdxRec(File fileData, File fileIndex, long lPos) {
        super(fileData, lPos);
        this.fileIndex = fileIndex;
    }

    public PktIdxRec(File fileData, File fileIndex, String sDelim, long lPos) {
        super(fileData, sDelim, lPos);
        this.fileIndex = fileIndex;
    }

    public PktIdxRec(PktSeqRec rec) {
        super(rec);
        // Derives the index path from the data file's path, so "quotes.txt" becomes
        // "quotes.txt.idxL".
        this.fileIndex = new File(file.getPath() + FILE_TYPE);
    }

    @Override
    public boolean isNull() {
        // A record with no index file counts as null before the payload and base checks run.
        if (fileIndex == null) {
            return true;
        }
        return super.isNull();
    }

    public PktIdxRec(PktIdxRec rec) {
        super(rec);
        this.fileIndex = rec.fileIndex;
    }

}
