package com.belrador.interfaces;

/**
 * Read a file.
 */
public interface iRecordReader {
    /**
     * The sentinel for "no selection". Several readers treat get(ERROR) as get(0).
     */
    public static final int ERROR = -1;

    /**
     * @return the position of the currently selected record.
     * Note that the terminology refers to selection. There are no methods
     * which permit changing the currently selected record, save "get".
     * 
     * Other implementations may refer to "the current position" the same way.
     */
    public int getSelected();

    /**
     * Read the record identified by the index specified.
     * @param iPos of record to read.
     * @return null on error.
     */
    public String get(int iPos);
    /**
     * Return the record previous read.
     * Use getNext, or some form of "set iPos" for the method at hand,
     * to advance the reader position. Not all reader implementations will
     * support getNext!
     *
     * @return null on error, or on end of file.
     */
    public String get();
    /**
     * Read the next record.
     * @return null on error, or on end of file.
     */
    public String getNext();

    /**
     * Get the previous record -- if the given record driver supports
     * moving backwards!
     *
     * @return null on error, or top of file reached.
     */
    public String getPrevious();

    /**
     * @return true if this interface is invalid.
     */
    public boolean isNull();

}
