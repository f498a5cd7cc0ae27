package com.belrador.indexer;

import java.io.File;

/**
 * A database of logical records: a data file of Pascal-string records and its FileIndex, whose
 * slot n holds the offset of record n.
 */
public class Database {

    private final File fileData;
    private final FileIndex index;

    public Database(File fileData) {
        this.fileData = fileData;
        this.index = new FileIndex(fileData);
    }

    /**
     * A database over the same files as db.
     */
    public Database(Database db) {
        // Builds a new FileIndex over the same data file; only the path is shared.
        this(db.fileData);
    }

    public File getDataFile() {
        return fileData;
    }

    /**
     * The number of slots, deleted ones included.
     */
    public long recordCount() {
        return index.recordCount();
    }

    /**
     * @return The record, or null for an unset, deleted or missing slot
     */
    public String readRecord(IndexLogical logical) {
        IndexPayload payload = index.read(logical);
        // An unset or soft-deleted slot holds -1, so no read of the data file is attempted.
        if (payload.isNull()) {
            return null;
        }
        return PhysicalIndexer.GetRecord(fileData, payload);
    }

    /**
     * @return The slot of the new record, unset on failure
     */
    public IndexLogical appendRecord(String sRecord) {
        IndexPhysical physical = PhysicalIndexer.PutRecord(fileData, sRecord);
        if (physical.isNull()) {
            // A failed data write appends no slot, and the returned id is -1.
            return new IndexLogical();
        }
        return index.append(new IndexPayload(physical.id));
    }

    /**
     * Append the new text to the data file and point the slot at it.
     *
     * @return False when the slot does not exist or a write fails
     */
    public boolean updateRecord(IndexLogical logical, String sRecord) {
        // The range check comes before writing, so a bad slot adds no text to the data file.
        if (logical.id < 0 || logical.id >= recordCount()) {
            return false;
        }
        // The old text stays in the data file; only the slot moves to the new offset.
        IndexPhysical physical = PhysicalIndexer.PutRecord(fileData, sRecord);
        return !physical.isNull() && index.update(logical, physical);
    }

    /**
     * Soft delete: the slot stays, holding no record.
     */
    public boolean deleteRecord(IndexLogical logical) {
        return index.softDelete(logical);
    }

    /**
     * The data-file offset held in the slot.
     */
    public IndexPhysical getPhysical(IndexLogical logical) {
        return index.read(logical);
    }

    /**
     * Delete the data and index files.
     *
     * @return True when both are gone
     */
    public boolean remove() {
        fileData.delete();
        // && stops at a failed index removal, so the data file is then not checked.
        return index.remove() && !fileData.exists();
    }
}
