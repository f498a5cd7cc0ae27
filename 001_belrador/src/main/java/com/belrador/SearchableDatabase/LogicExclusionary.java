package com.belrador.SearchableDatabase;

import com.belrador.indexer.IndexPhysical;
import com.belrador.wi.RefRec;
import com.belrador.wi.SearchResult;

import java.util.ArrayList;

/**
 * Have you ever wanted to apply a logical conjunction after doing a search,
 * and only if some kind of data-profile has already been applied?
 * 
 * Here's how: 
 * 0) Run a search, and process the result, but *do *not *clear* it! 
 * 1) Do your data processing, and create another uniquely identifiable word to 
 * describe an exclusionary profile. 
 * 2) Run the same search again.
 * 3) Invoke this class' "Exclude" with your word to delete the results.
 * 4) Relied upon the remaining results.
 * 5) There are two API's: One for the results you've buffered, and one for the phrase.
 * That should make your life easy.
 *    
 * Note: One more thing: Be certain that you do nto use such a word/phrase TWICE to
 * describe OTHER, useful data.
 *  
 *     
 */
public class LogicExclusionary {
    
    /**
     * Matching entries are replaced with empty SearchResult objects rather than removed, so the
     * array length and positions never change.
     */
    public static SearchResult[] Exclude(String sWord, SearchResult[] result){
        for(int ss = 0;ss < result.length;ss++){
            if(!result[ss].isNull()){
                if(!result[ss].rec.isNull()){
                    if(result[ss].rec.sWord.equals(sWord)){
                        SearchResult toRemove = result[ss];
                        // The physicals of the excluded word are blanked in every result,
                        // including the matched entry itself, before that entry is replaced; a
                        // copy is compared, so blanking the entry's own leaves the others right.
                        Exclude(toRemove.rec.aPhysicals.clone(), result);
                        toRemove = null;
                        result[ss] = new SearchResult();
                    }
                }
            }
        }
        return result;
    }
    
    public static void Exclude(IndexPhysical[] aPhysicals, SearchResult[] result) {
        for (int ss = 0; ss < aPhysicals.length; ss++) {
            for (int xx = 0; xx < result.length; xx++) {
                Exclude(aPhysicals[ss], result[xx]);
            }
        }
    }
    
    /**
     * Matching is by physical id only; a matched physical is overwritten with an empty
     * IndexPhysical, keeping array length unchanged.
     */
    public static void Exclude(IndexPhysical indexPhysical,
            SearchResult searchResult) {
        for (int ss = 0; ss < searchResult.rec.aPhysicals.length; ss++) {
            if (searchResult.rec.aPhysicals[ss].id == indexPhysical.id) {
                searchResult.rec.aPhysicals[ss] = new IndexPhysical();
            }
        }
    }

    /**
     * Keeps only records whose content contains the phrase, compared case-insensitively; order of
     * the input is preserved.
     */
    public static RefRec[] ExcludeAnyWithout(String sPhrase, RefRec[] refs) {
        ArrayList <RefRec> list = new ArrayList<>(refs.length);
        String sWord = sPhrase.toLowerCase();
        for (int ss = 0; ss < refs.length; ss++) {
            String str = refs[ss].sContent.toLowerCase();
            if(-1 != str.indexOf(sWord))
                list.add(refs[ss]);
        }
        RefRec[] rec = new RefRec[list.size()];
        list.toArray(rec);
        return rec;
    }


}
