package com.belrador.SearchableDatabase;

import com.belrador.indexer.IndexPhysical;

/**
 * A record that a search found.
 */
public class RecordMatch {

    public IndexPhysical physical;

    public RecordMatch(IndexPhysical physical) {
        // Keeps the given object, so later changes to its public id show here.
        this.physical = physical;
    }
}
