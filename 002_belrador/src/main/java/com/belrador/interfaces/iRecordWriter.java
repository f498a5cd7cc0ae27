package com.belrador.interfaces;

/**
 * Append to a file.
 */
public interface iRecordWriter {

    /**
     * Ensure that the file exists; Label columns int the order described (does
     * nothing for stateless tabbed files).
     *
     * @param aColumnNames
     * @return false is not-can-do, or create false.
     *
     */
    public boolean init(String[] aColumnNames);

    /**
     * Open, write, close. NOT intended to operate in looped or sequential
     * operation: use stream classes for sequential writes instead.
     *
     * @param aToWrite
     * @return false if unable to append.
     */
    public boolean append(String[] aToWrite);

    /**
     * Single columns methods for tabbed files.
     *
     * @param sToWrite
     * @return False if can not write.
     */
    public boolean append(String sToWrite);
}
