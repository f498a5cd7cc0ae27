package com.belrador.interfaces;

import java.io.RandomAccessFile;

/**
 * Rebuilds one object at a time from the current position of a data file.
 */
public interface iIndexReader<T> {

    /**
     * Prepare to read the file; false refuses it.
     */
    public boolean startFile(RandomAccessFile reader);

    /**
     * The object at the file pointer, which is left after it; null at the end.
     */
    public T read(RandomAccessFile reader);

    /**
     * Finish with the file.
     */
    public void stopFile(RandomAccessFile reader);
}
