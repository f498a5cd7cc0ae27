package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.ntr.NtrClassicReader;
import com.belrador.ntr.TagValuePair;

import java.io.RandomAccessFile;

/**
 * An iIndexReader over an NTR ArchiveFile. Each read returns the
 * next tag and value as a single string.
 * 
 */
public class cIndexNTRReader implements iIndexReader<String> {

    int ss = 1; // skip first line
    NtrClassicReader reader = null;
    private int total = -1;

    public cIndexNTRReader(ArchiveFile file) {
        reader = new NtrClassicReader(file);
        // pull the total
        total = reader.nelem();
    }

    public String read(RandomAccessFile raf) {
        try {
            // Entries run from 1 up to total - 1. Once they are used up, every later call returns
            // null.
            if (ss >= total) {
                return null;
            }
            TagValuePair result = reader.get(ss);
            ss++;
            // A tag "Author" with value "X" is returned as "Author: X".
            return result.sTag + ": " + result.sValue;
        } catch (Exception ex) {
        }
        return null;
    }

    public boolean startFile(RandomAccessFile reader) {
        return true;
    }

    public void stopFile(RandomAccessFile reader) {
    }
   
}
