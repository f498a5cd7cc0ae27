/*
 * Represents one task interval built from two TimedEvent records: the subject lives on the start
 * event, and the stop event supplies the end time. Times are read live from the events, so when a
 * task wraps events passed in, later changes to those events change its results. GetTaskSummary
 * filters a log of events by subject and pairs each start with the next stop; GetTaskTimeSummary
 * adds up the resulting intervals. main is a small self-check that prints error codes to standard
 * error.
 */
package com.belrador.logger2;

import com.belrador.dates.LocalTime;
import com.belrador.dates.SecondTime;

import java.util.ArrayList;
import java.util.List;

/**
 *	Timed Task return type.
 *
 */
public class TimedTask {
	
	private TimedEvent eventStart = new TimedEvent();
	private TimedEvent eventStop = new TimedEvent();

	/**
	 * Keeps the given events themselves rather than copies; main depends on this when it moves
	 * tEnd after construction.
	 */
	private TimedTask(TimedEvent ttStart, TimedEvent ttEnd) {
		this.eventStart = ttStart;
		this.eventStop = ttEnd;
	}
	
	/**
	 * The start event's time object is shared with ref, and the stop event is taken by reference
	 * outright, so the two tasks stay linked afterwards.
	 */
	public void assign (TimedTask ref)
	{
		this.eventStart.assign(ref.eventStart);
		this.eventStop = ref.eventStop;
		this.eventStart.setTaskSubject(ref.eventStart.getTaskSubject());
	}

	/**
	 * With no stop time recorded, the end falls back to the start, which makes the interval 0 for
	 * a task that has not stopped.
	 */
	private long getStopTime() {
		if (this.eventStop.isNull())
			return this.eventStart.getTime();
		else
			return this.eventStop.getTime();
	}

	public long getStartTime() {
		return this.eventStart.getTime();
	}

	public long getIntervalTime() {
		return getStopTime() - getStartTime();
	}
	
    private void setTaskSubject(String sSubject) {
        this.eventStart.setTaskSubject(sSubject);
    }

    private String getTaskSubject() {
        return this.eventStart.getTaskSubject();
    }

    public enum MessageType {

        mtChange,
        mtAssigned

    };

    

    public TimedTask() {
    }
    
    public TimedTask(TimedTask subject)
    {
    	this.setData(subject);
    }
    
    /**
     * setStart(timeStart) puts the start event into thStarted and sets its time; eventStop gets
     * only a time, and its state is left unchanged.
     */
    protected TimedTask(TimedTask subject, long timeStart, long timeEnd)
    {
    	this(subject);
    	this.eventStart.setStart(timeStart);
    	this.eventStop.setTime(timeEnd);
    }

    public TimedTask(String sSubject) {
        setTaskSubject(sSubject);
    }

    public TimedTask(String sSubject, TimedEvent.TimedState state) {
        setTaskSubject(sSubject);
        this.eventStart.setTimedState(state);
    }

    public TimedTask(String sSubject, TimedEvent.TimedState state, LocalTime time) {
    	if(time != null)
    		this.eventStart.assign(time);
        setTaskSubject(sSubject);
        this.eventStart.setTimedState(state);
    }
    
    /**
     * True only when all three conditions hold at once: the default subject, the thNone state and
     * a null start time.
     */
    public boolean isNull()
    {
    	return this.getTaskSubject().equals(TimedEvent.DEFAULT) && this.eventStart.isNeither() && this.eventStart.isNull();
    }

    
    public enum EventState 
    {
        htStart,
        htStop,
        htInterval

    };

    /**
     * The final return is reached only if a new constant is added without a case; a null argument
     * throws NullPointerException at the switch.
     */
    public long getTime(EventState time) {
        switch (time) 
        {
            case htStart:
                return this.getStartTime();
            case htStop:
                return this.getStopTime();
            case htInterval:
                return this.getIntervalTime();
        }
        return 0;
    }

    public String getTimeString(EventState time) {
    	long ltime = getTime(time);
    	// An interval is a duration and goes through SecondTime; start and stop are points in time
    	// and get the date-time format.
    	if (time == EventState.htInterval)
    		return SecondTime.ToString(ltime);
    	else
    		return Format(ltime);
    }
    
    public static String Format(long ticks)
    {
    	LocalTime lt = new LocalTime(ticks);
    	return lt.formatTime(LocalTime.TimeFormats.fmtDateTime);
    }

    /**
     * Copies the start event's states, time reference and subject; this task's stop event is left
     * as it was.
     */
    final public void setData(TimedTask id) {
    	this.eventStart.assign(id.eventStart);
        setTaskSubject(id.getTaskSubject());
    }

    synchronized public void setStart() {
        this.eventStart.setStart(LocalTime.GetLocal().getTime());
    }

    synchronized public void setNeither() {
        this.eventStart.setNeither();
        this.eventStop.setNeither();
    }

    synchronized public void setStop() {
        this.eventStop.setStop(LocalTime.GetLocal().getTime());
    }

    /**
     * Events whose subject does not match, or whose state is thNone, are skipped. A stop with no
     * pending start is ignored, and a second start replaces the pending one. For example, Start A,
     * Start B, Stop C, Stop D gives one task (B, C). Returned tasks wrap the original events.
     */
    static public List<TimedTask> GetTaskSummary(String TaskSubject, TimedEvent[] lines) {
    	
    	List<TimedEvent> list = new ArrayList<>();
    	for(TimedEvent ref : lines )
    	{
    		if (ref.getTaskSubject().equals(TaskSubject))
    			list.add(ref);
    	}
    	

        List<TimedTask> result = new ArrayList<>();
        TimedEvent ttStart = null;

        for (TimedEvent ent : list) {
            if (ent.isStarted()) {
                ttStart = ent;
            } else if (ttStart != null) {
                if (ent.isStoped()) {
                    result.add(new TimedTask (ttStart, ent));
                    ttStart = null;
                }
            }
        }
        return result;
    }

    /**
     * For example, two matched intervals of 1000 and 2500 give 3500, in the same units as getTime.
     */
    static public long GetTaskTimeSummary(String TaskSubject, TimedEvent[] lines) {

        List<TimedTask> set = GetTaskSummary(TaskSubject, lines);
        long result = 0;
        for (TimedTask ref : set) {
            result += ref.getTime(EventState.htInterval);
        }
        return result;
    }

    /**
     * Both events start at the same time, so the interval must be 0; moving tEnd forward by
     * SecondTime.MILS_SECOND must then show up through the shared reference.
     */
    public static void main(String... args) {
        TimedEvent tStart = new TimedEvent();
        tStart.setTaskTime(SecondTime.MILS_SECOND);
        TimedEvent tEnd = new TimedEvent();
        tEnd.setTaskTime(SecondTime.MILS_SECOND);
        TimedTask tts = new TimedTask(tStart, tEnd);
        if (tts.getTime(EventState.htInterval) != 0) {
            System.err.println("Error 001");
        }
        tEnd.setTaskTime(SecondTime.MILS_SECOND * 2);
        if (tts.getTime(EventState.htInterval) != SecondTime.MILS_SECOND) {
            System.err.println("Error 002");
        }
        String str = tts.getTimeString(EventState.htInterval);
        if (!str.equals("000:00.00.01")) {
            System.err.println("Error 003 -> " + str);
        }
    }

}
