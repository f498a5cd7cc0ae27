/*
 * Tests HTML calendar output: one month grid drawn with a single event supplied by the caller, a
 * full page covering the last twelve months, and a style sheet written into a folder. The month
 * test checks the blank cells before the first weekday and the last day of a leap February. It
 * also checks the style of the event's cell and the false return with error text for month 13. The
 * style sheet test checks that every style constant appears in the written file as a class
 * selector.
 */
package com.belrador.dates;

import static org.junit.Assert.*;

import com.belrador.file.Directory;
import com.belrador.file.TextReader;
import java.io.File;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlCalendarTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An event taken on one day, as a caller supplies it. */
    static class DayOff extends HtmlCalendarEvent {
        /**
         * Gives the event a start date and the event style, which the grid uses as the matched
         * day's cell class.
         */
        DayOff() {
            edStart = "2024-02-14";
            sStyle = HtmlCalendarStyle.CalStyles.event;
        }

        /**
         * Matches only 14 February 2024, so exactly one cell in the drawn month should carry the
         * event class.
         */
        @Override
        boolean IsTaken(int iMonth, int iDay, int iYear) {
            return iYear == 2024 && iMonth == 2 && iDay == 14;
        }

        /**
         * Answers true for the whole of February 2024, the month drawn in the test below.
         */
        @Override
        boolean IsTaken(int iMonth, int iYear) {
            return iYear == 2024 && iMonth == 2;
        }
    }

    @Test
    public void monthGridStartsOnItsWeekdayAndMarksEvents() {
        ArrayList<HtmlCalendarEvent> events = new ArrayList<>();
        events.add(new DayOff());
        StringBuilder sb = new StringBuilder();
        assertTrue(HtmlCalendar.DrawMonth(2, 2024, events, sb, false));
        String str = sb.toString();
        assertTrue(str.contains("February 2024"));
        // Thursday is the fifth column: four blank cells come first.
        assertTrue(str.contains("</tr>\n<tr>\n<td>&nbsp;</td>\n<td>&nbsp;</td>\n<td>&nbsp;</td>\n<td>&nbsp;</td>\n<td class=\"normal\">1\n"));
        // 2024 is a leap year, so February is drawn up to day 29 and day 30 never appears.
        assertTrue(str.contains(">29\n"));
        assertFalse(str.contains(">30\n"));
        assertTrue(str.contains("<td class=\"event\">14\n</td>"));

        StringBuilder sbBad = new StringBuilder();
        // An out-of-range month makes DrawMonth return false and put only an error message in the
        // builder.
        assertFalse(HtmlCalendar.DrawMonth(13, 2024, events, sbBad, false));
        assertEquals("Error: Date (13/2024) not recognized.", sbBad.toString());
    }

    @Test
    public void lastTwelveMonthsAsAPage() {
        StringBuilder sb = new StringBuilder();
        assertTrue(HtmlCalendar.DrawLast12(sb, true, false));
        assertTrue(sb.toString().startsWith("<html>"));
        // Splitting on the month class marker gives one more piece than there are matches, hence
        // the minus one; twelve matches mean twelve month tables.
        assertEquals(12, sb.toString().split("class=\"month\"").length - 1);
        assertTrue(sb.toString().contains("class=\"today\""));
    }

    @Test
    public void styleSheetGoesIntoTheFolder() {
        Directory dir = new Directory(tmp.getRoot());
        assertTrue(HtmlCalendar.MkStyleSheet(dir, true));
        String str = TextReader.Read(new File(tmp.getRoot(), "calendar.css"));
        for (HtmlCalendarStyle.CalStyles style : HtmlCalendarStyle.CalStyles.values()) {
            // Each style constant must appear as a selector, its name followed by a space; the
            // assertion message names any missing one.
            assertTrue(style.name(), str.contains("." + style.name() + " "));
        }
    }
}
