package com.belrador.picket;

import java.io.File;

/** A PktFastSeqRec (naturally sequenced record). A 
 * specialized record that remembers its own file offset.
 * 
 * @see PktFastSeqFile 
 */
public class PktFastSeqRec extends PktSeqRec {
  
    /**
     * Starts at 0 for the file-based constructor, but the no-argument constructor sets -1 to mark
     * an unknown offset.
     */
    protected long lFileOffset = 0;
    
    public PktFastSeqRec() {
      super();
      lFileOffset = -1;
    }

    public PktFastSeqRec(File file, String sDelim) {
      super(file,sDelim,0);
    }
    public PktFastSeqRec(PktFastSeqRec rec) {
      super(rec);
      this.lFileOffset = rec.lFileOffset;
    }

    @Override
    public boolean isNull() {
      return super.isNull();
    }
    
    /**
     * Only subclasses and this package may move the remembered offset.
     */
    protected void setOffset(long lpos) {
      lFileOffset = lpos;
    }
    
    public long getOffset() {
      return lFileOffset;
    }

    
}
