/*
 * Tallies DayEvent2 records by null state, event type, source code and final-date flag, then
 * renders the tallies as an HTML table. Counts build up across every report call on one instance
 * and are never reset, so one probe can summarise a whole Enumerate run. report always returns
 * true, so it never stops an enumeration.
 */
package com.belrador.events;

import com.belrador.file.TextReaderWriter;

import java.io.File;

public class ReportProbe implements iReportProbe
{

    /**
     * Public, so outside code may set it. getLastError returns it unchanged.
     */
    public String sLastError = "";
    
    /**
     * iTotal counts every report call. The five type counters split the non-null records, as do
     * the five source counters, so each group sums to iTotal minus isNull. isDateFinal is a
     * separate subset of the non-null records.
     */
    private int 
    isNull = 0,
    isHoliday = 0,
    isEvent = 0,
    isBirth = 0,
    isDeath = 0,
    isEventTypeUnknown  = 0,

    isSourceWiki  = 0,
    isSourceGCal  = 0,
    isSourceDfs  = 0,
    IsSourceLegallyMine = 0,
    isSourceUnknown = 0,
    isDateFinal = 0,

    iTotal = 0;
    
    
    /**
     * Appends one table row: a green bold label cell and a yellow bold value cell.
     */
    private void _cell (StringBuilder sb, String sName, int  iVal)
    {
        sb.append("<tr>");
        sb.append("<td width='100' bgcolor='white' align='right'>");
        sb.append("<font color='green'><b>" + sName + "</font>:</b>");
        sb.append("</td>");
        sb.append("<td width='50'>");
        sb.append("<i>&nbsp;<font color='yellow'><b>" + iVal + "</b></font>&nbsp;</i>");
        sb.append("</td>");
        sb.append("</tr>");
    }
    
    /**
     * Builds the whole page in memory, with rows in a fixed order, then replaces the file's
     * contents through TextReaderWriter.Replace and returns its result.
     */
    public boolean saveHtmpReport (File fileReport)
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append ("<html>");
        sb.append ("<body>");
        sb.append ("<center>");
        sb.append("<table bgcolor='aqua' cellspacing='7' cellpadding='3'>");
        
        _cell (sb, "isNull", isNull );
        _cell (sb, "isHoliday", isHoliday );
        _cell (sb, "isEvent", isEvent );
        _cell (sb, "isBirth", isBirth);
        _cell (sb, "isDeath", isDeath);
        _cell (sb, "isEventTypeUnknown", isEventTypeUnknown  );
        _cell (sb, "isSourceWiki", isSourceWiki  );
        _cell (sb, "isSourceGCal", isSourceGCal  );
        _cell (sb, "isSourceDfs", isSourceDfs  );
        _cell (sb, "IsSourceLegallyMine", IsSourceLegallyMine );
        _cell (sb, "isSourceUnknown", isSourceUnknown );
        _cell (sb, "isDateFinal", isDateFinal );
        _cell (sb, "iTotal", iTotal );
        
        sb.append("</table>");
        sb.append ("</center>");
        sb.append ("</body>");
        sb.append ("</html>");
        
        boolean br = TextReaderWriter.Replace(fileReport, sb.toString());
        sb = null;
        
        return br;
    }
    
    @Override
    public boolean report(DayEvent2 event)
    {
        iTotal += 1;
        if (event.isNull())
            isNull += 1;
        else 
        {
            DayEventCommon.dEventType code = event.getEventType();
            
            switch (code)
            {
                case holiday:
                    isHoliday += 1;
                break;    
                case event:
                    isEvent += 1;
                break;    
                case birth:
                    isBirth += 1;
                break;    
                case death:
                    isDeath += 1;
                break;    
                case unknown:
                // The unknown type and any other value fall into the same counter.
                default:
                    isEventTypeUnknown  += 1;
            }
            
            DayEvent.SourceCode gc = event.getSourceCode();
            
            switch (gc)
            {
                case sourceWiki:
                    isSourceWiki += 1;
                break;    
                case sourceGCal:
                    isSourceGCal += 1;
                break;    
                case sourceDfs:
                    isSourceDfs += 1;
                break;    
                case sourceLegallyMine:
                    IsSourceLegallyMine += 1;
                break;    
                default:
                    isSourceUnknown += 1;
            }
            
            if (event.isDateFinal())
                isDateFinal +=  1;
        }
        
        return true;
    }

    /**
     * Wraps the DayEvent in a new DayEvent2 so that both overloads share one counting path.
     */
    @Override
    public boolean report(DayEvent event)
    {
         DayEvent2 e2 = new DayEvent2(event);
         boolean br = this.report (e2);
         e2 = null;
         return br;
    }
    
    public String getLastError()
    {
        return sLastError;
    }
}
