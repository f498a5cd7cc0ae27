package com.belrador.logger;

import com.belrador.dates.DateInfo;

/**
 * One parsed status-log line: its time and its message.
 */
public class StatusLogEntry {

    /**
     * info holds the line's time; sEntry holds the text after the delimiter.
     */
    public DateInfo info;
    public String sEntry;
}
