/*
 * Scans a line-per-record event file in which each line parses into a DayEvent or a DayEvent2,
 * with one overload of each operation per format. GetLargestId finds the highest numeric ID.
 * Enumerate hands every parsed line to an iReportProbe and stops at the first rejection. Convert
 * rewrites a DayEvent file as DayEvent2 lines in a second file. Each method opens a TextLineReader
 * first and gives up with 0 or false if that fails. The static sLastError is shared by all
 * callers.
 */
package com.belrador.events;

import com.belrador.file.TextLineReader;
import com.belrador.file.TextLineWriter;
import com.belrador.logger.StatusLog;

import java.io.File;

public class DayEvents2
{
    
    /**
     * Returns the highest ID among the lines that parse to a non-null record. It returns 0 for a
     * file that cannot be opened, an empty file, or one whose IDs are all 0 or below. The incoming
     * ref is overwritten by each parse, so its value is never read. Example: IDs 3, 7, 5 give 7.
     */
    public static int GetLargestId (DayEvent2 ref, File fileReader)
    {
        int iMax = 0;
        
        TextLineReader tlr = new TextLineReader (fileReader);
        if (false == tlr.open())
            return 0;

        String sRecord = "";
                
        while (sRecord != null)
        {
            sRecord = tlr.readLine();
            // The final null read reaches continue, and then the while test ends the loop, so no
            // parse is tried on null.
            if (null == sRecord)
                continue;
            
            ref = DayEvent2.FromString(sRecord);
            if (false == ref.isNull())
            {    
                int id = ref.getNumericID();
                if (id > iMax)
                    iMax = id;
            }
        }
        tlr.close();
        
        return iMax;
    }

    /**
     * Same scan as the DayEvent2 overload, but each line is parsed in the DayEvent format.
     */
    public static int GetLargestId (DayEvent ref, File fileReader)
    {
        int iMax = 0;
        
        TextLineReader tlr = new TextLineReader (fileReader);
        if (false == tlr.open())
            return 0;

        String sRecord = "";
                
        while (sRecord != null)
        {
            sRecord = tlr.readLine();
            if (null == sRecord)
                continue;
            ref = DayEvent.FromString(sRecord);
            if (false == ref.isNull())
            {    
                int id = ref.getNumericID();
                if (id > iMax)
                    iMax = id;
            }
        }
        tlr.close();
        
        return iMax;
    } 
    
    /**
     * Keeps the most recent error from Enumerate or Convert. It is static and never cleared on
     * success, so it can hold an error from an earlier call.
     */
    public static String sLastError = "";

    /**
     * Every line goes to probe.report, including lines that parse to a null record. The first
     * false return copies the probe's error, closes the reader and returns false. It returns true
     * only when every line was accepted.
     */
    public static boolean Enumerate (DayEvent2 ref, File fileReader, iReportProbe probe)
    {
        TextLineReader tlr = new TextLineReader (fileReader);
        if (false == tlr.open())
            return false;

        String sRecord = "";
        int loop = 0;
        
        sRecord = tlr.readLine();
        while (sRecord != null)
        {
            loop += 1;
                
            ref = DayEvent2.FromString(sRecord);
            if (false == probe.report(ref))
            {
                sLastError = probe.getLastError();
                tlr.close();
                return false;
            }
            sRecord = tlr.readLine();
        }
        tlr.close();
        return true;
    }  
    
    public static boolean Enumerate (DayEvent ref, File fileReader, iReportProbe probe)
    {
        TextLineReader tlr = new TextLineReader (fileReader);
        if (false == tlr.open())
            return false;

        String sRecord = "";
        int loop = 0;
        
        sRecord = tlr.readLine();
        while (sRecord != null)
        {
            loop += 1;
            
            ref = DayEvent.FromString(sRecord);
            if (false == probe.report(ref))
            {
                sLastError = probe.getLastError();
                tlr.close();
                return false;
            }
            sRecord = tlr.readLine();
        }
        tlr.close();
        return true;
    }   
    
    /**
     * Reads DayEvent lines and writes DayEvent2 lines. A line whose parsed or converted record is
     * null is logged with its 1-based line count and skipped, and processing continues. It still
     * returns true in that case. It returns false only when either file fails to open.
     */
    public static boolean Convert (File fileReader, File fileWriter, StatusLog status)
    {
        TextLineReader tlr = new TextLineReader (fileReader);
        if (false == tlr.open())
            return false;
        TextLineWriter tlw = new TextLineWriter (fileWriter);
        if (false == tlw.open())
            return false;
        
        int loop = 0;
        
        // This single instance is reused through set for every line, and its isNull check after
        // each set decides whether that line is written.
        DayEvent2 de2 = new DayEvent2();
        String sRecord = "";
        sRecord = tlr.readLine();
        while (sRecord != null)
        {
            loop += 1;
            
            DayEvent ev1 = DayEvent.FromString(sRecord);
            if (ev1.isNull())
            {
                sLastError = "Error: DayEvent #" + loop + " is null!";
                status.log (sLastError);
            }
            else
            {                
                de2.set (ev1);
                if (de2.isNull())
                {
                    sLastError = "Error: DayEvent2 #" + loop + " is null - improper assignment!";
                    status.log (sLastError);
                }
                else
                    tlw.writeLine (de2.toString());
            }
            sRecord = tlr.readLine();
        }
        tlw.close();
        tlr.close();
        // loop counts every line read, including skipped ones, so the summary reports lines read
        // rather than lines written.
        status.log ("Converted " + loop + " DayEvent()s to DayEvent2()s. -Results are in " + fileWriter.getPath() + ".");
        return true;
    }
}
