package com.belrador.interfaces;

/**
 * Record maintenance. pack() and remove() shrink record contents rather than shifting positions.
 */
public interface iRecordUpdate {
    /*
     * Set all non-novel records to zero length, thus saving disc space.
     * "Novel" records would be those records marked as deleted, etc.
     */
    public void pack();
    /*
     * Add a single record.
     * @return False if can not append.
     */
    public boolean append(String sRecord);
    /**
     * Update the record guided by the given index.
     *
     * @return false if unable to update
     */
    public boolean update(int iPos, String sRecord);
    /**
     * Pack the given record to conserve disc space.
     *
     * @param iPos of record.
     * @return true if executed pack.
     */
    public boolean remove(int iPos);
}
