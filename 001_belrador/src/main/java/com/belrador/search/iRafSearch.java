package com.belrador.search;

import java.io.RandomAccessFile;

/**
 *
 * 
 * A linear/binary search mechanism for VARIABLE-length records over RandomFiles.
 *
 */
public class iRafSearch {

    /**
     * Returns null if not found.
     * @param raf
     * @param sWord
     * @param lPartTop
     * @param lPartFloor
     * @param ignoreCase
     * @return 
     */
    public static iRafSearchable SequentialSearch(RandomAccessFile raf, iRafSearchable sWord, long lPartTop, long lPartFloor, boolean ignoreCase) {
        // Scans positions top through floor inclusive and returns the first record whose
        // comparable equals the key.
        if (lPartTop > lPartFloor) {
            return null;
        }
        try {
            String sWordComp = sWord.getComparable(ignoreCase);
            for(long lss = lPartTop; lss <= lPartFloor; lss++){
                iRafSearchable rec  = sWord.getCopy(raf, lss);
                // A null record ends the scan as not found, even if later positions remain.
                if(rec.isNull()){
                    return null;
                }
                int iComp = -1;
                String sRec = rec.getComparable(ignoreCase);
                iComp = sWordComp.compareTo(sRec);
                if (iComp == 0) { // Unique sterling key
                    return rec;
                }                
            }
            return null;
        } catch (Exception ex){
            return null;
        }
    }

    /**
     *
     * Searches a partition of records, sorted in ascending order on their
     * comparable, for sWord. Small partitions are scanned sequentially.
     *
     * @param sWord The record to search for
     * @param lPartTop Top record of this partition (0 for the root)
     * @param lPartFloor Floor record of this partition (list->top() for the root)
     * @param ignoreCase
     * @return null if the search FAILS, otherwise the matching record
     */
    public static iRafSearchable BinarySearch(RandomAccessFile raf, iRafSearchable sWord, long lPartTop, long lPartFloor, boolean ignoreCase) {
        if (lPartTop > lPartFloor) 
            return null;
        try {
            String sWordComp = sWord.getComparable(ignoreCase);
            long lrc = lPartFloor;
            long lPwRec = lPartFloor;         // Default, scan(0)
            // A partition of one record, as when the floor is 0, is scanned directly.
            if (lPartTop == lPartFloor) {        // Quick kill, scan(0))
                return SequentialSearch(raf, sWord, lPartTop, lPartFloor, ignoreCase);
            }
            // The first probe is half the floor, not the midpoint between top and floor.
            lPwRec /= 2;          // Seed the [next] scan
            while (lPartTop != lPartFloor) {
                // Partitions spanning 20 positions or less are handed to the sequential scan.
                if ((lPartFloor - lPartTop) <= IPART_SIZE) {
                    return SequentialSearch(raf, sWord, lPartTop, lPartFloor, ignoreCase);
                }
                // lrc keeps the original floor, so probes never go past it or below zero.
                if (lPwRec < 0 || lPwRec > lrc) {
                    return null;
                }
                iRafSearchable rec  = sWord.getCopy(raf, lPwRec);
                if(rec.isNull()){
                    return null;
                }
                int iComp = -1;
                String sRec = rec.getComparable(ignoreCase);
                iComp = sWordComp.compareTo(sRec);
                if (iComp == 0) { // Unique sterling key
                    return rec;
                }
                if (iComp < 0) {
                    lPartFloor = lPwRec;
                    // The key sorts before this record; the floor moves to the probe, and the next
                    // probe lands one below the new midpoint.
                    lPwRec = (lPartFloor - lPartTop)/2 + lPartTop - 1;
                    continue;
                }
                if (iComp > 0) {
                    lPartTop = lPwRec;
                    // The key sorts after this record; the top moves to the probe, and the next
                    // probe lands one past the new midpoint.
                    lPwRec = (lPartFloor - lPartTop)/2 + lPartTop + 1;
                }
            }
            return null;
        } catch (Exception ex){
            return null;
        }
    }
    private static final int IPART_SIZE = 20;
}
