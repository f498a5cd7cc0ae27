package com.belrador.picketL;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.interfaces.iRecordReader;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps only the file, delimiter and selection. Each read goes back to the file through
 * PicketFileLinear.
 */
public class RSequential extends XFileInfo implements iRecordReader {

    public int iWhich = 0;

    public RSequential() {
        super();
    }

    public RSequential(XFileInfo xRec) {
        super(xRec.file, xRec.sDelimiter);
    }

    public RSequential(File f, String sDelim) {
        super(f, sDelim);
    }

    public RSequential(File f, String sDelim, int iWhich) {
        super(f, sDelim);
        this.iWhich = iWhich;
    }

    /**
     * Reads the whole file through a temporary RCached. Returns null when it cannot be read.
     */
    public String[] load() {
        RCached copy = new RCached(this);
        if(!copy.load()) {
            return null;
        } // if
        return copy.toArray();
    }
    
    public int getSelected() {
        return iWhich;
    }

    public String[] toArray() {
        return load();
    }

    public String get(int iPos) {
        if (file == null) {
            return null;
        }
        return PicketFileLinear.ReadPayload(file, sDelimiter, iPos);
    }
    
    public void set(int iss) {
        // Positions at or beyond the file's record count reset the selection to 0.
        if(iss >= tallyFile()) {
            iWhich = 0;
        } else {
            iWhich = iss;
        } // if
    }

    public String get() {
        if (file == null) {
            return null;
        }
        return get(iWhich);
    }

    public String getNext() {
        if (file == null) {
            return null;
        }
        // The selection moves only when a record came back, so at either end it stays put.
        String sResult = get(iWhich + 1);
        if (sResult != null) {
            ++iWhich;
        }
        return sResult;
    }

    public String getPrevious() {
        if (file == null) {
            return null;
        }
        String sResult = get(iWhich - 1);
        if (sResult != null) {
            --iWhich;
        }
        return sResult;
    }

////////////////////////////////// API SELECTOR (UPDATE) //////////////////////////////////////////
    public boolean fileUpdate(int iWhich, String s) {
        return PicketFileLinear.UpdatePicket(file, sDelimiter, iWhich, s);
    }

    public boolean fileUpdate(String s) {
        return PicketFileLinear.UpdatePicket(file, sDelimiter, iWhich, s);
    }

    public boolean fileRemove() {
        return PicketFileLinear.DeletePicket(file, sDelimiter, iWhich);
    }

    public boolean fileRemove(int iPos) {
        return PicketFileLinear.DeletePicket(file, sDelimiter, iPos);
    }

    /**
     * The text and the delimiter are two separate appends. If the second fails, the file ends with
     * text but no delimiter.
     */
    public boolean fileAppend(String s) {
        boolean br = TextReaderWriter.Append(this.file, s);
        if (!br) {
            return br;
        }
        return TextReaderWriter.Append(this.file, this.sDelimiter);
    }

//////////////// STRING HELPERS FOR TYPE USAGE & PERSISTANCE //////////////////
    public static RSequential FromString(String sLine) {
        if (sLine == null) {
            return null;
        }
        // Expects exactly "path<TAB>delimiter". Both parts are trimmed, and any other line gives
        // null.
        String aData[] = sLine.split("\t");
        if (aData.length != 2) {
            return null;
        }
        return new RSequential(new File(aData[0].trim()), aData[1].trim());
    }

    public static RCached ToCached(RSequential xSource) {
        return new RCached(xSource);
    }

    /**
     * Lines not of that form are skipped. Returns null only when the definition file cannot be
     * read.
     */
    public static RSequential[] Query(File fDef) {
        String sLines[] = TextReader.ReadLines(fDef);
        if (sLines == null) {
            return null;
        } // if
        ArrayList result = new ArrayList(sLines.length);
        for (int ss = 0; ss < sLines.length; ++ss) {
            RSequential rec = FromString(sLines[ss]);
            if (rec != null) {
                result.add(rec);
            } // if
        } // for
        return (RSequential[]) result.toArray(new RSequential[result.size()]);
    }

    public static boolean FileAppend(File f, RSequential addl) {
        return TextReaderWriter.Append(f, addl.toString());
    }
    // BOOKMARK HELPERS:

    public boolean saveBookmark() {
        return super.saveBookmark(this.iWhich);
    }

    @Override
    public long restoreBookmark() {
        // -1 from the base means no bookmark: the selection falls back to 0 and -1 is returned.
        iWhich = (int) super.restoreBookmark();
        if (iWhich == -1) {
            iWhich = 0;
            return -1;
        }
        return (long)iWhich;
    }

    public XFortune getBookmark() {
        return super.getBookmark(iWhich);
    }

    @Override
    public long setBookmark(XFortune bm) {
        // Unlike restoreBookmark, a -1 here resets the selection to 0 and returns 0.
        iWhich = (int)super.setBookmark(bm);
        if(iWhich == -1) {
            this.iWhich = 0;
        }
        return (long)iWhich;
    }

    public boolean isNull() {
        return false;
    }
}
