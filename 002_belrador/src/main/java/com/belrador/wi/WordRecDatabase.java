/*
 * Serves as a thin front for a word index over an ASCII file. It creates a WordRecFile over that
 * file and passes every query to it: the sorted and indexed checks, deletion, search, dumping and
 * record count.
 */
package com.belrador.wi;

import java.io.File;
import java.io.PrintStream;

/**
* Word index over an ASCII file.
*/
public class WordRecDatabase {
    protected File fileSacred = null;
    protected WordRecFile wrData = null;
    
    public WordRecDatabase(final File asciiFile) {
        wrData = new WordRecFile(asciiFile);
        fileSacred = asciiFile;
    }
    
    public boolean isIndexSorted() {
        return wrData.isIndexSorted();
    }
    
    public boolean isIndexed() {
        return wrData.isIndexed();
    }
    
    public void delete() {
        wrData.delete();
    }

    public SearchResult[] search(final SearchRequest req) {
        return wrData.search(req);
    }
    
    /**
     * Returns the count reported by the WordRecFile while it writes its records to the stream.
     */
    public long dumpIndex(final PrintStream srm) {
        return wrData.dumpFile(srm);
    }

    public long recordCount() {
        return wrData.recordCount();
    }
}
