package com.belrador.dates;

/**
 * Elapsed times in milliseconds.
 */
public class SecondTime {

    public static final long MILS_SECOND = 1000;

    /**
     * Days, hours, minutes and seconds as DDD:HH.MM.SS.
     */
    public static String ToString(long lMillis) {
        long lSeconds = lMillis / MILS_SECOND;
        // Milliseconds are cut off. Days get more than three digits rather than wrapping, so 1000
        // days gives "1000:00.00.00".
        return String.format("%03d:%02d.%02d.%02d", lSeconds / 86400, lSeconds / 3600 % 24, lSeconds / 60 % 60, lSeconds % 60);
    }
}
