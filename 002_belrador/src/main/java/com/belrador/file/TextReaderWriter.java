package com.belrador.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Code meant to facilitate the extraction of -text- data and/or lines from a
 * given text-file.
 * <p>
 * Extends TextReader with write capability ...
 *
 */
public class TextReaderWriter extends TextReader {

    /**
     * Write a Text-File. If the file exists, delete and replace ...
     *
     * @param file The file to contain a text-line representation of sCss
     * @param sCss A string-value to store
     * @return Success
     */
    public static boolean Replace(File file, String sCss) {
        String aLines[] = new String[1];
        aLines[0] = sCss;
        return Replace(file, aLines);
    }

    /**
     * Write/update/change one (1) value in a given Text-File.
     * <p>
     * If the existing text-file does not contain the line, return false.
     *
     * @param file The text-file
     * @param iPos The 0-based position of the new line-value
     * @param toString The new line-value
     * @return True if the line existed and the file was rewritten
     */
    public static boolean ReplaceLine(File file, long iPos, String toString) {
        // ReadLines splits on "\n", so the rewritten file keeps one line per entry.
        String[] sLines = ReadLines(file);
        if (iPos < 0) {
            return false;
        }
        if (iPos < sLines.length) {
            sLines[(int) iPos] = toString;
        } else {
            return false;
        }
        return Replace(file, sLines);
    }

    public static boolean Write(File file, String str) {
        String[] sLines = new String[1];
        sLines[0] = str;
        return Replace(file, sLines);
    }

    /**
     * Append to an exsiting text-file.
     *
     * @param file The text file
     * @param sLine The line to append
     * @return Success
     */
    public static boolean Append(File file, String sLine) {
        String[] sArray = new String[1];
        sArray[0] = sLine;
        return Append(file, sArray);
    }

    public static boolean Append(File file, String[] aLines) {
        return Append(file, aLines, 0);
    }

    public static boolean AppendActive(File file, String[] aLines) {
        try {
            FileOutputStream fos = new FileOutputStream(file, true);
            PrintStream srm = new PrintStream(fos);
            for (int ss = 0; ss < aLines.length; ss++) {
                if (aLines[ss] != null) {
                    srm.println(aLines[ss]);
                }
            }
            srm.flush();
            srm.close();
            return true;
        } catch (FileNotFoundException ex) {
            return false;
        }
    }

    /**
     * Fails if an existing file cannot be deleted first. A null entry is written as the text
     * "null"; an empty array leaves an empty file.
     */
    public static boolean Replace(File file, String[] aLines) {
        try {
            if (file.exists()) {
                file.delete();
                if (file.exists()) {
                    return false;
                }
            }
            PrintStream srm = new PrintStream(new FileOutputStream(file));
            for (int ss = 0; ss < aLines.length; ss++) {
                srm.println(aLines[ss]); // no minimal required - zero-case is handled
            }
            srm.flush();
            srm.close();
            return true;
        } catch (FileNotFoundException ex) {
            return false;
        }
    }

    /**
     * Truncates in place and, unlike Replace, skips null entries. That lets callers drop lines by
     * setting them to null.
     */
    public static boolean ReplaceActive(File file, String[] aLines) {
        try {
            PrintStream srm = new PrintStream(new FileOutputStream(file));
            for (int ss = 0; ss < aLines.length; ss++) {
                if (aLines[ss] != null) {
                    srm.println(aLines[ss]);
                }
            }
            srm.flush();
            srm.close();
            return true;
        } catch (FileNotFoundException ex) {
            return false;
        }
    }

    /**
     * Removes every line equal to str, trimmed on both sides when bTrim. Returns true when nothing
     * matched, without writing. A null str rewrites the file unchanged.
     */
    public static boolean RemovePattern(File file, String str, boolean bTrim) {
        String[] aData = ReadLines(file);
        if (str == null) {
            return ReplaceActive(file, aData);
        }
        if (bTrim == true) {
            str = str.trim();
        }
        boolean bFound = false;
        for (int ss = 0; ss < aData.length; ss++) {
            if (aData[ss] != null) {
                String sComp = aData[ss];
                if (bTrim == true) {
                    sComp = sComp.trim();
                }
                if (sComp.equals(str)) {
                    aData[ss] = null;
                    bFound = true;
                }
            }
        }
        if (bFound == false) {
            return true;
        }
        return ReplaceActive(file, aData);
    }

    /**
     * Remove the -nth- record (line) from a given text file. For tests and/or
     * the like.
     *
     * @param file The text file
     * @param iWhich The 0-based position-value
     * @return The removed record, or null if there is no such line or the
     * rewrite failed
     */
    public static String RemoveLine(File file, int iWhich) {
        String sResult = null;
        String[] aData = ReadLines(file);
        // A negative iWhich is not checked and throws ArrayIndexOutOfBoundsException.
        if (iWhich < aData.length) {
            sResult = aData[iWhich];
            aData[iWhich] = null; // null entries are skipped when rewriting
            if (ReplaceActive(file, aData) == false) {
                sResult = null;
            }
        }
        return sResult;
    }

    /**
     * Delete-out a line from an existing text file.
     * <p>
     * Facilitate the delete of the -nth- line of data in a test-content File.
     *
     * @param file The text file
     * @param iPos The 0-based position of the line
     * @return True if the line existed and the file was rewritten
     */
    public static boolean DeleteLine(File file, long iPos) {
        String[] sLines = ReadLines(file);
        if (iPos < 0) {
            return false;
        }
        if (iPos < sLines.length) {
            sLines[(int) iPos] = null;
        } else {
            return false;
        }
        return ReplaceActive(file, sLines);
    }

    /**
     * Append a part of an array of lines to a text file.
     *
     * @param file The source text file
     * @param aLines The array of lines to append
     * @param ssMarker The 0-based start record of aLines
     * @return Success
     */
    public static boolean Append(File file, String[] aLines, int ssMarker) {
        // Starts at ssMarker. Null entries are written as "null", and any failure returns false.
        try {
            FileOutputStream fos = new FileOutputStream(file, true);
            PrintStream srm = new PrintStream(fos);
            for (int ss = ssMarker; ss < aLines.length; ss++) {
                srm.println(aLines[ss]);
            }
            srm.flush();
            srm.close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
