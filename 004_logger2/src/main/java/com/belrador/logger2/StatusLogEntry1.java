/*
 * Parses one status-log line into a timed task event and hands task summaries to TimedTask. The
 * line is split at the first SDELIM; the left part must parse as a TimeString24, and the right
 * part must be exactly a state name and a subject joined by one tab.
 */
package com.belrador.logger2;

import com.belrador.dates.TimeString24;
import com.belrador.logger.StatusLog;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * One task event from a status log: a line "LogTime - state TAB subject".
 */
public class StatusLogEntry1 extends TimedEvent {

    public static long GetTaskTimeSummary(String sSubject, StatusLogEntry1[] lines) {
        return TimedTask.GetTaskTimeSummary(sSubject, lines);
    }

    public static List<TimedTask> GetTaskSummary(String sSubject, StatusLogEntry1[] lines) {
        return TimedTask.GetTaskSummary(sSubject, lines);
    }

    /**
     * @return The entry, or null when the line is not a task event
     */
    public static StatusLogEntry1 FromString(String sLine) {
        // Only the first " - " splits, so the subject may itself contain " - ".
        int iPos = sLine.indexOf(StatusLog.SDELIM);
        if (iPos == -1) {
            return null;
        }
        TimeString24 time = TimeString24.FromString(sLine.substring(0, iPos));
        // split drops trailing empty parts, so a line ending in a tab with no subject gives one
        // element and is rejected, as is any extra tab.
        String[] array = sLine.substring(iPos + StatusLog.SDELIM.length()).split("\t");
        if (time == null || array.length != 2) {
            return null;
        }
        StatusLogEntry1 entry = new StatusLogEntry1();
        try {
            // valueOf needs the exact, case-sensitive name of a TimedState constant.
            entry.setTimedState(TimedState.valueOf(array[0]));
        } catch (IllegalArgumentException ex) {
            return null;
        }
        entry.setTaskSubject(array[1]);
        // GregorianCalendar counts months from 0, hence the minus 1; the time is read in the
        // default time zone.
        entry.setTime(new GregorianCalendar(time.getYear(), time.getMonth() - 1, time.getDay(),
                time.getHour(), time.getMinute(), time.getSecond()).getTimeInMillis());
        return entry;
    }
}
