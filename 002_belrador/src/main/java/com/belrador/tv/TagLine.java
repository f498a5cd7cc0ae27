package com.belrador.tv;

import com.belrador.file.TextReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A lightweight parser that supports one line, one overall TV statement.
 * 
 * The first <tag><sep> on a line splits the statement.
 * 
 */
public class TagLine extends TagPair {

    public TagLine() {
        super();
    }

    /**
     * Normal delimiters: use only one character, can be swapped/hot-wired between invocations
     * @param sSep 
     */
    public TagLine(String sSep)
    {
        this.sSep = sSep;
    }

    public TagLine(char chSep)
    {
        this.sSep = (new StringBuilder()).append(chSep).toString();
    }

    public TagLine(String sTag, String sValue, char chSep) {
        this.sTag = sTag;
        this.sValue = sValue;
        this.sSep = (new StringBuilder()).append(chSep).toString();
    }

    public TagLine(String sTag, String sValue, String sSep) {
        this.sTag = sTag;
        this.sValue = sValue;
        this.sSep = sSep;
    }

    public TagLine(String sTag, String sValue) {
        this.sTag = sTag;
        this.sValue = sValue;
    }

    /**
     * Returns the two strings in parsable TV form.
     *
     * @return tag+sep+value
     */
    @Override
    public String toString() {
        // This adds a newline so each pair takes one line when the text is joined.
        return super.toString() + "\n";
    }

    /**
     * Not efficient; reads one line of/and returns TV tag-delim-value.
     *
     * @param sLine to parse
     * @return true if the line was parsed into this, false if no separator
     */
    public boolean readline(String sLine) {
        int iPos = 0;
        boolean br = false;
        // Only the first separator splits the line, so the value may contain more separators. The
        // separator is matched as plain text, not a pattern.
        if ((iPos = sLine.indexOf(sSep)) == -1) {
            return br;
        }
        br = true;
        sTag = sLine.substring(0, iPos);
        iPos += sSep.length();
        sValue = sLine.substring(iPos, sLine.length());

        return br;
    }
    
    /**
     * Rather useful for passing to file purely for parsing o/or comparisions.
     * @return a copy of the delimeter
     */
    public String getSep()
   {
       String sep = new String(sSep);
       return sep;
   }
    

    public static TagLine[] ParseFile(String pwFile, TagLine tvsPattern) {
        String s = TextReader.ReadFile(pwFile);
        return Parse(s, tvsPattern);
    }
    
    /**
     * Deletes and REBUILDS the file. Be sure to use only "raw" delimiters with 
     * this, or the results will more or less suck.
     * @param fileName
     * @param tvsData to append
     * @return true if appended
     */
    public static boolean CreateFile(String fileName, TagLine tvsData)
    {
        try {
            File file = new File(fileName);
            // A failed delete is not reported. The append that follows opens the file in append
            // mode.
            file.delete();
            return AppendFile(fileName, tvsData);
        } catch (Exception ex) {
            return false;
        }
    }
    
    
    /**
     * Appends tvsData to the file, AT/ON the end of the file.
     * Be sure to use only "raw" delimiters with 
     * this, or the results will more or less suck.
     * @param fileName
     * @param tvsData to append
     * @return true if appended
     */
    public static boolean AppendFile(String fileName, TagLine tvsData) {
        try {
            // Create file 
            File file = new File(fileName);
            FileWriter writer = new FileWriter(file, true);
            BufferedWriter out = new BufferedWriter(writer);

            // The text is written straight to writer, while newLine goes through the buffered out.
            // The close of out flushes the buffer and then closes writer.
            writer.write(tvsData.sTag);
            writer.write(tvsData.sSep);
            writer.write(tvsData.sValue);

            out.newLine();
            //Close the output stream
            out.flush();
            out.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Appends tvsData to the file, AT/ON the end of the file. This class makes
     * no assumptions about the sense of any passed String, other than is
     * appends it.
     *
     * @param fileName
     * @param tvsData to append
     * @return true if appended
     */
    public static boolean AppendFile(String fileName, String tvsData) {
        try {
            // Create file 
            File file = new File(fileName);
            FileWriter writer = new FileWriter(file, true);
            BufferedWriter out = new BufferedWriter(writer);

            writer.write(tvsData);

            out.newLine();
            //Close the output stream
            out.flush();
            out.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Parses line-by-line <tag><delimiter><value>
     * @param sFileContents written as a TV file
     * @param tvsPattern likely "=" or ":"
     * @return parsed array of tag-value lines [with NULL entries intentionally removed]
     */
    public static TagLine[] Parse(String sFileContents, TagLine tvsPattern) {
        TagLine pwItem = null;
        ArrayList coll = new ArrayList(20);
        TagLine[] result = new TagLine[0];
        boolean bDone = false;
        int ss = 0;
        StringBuilder  sLine = new StringBuilder ();
        while (!bDone) {
            // The end of the text ends the last line as a line end would.
            bDone = ss >= sFileContents.length();
            char ch = bDone ? '\n' : sFileContents.charAt(ss++);
            // Cross-plat parsing...
            if (ch == '\r') {
                ch = '\n';
            }
            if (ch == '\n') {
                // Each line gets a new item that copies only the pattern's separator.
                pwItem = new TagLine(tvsPattern.sSep);
                if (pwItem.readline(sLine .toString()))
                {
                     coll.add(pwItem);
                }
                //Next line; ensure clean objs.
                sLine = null;
                sLine = new StringBuilder ();
                pwItem = null;
            } else {
                sLine .append(ch);
            }
        }

        if (coll.size() != 0) {
            result = new TagLine[coll.size()];
            for (int xx = 0; xx < coll.size(); xx++) {
                result[xx] = (TagLine) coll.get(xx);
            }
        }
        return result;
    }
}
