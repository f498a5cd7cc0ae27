/*
 * Keeps an ordered list of XFortune bookmarks and stores them in one text file as back-to-back
 * records of getArray lines. save deletes the file and then appends each record in list order.
 * load clears the list and cuts the file's lines into groups of the same length, handing each
 * group to setArray.
 */
package com.belrador.picketL;

import com.belrador.file.TextReaderWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class XBookmarks {
// Array helper for a list of individual '1.Bookmark;2.Bookmark;3.Bookmark' collections

    private ArrayList array = new ArrayList(10);

    public XBookmarks() {
        return;
    }

    public boolean append(XFortune bm) {
        return array.add(bm);
    }

    public int size() {
        return array.size();
    }

    public XFortune get(int ss) {
        return (XFortune) array.get(ss);
    }

    public boolean remove(int ss) {
        // An out-of-range index makes ArrayList.remove throw instead of returning false; false
        // comes back only when the slot held null.
        Object obj = array.remove(ss);
        if (obj != null) {
            obj = null;
            return true;
        } else {
            return false;
        } // if
    }

    public boolean save(File fileMarks) {
        // Deleting first makes the appends below start a fresh file; if the loop stops early,
        // records already written stay.
        if (fileMarks.exists()) {
            fileMarks.delete();
        } // if
        for (int ss = 0; ss < array.size(); ++ss) {
            XFortune book = (XFortune) array.get(ss);
            if (book == null) {
                return false;
            } // if
            String aData[] = book.getArray();
            if (!TextReaderWriter.Append(fileMarks, aData)) {
                return false;
            } // if
        } // for
        return true;
    }

    public boolean load(File fileMarks) {
        array.clear();
        if (!fileMarks.exists()) {
            return true;
        } // if

        // The reader is closed on every path.
        try (FileReader reader = new FileReader(fileMarks);
                BufferedReader in = new BufferedReader(reader)) {
            XFortune bm = new XFortune();
            String aData[] = bm.getArray();
            int iCount = 0;
            String string = "";
            // Lines fill aData in order and every fourth line completes a record, e.g. nine lines
            // give two bookmarks and leave iCount at 1.
            while ((string = in.readLine()) != null) {
                aData[iCount++] = string;
                if (iCount == aData.length) {
                    // -------- Catch packets: ---------
                    iCount = 0;
                    bm = new XFortune();
                    // setArray copies values into fields, so aData can be refilled; a non-numeric
                    // position line throws and is caught as false.
                    if (!bm.setArray(aData)) {
                        return false;
                    } // if
                    array.add(bm);
                } // if 
            } // while
            // A partial trailing record returns false, but bookmarks added before it remain in the
            // list.
            if (iCount != 0) {
                return false;
            } // if
        } catch (Exception ex) {
            return false;
        } // try
        return true;
    }
}
