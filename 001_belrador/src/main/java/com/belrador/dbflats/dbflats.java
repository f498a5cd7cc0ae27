package com.belrador.dbflats;

/** Flat-file record store; the operations below are not implemented yet and always return false.
 */
public class dbflats {
    /**
     * iOverhead is never read in this class.
     */
    private int iRecordSize = 80;
    private int iOverhead = 10;
    
    public dbflats(int iRecordSize) {
        this.iRecordSize = iRecordSize;
    }
    
    /**
     * Stub: every operation here returns false.
     */
    public boolean append(String ref) {
        return false;
    }
    
    public boolean read(String ref) {
        return false;
    }
    
    public boolean update(String ref) {
        return false;
    }
    
    public boolean delete(String ref) {
        return false;
    }
}
