package com.belrador.indexer;

/**
 * A byte offset inside a file; -1 marks no position.
 */
public class IndexPhysical {

    public long id = -1L;

    public IndexPhysical() {
    }

    public IndexPhysical(long id) {
        this.id = id;
    }

    /**
     * True when no position is set.
     */
    public boolean isNull() {
        return id == -1L;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by offset alone, so an IndexLogical and an IndexPayload with the same id
        // compare equal.
        return other instanceof IndexPhysical && ((IndexPhysical) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
