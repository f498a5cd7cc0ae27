package com.belrador.interfaces;

import java.io.File;

/**
 * ss is zero-based by contract.
 */
public interface iGetFile extends iFile {

    /**
     *  GET a record in an index-agnostic manner: Suitable for Fortunes, Books, Text and HTML.
     * @param file The (typically Index) file to get from the directory of
     * @param ss a ZERO BASED INT!
     * @return string of record [ss]
     */
    public String get(File file, int ss);
}
