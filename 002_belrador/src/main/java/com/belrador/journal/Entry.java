/*
 * Holds one journal record made of a DateStamp, a subject and body text. Tab characters are stored
 * as a literal backslash-t, so toString can write the record as one tab-separated line and
 * FromString can split it back into its three parts. Constructors route text through setSubject
 * and setEntry, which do this encoding, and the getters undo it for display. The record can be
 * rendered as HTML, CSV or tab-separated text, and it is matched against a SearchRequest by
 * scanning its toString output. Static state shared by all instances holds the default subject for
 * new entries and the subject most recently set on any entry.
 */
package com.belrador.journal;

import com.belrador.Text;
import com.belrador.dates.DateInfo;
import com.belrador.dates.DateStamp;
import com.belrador.logger.StatusLog;
import com.belrador.logger.StatusLogEntry;
import com.belrador.wi.SearchRequest;

import java.util.Date;

/**
 * A typical Entry.
 */
public class Entry
{

    /**
     * Returned by the views and by getDayOfWeek instead of rendering a record that has no date or
     * that isNull reports as empty.
     */
    public static final String NULL_STRING = "(NULL)" ;
    public static final String DEFAULT_SUBJECT = "default";
    /**
     * MAGIC_CHAR is the field separator, and stored text has each occurrence replaced by
     * MAGIC_ENCODED (a backslash followed by t), so a stored field cannot split a serialised line.
     */
    public static final String MAGIC_CHAR = "\t";
    public static final String MAGIC_ENCODED = "\\t";
    /**
     * Shared by every instance: a new entry starts with sDefaultSubject, and every setSubject call
     * on any entry overwrites sLastSubject with its encoded subject.
     */
    private static String sDefaultSubject = DEFAULT_SUBJECT; 
    private static String sLastSubject = sDefaultSubject; 
    /**
     * Stays null when the entry is built from a null StatusLogEntry, which is why several methods
     * check it before use.
     */
    public DateStamp dateStamp = null; // time of journal entry
    private String sSubject = sDefaultSubject;
    private  String sEntry = "";

    public Entry() {
        dateStamp = new DateStamp();
        
    }
    public Entry(String sEntry) {
        dateStamp = new DateStamp();
        setEntry(sEntry);
    }
        /**
         * When ent is null, assign returns early, leaving dateStamp null, the subject at the
         * default and the text empty.
         */
        public Entry(StatusLogEntry ent) {
        assign(ent);
    }
    public Entry(String sSubject, String sEntry) {
        dateStamp = new DateStamp();
        setSubject(sSubject);
        setEntry(sEntry);
    }

    public Entry(String sSubject, String sEntry, Date date) {
        dateStamp = new DateStamp(date);
        setSubject(sSubject);
        setEntry(sEntry);
    }
    /**
     * The DateStamp reference is shared rather than copied, so setTime on either entry changes
     * both through assign; setSubject also makes this subject the shared last subject.
     */
    public Entry(Entry ent) {
        dateStamp = ent.dateStamp;
        setSubject(ent.sSubject);
        setEntry(ent.sEntry);
    }
    
    public String getDayOfWeek()
    {
        String dayOfWeek = NULL_STRING;
        if(dateStamp != null) dayOfWeek = dateStamp.getDayOfWeek();
        return dayOfWeek;
    }

    /**
     * With venn_Or it returns at the first word found in the toString text; with venn_And it
     * counts hits and succeeds only if every word was found.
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
        // A request with zero words yields true under venn_And, because the tally 0 equals the
        // count 0, and false under venn_Or.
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
        // Each space in the log-format date closes one cell and opens the next, so every
        // space-separated part of the date gets its own table cell.
        sb.append(dateStamp.toLogFormat().replace(" ", "&nbsp;</td><td>&nbsp;")); sb.append("</td>"); 
        sb.append("<td>&nbsp;<font color='blue'><i>"); 
        sb.append(dateStamp.getDayOfWeek()); 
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
        // Spaces become quote-comma-quote, so a date "A B" produces the fields "A","B", followed
        // by day, subject and text, each quoted.
        sb.append(dateStamp.toLogFormat().replace(" ", "\",\"")); 
        sb.append("\",\""); 
        sb.append(getDayOfWeek()); 
        sb.append("\",\""); 
        // Quotes inside a value are doubled, following CSV quoting, so the value cannot end its
        // field early.
        sb.append(getSubject().replace("\"", "\"\"")); 
        sb.append("\",\"");
        sb.append(getEntry().replace("\"", "\"\""));
        sb.append("\""); 
        return sb.toString();
    }
    public String getViewTAB() {
        if(isNull()) return NULL_STRING;
        StringBuilder sb = new StringBuilder();
        sb.append(dateStamp.toLogFormat().replace(" ", MAGIC_CHAR)); 
        sb.append(MAGIC_CHAR); 
        sb.append(getSubject());
        sb.append(MAGIC_CHAR); 
        sb.append(getEntry());
        return sb.toString();
    }
    /**
     * Starts with the separator and appends the decoded subject but the still-encoded text, giving
     * toString its second and third tab-delimited parts.
     */
    public String getStatusLogEntry() {
        StringBuilder sb = new StringBuilder();
        sb.append(MAGIC_CHAR); sb.append(getSubject()); 
        sb.append(MAGIC_CHAR); sb.append(sEntry);
        return sb.toString();
    }
    /**
     * The record counts as empty when its text and subject equal those of a fresh Entry, that is,
     * empty text and the current default subject; changing the default subject later can change
     * this result.
     */
    public boolean isNull()
    {
        if(null == dateStamp) return true;
        if(null == sEntry) return true;
        if(null == sSubject) return true;
        Entry ent = new Entry();
        boolean br = (sEntry.equals(ent.sEntry) && sSubject.equals(ent.sSubject));
        ent = null;
        return br;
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
        if(null == dateStamp) dateStamp = new DateStamp();       
        return DateInfo.GetInfo(dateStamp);
    }
    public void setSubject(String subject)
    {
        // A null subject throws NullPointerException; the encoded form is what sLastSubject keeps.
        sSubject = subject.replace(MAGIC_CHAR, MAGIC_ENCODED);
        sLastSubject = sSubject;
    }
    public void setSubject(OnOffEvent ref)
    {
        setSubject(ref.toString());
    }
    public String getSubject()
    {
        if(null == sSubject) sSubject = "";
        return sSubject.replace(MAGIC_ENCODED, MAGIC_CHAR);
    }

    public OnOffEvent getSubjectAsEvent()
    {
        return OnOffEvent.FromString(sSubject);
    }

    public void setEntry(String entry)
    {
        // A null argument throws NullPointerException; tabs are encoded before Text.MkWhite is
        // applied.
        sEntry = entry.replace(MAGIC_CHAR, MAGIC_ENCODED);
        sEntry = Text.MkWhite(sEntry);
    }
    public String getEntry()
    {
        if(null == sEntry) sEntry = "";
        // The stored text stays encoded, so toString keeps the entry on one line.
        return sEntry.replace(MAGIC_ENCODED, MAGIC_CHAR);
    }

    public String getEntryWrap()
    {
        return Text.WordWrap(getEntry(), 60);
    }

    public void setTime() {
        if(null == dateStamp) dateStamp = new DateStamp();
        dateStamp.assign(DateInfo.GetToday());
    }


    @Override
    public String toString()
    {
        // An empty record serialises to an empty string, which FromString turns back into a fresh
        // entry.
        if(isNull()) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(dateStamp.toLogFormat());
        sb.append(StatusLog.SDELIM);
        sb.append(getStatusLogEntry());
        String result =  sb.toString();
        sb = null;
        return result;
    }

    /**
     * If the split does not give exactly three parts, a fresh entry is returned, stamped now with
     * the default subject and empty text, so isNull reports it as empty.
     */
    public static Entry FromString(String text)
    {
        Entry entry = new Entry();
        String[] array = text.split(MAGIC_CHAR);
        if(array.length != 3) return entry;
        // The first part is the date followed by StatusLog.SDELIM; that delimiter is replaced with
        // a space and trimmed before parsing.
        entry.dateStamp = DateStamp.ParseLogFormat(array[0].replace(StatusLog.SDELIM, " ").trim());
        entry.setSubject(array[1]);
        entry.setEntry(array[2]);
        return entry;
    }

    /**
     * The other entry's dateStamp must be non-null, or getTime throws.
     */
    public boolean isOlder(Entry entry)
    {
        if(this.isNull()) return false;
        if(dateStamp.getTime() < entry.dateStamp.getTime()) return true;
        return false;
    }
    public boolean isSameTime(Entry entry)
    {
        if(dateStamp == null) return false;
        if(dateStamp.getTime() == entry.dateStamp.getTime()) return true;
        return false;
    }

    public boolean isSameDay(Date date)
    {
        if(dateStamp == null) return false;
        if(dateStamp.daysApart(date) == 0) return true;
        return false;
    }
    /**
     * This overloads rather than overrides Object.equals, so collections and calls through an
     * Object reference do not use it.
     */
    public boolean equals(Entry entry)
    {
        if(this == entry) return true;
        if(!isSameTime(entry)) return false;
        if(!sEntry.equals(entry.sEntry)) return false;
        if(!sSubject.equals(entry.sSubject)) return false;
        return true;
    }


    /**
     * Text is split at its first tab when that tab is past position zero: "work\tdid it" gives
     * subject "work" and text "did it", with the leading tab removed by trim; a tab at position
     * zero or no tab keeps the default subject.
     */
    private boolean assign(StatusLogEntry ent)
    {
        if(ent == null) return false;
        if(dateStamp == null)
            dateStamp = new DateStamp(ent.info);
        else
            dateStamp.assign(ent.info);

        String text = ent.sEntry;
        int iPos = text.indexOf(MAGIC_CHAR);
        if(iPos != 0 && iPos != -1)
        {
            setSubject(text.substring(0, iPos).trim());
            text = text.substring(iPos);
        }
        setEntry(text.trim());
        return true;
    }

    
}
