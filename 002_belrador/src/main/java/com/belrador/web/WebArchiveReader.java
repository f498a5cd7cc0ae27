/*
 * Reads an archive written as pairs of strings through a PasRecordReader: a page URL, then that
 * page's content. A reader is built over a file, opened, read until it returns an empty record,
 * and then closed. Tally follows this order to count entries. When no file was given, open and
 * close return false.
 */
package com.belrador.web;

import com.belrador.pascal.PasRecordReader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Read a WebArchive.
 */
public class WebArchiveReader {

    private File pwFile = null;
    private PasRecordReader entries = null;

    public WebArchiveReader() {

    }

    public WebArchiveReader(File pwFileIn) {
        pwFile = pwFileIn;
    }

    public boolean isNull() {
        if (pwFile == null) {
            return true;
        }
        return false;
    }

    public boolean open() {
        if (isNull()) {
            return false;
        }
        // The PasRecordReader is built on every open, so reopening starts a new reader on the same
        // file.
        entries = new PasRecordReader(pwFile);
        return entries.open();
    }

    /**
     * Clean up resources.
     */
    public boolean close() {
        if (isNull()) {
            return false;
        }
        return entries.close();
    }
    
    /**
     * Reads the URL string first and the content only if that string parses as a URL, keeping the
     * two reads in step with the writer's pairing.
     */
    public WebArchiveRecord read() {
        WebArchiveRecord rec = new WebArchiveRecord();
        String sUrl = entries.read();
        try {
            rec.url = new URL(sUrl);
            rec.sContent = entries.read();
        } catch (MalformedURLException ex) {
            // A string that is not a valid URL yields an empty record, which callers such as Tally
            // treat as the end of the archive.
            rec = new WebArchiveRecord();
        }
        return rec;
    }
    
    /**
     * Count the records in an archive by reading them all.
     */
    public static long Tally(File file) {
        
        WebArchiveReader reader = new WebArchiveReader(file);
        if(!reader.open()) return 0;
        long lResult = 0;
        for(;;) {
            WebArchiveRecord rec = reader.read();
            // Counting stops at the first empty record, so an unparsable URL ends the tally early.
            if(rec.isNull()) break; 
            lResult++;
        }
        reader.close();
        reader = null;
        return lResult;
    }
}
