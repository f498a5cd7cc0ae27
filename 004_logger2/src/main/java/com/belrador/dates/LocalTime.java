package com.belrador.dates;

/**
 * A time in milliseconds: an instant, or a duration that add() sums; 0 is no time.
 */
public class LocalTime {

    public enum TimeFormats {
        fmtDateTime,
        fmtSecondTime
    }

    /**
     * 0 means unset, so an instant exactly at the epoch, or a duration that sums to 0, also reads
     * as null.
     */
    private long lTime = 0;

    public LocalTime() {
    }

    public LocalTime(long lTime) {
        this.lTime = lTime;
    }

    /**
     * Now.
     */
    public static LocalTime GetLocal() {
        return new LocalTime(System.currentTimeMillis());
    }

    /**
     * Set to now.
     */
    public void setTime() {
        lTime = System.currentTimeMillis();
    }

    public void setTime(long lTime) {
        this.lTime = lTime;
    }

    public void setTime(LocalTime ref) {
        lTime = ref.lTime;
    }

    public void setTime(java.util.Date date) {
        lTime = date.getTime();
    }

    public long getTime() {
        return lTime;
    }

    public boolean isNull() {
        return lTime == 0;
    }

    /**
     * Add milliseconds to the time.
     */
    public void add(long lMillis) {
        // Works the same for an instant and for a duration, since both are milliseconds.
        lTime += lMillis;
    }

    /**
     * As the local date and time YYYY/MM/DD HH:MM:SS, or as an elapsed time DDD:HH.MM.SS.
     */
    public String formatTime(TimeFormats format) {
        if (format == TimeFormats.fmtSecondTime) {
            // Elapsed form: 90061000 ms gives 001:01.01.01.
            return SecondTime.ToString(lTime);
        }
        // Instant form, shown in the default time zone.
        return new TimeString24(new java.util.Date(lTime)).toString();
    }
}
