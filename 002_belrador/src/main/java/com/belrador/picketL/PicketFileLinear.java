package com.belrador.picketL;

import com.belrador.file.TextReaderWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * <p>Implements (very primitive) linear access to "picket fence" files.</p>
 * <p>A "picket" is a delimiter line that separates the payloads stored in
 * a text file. Payloads are located by counting the pickets in front of them.</p>
 */
public class PicketFileLinear {
    /**
     * Returns null instead of throwing when the file cannot be opened; callers must check for
     * null.
     */
    static public BufferedReader OpenRead(File fp) {
    BufferedReader     in = null;
    try {
        FileReader         reader = new FileReader(fp);
        in = new BufferedReader(reader);
    } catch(Exception ex) {
        return null;
    }
    return in;
}

/**
 * With bAppend false an existing file is truncated. Returns null on any failure.
 */
static public BufferedWriter OpenWrite(File fp, boolean bAppend) {
    BufferedWriter writer = null;
    try {
        FileWriter reader = new FileWriter(fp, bAppend);
        writer = new BufferedWriter(reader);
    } catch(Exception ex) {
        return null;
    }
    return writer;
}

/**
 * Counts lines equal to the trimmed pattern, comparing after trimming each line. Returns -1 when
 * the file cannot be opened or read.
 */
static public long TallyPickets(File fp, String sPicketPattern) {
long                iTally = 0;
String              sLine, sPattern;

    sPattern = sPicketPattern.trim();
    BufferedReader reader = OpenRead(fp);
    if(reader == null) {
        return -1;
    }
    try {
        sLine = new String("");
        while(sLine != null) {
            sLine = reader.readLine();
            // The null from end of file skips the trim, and the loop condition then ends the loop.
            if(sLine == null) continue;
            sLine = sLine.trim();
            
            if(sLine.equals(sPattern)) {
                iTally += 1;
            }
        }
        reader.close();
    } catch(Exception ex) {
        iTally = -1;
    }
    return iTally;
}

/**
 * Reads the lines between two consecutive pickets.
 * <p>The result does <b>not</b> include the picket lines themselves; each
 * returned line is terminated by a new-line.</p>
 *
 * @param fp    - The file to read.
 * @param sDelimiter  - What delimits the picket fences?
 * @param whichAfter  - Which fenced area is the target? Use '0' for first area.
 * @return The payload, or null when the area is not found or on error.
 */
static public String ReadPayload(File fp, String sDelimiter, long whichAfter) {
long                which = 0;
BufferedReader      in = null;
String              string, sResult, sComp1, sComp2;
boolean             bFound = false;

    // Only read *after* Picket_One and *before* Picket_Two
    sResult = new String("");
    try {
        in = OpenRead(fp);
        if(in == null) {
            return null;
        }

        string = new String("");
        which = 0;
        sComp1 = sDelimiter.trim();
        // Lines before the first picket belong to area 0, so area 0 is the text ahead of the first
        // picket.
        while( (string=in.readLine()) != null) {
            sComp2 = string.trim();
            if(sComp2.equals(sComp1) ) {
                which += 1;

                // Past the requested area: stop reading.
                if(which > whichAfter) break;
                continue;
            } // end if
            // Accumulate the lines of the requested area.
            if(which == whichAfter) {
                bFound = true;
                sResult += string;
                sResult += '\n';
            }
        }
        in.close();
        // An area that is present but has no lines is reported as null, the same as an area that
        // does not exist.
        if(! bFound) {
            return null;
        }
        return sResult;
    } catch(Exception ex) {
        return null;
    }
}

/**
 * Copies the lines whose picket tally lies between lStartWith and lEndAfter
 * (inclusive) from one file to another.
 *
 * @param fpSource
 * @param fpDestination
 * @param sPicketPattern
 * @param lStartWith
 * @param lEndAfter
 * @param bAppend
 * @return The picket tally reached, or -1 on error.
 */
static public long CopyPickets(File fpSource, File fpDestination, String sPicketPattern, long lStartWith, long lEndAfter, boolean bAppend) {
long                iTally = 0;
boolean             bCopying = false;
String              sLine, sPattern, sComp;
BufferedReader      reader = null;
BufferedWriter      writer = null;

    // An empty range copies nothing and returns 0, which is not the error value.
    if(lEndAfter < lStartWith) return iTally;
    sPattern = sPicketPattern.trim();
    reader = OpenRead(fpSource);
    if(reader == null) return -1;
    writer = OpenWrite(fpDestination, bAppend);
    // If opening the writer fails, the reader opened above is not closed.
    if(writer == null) return -1;

    try {
        sLine = new String();
        while(sLine != null) {
            sLine = reader.readLine();
            if(sLine == null) continue;
            sComp = sLine.trim();
            // A picket line increments the tally before the range test, so a copied area starts
            // with its own picket line.
            if(sComp.equals(sPattern) ) {
                ++iTally;
            }
            // Reaching a tally above lEndAfter ends the loop, so the remaining lines are not read.
            if(iTally > lEndAfter) {
                sLine = null;
                continue;
            }
            // Once the start tally is reached, copying continues for every line until the end
            // tally is passed.
            if(iTally >= lStartWith) bCopying = true;
            // A later area copied to the start of a new file drops its opening picket line, so it
            // becomes area 0 there.
            if(!bAppend && lStartWith > 0 && iTally == lStartWith && sComp.equals(sPattern)) continue;
            if(bCopying) {
                writer.write(sLine);
                writer.newLine();
            }
        }
        writer.flush();
    } catch(Exception ex) {
        iTally = -1;
    }
    try {
        if(reader != null) reader.close();
        if(writer != null) writer.close();
    } catch(Exception ex) { }
    return iTally;
}

/**
 * Removes a picket entry by rewriting the file through a ".tmp" file.
 *
 * @param f
 * @param sPicket
 * @param zbWhich
 * @return False on error.
 */
static public boolean DeletePicket(File f, String sPicket, long zbWhich) {
File            fileTemp;
String          sFileTemp;
long            iResult;

    // The ".tmp" file sits next to the target. Any existing file of that name is overwritten.
    sFileTemp = f.toString();
    sFileTemp += ".tmp";
    fileTemp = new File(sFileTemp);
    // The first pass copies areas 0 through zbWhich-1. With zbWhich 0 the end is -1, below the
    // start, so nothing is copied.
    iResult = CopyPickets(f, fileTemp, sPicket, 0, (zbWhich-1), false);
    if(iResult == -1) {
        fileTemp.delete();
        return false;
    }
    // The second pass appends the areas after zbWhich; after area 0 it starts the file instead.
    iResult = CopyPickets(f, fileTemp, sPicket, (zbWhich+1), Long.MAX_VALUE, zbWhich > 0);
    if(iResult == -1) {
        fileTemp.delete();
        return false;
    }

    // The original is deleted before the rename. If the rename fails, the content survives only in
    // the ".tmp" file.
    f.delete();
    return fileTemp.renameTo(f);
}

/**
 * Appends a picket line followed by the content to the file.
 * @param f
 * @param sPicket
 * @param sContent
 * @return False on error.
 */
static public boolean AppendPicket(File f, String sPicket, String sContent) {
boolean             br=false;
BufferedWriter      writer = null;
    
    writer = OpenWrite(f, true);
    if(writer == null) {
        return false;
    }
    try {
        // Writes the picket line first so the content lands in a new area.
        writer.write(sPicket);
        writer.newLine();
        writer.write(sContent);
        writer.newLine();
        br = true;
    } catch(Exception ex) { }

    try {
        writer.close();
    } catch(Exception ex) { }
    return br;
}

/**
 * Replaces a picket entry by rewriting the file through a ".tmp" file.
 * @param f
 * @param sPicket
 * @param zbWhich
 * @param sContent
 * @return False on error.
 */
static public boolean UpdatePicket(File f, String sPicket, long zbWhich, String sContent) {
File                fileTemp;
String              sFileTemp;
long                iResult;

    sFileTemp = f.toString();
    sFileTemp += ".tmp";
    fileTemp = new File(sFileTemp);
    iResult = CopyPickets(f, fileTemp, sPicket, 0, (zbWhich-1), false);
    if(iResult == -1) {
        fileTemp.delete();
        return false;
    }
    // The replacement area goes between the two copied ranges, keeping its position. Area 0 has
    // no picket line in front of it, so its content starts the file.
    if(!(zbWhich == 0 ? TextReaderWriter.Replace(fileTemp, sContent) : AppendPicket(fileTemp, sPicket, sContent))) {
        fileTemp.delete();
        return false;
    }
    iResult = CopyPickets(f, fileTemp, sPicket, (zbWhich+1), Long.MAX_VALUE, true);
    if(iResult == -1) {
        fileTemp.delete();
        return false;
    }
    // The original is deleted before the rename. If the rename fails, the content survives only in
    // the ".tmp" file.
    f.delete();
    return fileTemp.renameTo(f);
}
}
