/*
 * Pairs start and stop TimedEvents for one subject into TimedTask intervals and totals, and times
 * a live task between two sleeps. It also runs TimedTask.main with standard error captured, to
 * confirm that nothing is written there.
 */
package com.belrador.logger2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Test;

public class TimedTaskTest {

    /**
     * A stop event gets setStart() with the current clock before its stop is set to lTime; a start
     * event only gets lTime as its start.
     */
    private static TimedEvent event(String sSubject, boolean bStart, long lTime) {
        TimedEvent ev = new TimedEvent();
        ev.setTaskSubject(sSubject);
        if (bStart) {
            ev.setStart(lTime);
        } else {
            ev.setStart();
            ev.setStop(lTime);
        }
        return ev;
    }

    @Test
    public void startStopPairsAndTheirTimes() {
        // For write, start 1000 pairs with stop 61000, giving 60000 ms. The stop at 70000 has no
        // open start and adds no task. Start 100000 and stop 3700000 give 3600000 ms. read has a
        // start but no stop, so its total is 0.
        TimedEvent[] lines = {
            event("write", true, 1000), event("read", true, 2000), event("write", false, 61000),
            event("write", false, 70000), event("write", true, 100000), event("write", false, 3700000)};
        List<TimedTask> tasks = TimedTask.GetTaskSummary("write", lines);
        assertEquals(2, tasks.size());
        assertEquals(60000, tasks.get(0).getTime(TimedTask.EventState.htInterval));
        assertEquals("000:00.01.00", tasks.get(0).getTimeString(TimedTask.EventState.htInterval));
        assertEquals(60000 + 3600000, TimedTask.GetTaskTimeSummary("write", lines));
        assertEquals(0, TimedTask.GetTaskTimeSummary("read", lines));
    }

    @Test
    public void taskStopsAfterItStarts() throws Exception {
        TimedTask task = new TimedTask("job");
        Thread.sleep(5);
        task.setStart();
        // The 20 ms sleep between setStart and setStop sets the least interval the check allows.
        Thread.sleep(20);
        task.setStop();
        assertTrue(task.getTime(TimedTask.EventState.htInterval) >= 20);
        assertTrue(TimedTask.Format(task.getStartTime()).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        try {
            TimedTask.main();
        } finally {
            System.setErr(err);
        }
        assertEquals("", out.toString());
    }
}
