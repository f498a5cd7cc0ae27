package com.belrador.picketL;

import com.belrador.interfaces.iCharEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text file into records where a char event says that a record ends.
 */
public class XStringReader {

    /**
     * The records of the file, carriage returns left out; null on an I/O error.
     */
    public static String[] ReadAll(File file, iCharEvent event) {
        List<String> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try (Reader reader = new BufferedReader(new FileReader(file))) {
            int ich;
            while ((ich = reader.read()) != -1) {
                // With iCharEvent.bIgnoreLF set, every '\r' is dropped before the event sees it,
                // so CRLF files split like LF files.
                if (iCharEvent.bIgnoreLF && ich == '\r') {
                    continue;
                }
                sb.append((char) ich);
                // The event sees the whole record so far; after a true, the buffer starts over.
                if (event.OnChar(sb)) {
                    list.add(sb.toString());
                    sb.setLength(0);
                }
            }
        } catch (IOException ex) {
            return null;
        }
        // Trailing text with no end is kept as a last record, even if it is only whitespace.
        if (sb.length() > 0) {
            list.add(sb.toString());
        }
        return list.toArray(new String[0]);
    }
}
