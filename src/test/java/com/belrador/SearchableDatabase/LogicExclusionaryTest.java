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
        SearchResult[] result = LogicExclusionary.Exclude("profile", new SearchResult[] {keep, drop});
        assertTrue(result[1].isNull());
        assertEquals(-1, result[0].rec.aPhysicals[1].id);
        assertEquals(3, result[0].rec.aPhysicals[2].id);

        RefRec[] refs = {ref(5, "The Cat sat"), ref(6, "a dog"), ref(5, "again")};
        RefRec[] unique = RefRec.RemoveDuplicates(refs);
        assertEquals(2, unique.length);
        assertEquals("a dog", unique[1].sContent);
        RefRec[] withCat = LogicExclusionary.ExcludeAnyWithout("cat", refs);
        assertEquals(1, withCat.length);
        assertEquals(5, withCat[0].lPos);
    }
}
