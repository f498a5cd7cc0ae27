/*
 * Collects words into a TreeMap keyed by word text, with each word's IndexPhysical array as the
 * value; every add overload ends in add(WordRec), which merges arrays through WordRec.Merge when
 * the word is already a key, so keys stay unique and sorted.
 */
package com.belrador.wi;

import com.belrador.indexer.IndexPhysical;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A sorted map of words to their physical locations.
 */
public class WordRecList {

    /**
     * Maps word string to IndexPhysical[]; only the array is stored, so a WordRec is rebuilt from
     * key and value before merging.
     */
    protected SortedMap table = new TreeMap();

    /**
     * Merges the locations when the word is already present.
     */
    public void add(WordRec rec) {
        WordRec rrr = new WordRec(rec);
        if (table.containsKey(rrr.sWord)) {
            WordRec recOld = new WordRec(rrr.sWord);
            recOld.aPhysicals = (IndexPhysical[]) table.get(rrr.sWord);
            // Merge receives the stored locations first and the incoming ones second.
            rrr = WordRec.Merge(recOld, rrr);
        }
        table.put(rrr.sWord, rrr.aPhysicals);
    }

    public void add(Word word) {
        WordRec rec = new WordRec(word.sWord, word.physical);
        this.add(rec);
    }

    public void add(Word word[]) {
        WordRec rec = new WordRec();
        // One record with a one-slot array is reused for every word, overwritten on each pass
        // before being passed to add.
        rec.aPhysicals = new IndexPhysical[1];
        for (int ss = 0; ss < word.length; ss++) {
            rec.sWord = word[ss].sWord;
            rec.aPhysicals[0] = word[ss].physical;
            this.add(rec);
        }
        rec.aPhysicals = null;
        rec = null;
    }

    public void add(WordRec[] aEven) {
        for (int ss = 0; ss < aEven.length; ss++) {
            this.add(aEven[ss]);
        }
    }

    /**
     * True only when no word has been added.
     */
    public boolean isNull() {
        if (table.size() == 0) {
            return true;
        }
        return false;
    }
}
