/*
 * Reads the writer's report file, one directory path per line, and builds a DirectoryRecord for
 * each with counts taken freshly from disk. Lines whose path is no longer a directory give null
 * records and are dropped. An unopenable file yields an empty array.
 */
package com.belrador.file;

import java.util.ArrayList;

public class DirectoryReportReader
{
    /**
     * The default writer targets default.report.
     */
    private DirectoryReportWriter writer = new DirectoryReportWriter();

    public DirectoryReportReader()
    {
    }

    public DirectoryReportReader(DirectoryReportWriter writer)
    {
        this.writer = writer;
    }

    public DirectoryRecord[] getReport()
    {
        ArrayList<DirectoryRecord> list = new ArrayList<>();
        TextLineReader reader = new TextLineReader(writer.getReportFile());
        String read = "";
        if (reader.open())
            while (null != read)
            {
                read = reader.readLine();
                // The reader is closed at end of file, and continue then lets the while test end
                // the loop.
                if (null == read)
                {
                    reader.close();
                    continue;
                }
                DirectoryRecord rec = new DirectoryRecord(new Directory (read));
                if (rec.isNull())
                    continue;
                list.add(rec);
            }
        
        DirectoryRecord[] sets = new DirectoryRecord[list.size()];
        list.toArray(sets);
        return sets;
    }
}
