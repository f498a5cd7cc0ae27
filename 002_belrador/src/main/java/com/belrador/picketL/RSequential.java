package com.belrador.picketL;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.interfaces.iRecordReader;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>Implements <C>iRecordReader</C> using sequential file reading.</p>
 * <p>Designed to access linear text data with as little RAM impact as
 * possible: every record is read from, and written to, the file on disk.</p>
 * <p>When loaded as an array, the records are inserted as-is into an array of
 * <C>String</C>s.</p>
 * <p>
 * <A>RCached</A> offers the same access, but keeps the records in memory.
 * </p>
 */
public class RSequential extends XFileInfo implements iRecordReader {

    public int iWhich = 0;

    public RSequential() {
        super();
    }

    public RSequential(XFileInfo p) {
        super(p.file, p.sDelimiter);
    }

    public RSequential(File fp, String sDelim) {
        super(fp, sDelim);
    }

    public RSequential(File fp, String sDelim, int iWhich) {
        super(fp, sDelim);
        this.iWhich = iWhich;
    }

    public String[] load() {
        RCached data = new RCached(this);
        if (data.load() == false) {
            return null;
        }
        return data.toArray();
    }

    @Override
    public int getSelected() {
        return iWhich;
    }

    public String[] toArray() {
        return load();
    }

    @Override
    public String get(int iPos) {
        if (file == null) {
            return null;
        }
        // Each record is an area between pickets, so every access rescans the file from the start.
        return PicketFileLinear.ReadPayload(file, sDelimiter, iPos);
    }


    /**
     * An out-of-range position wraps the selection to 0 instead of failing.
     */
    public void set(int iss) {
        if (iss >= tallyFile()) {
            iWhich = 0;
        } else {
            iWhich = iss;
        }
    }

    @Override
    public String get() {
        if (file == null) {
            return null;
        }
        return get(iWhich);
    }

    @Override
    public String getNext() {
        if (file == null) {
            return null;
        }
        String sResult = get(iWhich + 1);
        if (sResult != null) {
            ++iWhich;
        }
        return sResult;
    }

    @Override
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

    /**
     * Rewrites the whole file through a ".tmp" copy.
     */
    public boolean fileUpdate(int iWhich, String str) {
        return PicketFileLinear.UpdatePicket(file, sDelimiter, iWhich, str);
    }

    public boolean fileUpdate(String str) {
        return PicketFileLinear.UpdatePicket(file, sDelimiter, iWhich, str);
    }

    public boolean fileRemove() {
        return PicketFileLinear.DeletePicket(file, sDelimiter, iWhich);
    }

    public boolean fileRemove(int iPos) {
        return PicketFileLinear.DeletePicket(file, sDelimiter, iPos);
    }

    /**
     * The delimiter is written after the text, so the new record ends up in the area following a
     * picket. It is written trimmed, as pickets are compared, so a "\n" delimiter adds one line.
     */
    public boolean fileAppend(String str) {
        boolean br = TextReaderWriter.Append(file, str);
        if (br == false) {
            return br;
        }
        return TextReaderWriter.Append(file, sDelimiter.trim());
    }

    /**
     * Expects exactly "path<TAB>delimiter". Any other number of tab-separated fields gives null.
     */
    public static RSequential FromString(String sLine) {
        if (sLine == null) {
            return null;
        }
        String[] aData = sLine.split("\t");
        if (aData.length != 2) {
            return null;
        }
        return new RSequential(new File(aData[0].trim()), aData[1].trim());
    }

    public static RCached ToCached(RSequential data) {
        return new RCached(data);
    }

    /**
     * Lines that do not parse are dropped silently. Returns null only when the file cannot be
     * read.
     */
    public static RSequential[] Query(File fp) {
        String[] aData = TextReader.ReadLines(fp);
        if (aData == null) {
            return null;
        }
        ArrayList list = new ArrayList(aData.length);
        for (int ss = 0; ss < aData.length; ss++) {
            RSequential obj = FromString(aData[ss]);
            if (obj != null) {
                list.add(obj);
            }
        }
        return (RSequential[]) list.toArray(new RSequential[list.size()]);
    }

    /**
     * Save this object to the specified file,
     *
     * @param fileHistory
     * @param obj
     * @return <C>true</C> if successful
     */
    public static boolean FileAppend(File fileHistory, RSequential obj) {
        return TextReaderWriter.Append(fileHistory, obj.toString());
    }

    public boolean saveBookmark() {
        return super.saveBookmark(iWhich);
    }

    @Override
    public long restoreBookmark() {
        iWhich = (int) super.restoreBookmark();
        // A failed restore resets the selection to 0 and still reports -1.
        if (iWhich == -1) {
            iWhich = 0;
            return -1;
        }
        return iWhich;
    }

    public XFortune getBookmark() {
        return super.getBookmark(iWhich);
    }

    @Override
    public long setBookmark(XFortune bm) {

        iWhich = (int) super.setBookmark(bm);
        if (iWhich == -1) {
            iWhich = 0;
        }
        return iWhich;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
