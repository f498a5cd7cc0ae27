package com.belrador.picketL;

import com.belrador.interfaces.iRecordReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds every record of the file in memory. The file methods rewrite the whole file from this list
 * after each change.
 */
public class RCached extends XFileInfo implements iRecordReader {
// AKA in-memory caching cache. :-)

    public int iWhich = 0;
    public ArrayList records = new ArrayList();

    public RCached() {
        super();
    }

    public RCached(XFileInfo xRec) {
        super(xRec.file, xRec.sDelimiter);
    }

    public RCached(File f) {
        super(f);
    }

    public RCached(File f, String sDelim) {
        super(f, sDelim);
    }

    public boolean hasData() {
        return records.size() == 0 ? false : true;
    }

    public int getSelected() {
        return iWhich;
    }

    /**
     * Always resets the selection to 0. When the file cannot be read, the list is emptied and
     * false is returned.
     */
    public boolean load() {
        iWhich = 0;
        String fortunes[] = XReader.ReadAll(this.file, sDelimiter, false);
        if (fortunes == null) {
            records = new ArrayList();
            return false;
        } // if
        records = new ArrayList(Arrays.asList(fortunes));
        return true;
    }

    /**
     * Returns null when any element is not a String, because the typed toArray then throws.
     */
    public String[] toArray() {
        // NEED TYPE TO WORK CORRECTLY.
        try {
            return (String[]) records.toArray(new String[records.size()]);
        } catch (Exception ex) {
        } // try 
        return null;
    }

    public boolean save() {
        return XWriter.Write(this.file, records, sDelimiter);
    }

////////////////////////////////// API SELECTOR //////////////////////////////////////////
    public String get(int iPos) {
        // Positions at or past the end give null and leave the selection where it was.
        if (iPos >= records.size()) {
            return null;
        }
        String sResult = records.get(iPos).toString();
        if (sResult != null) {
            iWhich = iPos;
        }
        return sResult;
    }

    public String get() {
        return get(iWhich);
    }

    /**
     * With nothing loaded, this loads the file and returns record 0 without advancing. Later calls
     * step forward and return null at the end.
     */
    public String getNext() {
        int iPos = 0;
        if (!hasData()) {
            if (!load()) {
                return null;
            }
        } else {
            iPos = iWhich + 1;
        }
        if (iPos < records.size()) {
            iWhich = iPos;
            return records.get(iPos).toString();
        } else {
            return null;
        }
    }

    /**
     * Right after a load this returns the record at the selection, which is 0, instead of stepping
     * back.
     */
    public String getPrevious() {
        if (!hasData()) {
            if (!load()) {
                return null;
            }
            if (records.size() != 0) {
                return records.get(iWhich).toString();
            }
        }
        int iPos = iWhich - 1;
        if (iPos >= 0) {
            iWhich = iPos;
            return records.get(iPos).toString();
        } else {
            return null;
        }
    }

////////////////////////////////// API SELECTOR (UPDATE) //////////////////////////////////////////
    public boolean update(String s) {
        if (iWhich >= records.size()) {
            return false;
        }
        records.set(iWhich, s);
        return true;
    }

    /**
     * The selection is not moved, so afterwards it names the record that followed the removed one.
     */
    public boolean remove() {
        if (iWhich >= records.size()) {
            return false;
        }
        records.remove(iWhich);
        return true;
    }

    /**
     * The parameter hides the field, so the selection is left unchanged.
     */
    public boolean remove(int iWhich) {
        if (iWhich >= records.size()) {
            return false;
        }
        records.remove(iWhich);
        return true;
    }

    public boolean fileRemove(int iWhich) {
        if (!remove(iWhich)) {
            return false;
        }
        return save();
    }

    /**
     * The list is changed before saving, so a failed save leaves memory and file out of step.
     */
    public boolean fileAppend(String s) {
        records.add(s);
        return save();
    }

    public boolean fileUpdate(String s) {
        if (iWhich >= records.size()) {
            return false;
        }
        records.set(iWhich, s);
        return save();
    }

    /**
     * Borrows the selection for the update and restores it afterwards, whether or not the update
     * succeeded.
     */
    public boolean fileUpdate(int iWhich, String s) {
        int iPos = this.iWhich;
        this.iWhich = iWhich;
        boolean br = this.fileUpdate(s);
        this.iWhich = iPos;
        return br;
    }

//////////////// STRING HELPERS FOR TYPE USAGE & PERSISTANCE //////////////////

    public static RSequential ToSequential(RCached xSource) {
        return new RSequential(xSource);
    }

    /**
     * Expects exactly "path<TAB>delimiter". Both parts are trimmed, and any other line gives null.
     */
    public static RCached FromString(String sLine) {
        if (sLine == null) {
            return null;
        }
        String aData[] = sLine.split("\t");
        if (aData.length != 2) {
            return null;
        }
        return new RCached(new File(aData[0].trim()), aData[1].trim());
    }

    public boolean isNull() {
        return false;
    }
}
