/*
 * Checks round-tripping a 24-hour date-time string, rejection of a doubled space, the shape of the
 * current time text and 12-hour output.
 */
package com.belrador.dates;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeString24Test {

    @Test
    public void textRoundTripAndClockTime() {
        TimeString24 time = TimeString24.FromString("2024/03/05 14:07:09");
        assertEquals("2024/03/05 14:07:09", time.toString());
        assertEquals(7, time.getMinute());
        assertNull(TimeString24.FromString("2024/03/05  14:07:09"));
        assertTrue(new Time().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // 14:07 in 24-hour form comes out as 02:07:00 PM.
        assertEquals("02:07:00 PM", new TimeInfo(DateX.MkDate(2024, 3, 5, 14, 7)).toHHMMSS(true));
    }
}
