/*
 * Treats each line of a text file as one record, returns the line at the requested position,
 * reading ERROR as 0, and keeps that position as the selection.
 */
package com.belrador.interfaces;

import com.belrador.file.TextReader;

import java.io.File;

public class cRecordReaderTabbedLine extends cRecordReader {

    private File file;

    public cRecordReaderTabbedLine(File file) {
        this.file = file;
     }

    @Override
    public String get(int iPos) {
        if (iPos == ERROR) {
            iPos = 0;
        }
        String sRet = TextReader.ReadLine(file, iPos);
        iSelected = iPos;
        return sRet;
    }
}
