package com.belrador.dates;

import java.time.LocalDate;

/**
 * A broken-down date and time, with its day of the year.
 */
public class DateInfo extends TimeString24 {

    /**
     * The day of the year, 1..366.
     */
    public int jDay = 0;

    public static DateInfo GetInfo(DateStamp ds) {
        DateInfo info = new DateInfo();
        info.assign(TimeString24.GetInfo(ds));
        // The day of the year follows from the date, so March 1 gives 61 in a leap year and 60
        // otherwise.
        info.jDay = LocalDate.of(info.getYear(), info.getMonth(), info.getDay()).getDayOfYear();
        return info;
    }

    public static DateInfo GetToday() {
        return GetInfo(new DateStamp());
    }
}
