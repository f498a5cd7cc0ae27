package com.belrador.dates;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * An instant, written in the status-log form YYYY/MM/DD HH:MM:SS. Text that does not parse gives a
 * null stamp.
 */
public class DateStamp extends java.util.Date {

    /**
     * Set when text did not parse; the stamp's time then stays at the moment of parsing.
     */
    private boolean bNull = false;

    /**
     * Now.
     */
    public DateStamp() {
    }

    public DateStamp(java.util.Date date) {
        super(date.getTime());
    }

    public DateStamp(DateInfo info) {
        assign(info);
    }

    public void assign(DateInfo info) {
        // GregorianCalendar months start at 0, so one is taken off. Fields are read in the default
        // time zone, and milliseconds become 0.
        setTime(new GregorianCalendar(info.getYear(), info.getMonth() - 1, info.getDay(),
                info.getHour(), info.getMinute(), info.getSecond()).getTimeInMillis());
        // Assigning a date always clears the null mark.
        bNull = false;
    }

    public DateInfo getInfo() {
        return DateInfo.GetInfo(this);
    }

    public boolean isNull() {
        return bNull;
    }

    /**
     * The English name of the weekday.
     */
    public String getDayOfWeek() {
        return LocalDate.ofInstant(toInstant(), ZoneId.systemDefault()).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    /**
     * YYYY/MM/DD HH:MM:SS, as StatusLog.LogTime() writes the time.
     */
    public String toLogFormat() {
        return new TimeString24(this).toString();
    }

    /**
     * The inverse of toLogFormat.
     */
    public static DateStamp ParseLogFormat(String str) {
        DateStamp result = new DateStamp();
        TimeString24 time = TimeString24.FromString(str);
        if (time == null) {
            // Callers must check isNull(), since a failed parse still holds the current time.
            result.bNull = true;
            return result;
        }
        DateInfo info = new DateInfo();
        info.assign(time);
        result.assign(info);
        return result;
    }

    @Override
    public String toString() {
        return toLogFormat();
    }

    public static DateStamp FromString(String str) {
        return ParseLogFormat(str);
    }

    /**
     * Whole calendar days between the two dates; 0 on the same day.
     */
    public long daysApart(java.util.Date date) {
        ZoneId zone = ZoneId.systemDefault();
        // Dates are compared in the default zone, so 23:59 and 00:01 the next day are one day
        // apart. The order of the two dates does not matter.
        return Math.abs(ChronoUnit.DAYS.between(LocalDate.ofInstant(toInstant(), zone), LocalDate.ofInstant(date.toInstant(), zone)));
    }
}
