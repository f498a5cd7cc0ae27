/*
 * Tests Entry against the status-log line format, its CSV, TAB and HTML views, and search
 * matching. It also builds an Entry from a StatusLogEntry and checks DateStamp day arithmetic
 * around a year end.
 */
package com.belrador.journal;

import static org.junit.Assert.*;

import com.belrador.dates.DateInfo;
import com.belrador.dates.DateStamp;
import com.belrador.dates.DateX;
import com.belrador.logger.StatusLogEntry;
import com.belrador.wi.SearchRequest;
import org.junit.Test;

public class EntryTest {

    @Test
    public void statusLogLineRoundTrip() {
        Entry ent = new Entry("work", "first\tsecond part", DateX.MkDate(2024, 3, 5, 14, 7));
        String sLine = ent.toString();
        // The line is the log stamp, " - ", a tab, the subject, a tab and then the text, with its
        // tab written as backslash and t, so a real tab only ever separates fields; FromString
        // undoes the escape.
        assertEquals("2024/03/05 14:07:00 - \twork\tfirst\\tsecond part", sLine);
        Entry back = Entry.FromString(sLine);
        assertEquals("work", back.getSubject());
        assertEquals("first\tsecond part", back.getEntry());
        assertTrue(back.isSameTime(ent));
        assertEquals(sLine, back.toString());
        assertEquals("Tuesday", back.getDayOfWeek());
        assertEquals("\"2024/03/05\",\"14:07:00\",\"Tuesday\",\"work\",\"first\tsecond part\"", back.getViewCSV());
        // The TAB view writes the text raw, so its inner tab adds one more field.
        assertEquals("2024/03/05\t14:07:00\twork\tfirst\tsecond part", back.getViewTAB());
        assertTrue(back.getViewHtml().contains("<font color='green'><b>work</b></font></td><td>&nbsp;2024/03/05&nbsp;</td><td>&nbsp;14:07:00</td>"));
        // Text that is not a log line gives a null entry instead of throwing.
        assertTrue(Entry.FromString("not a log line").isNull());

        // The terms match without regard to case. With true every term must match, so "third"
        // makes it fail; with false one matching term is enough.
        assertTrue(back.isMatch(SearchRequest.CreateRequest(new String[] {"WORK", "second"}, new String[0], true)[0]));
        assertFalse(back.isMatch(SearchRequest.CreateRequest(new String[] {"work", "third"}, new String[0], true)[0]));
        assertTrue(back.isMatch(SearchRequest.CreateRequest(new String[] {"work", "third"}, new String[0], false)[0]));
        back.setSubject("\"work\"");
        assertEquals("\"2024/03/05\",\"14:07:00\",\"Tuesday\",\"\"\"work\"\"\",\"first\tsecond part\"", back.getViewCSV());
    }

    @Test
    public void builtFromAStatusLogEntry() {
        StatusLogEntry log = new StatusLogEntry();
        log.info = DateStamp.ParseLogFormat("2024/12/31 23:59:58").getInfo();
        // Entry splits this text at the tab into subject and entry.
        log.sEntry = "home\tpaint the fence";
        Entry ent = new Entry(log);
        assertEquals("home", ent.getSubject());
        assertEquals("paint the fence", ent.getEntry());
        assertEquals("2024/12/31 23:59:58", ent.dateStamp.toLogFormat());
        // jDay is 366 on the last day of a leap year, so it counts days of the year from 1.
        assertEquals(366, ent.getInfo().jDay);
        // daysApart compares calendar days, not elapsed time: the next midnight, two seconds
        // later, is 1 day apart, and the same day's midnight is 0.
        assertEquals(1, ent.dateStamp.daysApart(DateX.MkDate(2025, 1, 1, 0, 0)));
        assertEquals(0, ent.dateStamp.daysApart(DateX.MkDate(2024, 12, 31, 0, 0)));
        // The dashed form does not parse and gives a null stamp.
        assertTrue(DateStamp.FromString("2024-12-31").isNull());
        DateInfo info = DateInfo.GetInfo(new DateStamp(log.info));
        assertEquals(59, info.getMinute());
    }
}
