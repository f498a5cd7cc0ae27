/*
 * Converts a file of event records to a second record format and logs bad input. It then reads the
 * output back and enumerates both the output and the input through a report probe. Counts in the
 * saved HTML report are checked over both passes.
 */
package com.belrador.events;

import static org.junit.Assert.*;

import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import com.belrador.logger.StatusLog;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DayEvents2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void convertEnumerateAndReport() {
        File fileIn = new File(tmp.getRoot(), "events.txt");
        // The third line is too short to parse, and the fourth has a day and month but no year.
        TextReaderWriter.Replace(fileIn, new String[] {
            "h.7.4.12\t+w~~\t7\t4\tIndependence Day\tholiday\t7/4/1776",
            "b.3.15.3\t?g~~\t3\t15\tCaesar dies\tdeath\t3/15/44, BC",
            "too short",
            "e.1.2.30\t?u~~\t1\t2\tNo year\tevent\t[2 January]"});
        File fileOut = new File(tmp.getRoot(), "events2.txt");
        StatusLog log = new StatusLog(new File(tmp.getRoot(), "convert.log"));
        log.setConsoleEcho(false);
        assertTrue(DayEvents2.Convert(fileIn, fileOut, log));
        String[] aLines = TextReader.ReadLines(fileOut);
        // The short line is dropped, so four input lines give three output lines, and the log's
        // first entry names record #3.
        assertEquals(3, aLines.length);
        assertTrue(aLines[1].endsWith("\t3/15/44, BC"));
        assertTrue(log.recall(0, 1)[0].endsWith("Error: DayEvent #3 is null!"));

        DayEvent2 ev = DayEvent2.FromString(aLines[1]);
        assertEquals(aLines[1], ev.toString());
        // A date with a year is final; the bracketed day and month without a year is not.
        assertTrue(ev.isDateFinal());
        assertTrue(ev.getDate(0).bc);
        assertFalse(DayEvent2.FromString(aLines[2]).isDateFinal());
        // The largest numeric ID, 30, comes from e.1.2.30.
        assertEquals(30, DayEvents2.GetLargestId(new DayEvent2(), fileOut));

        ReportProbe probe = new ReportProbe();
        assertTrue(DayEvents2.Enumerate(new DayEvent2(), fileOut, probe));
        assertTrue(DayEvents2.Enumerate(new DayEvent(), fileIn, probe));
        File fileReport = new File(tmp.getRoot(), "report.html");
        assertTrue(probe.saveHtmpReport(fileReport));
        String str = TextReader.Read(fileReport);
        // Counts add up over both passes: three converted records and four raw lines give a total
        // of 7. The short line is the one null record, each pass counts one holiday, and each pass
        // has two final dates.
        assertTrue(str.contains("isNull</font>:</b></td><td width='50'><i>&nbsp;<font color='yellow'><b>1</b>"));
        assertTrue(str.contains("isHoliday</font>:</b></td><td width='50'><i>&nbsp;<font color='yellow'><b>2</b>"));
        assertTrue(str.contains("isDateFinal</font>:</b></td><td width='50'><i>&nbsp;<font color='yellow'><b>4</b>"));
        assertTrue(str.contains("iTotal</font>:</b></td><td width='50'><i>&nbsp;<font color='yellow'><b>7</b>"));
    }
}
