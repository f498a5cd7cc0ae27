/*
 * Writes values as picket records, each preceded by the delimiter line, in the layout that
 * FortuneFileReader strips back off. The File overload wraps a FileWriter around the array
 * overload, which passes each element's string in order to the single-value overload. Failures
 * return false instead of throwing.
 */
package com.belrador.picket;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

public class FortuneFileWriter {

    public static boolean Write(File file, Object[] aData, String sDelim) {
        boolean br = false;
        try {
            FileWriter writer = new FileWriter(file);
            br = Write(writer, aData, sDelim);
            writer.flush();
            writer.close();
        } catch (Exception ex) {
        }
        return br;
    }

    /**
     * Example: delimiter ":::::FORTUNE:::::" and value "hi" produce ":::::FORTUNE:::::\r\nhi\r\n".
     * A delimiter or value that already ends in \n gets no extra break.
     */
    public static boolean Write(Writer writer, Object obj, String sDelim) {
        boolean br = false;
        try {
            writer.write(sDelim);
            if (!sDelim.endsWith("\n")) {
                writer.append("\r\n");
            }

            String str = obj.toString();
            writer.write(str);

            if (!str.endsWith("\n")) {
                writer.append("\r\n");
            }
            br = true;
        } catch (Exception ex) {
        }
        return br;
    }

    public static boolean Write(Writer writer, Object aData[], String sDelim) {
        boolean br = false;
        try {
            for (int ss = 0; ss < aData.length; ++ss) {
                // The first element that fails to write ends the loop with false, and a null array
                // or element also lands in the catch as false.
                if (false == Write(writer, aData[ss].toString(), sDelim)) {
                    return false;
                }
            }
            br = true;
        } catch (Exception ex) {
        }
        return br;
    }
    
}
