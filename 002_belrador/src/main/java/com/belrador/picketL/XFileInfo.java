package com.belrador.picketL;

import com.belrador.picket.PktSeqRec;

import java.io.File;

/**
 * A delimited record file: the file and the delimiter between its records, with bookmarks kept
 * beside it.
 */
public class XFileInfo {

    /**
     * Defaults to fortune.txt relative to the working directory.
     */
    public File file = new File("fortune.txt");
    public String sDelimiter = PktSeqRec.DEFAULT_PICKET;

    public XFileInfo() {
    }

    public XFileInfo(File file) {
        this.file = file;
    }

    public XFileInfo(File file, String sDelimiter) {
        this.file = file;
        this.sDelimiter = sDelimiter;
    }

    /**
     * The number of delimiter lines in the file, -1 on error.
     */
    public long tallyFile() {
        return PicketFileLinear.TallyPickets(file, sDelimiter);
    }

    /**
     * Save a bookmark on record iWhich.
     */
    public boolean saveBookmark(int iWhich) {
        return getBookmark(iWhich).save();
    }

    /**
     * The record of the saved bookmark, -1 when there is none.
     */
    public long restoreBookmark() {
        XFortune bm = new XFortune(file, sDelimiter);
        // A bookmark that fails to load gives -1, the same as having none.
        return bm.load() ? bm.lWhich : -1;
    }

    /**
     * A bookmark on record iWhich.
     */
    public XFortune getBookmark(int iWhich) {
        // Only builds the bookmark; nothing is saved until save() is called.
        return new XFortune(file, sDelimiter, iWhich);
    }

    /**
     * Take the bookmark's file and delimiter.
     *
     * @return Its record, -1 for no bookmark
     */
    public long setBookmark(XFortune bm) {
        if (bm == null) {
            return -1;
        }
        // The bookmark's file and delimiter replace this one's, so later tallies and bookmarks use
        // them.
        file = bm.file;
        sDelimiter = bm.sDelimiter;
        return bm.lWhich;
    }

    /**
     * path TAB delimiter.
     */
    @Override
    public String toString() {
        return file + "\t" + sDelimiter;
    }
}
