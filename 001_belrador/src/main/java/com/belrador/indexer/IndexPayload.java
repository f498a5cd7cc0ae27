package com.belrador.indexer;

/**
 * The value stored in an index slot: a data-file offset, -1 for none or soft deleted.
 */
public class IndexPayload extends IndexPhysical {

    /**
     * Starts at -1, meaning the slot holds no record.
     */
    public IndexPayload() {
    }

    public IndexPayload(long id) {
        super(id);
    }
}
