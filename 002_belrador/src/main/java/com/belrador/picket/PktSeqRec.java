package com.belrador.picket;

import com.belrador.indexer.IndexFilePos;

import java.io.File;

/**
 * A PktSeqRec (naturally sequenced record). There are two main
 * <br>things in here (on top of the base class's speial numeric file pos record): 
 * <br>the payload, and the delimiter. When the payload (to-picket) is null- 
 * <br>well that just means that this is not valid for the user.
 *
 * @see PktSeqFile for details.
 */
public class PktSeqRec extends IndexFilePos {
/**
 * Used whenever no delimiter is given; records are compared to it after trimming.
 */
public static final String DEFAULT_PICKET = ":::::FORTUNE:::::";

    public String sPicket = DEFAULT_PICKET;
    /**
     * A null payload marks the record as invalid to the caller, whatever its position.
     */
    public String sPayload = null;

    public PktSeqRec() {

        super();
    }

    public PktSeqRec(File fileData) {
        super(fileData,0);
        sPicket = DEFAULT_PICKET;

    }

    public PktSeqRec(File fileData, String sDelim) {
        super(fileData,0);
        sPicket = sDelim;

    }

    public PktSeqRec(File fileData, long lPos) {
        super(fileData, lPos);
    }

    public PktSeqRec(File fileData, String sDelim, long lPos) {
        super(fileData, lPos);
        sPicket = sDelim;
    }

    @Override
    public boolean isNull() {
        if (sPayload == null) {
            return true;
        }
        return super.isNull();
    }

    public PktSeqRec(PktSeqRec rec) {
        super(rec);
        // The payload is copied along with the picket, so derived records keep the old payload
        // until it is reloaded.
        this.sPayload = rec.sPayload;
        this.sPicket = rec.sPicket;
    }

}
