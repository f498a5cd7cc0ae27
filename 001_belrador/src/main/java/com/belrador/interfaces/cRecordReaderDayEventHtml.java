package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.events.DayEvent;

import java.io.File;

public class cRecordReaderDayEventHtml extends cRecordReader {

    private cRecordReaderTabbedLine line = null;

    public cRecordReaderDayEventHtml(File file, ArchiveFile.FileAccessType type) {
        line = new cRecordReaderTabbedLine(file);
    }

    @Override
    public String get(int iPos) {
        // Each tabbed line is parsed into a DayEvent and rendered as a rule, an italic date
        // paragraph and a description paragraph, its text escaped.
        String str = line.get(iPos);
        if (str == null) {
            return null;
        }
        DayEvent event = DayEvent.FromString(str);
        StringBuilder sb = new StringBuilder();
        sb.append( "<hr>" );
        sb.append( "<p><i>" );
        sb.append( event.getDateString() );
        sb.append( "</i></p>" );
        sb.append( "<p>" );
        sb.append( event.getDescription().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") );
        sb.append( "</p>" );
        
        return sb.toString();
    }
}
