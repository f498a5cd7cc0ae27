/*
 * Checks a day-of-year scale that always counts 366 days, so 29 February is day 60 and 31 December
 * is day 366, even in non-leap years.
 */
package com.belrador.dates;

import static org.junit.Assert.*;

import org.junit.Test;

public class LeapSetTest {

    @Test
    public void leapYearScale() {
        assertEquals("02.29", new LeapSet(60).toString());
        assertEquals(366, new LeapSet(12, 31).asJulian());
        // Day numbers past 366 wrap around: 367 gives 01.01 and 732, twice 366, gives 12.31.
        assertEquals("01.01", new LeapSet(367).toString());
        assertEquals("12.31", new LeapSet(732).toString());
        LeapSet day = new LeapSet(2, 29);
        assertTrue(day.setNext());
        assertEquals("03.01", day.toString());
        assertTrue(day.getPrev());
        assertEquals("02.29", day.toString());
        LeapSet end = LeapSet.FromString("12.31");
        // Stepping past 12.31 fails and leaves the value null.
        assertFalse(end.setNext());
        assertTrue(end.isNull());
        assertEquals("03.05", LeapSet.GetString(DateX.MkDate(2023, 3, 5, 10, 0)));
    }
}
