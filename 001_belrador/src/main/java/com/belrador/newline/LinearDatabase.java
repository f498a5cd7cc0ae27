package com.belrador.newline;

import com.belrador.file.ObjectDatabase;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;

import java.io.File;

/**
 * Linear textual database management, which stores data "as lines" in a text
 * document - one record per line. Nested linefeeds are encoded so that each
 * record stays on a single line.
 */
public class LinearDatabase
{

    /**
     * The number of logical lines in this file.
     *
     * @param pwFile - file to read (just a name)
     * @return the number of lines in the file.
     */
    static public long Count(File pwFile)
    {
        return TextReader.CountLines(pwFile);
    }

    /**
     * Read an input file into an array of objects.
     *
     * @param pwInputFile - file of entries, each of which is a line in the file.
     * @param pwEntryMaker - factory to help convert data from file to entries
     * @return the entries read
     */
    static public iLinearRecord[] Read(File pwInputFile, iLinearRecord pwEntryMaker)
    {
        // The array is sized once from the line count, narrowed to int. Then one ReadLine call is
        // made per zero-based index.
        long lss = Count(pwInputFile);
        iLinearRecord[] array = new iLinearRecord[(int) lss];
        for(int ss = 0;ss < lss;ss++)
        {
            array[ss] = Read(pwInputFile, pwEntryMaker, ss);
        }
        return array;
    }

    /**
     * Parse an entry from a line in an input file.
     *
     * @param pwInputFile - file of entries, each of which is a line in the file.
     * @param pwEntryMaker - factory to help convert data from file to entries
     * @param iInputLineNumber - zero-based line number
     * @return a logical entry.
     */
    static public iLinearRecord Read(File pwInputFile, iLinearRecord pwEntryMaker, int iInputLineNumber)
    {
        // The stored line is decoded, so line breaks written by Util.Endode come back; a missing
        // line reaches the factory as null.
        String str = TextReader.ReadLine(pwInputFile, iInputLineNumber);
        return pwEntryMaker.fromString(str == null ? null : Util.Decode(str));
    }

    /**
     * Write a full array of string representations of the logical elements to
     * disk, overwriting the file if it exists.
     *
     * @param pwFile - file to write
     * @param pwEntryArray - lines to write
     * @return <i>true</i> if successful.
     */
    static public boolean Save(File pwFile, iLinearRecord[] pwEntryArray)
    {
        // Every record is encoded so that embedded newlines cannot spill onto extra lines. This
        // keeps record index equal to line number.
        String[] heap = new String[pwEntryArray.length];
        for(int ss = 0; ss < pwEntryArray.length; ss++) {
            heap[ss] = Util.Endode(pwEntryArray[ss].toString());
        }
        boolean br = TextReaderWriter.Replace(pwFile, heap);
        // The encoded copies are cleared whether or not the write succeeded.
        ObjectDatabase.Clear(heap);
        heap = null;
        return br;
    }

    /**
     * Replace a single line with the encoded entry.
     *
     * @param pwFile
     * @param ref
     * @param ss - zero-based line number
     * @return <i>true</i> if successful.
     */
    static public boolean Update(File pwFile, iLinearRecord ref, int ss)
    {
        // Encoding keeps the replacement on a single line, so the line numbers of the records
        // after it do not shift.
        return TextReaderWriter.ReplaceLine(pwFile, ss, Util.Endode(ref.toString()));
    }

    /**
     * Append the encoded entry as a new line.
     *
     * @param pwFile
     * @param ref
     * @return <i>true</i> if successful.
     */
    static public boolean Append(File pwFile, iLinearRecord ref)
    {
        // Encoded for the same reason as Save, so the new record takes exactly one line.
        return TextReaderWriter.Append(pwFile, Util.Endode(ref.toString()));
    }

}
