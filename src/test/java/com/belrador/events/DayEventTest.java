/*
 * Covers a tab-separated event record: building, printing and parsing it back, HTML output with
 * escaping, source and edit status, and day-of-year lookup. It also checks IDs made of type
 * letter, month, day and number. Finding the largest number in a file is checked too, where an
 * unparsable line does not stop the search.
 */
package com.belrador.events;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DayEventTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsAndUniqueIds() throws Exception {
        DayEvent ev = new DayEvent("h.7.4.12", "7/4/1776", DayEventCommon.dEventType.holiday, "Independence Day", DayEvent.flags_by1_wiki);
        String sLine = ev.toString();
        // Fields in order: ID, a status field, month, day, text, type name and date text.
        assertEquals("h.7.4.12\t?w~~\t7\t4\tIndependence Day\tholiday\t7/4/1776", sLine);
        DayEvent back = DayEvent.FromString(sLine);
        assertEquals(sLine, back.toString());
        assertEquals("<p><i>7/4/1776&nbsp;-&nbsp;holiday:</i>&nbsp;Independence Day</p>", back.toHtml());
        assertEquals(DayEvent.SourceCode.sourceWiki, back.getSourceCode());
        assertEquals("07.04", back.getLeap().toString());
        // The record as built reports itself deleted; passing the Okay flag to Delete makes it
        // approved.
        assertTrue(back.isDeleted());
        back.Delete(DayEvent.flags_by0_Okay);
        assertEquals(DayEventCommon.EditingStatus.esApproved, back.getEditingStatus());
        // Changing the copy leaves the original approved, so the copy does not share the
        // original's status.
        DayEvent copy = new DayEvent(back);
        copy.Delete(DayEvent.flags_by0_Junked);
        assertEquals(DayEventCommon.EditingStatus.esApproved, back.getEditingStatus());
        // The description is HTML-escaped: angle brackets and the ampersand become entities.
        assertEquals("<p><i>1/1/1900&nbsp;-&nbsp;event:</i>&nbsp;a &lt;b&gt; &amp; c</p>",
                new DayEvent("x", "1/1/1900", DayEventCommon.dEventType.event, "a <b> & c").toHtml());
        // The type word Birthday parses as the birth type.
        assertEquals(DayEventCommon.dEventType.birth, DayEvent.FromString("x\t+u\t3\t4\tBorn\tBirthday\t[4 March]").getEventType());
        // A bare 4 in the date field is not kept; the date text comes back as [4 March], built
        // from day and month.
        assertEquals("[4 March]", DayEvent.FromString("x\t+u\t3\t4\tBorn\tb\t4").getDateString());

        assertEquals("h.7.4.12", UniqueId.Create(ev, 12));
        assertEquals("h.7.4.12", UniqueId.Create(new DayEvent2(ev), 12));
        assertTrue(UniqueId.IsValid("h.7.4.12"));
        assertFalse(UniqueId.IsValid("u.7.4.12"));
        // Both fail: u is not an accepted type letter and 13 is not a month.
        assertFalse(UniqueId.IsValid("h.13.4.12"));
        assertEquals(12, UniqueId.GetNumericID("h.7.4.12"));
        assertEquals(DayEventCommon.dEventType.death, UniqueId.GetTypeCode("d.1.1.1"));

        File file = new File(tmp.getRoot(), "events.txt");
        // The file holds the ID 12 record, an ID 30 record and one line that cannot be parsed.
        TextReaderWriter.Replace(file, new String[] {sLine, "e.1.2.30\t+u\t1\t2\tSome event\tevent\t1/2/1900", "bad line"});
        assertEquals(30, UniqueId.GetLargestId(file));
    }
}
