/*
 * Holds one bookmark (data file, delimiter, numeric position and comment) and converts it to and
 * from a four-line string array. getArray and setArray define that layout; save, load, exists and
 * remove apply it to a side file named after the data file, and XBookmarks reuses the same array
 * for its multi-record file.
 */
package com.belrador.picketL;

import com.belrador.Text;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.picket.PktSeqRec;

import java.io.File;

public class XFortune {
// A bookmark: data file, delimiter, position and comment.

    public static final String BOOKMARK_TYPE = ".bmk";
    public static final String DEFAULT_COMMENT = "no comment";
    public File file = new File("fortune.txt");
    public String sDelimiter = PktSeqRec.DEFAULT_PICKET;
    public String sComment = DEFAULT_COMMENT;
    public long lWhich = 0;

    public XFortune() {
        return;
    }

    public XFortune(File FileDataSource, String sDelimiter, long lWhich) {
        this.file = FileDataSource;
        this.sDelimiter = sDelimiter;
        this.lWhich = lWhich;
    }

    public XFortune(File FileDataSource, String sDelimiter) {
        this.file = FileDataSource;
        this.sDelimiter = sDelimiter;
        this.lWhich = 0;
    }

    /**
     * The side file is the data path plus .bmk, e.g. fortune.txt becomes fortune.txt.bmk.
     */
    private File getFile() {
        return new File(file.toString() + BOOKMARK_TYPE);
    }

    public boolean exists() {
        File fileBmk = getFile();
        return fileBmk.exists();
    }

    public boolean save() {
        return TextReaderWriter.Replace(getFile(), getArray());
    }

    public boolean load() {
        String array[] = TextReader.ReadLines(getFile());
        return setArray(array);
    }

    public void remove() {
        getFile().delete();
    }

    /**
     * Order is path, delimiter, position, comment; delimiter and comment pass through
     * Text.EncodeNewlines, reversed in setArray.
     */
    public String[] getArray() {
        String aData[] = new String[4];
        aData[0] = file.toString();
        aData[1] = Text.EncodeNewlines(sDelimiter);
        aData[2] = Long.toString(lWhich);
        aData[3] = Text.EncodeNewlines(sComment);
        return aData;
    }

    public boolean setArray(String aData[]) {
        if (aData == null) {
            return false;
        } // if
        // Wrong-sized input is rejected before any field changes; a non-numeric position makes
        // Long.parseLong throw after file and sDelimiter are already set.
        if (aData.length != 4) {
            return false;
        } // if
        file = new File(aData[0]);
        sDelimiter = Text.DecodeNewlines(aData[1]);
        lWhich = Long.parseLong(aData[2]);
        sComment = Text.DecodeNewlines(aData[3]);
        return true;
    }
}
