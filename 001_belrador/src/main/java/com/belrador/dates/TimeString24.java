package com.belrador.dates;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeString24 {

    private int Year = 0;
    /**
     * Month and Day of -1 mark a null date. The other defaults are Year 0 and midnight.
     */
    private int Month = -1;
    private int Day = -1;
    private int Hour = 0;
    private int Minute = 0;
    private int Second = 0;

    public TimeString24() {

    }

    /**
     * Copy the date info into this TimeString24.
     *
     * @param date The date to copy.
     */
    public TimeString24(java.util.Date date) {
        this.assign(TimeString24.GetInfo(date));
    }

    public boolean isNull() {
        // Only the date fields decide nullness; year and time are ignored.
        return (Day == -1 && Month == -1);
    }

    public void asNull() {
        // Year and time fields are kept.
        Month = -1;
        Day = -1;
    }

    /**
     * Assign after simple range checks.
     */
    public final boolean setDate(int iYear, int iMonthNum, int iDay) {
        // Simple range checks:
        if ((iMonthNum < 1) || (iMonthNum > 12)) {
            return false;
        }
        // Day is checked only against 1..31, whatever the month. Any rejection leaves all fields
        // as they were.
        if ((iDay < 1) || (iDay > 31)) {
            return false;
        }
        this.Year = iYear;
        this.Month = iMonthNum;
        this.Day = iDay;
        return true;
    }

    /**
     * Assign after simple range checks.
     */
    public final boolean setTime(int iHour, int iMinute, int iSecond) {
        // Simple range checks:
        if ((iHour < 0) || (iHour > 23)) {
            // 24-hour ranges: hour 0..23, minute and second 0..59. Nothing changes on rejection.
            return false;
        }
        if ((iMinute < 0) || (iMinute > 59)) {
            return false;
        }
        if ((iSecond < 0) || (iSecond > 59)) {
            return false;
        }
        this.Hour = iHour;
        this.Minute = iMinute;
        this.Second = iSecond;
        return true;
    }

    public final boolean assign(TimeString24 ref) {
        // A null ref changes nothing and returns false.
        if (null != ref) {
            this.Second = ref.Second;       
            this.Minute = ref.Minute;
            this.Hour = ref.Hour;
            this.Day = ref.Day;
            this.Month = ref.Month;
            this.Year = ref.Year;
            return true;
        }
        return false;
    }
    /**
     * Convert to a String representation of the number, left padding with zeros
     * as required.
     */
    public static String Pad(int iVal, int minSize) {
        boolean bNeg = false;
        StringBuilder sb;
        String str;
        // A width of 0 or less is treated as 1.
        if (minSize <= 0) {
            minSize = 1;
        }
        // Only -1, the null marker, gets sign handling. The "-" counts toward the width, so
        // Pad(-1, 3) gives "-01" and Pad(-1, 2) gives "-1".
        if (iVal == -1) {
            bNeg = true;
            minSize--;
            iVal = Math.abs(iVal);
        }
        sb = new StringBuilder();
        sb.append(iVal);
        // Values are never truncated: Pad(7, 2) gives "07", while Pad(12345, 4) stays "12345".
        if (sb.length() < minSize) {
            int count = minSize - sb.length();
            sb = new StringBuilder();
            for (int ss = 0; ss < count; ss++) {
                sb.append('0');
            }
            sb.append(iVal);
        }
        if (bNeg) {
            str = sb.toString();
            sb = new StringBuilder();
            sb.append("-");
            sb.append(str);
        }
        return sb.toString();
    }

    public String adDateOnly() {
        // A default object prints as "0000/-1/-1".
        return Pad(Year, 4) + ("/") + Pad(Month, 2) + ("/") + Pad(Day, 2);
    }

    public static TimeString24 GetToday() {
        return TimeString24.GetInfo(TimeString24.GetDate());
    }

    /**
     * Fetch the date shell.
     *
     * @return A date shell relative to current wall clock.
     */
    public static java.util.Date GetDate() {
        // A new GregorianCalendar holds the current instant in the default time zone.
        Calendar cal = new GregorianCalendar();
        java.util.Date date = cal.getTime();
        cal = null;
        return date;
    }

    public static TimeString24 GetInfo(java.util.Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        TimeString24 info = new TimeString24();

        // Fields are read in the JVM's default time zone, so the same instant can give a different
        // day elsewhere.
        info.Year = cal.get(Calendar.YEAR);
        info.Month = cal.get(Calendar.MONTH) + 1;   // Month is specified 0-11
        info.Day = cal.get(Calendar.DAY_OF_MONTH);

        info.Hour = cal.get(Calendar.HOUR_OF_DAY);
        info.Minute = cal.get(Calendar.MINUTE);
        info.Second = cal.get(Calendar.SECOND);

        cal = null;
        return info;
    }

    /**
     * Convert a String to a TimeString24.
     * 
     * @param sLine Has the format YYYY/MM/DD HH:MM:SS or NULL.
     * 
     * @return A TimeString24 object, or NULL.
     */
    public static TimeString24 FromString(String sLine) {
        if (null == sLine) {
            return null;
        }
        TimeString24 result = new TimeString24();
        // Null is returned both for null input and for any text that fromString rejects.
        if (result.fromString(sLine)) {
            return result;
        }
        return null;
    }

    /**
     * Convert to a String, YYYY/MM/DD HH:MM:SS.
     */
    @Override
    public String toString() {
        StringBuilder sb; sb = new StringBuilder();
        sb.append(Pad(Year, 4));
        sb.append("/");
        sb.append(Pad(Month, 2));
        sb.append("/");
        sb.append(Pad(Day, 2));
        
        sb.append(" ");
        sb.append(Pad(Hour, 2));
        sb.append(":");
        sb.append(Pad(Minute, 2));
        sb.append(":");
        sb.append(Pad(Second, 2));
        return sb.toString();
    }

    public boolean fromString(String sLine) {
        // Every separator becomes a tab, so YYYY/MM/DD HH:MM:SS splits into exactly six fields. A
        // doubled space adds an empty field and fails.
        String str = sLine.replaceAll("/", "\t");  // easier with tokenizer
        str = str.replaceAll(":", "\t");  // easier with tokenizer
        str = str.replaceAll(" ", "\t");  // easier with tokenizer
        String[] array = str.split("\t");
        // No range checks here, unlike setDate and setTime.
        try {
            if (array.length == 6) {
                Year = Integer.parseInt(array[0]);
                Month = Integer.parseInt(array[1]);
                Day = Integer.parseInt(array[2]);

                Hour = Integer.parseInt(array[3]);
                Minute = Integer.parseInt(array[4]);
                Second = Integer.parseInt(array[5]);
                return true;
            }
        } catch (Exception e) { }
        // A parse error can leave fields partly set. Copying a fresh object restores the null
        // date, year 0 and midnight.
        this.assign(new TimeString24());
        return false;
    }

    /**
     * @return the Day
     */
    public int getDay() {
        return Day;
    }

    /**
     * @return the Hour
     */
    public int getHour() {
        return Hour;
    }

    /**
     * @return the Minute
     */
    public int getMinute() {
        return Minute;
    }

    /**
     * @return the Month
     */
    public int getMonth() {
        return Month;
    }

    /**
     * @return the Second
     */
    public int getSecond() {
        return Second;
    }

    /**
     * @return the Year
     */
    public int getYear() {
        return Year;
    }

    /**
     * @param Day the Day to set
     */
    public void setDay(int Day) {
        // These setters store values without the checks of setDate and setTime.
        this.Day = Day;
    }

    /**
     * @param Hour the Hour to set
     */
    public void setHour(int Hour) {
        this.Hour = Hour;
    }

    /**
     * @param Minute the Minute to set
     */
    public void setMinute(int Minute) {
        this.Minute = Minute;
    }

    /**
     * @param Month the Month to set
     */
    public void setMonth(int Month) {
        this.Month = Month;
    }

    /**
     * @param Second the Second to set
     */
    public void setSecond(int Second) {
        this.Second = Second;
    }

    /**
     * @param Year the Year to set
     */
    public void setYear(int Year) {
        this.Year = Year;
    }
}
