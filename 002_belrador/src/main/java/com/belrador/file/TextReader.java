/*
 * Static helpers that read text from files, streams and URLs into a whole string, an array of
 * lines, one line or one delimited field. The file-based line helpers all go through Read(File),
 * which joins every line with "\n"; ReadLines, ReadLine(File, int) and Read(File, String, int)
 * then split that string again. Missing files and read errors give an empty or null result instead
 * of an exception.
 */
package com.belrador.file;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Code meant to facilitate the extraction of -text- data and/or lines from a 
 * given text-file
 * 
 */
public class TextReader {

    /**
     * Returns 0 for a null or missing file; an error partway keeps the count reached so far.
     */
    public static long CountLines(File file) {
        long lResult = 0;
        if(file != null && file.exists()) {
            try {
                BufferedReader in = new BufferedReader(new FileReader(file));
                while(in.readLine() != null)
                    lResult++;
                in.close();
            }
            catch(IOException e) {
            }
        }
        return lResult;
    }
    
    public static String Read(File file) {
        if(file == null)
            return "";
        // The file length plus 2, capped at the int range, is only a capacity hint for the
        // builder.
        long len = file.length() + 2;
        if(len > Integer.MAX_VALUE) {
            len = Integer.MAX_VALUE;
        }
        StringBuilder sb = new StringBuilder((int)len);
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String sLine;
            // Every line ends with "\n" whatever its original ending, so "a\r\nb" becomes
            // "a\nb\n"; a missing file gives "".
            while((sLine = in.readLine()) != null) {
                sb.append(sLine);
                sb.append("\n");
            }
            in.close();
        }
        catch(IOException e) {
        }
        return sb.toString();
    }
    
    public static String ReadFile(File file) {
        return Read(file);
    }
    
    public static String ReadFile(String fileName) {
        return Read(new File(fileName));
    }
    
    /**
     * Reads the whole stream one char at a time with the platform charset, then closes it.
     */
    public static String Read(InputStream reader) {
        try {
            long len = reader.available() * 2;
            if(len > Integer.MAX_VALUE) {
                len = Integer.MAX_VALUE;
            }
            StringBuilder sb = new StringBuilder((int)len);
            InputStreamReader in = new InputStreamReader(reader);
            int ch = (int)' ';
            while((ch = in.read()) != -1)
                sb.append((char)ch);
            in.close();
            return sb.toString();
        }
        catch(IOException e) {
            return "";
        }
    }
    
    /**
     * Any failure, including failing to open the connection, gives "".
     */
    public static String Read(URL url) {
        String sResult = "";
        try {
            URLConnection conn = url.openConnection(); 
            sResult = Read(conn.getInputStream());
        }
        catch(Exception ex){}
        return sResult;
    }

    /**
     * The bytes are taken one at a time, so the stream is left at the start of the next line.
     */
    public static String ReadLine(InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int ich = 0;
            // The "\n" is consumed but not returned, while a "\r" before it is kept; if the stream
            // ends before a "\n", the partial bytes are dropped and null is returned.
            while((ich = in.read()) != '\n') {
                if(ich == -1)
                    return null;
                bytes.write(ich);
            }
            return bytes.toString();
        }
        catch(IOException ex) {
            return null;
        }
    }
    
    public static String[] ReadLines(File file) {
        String sResult = Read(file);
        if(sResult == null)
            return null;
        // split drops trailing empty strings, so "a\nb\n" gives ["a", "b"], and an empty file
        // gives one empty string.
        return sResult.split("\n");
    }
    
    /** Trim every non-null entry of the array, in place.
     * 
     * @param aData The lines to trim
     * @return The same array, trimmed
     */
    public static String[] Cleanup(String[] aData) {
        for(int ss=0;ss < aData.length;ss++) {
            if(aData[ss] != null) {
                aData[ss] = aData[ss].trim();
            }
        }
        return aData;
    }
    
    public static String ReadLine(File file, int iWhich) {
        String sResult = null;
        String[] aData = ReadLines(file);
        if(iWhich < 0)
            return null;
        // An index past the last line gives null; for lines ["a", "b"], 1 gives "b" and 2 gives
        // null.
        if(iWhich < aData.length) {
            sResult = aData[iWhich];
        }
        return sResult;
    }
    
    public static String ReadLine(Reader reader, String sDelimiter) {
        try {
            StringBuilder sb = new StringBuilder(1024);
            int ich = 0;
            while(true) {
                ich = reader.read();
                if(ich == -1)
                    return null;
                sb.append((char)ich);
                // The whole buffer is searched after each char, so the delimiter can span several
                // chars; it is consumed and the text before it is returned. If the input ends
                // first, null is returned.
                int iPos = sb.indexOf(sDelimiter);
                if(iPos != -1)
                    return sb.substring(0, iPos);
            }
        }
        catch(IOException ex) {
            return null;
        }
    }
    
    /** Read one (1) record from a delimited file 
     */
    public static String Read(File file, String sDelimiter, int iZbWhich) {
        String sResult = Read(file);
        if (sResult == null) {
            return sResult;
        }

        // The delimiter is a regular expression, and the "\n" added by Read stays in the fields,
        // so a file holding "a,b,c" gives ["a", "b", "c\n"] and index 2 returns "c\n".
        String[] array = sResult.split(sDelimiter);

        if(iZbWhich >= array.length) {
            return null;
        }

        if(iZbWhich < 0) {
            return null;
        }
        return array[iZbWhich];
    }
}
