/*
 * Holds one month/day/year date with a BC or AD era, read from text such as "01/1/-1, BC" and
 * printed back in the same shape. parseBCAD takes the era off the end and passes the rest to
 * setMMDDYY. That method splits the rest on '/' and feeds each part through the range-checked
 * string setters. Fields start at -1, and a record whose month was never set reports itself as
 * null.
 */
package com.belrador.events;

import com.belrador.Text;

public class DayAD {
    private int Day = -1;
    private int Month = -1;
    private int Year = -1;
    private boolean isBC = false;

    /* If not set, or set otherwise, this record is considered null. */
    public boolean inNull() {
        return (Month == -1);
    }
    
    @Override
    public String toString() {
        // Month and day are zero-padded to two digits, but the year is not: month 1, day 1, year
        // -1 gives "01/01/-1, ". An unset record prints "-1/-1/-1, AD".
        String str = String.format("%02d/%02d/%d, ", Month,Day,Year);
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        if(isBC)
            sb.append("BC");
        else sb.append("AD");
        return sb.toString();
    }

    public int getDay() {
        return Day;
    }

    public int getMonth() {
        return Month;
    }

    public int getYear() {
        return Year;
    }
    public boolean isBC() {
        return isBC;
    }

    public boolean setDay(int val) {
        if (val < 1 || val > 31)
            return false;
        Day = val;
        return true;
    }

    public void setBC(boolean isBC) {
        this.isBC = isBC;
    }
    
    public boolean setMonth(int val) {
        if (val < 1 || val > 12)
            return false;
        Month = val;
        return true;
    }

    public boolean setYear(int val) {
        Year = val;
        return true;
    }
 
    public boolean setYear(String str){
        try {
            return setYear(Integer.parseInt(str.trim()));
        } catch (Exception ex) {
            return false;
        }
    }
    
    public boolean setMonth(String str){
        try {
            return setMonth(Integer.parseInt(str.trim()));
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean setDay(String str){
        try {
            return setDay(Integer.parseInt(str.trim()));
        } catch (Exception ex) {
            return false;
        }
    }
    
    public boolean setMMDDYY(String sDate){

        String [] array;
        
        sDate = sDate.trim();
        
        array = Text.Split(sDate, "/");

        if (array.length != 3)
            return false;

        // Fields are set in the order month, day, year, so a failure part-way leaves the earlier
        // fields already changed.
        if (!this.setMonth(array[0]))
            return false;
        if (!this.setDay(array[1]))
            return false;
        if (!this.setYear(array[2]))
            return false;
        return true;
    }
    
    public boolean parseBCAD(String sDate){
        // The era is reset first, so text without a suffix gives AD. BC is set before the date is
        // checked and stays set even if setMMDDYY then fails.
        setBC(false);
        int iPos = sDate.indexOf(",");
        if (iPos != -1) {
            // Only the exact suffix "bc" after the first comma, in any case and with spaces
            // trimmed, means BC; "AD" or any other text leaves the flag false.
            String str = sDate.substring(iPos+1).trim().toLowerCase();
                    
            if (str.equals("bc")) {
                setBC(true);
            }
            sDate = sDate.substring(0,iPos);
        }
        
        return setMMDDYY(sDate);
    }
    
    /* Bare-metal test code .... */
    public static void main(String... args) {
        DayAD day = new DayAD();
        if (!day.parseBCAD("01/1/-1, BC"))
            System.err.println("Error 101");
        else { 
            if (day.isBC() != true)
                System.err.println("Error 102.A");
            if (day.getDay() != 1)
                System.err.println("Error 102");
            if (day.getMonth() != 1)
                System.err.println("Error 103");
            if (day.getYear() != -1)
                System.err.println("Error 104");
        }
    }
}
