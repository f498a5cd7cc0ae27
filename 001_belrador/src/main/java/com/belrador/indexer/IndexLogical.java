package com.belrador.indexer;

/**
 * A 0-based record number: slot n of an index.
 */
public class IndexLogical extends IndexPhysical {

    /**
     * Starts at -1, the unset slot.
     */
    public IndexLogical() {
    }

    public IndexLogical(long id) {
        super(id);
    }

    public IndexLogical(IndexLogical ref) {
        super(ref.id);
    }

    /**
     * Copy the record number of ref.
     */
    public void assign(IndexLogical ref) {
        id = ref.id;
    }

    /**
     * Step to the next record.
     */
    public void next() {
        // No bound is checked here, so the id can pass recordCount.
        id++;
    }
}
