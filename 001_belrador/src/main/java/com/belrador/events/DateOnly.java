package com.belrador.events;

public class DateOnly {
    public static int UNDEFINED_YEAR = -1;

    /* If zero, is considered null (or undefined). */
    public int iMonth = 0, iDay = 0;
    /**
     * A year of -1 marks the year as undefined, so an explicit year of -1 cannot be told apart
     * from no year.
     */
    public int iYear = UNDEFINED_YEAR;
    
    /* True when the year is BC, otherwise AD. */
    public boolean bc = false;

    public DateOnly() { }
    public DateOnly(DateOnly dao) {
    	iDay = dao.iDay;
    	iMonth = dao.iMonth;
    	iYear = dao.iYear;
        bc = dao.bc;
    }
    public DateOnly(int iMonth, int iDay) {
    	this.iMonth = iMonth;
    	this.iDay = iDay;
    	this.iYear = UNDEFINED_YEAR;
    }
    public DateOnly(int iMonth, int iDay, int iYear) {
    	this.iMonth = iMonth;
    	this.iDay = iDay;
    	this.iYear = iYear;
    }
    
    public DateOnly(int iMonth, int iDay, int iYear, boolean bBC) {
    	this.iMonth = iMonth;
    	this.iDay = iDay;
    	this.iYear = iYear;
        bc = bBC;
    }
    
    public boolean isNull() { return ((iMonth == 0) || (iDay == 0)); }
    
    /**
     * Only month and day are compared, so two dates in different years, or one BC and one AD, are
     * equal here. This overloads rather than overrides Object.equals.
     */
    public boolean equals(DateOnly ref) {
        if ((iMonth != ref.iMonth) || (iDay != ref.iDay))
            return false;
        return true;
    }
	
    /** Performs core data validation test.
        @return  True if and only if known-okay.     */
    public boolean isValid() {
        if ((iMonth > 12) || (iMonth <= 0))
            return false;
        if ((iDay > 31) || (iDay <= 0))
            return false;
        return true;
    }

    /** Returns true if the year of the event is undefined. */
    public boolean isYearUndefined() {
    	return (iYear == UNDEFINED_YEAR);
    }
    
    public void setMDY(int iMonth, int iDay, int iYear) {
        this.iMonth = iMonth;
        this.iDay = iDay;
        this.iYear = iYear;
    }

    /** One line per date .... as read in from an open file!
        @param String sMMDDYYYY The date as read. Should be "MM/DD/YYYY".
        @return boolean True if and only if sMMDDYYYY was deemed valid, and parsed.
     */
    public boolean setMMDDYYYY(String sMMDDYYYY) {
        String[] array;
        array = sMMDDYYYY.trim().split("/");
        
        if (array.length != 3)
            return false;
        int iValue;
    	try {
            iValue  = Integer.parseInt(array[0]);
            if (iValue  < 1)
                return false;
            if (iValue  > 12)
                return false;
            // Fields are assigned as each one passes its check, so a later failure leaves the
            // earlier fields already changed.
            iMonth = iValue;

            iValue = Integer.parseInt(array[1]);
            if (iValue  < 1)
                return false;
            if (iValue  > 31)
                return false;
            iDay = iValue;    
            
            // A comma means an era suffix follows the year, as in "3/4/44, BC". The "BC" search is
            // case-sensitive on the original text. Without a comma, bc keeps its previous value.
            int iPos = array[2].toUpperCase().indexOf(',');
            if (iPos != -1)
            {
                if (array[2].indexOf("BC") != -1)
                    bc = true;
                else bc = false;
                // Only the text before the comma is parsed as the year.
                array[2] = array[2].substring(0, iPos).trim();
                
            }
            iYear = Integer.parseInt(array[2]);

    	} catch (Exception ex)
    	{
    		return false;
    	}
    	return true;
    }
	
    public String getMMDDYY()
    {
        StringBuilder sb = new StringBuilder();
        // Month and day are not zero-padded, e.g. 3/4/1999, AD. This matches the input form that
        // setMMDDYYYY reads back.
        sb.append(iMonth + "/" + iDay + "/" + iYear);
        sb.append(", ");
        if (bc)
            sb.append("BC");
        else 
            sb.append("AD");
        
        String str = sb.toString();
        sb = null;
    	return str;
    }
    
    /* Core to a text-based representation of a date data object. */
    public String toString() {
        return getMMDDYY();
    }
	
    /**
     * The result is returned even when parsing fails, so check isNull or isValid on it.
     */
    public static DateOnly FromString(String sYearCode) {
        DateOnly dnly = new DateOnly();
        dnly.setMMDDYYYY(sYearCode);
        return dnly;
    }
}
