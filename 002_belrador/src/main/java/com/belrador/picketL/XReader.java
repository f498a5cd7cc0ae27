package com.belrador.picketL;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads records that end with a delimiter.
 */
public class XReader {

    /**
     * The text up to the next delimiter, which is read too; at the end of the input the rest of
     * the text, or null when nothing is left.
     *
     * @param bKeepDelim Whether the record keeps its delimiter
     */
    public static String ReadOne(Reader reader, String sDelim, boolean bKeepDelim) {
        StringBuilder sb = new StringBuilder();
        try {
            int ich;
            while ((ich = reader.read()) != -1) {
                sb.append((char) ich);
                // Only the tail is searched, starting delimiter-length from the end, so each
                // character costs about the length of the delimiter rather than a scan of the
                // whole record. With "%%", "ab%%" ends a record.
                if (sb.length() >= sDelim.length() && sb.indexOf(sDelim, sb.length() - sDelim.length()) != -1) {
                    return bKeepDelim ? sb.toString() : sb.substring(0, sb.length() - sDelim.length());
                }
            }
        } catch (IOException ex) {
            // A read error drops any text already collected.
            return null;
        }
        // Text with no closing delimiter is still returned even if blank, unlike ReadAll, which
        // drops a blank remainder.
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Every record to the end of the input; text after the last delimiter is a record unless it
     * is blank.
     */
    public static String[] ReadAll(Reader reader, String sDelim, boolean bKeepDelim) {
        StringBuilder sb = new StringBuilder();
        try {
            int ich;
            while ((ich = reader.read()) != -1) {
                sb.append((char) ich);
            }
        } catch (IOException ex) {
            return null;
        }
        List<String> list = new ArrayList<>();
        int iStart = 0;
        // Each search resumes after the last match, so overlapping matches are not found. For
        // example, "%%%" split on "%%" gives "" and then "%".
        for (int iPos = sb.indexOf(sDelim); iPos != -1; iPos = sb.indexOf(sDelim, iStart)) {
            list.add(sb.substring(iStart, bKeepDelim ? iPos + sDelim.length() : iPos));
            iStart = iPos + sDelim.length();
        }
        // A blank remainder, such as the line end after the last delimiter, is dropped. A
        // non-blank one is returned untrimmed.
        if (!sb.substring(iStart).trim().isEmpty()) {
            list.add(sb.substring(iStart));
        }
        return list.toArray(new String[0]);
    }

    /**
     * Every record of the file; null when it cannot be read.
     */
    public static String[] ReadAll(File file, String sDelim, boolean bKeepDelim) {
        // FileReader decodes with the platform default charset.
        try (Reader reader = new FileReader(file)) {
            return ReadAll(reader, sDelim, bKeepDelim);
        } catch (IOException ex) {
            return null;
        }
    }
}
