package com.belrador.archive;

import java.io.File;

/**
 * Where the data files that the readers use are kept.
 */
public class ArchiveFiles {

    public enum SupportedReaders {
        at_BibleBiblia
    }

    /**
     * The data file of the reader: the verse text is biblia.txt in the working folder.
     */
    public static File GetReader(SupportedReaders reader) {
        // The path is relative, so it resolves against the current working directory. Every reader
        // gets this file.
        return new File("biblia.txt");
    }
}
