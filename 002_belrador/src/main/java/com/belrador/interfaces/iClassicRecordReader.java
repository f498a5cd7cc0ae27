package com.belrador.interfaces;

/**
 * A sequential reader. Records are read in order after open(), and open() restarts from record
 * zero.
 */
public interface iClassicRecordReader {
    /**
     * @return true if this interface is invalid.
     */
    public boolean isNull();
    /**
     * Clear any previously loaded state and re-open the file. If the file
     * does not yet exist, it will be created. All previous reads, updates,
     * indexing is re-synced: the reader starts from the top of the file.
     *
     * @return true on success.
     */
    public boolean open();
    /**
     * Clear any previously loaded state.
     * Clear any previously loaded indexes.
     * Close and lock the file.
     * @return true on success.
     */
    public boolean close();

    /**
     * Read the next record. An index is created.
     * @return null on error, or on end of file.
     * Use open() to restart the file from record zero.
     */
    public String read();

}
