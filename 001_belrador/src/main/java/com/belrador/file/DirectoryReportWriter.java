/*
 * Writes a report listing the absolute path of every directory below a start directory, one per
 * line, by appending each path. The walk is depth-first, so each directory is written before its
 * subdirectories. An optional OpStop is checked before each entry and can end the walk.
 */
package com.belrador.file;

import java.io.File;

public class DirectoryReportWriter
{
    /**
     * Resolved against the working directory when the class is loaded.
     */
    private File fileReport = new File("default.report").getAbsoluteFile();
            
    public File getReportFile()
    {
        return this.fileReport;
    }

    /**
     * Switches the target and deletes any existing file. It returns false for null or for a failed
     * delete, but the target has already changed by then.
     */
    public boolean startReport(File fileReport)
    {
        if (null == fileReport)
                return false;
        this.fileReport = fileReport;
        if (this.fileReport.exists())
            return this.fileReport.delete();
        return true;
    }

    public boolean startReport()
    {
        return startReport(getReportFile());
    }

    public boolean addFile(Directory dir)
    {
        if (dir == null)
            return false;
        return TextReaderWriter.Append(fileReport, dir.getAbsolutePath());
    }

    public boolean createReport(Directory dirStart)
    {
        return createReport(dirStart, null);
    }

    /**
     * A null thread means no abort checks. The start directory itself is not written, only its
     * descendants.
     */
    public  boolean createReport(Directory dirStart, OpStop thread)
    {
        if (dirStart == null)
            return false;
        if (fileReport.exists())
        {
            if (false == fileReport.delete())
                return false;
        }
        return _writeReport (dirStart, thread);
    }

    /**
     * A null listing is treated as empty. The first failed append or abort returns false and
     * leaves a partial report. Example order: start/a, start/a/x, start/b.
     */
    private  boolean _writeReport(Directory dirStart, OpStop thread)
    {
        File[] files = dirStart.listFiles();
        if (files == null)
            return true;

        Directory dir = null;
        for (int ss = 0; ss < files.length; ss++)
        {
            if (null != thread && thread.shouldAbort())
                return false;
            if (files[ss].isDirectory())
            {
                dir = new Directory(files[ss].getAbsolutePath());
                if (false == addFile(dir))
                    return false;
                if (false == _writeReport (dir, thread))
                    return false;
            }
        }
        return true;
    }
}
