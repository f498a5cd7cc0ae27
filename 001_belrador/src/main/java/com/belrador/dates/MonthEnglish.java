package com.belrador.dates;

/**
 * English month names and lengths, on the leap-year scale.
 */
public class MonthEnglish {

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"};
    /**
     * February is set to 29, so the table gives the most days any year allows. Use YearMonth for
     * the length in a given year.
     */
    private static final int[] DAYS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * The most days the month can have (February 29); 0 outside 1-12.
     */
    public static int MaxDaysInMonth(int iMonth) {
        return (iMonth < 1 || iMonth > 12) ? 0 : DAYS[iMonth - 1];
    }

    /**
     * "January" .. "December"; "" outside 1-12.
     */
    public static String GetMonth(int iMonth) {
        return (iMonth < 1 || iMonth > 12) ? "" : MONTHS[iMonth - 1];
    }

    /**
     * True when the text holds an English month name, in any letter case.
     */
    public static boolean HasMonth(String str) {
        String sLower = str.toLowerCase();
        for (String sMonth : MONTHS) {
            // This also matches inside longer words: "Mayor" counts as May.
            if (sLower.contains(sMonth.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
