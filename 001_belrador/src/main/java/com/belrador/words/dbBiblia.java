/*
 * Loads a WordCounter for a Bible text. It prefers a cached dictionary file stored beside the raw
 * text; otherwise it counts the raw text and saves the result as that cache. Reset deletes the
 * cache.
 */
package com.belrador.words;

import com.belrador.archive.ArchiveFiles;

import java.io.File;

public class dbBiblia {

    private static final File fileRaw = ArchiveFiles.GetReader(ArchiveFiles.SupportedReaders.at_BibleBiblia);
    private static File fileCooked = new File(fileRaw.getAbsolutePath() + WordCounter.SUFFIX);

    public static WordCounter Load() {
        WordCounter wc = new WordCounter();
        if (fileCooked.exists() && wc.loadDictionary(fileCooked)) {
            return wc;
        }
        if (!wc.add(fileRaw)) {
            return new WordCounter();
        }
        wc.saveDictionary(fileCooked);
        return wc;
    }
    
    public static void Reset() {
        fileCooked.delete();
    }
    
}
