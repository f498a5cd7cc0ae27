package com.belrador.SearchableDatabase;

import com.belrador.indexer.IndexPhysical;
import com.belrador.wi.SearchResult;

import java.util.LinkedHashSet;

/**
 * The request and the search results it gave.
 */
public class SearchAgentResult {

    public SearchAgentRequest original = null;
    public SearchResult[] records = new SearchResult[0];

    /**
     * One match per record that the results point at, each record once, in order; pointers
     * cleared by an exclusion are left out.
     */
    public RecordMatch[] asRecordMatch() {
        // The set drops repeats by offset, through IndexPhysical.equals, and keeps the order in
        // which offsets were first seen.
        LinkedHashSet<IndexPhysical> set = new LinkedHashSet<>();
        for (SearchResult sr : records) {
            for (IndexPhysical physical : sr.rec.aPhysicals) {
                // Skips pointers whose id is -1.
                if (!physical.isNull()) {
                    set.add(physical);
                }
            }
        }
        // Sized only once the set is complete, so the array has no gaps.
        RecordMatch[] result = new RecordMatch[set.size()];
        int ss = 0;
        for (IndexPhysical physical : set) {
            result[ss++] = new RecordMatch(physical);
        }
        return result;
    }
}
