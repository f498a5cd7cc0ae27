/*
 * Holds a journal record as a fixed array of PascalString slots addressed by the ordinals of the
 * private Fields enum: date stamp, subject, text, tags, color and star rating. The date is kept as
 * DateStamp text, and getDate, getDayOfWeek and getInfo parse it again on each call. toString
 * serialises the whole array with PascalString.ToArray, and FromString reads it back with
 * FromArray, so the order and number of slots define the stored format. Like Entry, it provides
 * HTML, CSV and tab views and search matching, and every instance shares a static default subject
 * and last subject.
 */
package com.belrador.journal;

import com.belrador.Text;
import com.belrador.dates.DateInfo;
import com.belrador.dates.DateStamp;
import com.belrador.pascal.PascalString;
import com.belrador.wi.SearchRequest;

import java.util.Date;

/**
 * A typical Entry, kept as an array of PascalString fields
 * rather than as tab-delimited text.
 */
public class Entry2
{
    public static final String NULL_STRING = "(NULL)" ;
    public static final String DEFAULT_SUBJECT = "default";

    /**
     * The ordinals index the fields array, so reordering the constants changes which slot each
     * accessor reads and breaks previously serialised text.
     */
    private enum Fields{psDateStamp, psSubject, psEntry, psTags, psColor, psStars };
    private static String sDefaultSubject = DEFAULT_SUBJECT; 
    private static String sLastSubject = sDefaultSubject; 
    /**
     * There are seven slots against six enum constants; the last slot has no accessor but is still
     * serialised, counted by isNull and compared by equals.
     */
    private  PascalString[] fields = {
            new PascalString(),
            new PascalString(),
            new PascalString(),
            new PascalString(),
            new PascalString(),
            new PascalString(),
            new PascalString(),
    };

    /**
     * Overwrites only the date slot with the text of a DateStamp made at construction time.
     */
    private void init()
    {
        DateStamp ds = new DateStamp();
        fields[Fields.psDateStamp.ordinal()] = new PascalString(ds.toString());
        ds = null;
    }


    public Entry2()
    {
        init();
    }

    public Entry2(String sSubject, String sEntry2)
    {
        init();
        setSubject(sSubject);
        setEntry(sEntry2);
    }

    /**
     * This constructor skips init, because set(date) fills the date slot directly.
     */
    public Entry2(String sSubject, String sEntry2, Date date)
    {
        set(date);
        setSubject(sSubject);
        setEntry(sEntry2);
    }

    /**
     * Copies every slot of ent into new PascalString objects, so later changes to either entry do
     * not affect the other.
     */
    public Entry2(Entry2 ent)
    {
        set(ent);
    }
    
    public String getDayOfWeek()
    {
        // An unparsable or empty date slot yields a DateStamp whose isNull is true, and the method
        // then returns NULL_STRING.
        DateStamp ds = DateStamp.FromString(fields[Fields.psDateStamp.ordinal()].toString());
        if(ds.isNull()) return NULL_STRING;
        return ds.getDayOfWeek();
    }

    /**
     * Searches the serialised PascalString form from toString, so tags, color and stars are
     * matched along with subject and text.
     */
    public boolean isMatch(SearchRequest sr)
    {
        int iTally = 0;
        String text = toString();
        if(sr.ignoreCase()) text = text.toLowerCase();
        for(int ss = 0; ss < sr.countWords(); ss++)
        {
            String sss = sr.getWord(ss);
            if(sr.ignoreCase()) sss = sss.toLowerCase();
            int iPos = text.indexOf(sss);
            if(iPos != -1)
            {
                if(sr.getVenn() == SearchRequest.Venn.venn_Or) return true;
                iTally++;
            }
        }
        if(sr.countWords() == iTally && sr.getVenn() == SearchRequest.Venn.venn_And) return true;
        return false;
    }

    public String getViewHtml()      {
        if(isNull()) return NULL_STRING;
        StringBuilder sb = new StringBuilder();
        sb.append("<center>");
        sb.append("<table border=1 width='75%'>");
        
        // topbar
        sb.append("<tr><td>");
        sb.append("<table border=0><tr><td>");
        sb.append("<font color='green'><b>"); sb.append(getSubject()); sb.append("</b></font></td>"); 
        sb.append("<td>&nbsp;"); 
        sb.append(getDate().toLogFormat().replace(" ", "&nbsp;</td><td>&nbsp;")); sb.append("</td>"); 
        sb.append("<td>&nbsp;<font color='blue'><i>"); 
        sb.append(getDayOfWeek()); 
        sb.append("</i></font>&nbsp;</td>"); 
        sb.append("</tr>");
        sb.append("</table>");
        sb.append("</td></tr>");
        
        sb.append("<tr><td>");
        sb.append("<p>&nbsp;&nbsp;&nbsp;&nbsp;"); sb.append(getEntry()); sb.append("</p>");
        sb.append("</td></tr>");
        
        sb.append("</table>");
        sb.append("</center>");
        return sb.toString();
    }
    public String getViewCSV()        {
        if(isNull()) return NULL_STRING;
        StringBuilder sb = new StringBuilder();
        sb.append("\"");
        // Each space in the parsed date's log format starts a new quoted CSV field, and quotes
        // inside subject and text are doubled.
        sb.append(getDate().toLogFormat().replace(" ", "\",\"")); 
        sb.append("\",\""); 
        sb.append(getDayOfWeek()); 
        sb.append("\",\""); 
        sb.append(getSubject().replace("\"", "\"\"")); 
        sb.append("\",\"");
        sb.append(getEntry().replace("\"", "\"\""));
        sb.append("\""); 
        return sb.toString();
    }
    public String getViewTAB() {
        if(isNull()) return NULL_STRING;
        StringBuilder sb = new StringBuilder();
        // Subject and text are written as stored, so a tab inside them adds extra columns to this
        // view.
        sb.append(getDate().toLogFormat().replace(" ", "\t")); 
        sb.append("\t"); 
        sb.append(getSubject());
        sb.append("\t"); 
        sb.append(getEntry());
        return sb.toString();
    }

    /**
     * Counts the slots whose isNull is true and reports empty only when that count is exactly one
     * less than the array length; with seven slots that means six, so counts of five or seven both
     * give false.
     */
    public boolean isNull()
    {
        int iCount = 0;
        for(int ss = 0; ss < fields.length; ss++)
        {
            if(fields[ss].isNull()) iCount++;
        }
        if(iCount == fields.length - 1) return true;
        return false;
    }
    public static String GetDefaultSubject()
    {
        return sDefaultSubject;
    }
    public static void SetDefaultSubject(String subject)
    {
        sDefaultSubject = subject;
    }

    public static boolean IsNextSubjectDefault()
    {
        return sDefaultSubject.equals(DEFAULT_SUBJECT);
    }
    public static boolean IsLastSubjectDefault()
    {
        return sLastSubject.equals(DEFAULT_SUBJECT);
    }
    public static String GetLastSubject()
    {
        return sLastSubject;
    }

    public DateInfo getInfo() {
        DateStamp ds = DateStamp.FromString(fields[Fields.psDateStamp.ordinal()].toString());
        return DateInfo.GetInfo(ds);
    }

    public void setStars(int iStars)
    {
        // Stored as decimal text, for example 3 becomes "3".
        fields[Fields.psStars.ordinal()] = new PascalString("" + iStars);
    }
    public int getStars()
    {
        try
        {
            // Returns 0 when the slot does not parse as an int, including when the rating was
            // never set.
            return Integer.parseInt(fields[Fields.psStars.ordinal()].toString());
        }
        catch(Exception ex)
        {
            return 0;
        }
    }

    public void setTags(String tags)
    {
        fields[Fields.psTags.ordinal()] = new PascalString(tags);
    }

    public String getTags()
    {
        return fields[Fields.psTags.ordinal()].toString();
    }
    public void setColor(String color)
    {
        fields[Fields.psColor.ordinal()] = new PascalString(color);
    }

    public String getColor()
    {
        return fields[Fields.psColor.ordinal()].toString();
    }

    public void setSubject(String subject)
    {
        // Every call, on any instance, also replaces the static last subject.
        fields[Fields.psSubject.ordinal()] = new PascalString(subject);
        sLastSubject = subject;
    }
    public String getSubject()
    {
        return fields[Fields.psSubject.ordinal()].toString();
    }

    public void setSubject(OnOffEvent ref)
    {
        setSubject(ref.toString());
    }
    public OnOffEvent getSubjectAsEvent()
    {
        return OnOffEvent.FromString(fields[Fields.psSubject.ordinal()].toString());
    }
    public void setEntry(String entry)
    {
        // A null argument is ignored, so the slot keeps its previous text.
        if(entry != null) fields[Fields.psEntry.ordinal()] = new PascalString(entry);
    }
    public String getEntry()
    {
        return fields[Fields.psEntry.ordinal()].toString();
    }
    public String getEntryWrap()
    {
        return Text.WordWrap(getEntry(), 60);
    }

    public void setTime() {
        DateStamp ds = new DateStamp(DateInfo.GetToday());
        fields[Fields.psDateStamp.ordinal()] = new PascalString(ds.toString());
        ds = null;
    }

    @Override
    public String toString()
    {
        // The serialised form covers all seven slots in array order.
        return PascalString.ToArray(fields);
    }

    public static Entry2 FromString(String text)
    {
        // The fresh entry carries the current time, and that is what is returned when the parsed
        // array does not have exactly as many slots as fields.
        Entry2 result = new Entry2();
        PascalString[] array = PascalString.FromArray(text);
        if(array.length == result.fields.length) result.fields = array;
        return result;
    }

    public boolean isOlder(Entry2 other) {
        if(this.isNull()) return false;
        // Both dates are parsed from their slots; only this entry's emptiness is checked.
        if(getDate().getTime() < other.getDate().getTime()) return true;
        return false;
    }
    public boolean isSameTime(Entry2 other)
    {
        if(getDate().getTime() == other.getDate().getTime()) return true;
        return false;
    }

    public void set(Date date) {
        DateStamp ds = new DateStamp(date);
        fields[Fields.psDateStamp.ordinal()] = new PascalString(ds.toString());
        ds = null;
    }

    public void set(DateStamp ds) {
        fields[Fields.psDateStamp.ordinal()] = new PascalString(ds.toString());
    }

    public void set(Entry2 ent) {
        // Copies ent.fields.length slots, so the source must not have more slots than this array.
        for(int ss = 0; ss < ent.fields.length; ss++) this.fields[ss] = new PascalString(ent.fields[ss]);
    }
    
   public DateStamp getDate()
    {
        // Parses the slot text on every call; the result is a new DateStamp, so changing it does
        // not alter the stored date.
        return DateStamp.FromString(fields[Fields.psDateStamp.ordinal()].getString());
        
    }

    public boolean isSameDay(Date date)
    {
        if(getDate().daysApart(date) == 0) return true;
        return false;
    }
    public boolean equals(Entry2 ent)
    {
        if(this == ent) return true;
        // Entries with different parsed times are unequal before any slot is compared; after that,
        // every slot must match.
        if(!isSameTime(ent)) return false;
        int iCount = 0;
        for(int ss = 0; ss < ent.fields.length; ss++)
        {
            if(this.fields[ss].equals(ent.fields[ss])) iCount++;
        }
        if(iCount == this.fields.length)return true;
        return false;
    }
}
