/*
 * Records read from a RandomAccessFile at a position, compared by a string key.
 */
package com.belrador.search;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 *
 * Our RAF Search specification. 
 */
public interface iRafSearchable {
    iRafSearchable getCopy(RandomAccessFile raf, long lPos) throws IOException;
    boolean isNull();
    String getComparable(boolean ignoreCase);
}
