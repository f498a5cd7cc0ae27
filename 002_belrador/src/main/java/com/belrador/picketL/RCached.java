package com.belrador.picketL;

import com.belrador.interfaces.iRecordReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>
 * CAUTION: Your data must be limited to a *reasonable* size for RAM access.
 * </p>
 * <p>
 * Implements a cached delimited text file database. When loaded, the records
 * are inserted as-is into a list of <C>String</C>s and the first record is
 * selected.
 * </p>
 * <p>
 * <A>RSequential</A> offers the same access, but does its file operations
 * *on-disk*.
 * </p>
 */
public class RCached extends XFileInfo implements iRecordReader {

    /**
     * Index of the selected record. It is reset to 0 on every load.
     */
    public int iWhich = 0;

    public ArrayList records = new ArrayList();

    /**
     * Special, empty constructor.
     */
    public RCached() {
        super();
    }

    public RCached(XFileInfo p) {
        super(p.file, p.sDelimiter);
    }

    public RCached(File fp) {
        super(fp);
    }

    public RCached(File fp, String sDelim) {
        super(fp, sDelim);
    }

    public boolean hasData() {
        return (records.size() == 0 ? false : true);
    }

    @Override
    public int getSelected() {
        return iWhich;
    }

    /**
     * On a failed read the list is emptied and false is returned, so hasData() then reports false.
     */
    public boolean load() {
        iWhich = 0;
        String[] sData = XReader.ReadAll(file, sDelimiter, false);
        if (sData == null) {
            records = new ArrayList();
            return false;
        }
        records = new ArrayList(Arrays.asList(sData));
        return true;
    }

    public String[] toArray() {
        try {
            // Throws unless every element is a String. On failure null is returned instead.
            return (String[]) records.toArray(new String[records.size()]);
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean save() {
        return XWriter.Write(file, records, sDelimiter);
    }

    /**
     * Selects and returns the record at the zero-based position.
     *
     * @param iPos
     * @return
     */
    @Override
    public String get(int iPos) {
        // A negative iPos is not checked here; records.get would throw IndexOutOfBoundsException.
        if (iPos >= records.size()) {
            return null;
        }
        String str = records.get(iPos).toString();
        if (str != null) {
            iWhich = iPos;
        }
        return str;
    }

    @Override
    public String get() {
        return get(iWhich);
    }

    /**
     * With no records cached this loads the file and returns record 0. Otherwise it advances one
     * record, and it returns null at the end without moving.
     */
    @Override
    public String getNext() {
        int iPos = 0;
        if (!hasData()) {
            if (load() == false) {
                return null;
            }
        } else {
            iPos = iWhich + 1;
        }
        if (iPos < records.size()) {
            iWhich = iPos;
            return records.get(iPos).toString();
        }
        return null;
    }

    @Override
    public String getPrevious() {
        if (!hasData()) {
            if (load() == false) {
                return null;
            }
            // Right after a load, the current record (index 0) is returned instead of a previous
            // one.
            if (records.size() != 0) {
                return records.get(iWhich).toString();
            }
        }
        int iPos = (iWhich - 1);
        if (iPos >= 0) {
            iWhich = iPos;
            return records.get(iPos).toString();
        }
        return null;
    }

    public boolean update(String str) {
        if (iWhich >= records.size()) {
            return false;
        }
        records.set(iWhich, str);
        return true;
    }

    /**
     * These in-memory edits do not touch the file until save() is called.
     */
    public boolean remove() {
        if (iWhich >= records.size()) {
            return false;
        }
        records.remove(iWhich);
        return true;
    }

    /**
     * The parameter shadows the selected field, and the selection is left unchanged.
     */
    public boolean remove(int iWhich) {
        if (iWhich >= records.size()) {
            return false;
        }
        records.remove(iWhich);
        return true;
    }

    public boolean fileRemove(int iWhich) {
        if (remove(iWhich) == false) {
            return false;
        }
        return save();
    }

    public boolean fileAppend(String str) {
        records.add(str);
        return save();
    }

    public boolean fileUpdate(String str) {
        if (iWhich >= records.size()) {
            return false;
        }
        records.set(iWhich, str);
        return save();
    }

    /**
     * Temporarily retargets the selection so fileUpdate(String) acts on iWhich, then restores the
     * caller's selection.
     */
    public boolean fileUpdate(int iWhich, String str) {
        int iPos = this.iWhich;

        this.iWhich = iWhich;
        boolean br = fileUpdate(str);
        this.iWhich = iPos;
        return br;

    }

    /**
     * Reuses the underlying file in order to provide access without the caller
     * having to know of the difference.
     *
     * @param data
     * @return
     */
    public static RSequential ToSequential(RCached data) {
        return new RSequential(data);
    }

    /**
     * Expects exactly "path<TAB>delimiter". Any other number of tab-separated fields gives null.
     */
    public static RCached FromString(String sLine) {
        if (sLine == null) {
            return null;
        }
        String[] aData = sLine.split("\t");
        if (aData.length != 2) {
            return null;
        }
        return new RCached(new File(aData[0].trim()), aData[1].trim());
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
