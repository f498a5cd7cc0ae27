package com.belrador.interfaces;

import java.io.File;

public interface iFile {

    /**
     * An interface field is implicitly static and final, so this is a constant that cannot carry
     * per-instance errors.
     */
    public String sLastError = "";

    /**
     * Load the file. This method may take a while. It is also wise to insure
     * that the method is non-modal, and/or use a multi-threaded solution.
     *
     * @param file
     * @return null on error.
     */
    public String[] load(File file);
    /**
     * Save the given buffer to the file specified.
     *
     * @param file
     * @param aData
     * @return true if successful.
     */
    public boolean save(File file, String[] aData);
}
