package com.belrador.file;

import java.io.File;

/**
 *
 * A simple TEXT file reader for tree-match statistices. This class can process
 * the line output by comparing two 'trees' (list of file paths).
 *
 */
public class TreeCompStatReader {

    TextLineReader reader = null;

    public TreeCompStatReader() {
    }

    /**
     * Note: Is open on EXIT if valid. Caller, close() required.
     * @param fileResult
     */
    public TreeCompStatReader(File fileResult) {
        Open(fileResult);
    }

    public boolean isNull() {
        return (reader == null);
    }

    final public boolean Open(File file) {
        reader = new TextLineReader(file);
        return reader.open();
    }

    /**
     * Returns false after close(). A null, empty or malformed line also gives false and leaves
     * result cleared.
     */
    public boolean readNext(TreeCompStat result) {
        if (isNull()) {
            return false;
        }
        String str = reader.readLine();
        if (reader == null) {
            return false;
        }
        return result.assign(str);
    }

     /**
      * Can be called more than once; afterwards isNull is true and readNext returns false.
      */
     public void close() {
        if (!isNull()) {
            reader.close();
        }
        reader = null;
    }
}
