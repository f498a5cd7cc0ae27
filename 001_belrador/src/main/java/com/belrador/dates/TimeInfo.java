package com.belrador.dates;

/**
 * A time of day, read from an instant.
 */
public class TimeInfo extends TimeString24 {

    /**
     * The current instant.
     */
    public static java.util.Date Now() {
        return GetDate();
    }

    public TimeInfo(java.util.Date date) {
        super(date);
    }

    /**
     * HH:MM:SS on the 24-hour clock, or on the 12-hour clock with AM / PM after it.
     */
    public String toHHMMSS(boolean bAmPm) {
        // Maps hour 0 to 12, 13 to 1, and leaves 12 as 12. For example, (0 + 11) % 12 + 1 = 12.
        int iHour = bAmPm ? (getHour() + 11) % 12 + 1 : getHour();
        String str = Pad(iHour, 2) + ":" + Pad(getMinute(), 2) + ":" + Pad(getSecond(), 2);
        if (bAmPm) {
            // Noon onward is PM, so 12:00 shows as 12:00:00 PM.
            str += getHour() < 12 ? " AM" : " PM";
        }
        return str;
    }
}
