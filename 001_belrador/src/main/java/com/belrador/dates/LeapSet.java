package com.belrador.dates;

/**
 * A month / day pair, formatted as MM.DD.
 */
public class LeapSet {
    // ---------- DATA ---------- //

    private int iMonth = 1;
    private int iDay = 1;
    /**
     * The day count of a leap year; the julian conversions use the same 366-day scale.
     */
    public static final int iMaxDays = 366;

    // ---------- CONSTRUCTION ---------- //
    public LeapSet() {
        // This overwrites the field initialisers, so a default object is null (month 0, day 0).
        this.setNull();
    }

    /**
     * Converts any date into a month / day duple.
     *
     * @param date The date to convert.
     */
    public LeapSet(java.util.Date date) {
        this(DateX.GetMonth(date), DateX.GetDay(date));
    }

    /**
     * Converts a day of the year (leap year scale) to month/day.
     * @param iJulian Day number from Jan.01-Dec.31. Values
     *                larger than 366 are "Modulo'd" to 366.
     *           Values less than 1 set a NULL date.
     */
    public LeapSet(int iJulian) {
        if (iJulian <= 0) {
            setNull();
            return;
        }
        // Example: 367 becomes 1, that is Jan.01, and 732 becomes 366, Dec.31.
        if (iJulian > iMaxDays)
            iJulian = ((iJulian - 1) % iMaxDays) + 1;

        iMonth = 1;
        iDay = iJulian;
        // Whole months are subtracted until the remainder fits. 45 leaves 14 after January, giving
        // Feb.14.
        while (iDay > MonthEnglish.MaxDaysInMonth(iMonth)) {
            iDay -= MonthEnglish.MaxDaysInMonth(iMonth);
            iMonth++;
        }
    }

    /**
     * Values are stored without range checks.
     */
    public LeapSet(int iMonth, int iDay) {
        this.iMonth = iMonth;
        this.iDay = iDay;
    }

    /**
     * Mutate this object to Jan.01.
     */
    public void setStart() {
        iMonth = 1;
        iDay = 1;
    }

    /**
     * Mutate this object to Dec.31.
     */
    public void setEnd() {
        iMonth = 12;
        iDay = 31;
    }

    /**
     * All fields zero, a Null Month-Day setting.
     */
    public void setNull() {
        iMonth = 0;
        iDay = 0;
    }

    /**
     * Examine this object to determine if it is null.
     *
     * @return True if-and-only-if both are zero.
     */
    public boolean isNull() {
        if (iMonth == 0 && iDay == 0)
            return true;
        return false;
    }

    /**
     * Compare for "Is the same", implies both fields must match.
     */
    public boolean equals(LeapSet rec) {
        if (iDay == rec.iDay && iMonth == rec.iMonth)
            return true;
        return false;
    }

    /**
     * Use the 'leap year' schema. Feb.29 is date 60. Dec.31 is date 366.
     */
    public int asJulian() {
        // Example: Feb.14 is 14 + 31 = 45.
        int iJulian = iDay;
        for (int ss = 1; ss < iMonth; ss++) {
            iJulian += MonthEnglish.MaxDaysInMonth(ss);
        }
        return iJulian;
    }

    /**
     * Provide a formatted string, MM.DD.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each part is zero-padded to two digits: Mar.5 gives "03.05", and a null object gives
        // "00.00".
        if (iMonth < 10)
            sb.append("0");
        sb.append(iMonth);
        sb.append(".");
        if (iDay < 10)
            sb.append("0");
        sb.append(iDay);
        return sb.toString();
    }

    /**
     * Convert a "MM.DD" string into a day setting.
     *
     * @param str A valid string is "MM.DD".
     * @return Day setting, else invalid (NULL) date.
     */
    public static LeapSet FromString(String str) {
        LeapSet mde = new LeapSet();
        if (str == null)
            return mde;

        // The dot is escaped because split takes a regular expression.
        String[] array = str.split("\\.");
        if (array.length != 2)
            return mde;

        // There is no range check, so "13.40" is stored as is. A non-numeric part resets both
        // fields to null, even after the month was parsed.
        try {
            mde.iMonth = Integer.parseInt(array[0]);
            mde.iDay = Integer.parseInt(array[1]);
        } catch (Exception e) {
            mde.setNull();
        }
        return mde;
    }

    /**
     * Convert a date into a day setting.
     */
    public static String GetString(java.util.Date date) {
        LeapSet mde = new LeapSet(date);
        String str = mde.toString();
        mde = null;
        return str;
    }

    /**
     * Move to the next day setting. Does NOT have any idea if it is a leap year.
     * <pre>
     * A null setting (month zero, day zero) moves to Jan.01. </pre>
     * @return FALSE when moving past Dec.31; the object is then null.
     */
    public boolean setNext() {
        // Dec.31 is tested first so the walk ends instead of moving to month 13. The null test
        // must come before the month-end test, which would look up month 0.
        if (iMonth == 12 && iDay == 31) {
            setNull();
            return false;
        } else if (isNull()) {
            setStart();
            return true;
        } else if (iDay == MonthEnglish.MaxDaysInMonth(iMonth)) {
            iMonth++;
            iDay = 1;
            return true;
        } else {
            iDay++;
            return true;
        }
    }

    /**
     * To the previous day setting. Does NOT support leap-year logic.
     * <pre>
     * A null setting (month zero, day zero) moves to Dec.31. </pre>
     * @return FALSE when moving before Jan.01; the object is then null.
     */
    public boolean getPrev() {
        // Jan.01 is tested first. A null object has day 0 and must be caught before the plain
        // decrement, which would give day -1.
        if (iMonth == 1 && iDay == 1) {
            this.setNull();
            return false;
        } else if (isNull()) {
            setEnd();
            return true;
        } else if (iDay == 1) {
            iMonth--;
            // The month length comes from MonthEnglish, with no year to consult.
            iDay = MonthEnglish.MaxDaysInMonth(iMonth);
            return true;
        } else {
            iDay--;
            return true;
        }
    }
}
