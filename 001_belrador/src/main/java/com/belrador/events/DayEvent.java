/*
 * Stores one dated event record and converts it to and from a single tab-delimited line. The
 * record holds an ID, a month and day, the raw date text, an event type, a description and a flag
 * array. toString writes seven fields, and FromString reads them back by position. Byte 0 of the
 * flag array holds the editing status and byte 1 the source. getEditingStatus, getSourceCode and
 * isUnknown map any character they do not list to unknown.
 */
package com.belrador.events;

import com.belrador.dates.DateDynamic;
import com.belrador.dates.LeapSet;
import com.belrador.dates.MonthEnglish;

public class DayEvent extends DayEventCommon {

    // *******************************************************************
    /*                              Object storage       */

    protected String    sUniqueId = "";
    
    public static final char flags_by0_Okay      = '+';
    public static final char flags_by0_AutoOmit  = '!';
    public static final char flags_by0_Dup       = '@';
    public static final char flags_by0_Junked    = '#';

    public static final char flags_by0_Unknown    = '?';
    /* Provenance, otherwise unknown. */
    public static final char flags_by1_wiki = 'w';
    public static final char flags_by1_dfs = 'd';
    public static final char flags_by1_gcal = 'g';
    public static final char flags_by1_unknown = 'u';
    
    /**
     * The default flags are "?u~~": both status and source are unknown. This class reads only the
     * first two characters.
     */
    protected static final String FLAGS_DEFAULT =
            flags_by0_Unknown + "" + flags_by1_unknown + "~~";
    
    /**
     * Each instance builds its own array from the constant, so changing one event's flags never
     * touches another's.
     */
    public char[] chFlags = FLAGS_DEFAULT.toCharArray();

    public enum SourceCode {
        sourceWiki,
        sourceGCal,
        sourceUnknown,
        sourceDfs,
        sourceLegallyMine
    };
    
    protected int iMonth = 0, iDay = 0;
    protected String sYearCode  = ""; // Date text as given

    protected dEventType enumTypeCode = dEventType.unknown;
    protected String sDescrption  = "";

    public DayEvent() {    	   	
    }
    
    public DayEvent(DayEvent rec) {
    	sUniqueId = rec.sUniqueId;
        chFlags = rec.chFlags.clone();
        iMonth = rec.iMonth;
        iDay = rec.iDay;
        sDescrption = rec.sDescrption;
        enumTypeCode = rec.enumTypeCode;
        sYearCode = rec.sYearCode;
    }

    public DayEvent(String sID, String sMM_DD_YYYY, dEventType et, String sDescrption, char ch_by1_source ) {
        this(sID, sMM_DD_YYYY, et, sDescrption);
        // Overwrites the source byte with the raw character given, replacing the default left by
        // the delegated constructor.
        chFlags[1] = ch_by1_source;
    }
    
    public DayEvent(String sNumber, String sMM_DD_YYYY, dEventType etTheme, String sDescrption) {    	   	
    	this.sUniqueId = sNumber;
        // The parse result is ignored, so bad date text can leave the month or day at zero. The
        // date text stays empty unless month and day both pass.
        setMMDDYYYY(sMM_DD_YYYY);
        setEventType(etTheme);
        this.sDescrption = sDescrption;
    }
    
    public DayEvent(DayEvent pwEvent, DateDynamic pwCalc) {
        throw new UnsupportedOperationException("Not yet implemented");    
    }

    public boolean isNull() {
        // The record is null only when both values are zero; a record whose month parsed but whose
        // day failed is not null.
        if (iDay == 0 && iMonth == 0) return true;
        return false;
    }
    
    /** One line per date .... as read in from an open file!
        NOTE: not necessarily to-be-parsed for "BC" data.
        @param String sMMDDYYYY The date as read. Should be "MM/DD/YYYY".
        @return boolean True if and only if sMMDDYYYY was deemed valid, and parsed.
     */
    public boolean setMMDDYYYY(String sMMDDYYYY) {
        String[] array;
        // For example, "07/04/1776" gives month 7 and day 4, and the whole text becomes the date
        // text; the year part is never parsed. Parts are not trimmed, so "07 / 04 / 1776" fails.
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
            // The month is stored before the day is checked, so a bad day still changes the month.
            iMonth = iValue;

            iValue = Integer.parseInt(array[1]);
            if (iValue  < 1)
                return false;
            if (iValue  > 31)
                return false;
            iDay = iValue;    
            
            sYearCode = sMMDDYYYY;

        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public void setSourceCode(SourceCode ref)  {
        switch(ref) {
            case sourceWiki:
                chFlags[1] = flags_by1_wiki;
                break;
            case sourceGCal:
                chFlags[1] = flags_by1_gcal;
                break;
            case sourceUnknown:
                chFlags[1] = flags_by1_unknown;
                break;
            case sourceDfs:
                chFlags[1] = flags_by1_dfs;
                break;
            // sourceLegallyMine has no flag character here, so passing it leaves byte 1 unchanged.
            default:
                break;
        }
    }
            
    public SourceCode getSourceCode() {
        switch(chFlags[1]) {
            default:
            case flags_by1_unknown:
                return SourceCode.sourceUnknown;
            case flags_by1_wiki: 
                return SourceCode.sourceWiki;
            case flags_by1_gcal:
                return SourceCode.sourceGCal;
            case flags_by1_dfs:
                return SourceCode.sourceDfs;
        }
    }
            
    public boolean setEventType(dEventType et) {
        enumTypeCode = et;
        return true;
    }

    public dEventType getEventType() {
        return enumTypeCode;
    }

    public boolean isUnknown() {
        switch(chFlags[0]) {
            case flags_by0_AutoOmit:
            case flags_by0_Junked:
            case flags_by0_Dup:
            case flags_by0_Okay:
                return false;
            default:
            case flags_by0_Unknown:
                return true;
        } 
    }

    public boolean isDeleted() {
        // Any status other than '+' counts as deleted, including the default '?', so a new record
        // reads as deleted until it is marked approved.
        if (chFlags[0] == flags_by0_Okay)
            return false;
        return true;
    }

    
    /* Returns the editing status, otherwise unknown.
    @return EditingStatus Current state-assessment.     */
    public EditingStatus getEditingStatus() {
        switch(chFlags[0]) {
            case flags_by0_Okay:
                return EditingStatus.esApproved;
            case flags_by0_AutoOmit:
                return EditingStatus.esAutoDeleted;
            case flags_by0_Junked:
                return EditingStatus.esDeleted;
            case flags_by0_Dup:
                return EditingStatus.esDuplicate;
            default:
            case flags_by0_Unknown:
                return EditingStatus.esUnknown;
        } 
    }
    
    /* If the date text has a '/' or a month name, it is returned as given.
    Otherwise the result is "[day Month]". */
    public String getDateString() {
        // Text containing '/' is returned whole. Otherwise, unless MonthEnglish.HasMonth accepts
        // it, day 4 and month 7 are rebuilt as "[4 ", then MonthEnglish's name for 7, then "]".
        if (sYearCode.indexOf('/') != -1)
            return sYearCode;
        
        if (MonthEnglish.HasMonth(sYearCode)) {
            return sYearCode;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(iDay);
        sb.append(" ");
        sb.append(MonthEnglish.GetMonth(iMonth));
        sb.append("]");
    	return sb.toString();
    }
    
    /** Sets the month and day of an event.
     * @param iMonth Month of the event.
     * @param iDay Day of the event.
     * @return True if both were in range and set.
     */
    public boolean setDate (int iMonth, int iDay) {
        // Both values are checked before either is stored, so a rejected call leaves the date
        // unchanged.
        if ((iMonth > 12) || (iMonth <= 0))
                return false;
        if ((iDay > 31) || (iDay <= 0))
                return false;
        this.iMonth = iMonth;
        this.iDay = iDay;
        return true;
    }
    
    public void setID (String sUniqueId) {
    	this.sUniqueId = sUniqueId;
    }
    
    public String getID() {
        return sUniqueId;
    }
    
    public int getDay() { return iDay; }
    public int getMonth() { return iMonth; }

    public void setDescription(String str) {        
    	// Tabs and line breaks become spaces so the line written by toString keeps exactly seven
    	// fields. The constructors assign the description directly, without this cleanup.
    	this.sDescrption = str.replaceAll("\t", " ").replaceAll("\r", " ").replaceAll("\n", " ").trim();
    }
    public String getDescription() {
        return sDescrption;
    }
    public dEventType getTypeCode() {
        return enumTypeCode;
    }
    public String getYearCode() {
        return sYearCode;
    }
    public LeapSet getLeap() {
        return new LeapSet(iMonth, iDay);
    }
    
    public int getNumericID() {
        return UniqueId.GetNumericID(sUniqueId);
    }
    
    public String toHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<p><i>");
        sb.append(getDateString());
        sb.append("&nbsp;-&nbsp;");
        sb.append(getEventType().toString());
        sb.append(":</i>&nbsp;");
        // '&' is escaped first so the entities added for '<' and '>' are not escaped a second
        // time.
        sb.append(getDescription().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        sb.append("</p>");
        return sb.toString();
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        // The field order must match FromString: ID, flags, month, day, description, type, date
        // text. append(char[]) writes the flag characters themselves.
        sb.append(sUniqueId);
        sb.append("\t"); 
        sb.append(chFlags);
        sb.append("\t"); 
        sb.append(iMonth);
        sb.append("\t");
        sb.append(iDay);
        sb.append("\t");
        sb.append(sDescrption);
        sb.append("\t");
        sb.append(enumTypeCode);
        sb.append("\t");
        sb.append(sYearCode);
        return sb.toString();
    }

    /** Parses one tab-delimited entry, as written by toString().
     * @param str The entry.
     * @return  Object representation, flagged-null if there are too few fields.
     */
    public static DayEvent FromString(String str) {
    	DayEvent rec = new DayEvent();
    	// A null line, or one with fewer than seven fields, yields a default record whose month
    	// and day are zero, so isNull is true.
    	if (str == null)    		
    		return rec;
        // String.split drops trailing empty strings, so a line whose date text is empty yields six
        // fields and counts as too short.
        String[] array = str.split("\t");
    	if (array.length >= 7) {             
            int iPos = 0;
    		rec.sUniqueId = array[iPos++];
            rec.chFlags = array[iPos++].toCharArray();
            // Month and day are parsed outside any catch, so non-numeric text throws out of this
            // method.
            rec.iMonth = Integer.parseInt(array[iPos++]);
    		rec.iDay = Integer.parseInt(array[iPos++]);
    		rec.sDescrption = array[iPos++];
                
            try {
                // If valueOf rejects the name, the text is lowercased. Any text containing "birth"
                // maps to birth; otherwise the first letter picks the type, e.g. "Holiday" gives
                // 'h' and so holiday.
                rec.enumTypeCode = dEventType.valueOf(array[iPos]);
            } catch (Exception ex) { 
                String check = array[iPos].toLowerCase().trim();

                if (check.indexOf("birth") != -1)
                    rec.enumTypeCode = dEventType.birth;
                else {
                    char ch = check.charAt(0);
                    switch(ch) {
                        case 'b': 
                            rec.enumTypeCode = dEventType.birth; 
                            break;
                        case 'd': 
                            rec.enumTypeCode = dEventType.death; 
                            break;
                        case 'e': 
                            rec.enumTypeCode = dEventType.event; 
                            break;
                        case 'h': 
                            rec.enumTypeCode = dEventType.holiday; 
                            break;
                        default:
                            rec.enumTypeCode = dEventType.unknown; 
                            break;
                    }
                }
            }
            // iPos still points at the type field, so the pre-increment moves to the seventh
            // field; any further fields are ignored.
            rec.sYearCode = array[++iPos];
    	}
    	return rec;
    }
    
    public boolean IsWiki() {
        if (chFlags[1] == DayEvent.flags_by1_wiki)
            return true;
        return false;
    }

    public boolean IsGcal() {
        if (chFlags[1] == DayEvent.flags_by1_gcal)
            return true;
        return false;
    }
    
    public void Delete (char ch) {
        // Any character is stored as the status. For example, Delete(flags_by0_Junked) makes
        // getEditingStatus return esDeleted, and Delete('+') makes isDeleted false.
        chFlags[0] = ch;
    }   
}
