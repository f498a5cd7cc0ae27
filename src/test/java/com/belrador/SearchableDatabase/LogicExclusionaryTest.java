/*
 * Checks how LogicExclusionary blanks an excluded word's record positions in the other words of a
 * result set, and how RefRec duplicates and records lacking a word are filtered out.
 */
package com.belrador.SearchableDatabase;

import static org.junit.Assert.*;

import com.belrador.wi.RefRec;
import com.belrador.wi.SearchResult;
import com.belrador.wi.WordRec;
import org.junit.Test;

public class LogicExclusionaryTest {

    private static RefRec ref(long lPos, String sContent) {
        RefRec rec = new RefRec();
        rec.lPos = lPos;
        rec.sContent = sContent;
        return rec;
    }

    @Test
    public void excludedWordBlanksItsPositionsEverywhere() {
        SearchResult keep = new SearchResult();
        keep.rec = new WordRec("cat", new long[] {1, 2, 3});
        SearchResult drop = new SearchResult();
        drop.rec = new WordRec("profile", new long[] {2});
        // Excluding "profile" leaves its own result empty. It marks the shared position 2 in "cat"
        // as -1 rather than removing it, so "cat" keeps three entries and 3 stays last.
        SearchResult[] result = LogicExclusionary.Exclude("profile", new SearchResult[] {keep, drop});
        assertTrue(result[1].isNull());
        assertEquals(-1, result[0].rec.aPhysicals[1].id);
        assertEquals(3, result[0].rec.aPhysicals[2].id);

        // The excluded word first: the others lose its positions all the same.
        SearchResult cat = new SearchResult();
        cat.rec = new WordRec("cat", new long[] {0, 1, 3});
        SearchResult mouse = new SearchResult();
        mouse.rec = new WordRec("mouse", new long[] {2, 3});
        SearchResult dog = new SearchResult();
        dog.rec = new WordRec("dog", new long[] {1, 4});
        // The positions of "cat" are 0, 1 and 3. So mouse's 3 and dog's 1 become -1, while 2 and 4
        // stay.
        LogicExclusionary.Exclude("cat", new SearchResult[] {cat, mouse, dog});
        assertEquals(2, mouse.rec.aPhysicals[0].id);
        assertEquals(-1, mouse.rec.aPhysicals[1].id);
        assertEquals(-1, dog.rec.aPhysicals[0].id);
        assertEquals(4, dog.rec.aPhysicals[1].id);

        RefRec[] refs = {ref(5, "The Cat sat"), ref(6, "a dog"), ref(5, "again")};
        // The two refs at position 5 collapse to one, and the ref at 6 stays second.
        RefRec[] unique = RefRec.RemoveDuplicates(refs);
        assertEquals(2, unique.length);
        assertEquals("a dog", unique[1].sContent);
        // Only content holding "cat" passes, whatever its case, which leaves "The Cat sat" at
        // position 5.
        RefRec[] withCat = LogicExclusionary.ExcludeAnyWithout("cat", refs);
        assertEquals(1, withCat.length);
        assertEquals(5, withCat[0].lPos);
    }
}
