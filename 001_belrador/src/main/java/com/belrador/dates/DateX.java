package com.belrador.dates;

import java.util.GregorianCalendar;

/**
 * Helpers for java.util.Date.
 */
public class DateX {

    /**
     * The month, 1-12.
     */
    public static int GetMonth(java.util.Date date) {
        return TimeString24.GetInfo(date).getMonth();
    }

    /**
     * The day of the month.
     */
    public static int GetDay(java.util.Date date) {
        return TimeString24.GetInfo(date).getDay();
    }

    /**
     * Now.
     */
    public static java.util.Date GetToday() {
        return TimeString24.GetDate();
    }

    /**
     * The local date and time, month 1-12, hour 0-23.
     */
    public static java.util.Date MkDate(int iYear, int iMonth, int iDay, int iHour, int iMinute) {
        // GregorianCalendar counts months from 0, hence iMonth - 1. Seconds and milliseconds are
        // zero, and the default time zone applies.
        return new GregorianCalendar(iYear, iMonth - 1, iDay, iHour, iMinute).getTime();
    }
}
