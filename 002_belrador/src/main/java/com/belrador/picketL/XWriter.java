/*
 * Writes each record's toString() followed by the delimiter, so the file also ends with one; the
 * public Write always replaces the file.
 */
package com.belrador.picketL;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;

/**
 * Writes records, each followed by a delimiter.
 */
public class XWriter {

    /**
     * Replace the file with the records.
     */
    public static boolean Write(File file, Collection<?> records, String sDelim) {
        return Write(file, records.toArray(), sDelim, false);
    }

    private static boolean Write(File file, Object[] records, String sDelim, boolean bAppend) {
        // With bAppend false, FileWriter truncates any existing file before writing.
        try (FileWriter writer = new FileWriter(file, bAppend)) {
            for (Object obj : records) {
                writer.write(obj.toString());
                writer.write(sDelim);
            }
            // For records "a" and "b" with delimiter "%\n", the file holds "a%\nb%\n".
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
