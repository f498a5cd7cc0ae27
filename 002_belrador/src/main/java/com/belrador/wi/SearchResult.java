/*
 * Holds the hits for one word as the pointer array of a single WordRec. Building from RefRecs
 * keeps only their positions. The combining methods reshape results in place. preserveIntersect
 * narrows both sides to their common pointers. removeIntersect either marks this result's shared
 * pointers or replaces whole results in an array with empty ones. hasIntersect only tests whether
 * any id is shared.
 */
package com.belrador.wi;

import com.belrador.indexer.IndexPhysical;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
* Store search results under a single word-object.
*/
public class SearchResult {
     /**
      * Starts as an empty WordRec, so a result built with the no-argument constructor reports
      * isNull.
      */
     public WordRec rec = new WordRec();
     
     public SearchResult(final String sWord, final RefRec[] refRecords) {
         rec.sWord = sWord;
         rec.aPhysicals = new IndexPhysical[refRecords.length];
         for(int ss=0;ss<refRecords.length;ss++){
             rec.aPhysicals[ss] = new IndexPhysical(refRecords[ss].lPos);
         }
     }
     
     public SearchResult() {}
     
     public boolean isNull() {
         return rec.isNull();
     }     
     
    public void dump(PrintStream srm) {
        rec.dump(srm);
    }
    
    public int length() { return rec.aPhysicals.length; }

    public void removeIntersect(SearchResult srSS) {
        rec.removeIntersect(srSS.rec);
    }

    /**
     * The AND of two words: afterwards this result and the other hold only the pointers whose id
     * is in both.
     */
    public void preserveIntersect(SearchResult srSS) {
        // The original array is kept here because the next line replaces rec.aPhysicals, and the
        // second Common call must use this result's pointers from before the change.
        IndexPhysical[] pThis = rec.aPhysicals;
        rec.aPhysicals = Common(pThis, srSS.rec.aPhysicals);
        srSS.rec.aPhysicals = Common(srSS.rec.aPhysicals, pThis);
    }

    private static IndexPhysical[] Common(IndexPhysical[] pA, IndexPhysical[] pB) {
        // retainAll matches elements with IndexPhysical.equals and keeps pA's order and any
        // duplicates.
        List<IndexPhysical> list = new ArrayList<>(Arrays.asList(pA));
        list.retainAll(Arrays.asList(pB));
        return list.toArray(new IndexPhysical[0]);
    }

    /**
     * Returns true at the first id that this result shares with any non-null entry of the array.
     */
    boolean hasIntersect(SearchResult[] result) {
        for(int ss=0;ss<result.length;ss++){
            if(result[ss]==null) continue;
            IndexPhysical[] pA = result[ss].rec.aPhysicals;
            IndexPhysical[] pB = this.rec.aPhysicals;
            for(int bb=0;bb<pB.length;bb++){
               for(int aa=0;aa<pA.length;aa++){
                  if(pA[aa].id == pB[bb].id) {
                         return true;
                  }
               }
            }
        }
        return false;
    }

    /**
     * Replace every result that intersects this one with an empty result.
     * @return Intersection Tally
     */
    int removeIntersect(SearchResult[] result) {
        // iTally grows once per matching pair of ids, not once per result. A result that shares
        // ids 3 and 7 with this one adds 2, even though it is replaced only once in effect.
        int iTally = 0;
       for(int ss=0;ss<result.length;ss++){
            if(result[ss]==null) continue;
            IndexPhysical[] pA = result[ss].rec.aPhysicals;
            IndexPhysical[] pB = this.rec.aPhysicals;
            for(int bb=0;bb<pB.length;bb++){
               for(int aa=0;aa<pA.length;aa++){
                  if(pA[aa].id == pB[bb].id) {
                         result[ss] = new SearchResult();
                         iTally++;
                  }
               }
            }
        }
        return iTally;
    }
}
