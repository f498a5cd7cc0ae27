package com.belrador.picket;

import com.belrador.indexer.IndexFilePos;

import java.io.File;

public class PktSeqRec extends IndexFilePos {
// Picketed Sequential Record.
    public String sPicket = DEFAULT_PICKET; // the separator
    public String sPayload = null; // the data from the separator.
    public static final String DEFAULT_PICKET = ".FORTUNE.";

    public PktSeqRec() {
    }

    public PktSeqRec(File f) {
        super(f, 0L);
        this.sPicket=PktSeqRec.DEFAULT_PICKET;
    }

    public PktSeqRec(File f, String sPicketDelimiter) {
        super(f, 0L);
        this.sPicket = sPicketDelimiter;
    }

    /**
     * Keeps DEFAULT_PICKET from the field initializer.
     */
    public PktSeqRec(File f, long lPos) {
        super(f, lPos);
    }

    public PktSeqRec(File f, String sPicketDelimiter, long lPos) {
        super(f, lPos);
        this.sPicket = sPicketDelimiter;
    }

    public PktSeqRec(PktSeqRec r) {
        super(r);
        this.sPayload = r.sPayload;
        this.sPicket = r.sPicket;
    }

    /**
     * A record counts as null whenever it has no payload, whatever its file and position. Only
     * with a payload does the base check decide.
     */
    @Override
    public boolean isNull() {
        if (sPayload == null) {
            return true;
        }
        
        return super.isNull();
    }
}
