package com.belrador.interfaces;

import com.belrador.archive.ArchiveFile;
import com.belrador.archive.DayEvent;

import java.io.File;

/**
 * Each line is parsed as a DayEvent and rendered as an hr, an italic date and a paragraph. The
 * fileType argument is not used.
 */
public class cRecordReaderDayEventHtml extends cRecordReader {

    private cRecordReaderTabbedLine line = null;

    public cRecordReaderDayEventHtml(File file, ArchiveFile.FileType fileType) {
        line = new cRecordReaderTabbedLine(file);
    }

    @Override
    public String get(int iPos) {
        String sLine = line.get(iPos);
        DayEvent dayEvent = DayEvent.FromString(sLine);
        StringBuilder sb = new StringBuilder();
        sb.append("<hr>");
        sb.append("<p><i>");
        sb.append(dayEvent.getDateString());
        sb.append("</i></p>");
        sb.append("<p>");
        sb.append(dayEvent.getDescription());
        sb.append("</p>");
        return sb.toString();
    }
}
