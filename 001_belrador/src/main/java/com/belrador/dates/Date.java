package com.belrador.dates;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * A calendar date (year, month 1-12, day) for the HTML calendar.
 */
public class Date extends TimeString24 {

    /**
     * An unset date; hack() or encodeDate() sets it.
     */
    public Date() {
    }

    public Date(int iYear, int iMonth, int iDay) {
        setDate(iYear, iMonth, iDay);
    }

    /**
     * Set to today.
     */
    public void hack() {
        assign(GetToday());
    }

    /**
     * Set the date.
     *
     * @return False, leaving the date as it was, when it is not a real calendar date
     */
    public boolean encodeDate(int iYear, int iMonth, int iDay) {
        // The month test must come first, because YearMonth.of throws for a month outside 1-12.
        // For example, 2023-02-29 gives false and 2024-02-29 passes.
        if (iMonth < 1 || iMonth > 12 || iDay > YearMonth.of(iYear, iMonth).lengthOfMonth()) {
            return false;
        }
        return setDate(iYear, iMonth, iDay);
    }

    /**
     * The English name of the month.
     */
    public String monthName() {
        return MonthEnglish.GetMonth(getMonth());
    }

    /**
     * The weekday, 1 = Sunday .. 7 = Saturday.
     */
    public int getDayOfWeek() {
        // java.time counts Monday as 1 through Sunday as 7. Taking % 7 + 1 turns Sunday (7) into 1
        // and Saturday (6) into 7.
        return LocalDate.of(getYear(), getMonth(), getDay()).getDayOfWeek().getValue() % 7 + 1;
    }

    /**
     * The length of the month, February 28 or 29.
     */
    public int getDaysInMonth() {
        return YearMonth.of(getYear(), getMonth()).lengthOfMonth();
    }

    /**
     * Same year, month and day.
     */
    public boolean equals(Date ref) {
        return getYear() == ref.getYear() && getMonth() == ref.getMonth() && getDay() == ref.getDay();
    }
}
