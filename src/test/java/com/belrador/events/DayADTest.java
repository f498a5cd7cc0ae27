/*
 * Checks month/day/year parsing with an optional BC suffix, rejection of month 13 and day 40, and
 * that the class's main routine writes nothing to standard error.
 */
package com.belrador.events;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class DayADTest {

    @Test
    public void bcAndAdDates() {
        DayAD day = new DayAD();
        // The suffix sets the BC flag while the year stays the positive number 44.
        assertTrue(day.parseBCAD("3/15/44, BC"));
        assertTrue(day.isBC());
        assertEquals(44, day.getYear());
        assertTrue(day.parseBCAD("12/25/800"));
        assertFalse(day.isBC());
        assertFalse(day.parseBCAD("13/1/2000"));

        // Standard error is swapped for a buffer and restored in finally, so a failing main cannot
        // leave later tests writing into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        try {
            DayAD.main();
        } finally {
            System.setErr(err);
        }
        assertEquals("", out.toString());

        DateOnly date = DateOnly.FromString("3/4/44, BC");
        assertEquals("3/4/44, BC", date.getMMDDYY());
        assertFalse(new DateOnly().setMMDDYYYY("3/40/44"));
    }
}
