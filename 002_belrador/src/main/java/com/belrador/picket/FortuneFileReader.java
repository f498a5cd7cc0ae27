package com.belrador.picket;

import com.belrador.picketL.XReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class FortuneFileReader {

    /**
     * Read ALL the Pickets in a Fortune™ Reader, using the specified (
     * optional) delimeter
     *
     * @param file the File containing the data
     * @param sDelim the "picket" (column) marker
     * @return array of the fields or null
     */
    public static String[] ReadAll(File file, String sDelim) {
        try {
            // The stream is handed to the Reader overload and is not closed here; any exception,
            // including a missing file, yields null.
            BufferedReader rdr = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            return ReadAll(rdr, sDelim);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Read ALL the Pickets in a Fortune™ Reader, using the specified (required)
     * delimeter
     *
     * @param reader a Reader containing the data <i>positioned to start
     * reading</i>
     * @param sDelim the "picket" (column) marker
     * @return array of the fields or null
     */
    public static String[] ReadAll(Reader reader, String sDelim) {
        // Discards everything up to and including the first picket, so the text before the opening
        // delimiter is never returned as a field.
        XReader.ReadOne(reader, sDelim, false); // <=== THE PICKET
        String[] array = XReader.ReadAll(reader, sDelim, false);
        // Takes off the line breaks that FortuneFileWriter adds after the delimiter and the text.
        for (int ss = 0; array != null && ss < array.length; ss++) {
            if (!sDelim.endsWith("\n") && array[ss].startsWith("\r\n")) {
                array[ss] = array[ss].substring(2);
            }
            if (array[ss].endsWith("\r\n")) {
                array[ss] = array[ss].substring(0, array[ss].length() - 2);
            }
        }
        return array;
    }
}
