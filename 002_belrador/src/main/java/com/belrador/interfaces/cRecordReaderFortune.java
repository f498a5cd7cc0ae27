/*
 * Reads single records by position from a delimited fortune file, using the fortune delimiter when
 * none is given, and keeps the last position read as the selection.
 */
package com.belrador.interfaces;

import com.belrador.picketL.PicketFileLinear;

import java.io.File;

public class cRecordReaderFortune extends cRecordReader {

    private File file;
    private String sDelimiter;

    public cRecordReaderFortune(File file, String sDelimiter) {
        this.file = file;
        this.sDelimiter = sDelimiter;
    }

    public cRecordReaderFortune(File file) {
        this.file = file;
        this.sDelimiter = ":::::FORTUNE:::::";
    }

    @Override
    public String get(int iPos) {
        // ERROR (-1) is read as a request for the first record.
        if (iPos == ERROR) {
            iPos = 0;
        }
        String sRet = PicketFileLinear.ReadPayload(file, sDelimiter, iPos);
        iSelected = iPos;
        return sRet;
    }
}
