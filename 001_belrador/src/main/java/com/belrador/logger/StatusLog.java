package com.belrador.logger;

import com.belrador.dates.TimeString24;
import com.belrador.file.RandomFileName;
import com.belrador.file.TextReader;
import com.belrador.file.TextReaderWriter;
import java.io.File;
import java.util.Arrays;

/**
 * A status log kept in a text file: each message is appended at once as one line,
 * LogTime() + SDELIM + message, and echoed to the console.
 */
public class StatusLog {

    /**
     * Separates the time from the message on each line.
     */
    public static final String SDELIM = " - ";

    private File pwFile;
    private boolean bFileLogging = true;
    private boolean bConsoleEcho = true;

    /**
     * A log in its own new, unique file in the temp folder.
     */
    public StatusLog() {
        // The name is built from tmpdir/StatusLog and the ".log" ending, so each log made this way
        // gets a file of its own.
        this(RandomFileName.GetUnique(new File(System.getProperty("java.io.tmpdir"), "StatusLog").getPath(), ".log"));
    }

    /**
     * A log named after the class, ./SimpleName.log.
     */
    public StatusLog(Class<?> cls) {
        // The path is relative to the working directory, so the file lands wherever the program
        // was started. For example, Foo.class gives ./Foo.log.
        this(new File(cls.getSimpleName() + ".log"));
    }

    /**
     * A log in the given file.
     */
    public StatusLog(File pwFile) {
        this.pwFile = pwFile;
    }

    /**
     * Append a time-stamped line to the file and echo it to the console, as each is set.
     *
     * @return False when the file could not be written
     */
    public boolean log(String sMessage) {
        // The console and the file get the very same line, time stamp included.
        String sLine = LogTime() + SDELIM + sMessage;
        if (bConsoleEcho) {
            System.out.println(sLine);
        }
        // With file logging off, the result is always true even though nothing was stored.
        if (bFileLogging) {
            return TextReaderWriter.Append(pwFile, sLine);
        }
        return true;
    }

    /**
     * The file the log is kept in.
     */
    public File getFile() {
        return pwFile;
    }

    /**
     * The number of lines in the log.
     */
    public long nelem() {
        return TextReader.CountLines(pwFile);
    }

    /**
     * The lines offset .. offset + count - 1, fewer at the end of the log.
     */
    public String[] recall(long offset, int count) {
        long lTotal = nelem();
        String[] aLines = TextReader.ReadLines(pwFile);
        return Arrays.copyOfRange(aLines, (int) Math.min(offset, lTotal), (int) Math.min(offset + count, lTotal));
    }

    /**
     * Move the log to file.bak, replacing an older backup.
     */
    public boolean deleteToBackup() {
        File fileBackup = new File(pwFile.getPath() + ".bak");
        // The old backup goes first because File.renameTo may fail on some platforms when the
        // target exists. The result of delete is not checked.
        fileBackup.delete();
        return pwFile.renameTo(fileBackup);
    }

    /**
     * Delete the log file.
     */
    public void delete() {
        pwFile.delete();
    }

    /**
     * Whether messages are written to the file (on by default).
     */
    public void setFileLogging(boolean bFileLogging) {
        this.bFileLogging = bFileLogging;
    }

    /**
     * Whether messages are echoed to System.out (on by default).
     */
    public void setConsoleEcho(boolean bConsoleEcho) {
        this.bConsoleEcho = bConsoleEcho;
    }

    /**
     * Now, as YYYY/MM/DD HH:MM:SS.
     */
    public static String LogTime() {
        return TimeString24.GetToday().toString();
    }
}
