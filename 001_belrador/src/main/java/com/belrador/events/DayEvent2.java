package com.belrador.events;

/**
 * A day event whose date text is parsed into a DateOnly (year and BC / AD). Its line holds the
 * same seven fields as a DayEvent, the last one written by DateOnly.getMMDDYY().
 */
public class DayEvent2 extends DayEvent {

    protected DateOnly date = new DateOnly();

    public DayEvent2() {
    }

    public DayEvent2(DayEvent rec) {
        set(rec);
    }

    /**
     * Copy the event and parse its date text.
     *
     * @return False when the date text is not MM/DD/YYYY; month and day are kept
     */
    public boolean set(DayEvent rec) {
        sUniqueId = rec.sUniqueId;
        // Cloned so that the two events do not share one flags array.
        chFlags = rec.chFlags.clone();
        iMonth = rec.iMonth;
        iDay = rec.iDay;
        sDescrption = rec.sDescrption;
        enumTypeCode = rec.enumTypeCode;
        // Built from month and day first, so both survive when the year text fails to parse.
        date = new DateOnly(iMonth, iDay);
        boolean br = date.setMMDDYYYY(rec.sYearCode);
        // Replaced with the form getMMDDYY() gives, even when parsing failed.
        sYearCode = date.getMMDDYY();
        return br;
    }

    /**
     * Parses a line written by toString() (or a DayEvent line).
     */
    public static DayEvent2 FromString(String str) {
        return new DayEvent2(DayEvent.FromString(str));
    }

    /**
     * True when the date is valid and its year known.
     */
    public boolean isDateFinal() {
        return date.isValid() && !date.isYearUndefined();
    }

    /**
     * A copy of the date, with iYear filled in when the year is not known.
     */
    public DateOnly getDate(int iYear) {
        DateOnly result = new DateOnly(date);
        if (result.isYearUndefined()) {
            // Sets the year on result only; the field date is not touched.
            result.iYear = iYear;
        }
        return result;
    }
}
