/*
 * Parses timestamped thStarted and thStopped log lines, with the task subject after a tab, into
 * StatusLogEntry1 objects. It then sums them into timed tasks and total times per subject.
 */
package com.belrador.logger2;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class StatusLogEntry1Test {

    @Test
    public void taskTimesFromLogLines() {
        String[] aLines = {
            "2026/12/01 10:00:00 - thStarted\twrite", "2026/12/01 10:10:00 - thStopped\twrite",
            "2026/12/01 11:00:00 - thStarted\twrite", "2026/12/01 11:05:00 - thStopped\twrite",
            "2026/12/01 12:00:00 - thStarted\tread", "2026/12/01 12:30:00 - thStopped\tread"};
        StatusLogEntry1[] lines = new StatusLogEntry1[aLines.length];
        for (int ss = 0; ss < aLines.length; ss++) {
            lines[ss] = StatusLogEntry1.FromString(aLines[ss]);
        }
        assertEquals("write", lines[0].getTaskSubject());
        assertTrue(lines[1].isStoped());
        List<TimedTask> tasks = StatusLogEntry1.GetTaskSummary("write", lines);
        assertEquals(2, tasks.size());
        assertEquals("2026/12/01 11:00:00", tasks.get(1).getTimeString(TimedTask.EventState.htStart));
        assertEquals("000:00.05.00", tasks.get(1).getTimeString(TimedTask.EventState.htInterval));
        // write runs from 10:00 to 10:10 and from 11:00 to 11:05, 15 minutes or 900000 ms in all;
        // read runs 30 minutes, 1800000 ms.
        assertEquals(15 * 60000, StatusLogEntry1.GetTaskTimeSummary("write", lines));
        assertEquals(30 * 60000, StatusLogEntry1.GetTaskTimeSummary("read", lines));

        // FromString gives null for a line with no thStarted or thStopped marker, for a thPaused
        // line, and for a line without a timestamp.
        assertNull(StatusLogEntry1.FromString("2026/12/01 10:20:00 - a plain note"));
        assertNull(StatusLogEntry1.FromString("2026/12/01 10:20:00 - thPaused\twrite"));
        assertNull(StatusLogEntry1.FromString("no time here"));
    }
}
