package com.belrador.interfaces;

/**
 * A sequential writer whose open and close semantics match iClassicRecordReader.
 */
public interface iClassicRecordWriter {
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
     * Append the given String as a record.
     * @return True on success.
     */
    public boolean append(String sRecord);

}
