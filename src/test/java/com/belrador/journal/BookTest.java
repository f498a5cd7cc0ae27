/*
 * Builds a journal book in a year directory named 2030 and checks the file paths of its pages. It
 * checks listings that count back from today's day of the year, past day 1 into the previous
 * year's book. It also checks that deleting the book removes its whole directory.
 */
package com.belrador.journal;

import static org.junit.Assert.*;

import com.belrador.dates.DateInfo;
import java.io.File;
import java.time.Year;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BookTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pagesOfTheLastDays() throws Exception {
        Book book = Book.Create(new File(tmp.getRoot(), "2030"));
        assertEquals(new File(tmp.getRoot(), "2030/12"), book.homePage(12).pwFile);
        // Pages are named by day of the year, so today's page here is 2030/jToday, whatever year
        // the clock shows.
        int jToday = DateInfo.GetToday().jDay;
        Page[] pages = book.list(5);
        assertEquals(Math.min(5, jToday), pages.length);
        assertEquals(new File(tmp.getRoot(), "2030/" + jToday), pages[0].pwFile);

        // Going back past day 1 goes on into the previous book from its last day.
        Page[] year = book.list(jToday + 2);
        assertEquals(jToday + 2, year.length);
        // With jToday 10, entries 0 to 9 are days 10 down to 1 of 2030, and entries 10 and 11 are
        // 2029/365 and 2029/364.
        assertEquals(new File(tmp.getRoot(), "2030/1"), year[jToday - 1].pwFile);
        assertEquals(new File(tmp.getRoot(), "2029/" + Year.of(2029).length()), year[jToday].pwFile);
        assertEquals(new File(tmp.getRoot(), "2029/364"), year[jToday + 1].pwFile);

        assertTrue(new File(tmp.getRoot(), "2030/1").createNewFile());
        // Only one page file exists on disk, and list() with no count returns just that one.
        assertEquals(1, book.list().length);
        assertTrue(book.delete());
        assertFalse(new File(tmp.getRoot(), "2030").exists());
    }
}
