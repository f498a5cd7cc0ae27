/*
 * Pairs a file position with some content; a position of -1 marks an empty record.
 * RemoveDuplicates keeps the first record for each position, in input order, so positions 5, 9, 5
 * become 5, 9. The two Contains overloads do the linear position lookup, one over an array and one
 * over a list.
 */
package com.belrador.wi;

import java.util.ArrayList;

/**
 * A file position and its content.
 */
public class RefRec {

    public long lPos = -1L;
    public String sContent = "";

    public static RefRec[] RemoveDuplicates(final RefRec[] refRecords) {
        
         // Each record is checked against the kept list by a linear scan, so the cost grows with
         // the square of the input length.
         ArrayList list = new ArrayList(refRecords.length);
         for(int ss=0;ss<refRecords.length;ss++){
             if(!Contains(list, refRecords[ss].lPos)) {
                 list.add(refRecords[ss]);
             }
         }
         
         RefRec[] result = new RefRec[list.size()];
         list.toArray(result);
         
         return result;
    }

    public static boolean Contains(final RefRec[] refRecords, final long lPos) {
        for(int ss=0;ss<refRecords.length;ss++){
            if(refRecords[ss].lPos == lPos) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null list entries and entries that fail the cast are skipped rather than matched.
     */
    private static boolean Contains(final ArrayList list, final long lPos) {
        for(int ss=0;ss<list.size();ss++){
            RefRec rec = null;
            try {
                rec = (RefRec) list.get(ss);
                if(rec!=null) {
                    if(rec.lPos == lPos) {
                        return true;
                    }
                }
            } catch(Exception ex) {
                
            }          
        }
        return false;
    }

    public boolean isNull() {
        if(lPos == -1) return true;
        return false;
    }
}
