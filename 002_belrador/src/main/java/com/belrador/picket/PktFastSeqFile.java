package com.belrador.picket;

/** Stateless functions for PktFastSeqRec records.
 * 
 * @see PktFastSeqRec
 * @see PktFileFun 
 */
public class PktFastSeqFile {

    /** Returns a new record copied from the given one.
     * <br>No change to the File or FilePointer will be made.
     * 
     * @param recStart
     * @return 
     */
    public static PktFastSeqRec Get(PktFastSeqRec recStart) {
      // The file pointer and offset are carried over by the copy constructor; nothing is read from
      // the file.
      return new PktFastSeqRec(recStart);
    }

    /** Returns a new record copied from the given one.
     * <br>No change to the File or FilePointer will be made.
     * 
     * @param recStart
     * @return 
     */
        public static PktFastSeqRec GetNext(PktFastSeqRec recStart) {
      // Copies only; the position is not advanced, so the result sits at the same record as
      // recStart.
      return new PktFastSeqRec(recStart);
    }

    /** Returns a new record copied from the given one.
     * <br>No change to the File or FilePointer will be made.
     * 
     * @param recStart
     * @return 
     */
        public static PktFastSeqRec GetPrevious(PktFastSeqRec recStart) {
      // Copies only; the position is not moved back.
      return new PktFastSeqRec(recStart);
    }

    public static long RecordCount(PktFastSeqRec recStart) {
      // Counts delimiter lines, so -1 means the file could not be read.
      return PktFileFun.TallyPickets(recStart.getFile(), recStart.sPicket);
    }

}
