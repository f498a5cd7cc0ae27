/*
 * Holds one logged task-history record: a subject, a started/stopped/none state, the state it held
 * before its last transition, and a timestamp kept in a LocalTime. The transition methods stamp
 * the time, save the current state into lastState, then switch state, so lastState always trails
 * timedState by one change. The long-taking variants run the same transition and then overwrite
 * the stamp with the given value. TimedTask pairs these records into start/stop intervals.
 */
package com.belrador.logger2;

import com.belrador.dates.LocalTime;

import java.util.Date;

/**
 * 	Logged task-history event.
 *
 */
public class TimedEvent {

	public enum TimedState
	{
		thStarted,
		thStopped,
		thNone

	};
	
	/**
	 * Current state; starts as thNone, so isNeither() is true until a transition or setTimedState
	 * runs.
	 */
	private TimedState timedState = TimedState.thNone;
	private TimedState lastState = TimedState.thNone;
	/**
	 * Assigned by reference in both assign methods, so this object can end up sharing one
	 * LocalTime with another event or caller.
	 */
	private LocalTime localTime = new LocalTime();
	public static String DEFAULT = "TASK.MAIN";

	private String taskSubject = DEFAULT;

    public TimedEvent() 
    {
    	setTimeNow();
    }

    private void setTimeNow()
    {
    	localTime.setTime();
    }

    final public void setTaskSubject(String sSubject) {
        taskSubject = sSubject;
    }

    public String getTaskSubject() {
        return taskSubject;
    }

    /**
     * Copies both states and shares ref's LocalTime object rather than copying it, so later
     * setTime calls on either event move both; the subject is not copied.
     */
    public void assign(TimedEvent ref)
    {
    	if(ref == null)
    		return;
    	
    	this.timedState = ref.timedState;
    	this.lastState = ref.lastState;
    	this.localTime = ref.localTime;
    }

    public long getTime() {
        return localTime.getTime();
    }
   
    public void setTime(final long time) {
    	localTime.setTime(time);
    }
    
    public boolean isNull() {
    	return localTime.isNull();
    }

    public void assign(LocalTime time) {
    	if (time != null)
    		this.localTime = time;
    }
    
    public TimedState getTimedState() {
        return timedState;
    }

    final public void setTimedState(TimedState state) {
        timedState = state;
    }

    public boolean isStarted()
    {
    	return timedState == TimedState.thStarted;
    }
    
    public boolean isStoped()
    {
    	return timedState == TimedState.thStopped;
    }
    
    public boolean isNeither()
    {
    	return timedState == TimedState.thNone;
    }
    
     public void setTaskTime(final long time) {
        localTime.setTime(time);
    }

    public void setTaskTime(LocalTime time) {
    	this.localTime.setTime(time);
    }
    
    public void setTaskTime(Date time) {
    	localTime.setTime(time);
    }
    
    /**
     * Must run before timedState is changed, or lastState would just repeat the new state.
     */
    private void _setLastState()
    {
    	lastState = timedState;
    }
    
    final public TimedState getLastState() {
        return this.lastState;
    }

    
    /**
     * If already started, setStart() does nothing, but the time below is still overwritten, so a
     * repeated start only moves the timestamp.
     */
    final public void setStart(long time) {
        setStart();
        localTime.setTime(time);
    }

    final public void setStop(long time) {
        setStop();
        localTime.setTime(time);
    }

    final public void setNeither(long time) {
        setNeither();
        localTime.setTime(time);
    }

    /**
     * Only a started event can stop; from thNone or thStopped this is a no-op and neither time nor
     * lastState changes.
     */
    public void setStop() {
        if (timedState == TimedState.thStarted) {
            setTimeNow();
            _setLastState();
            timedState = TimedState.thStopped;
        }
    }

    public void setStart() {
        if (timedState != TimedState.thStarted) {
            setTimeNow();
            _setLastState();
            timedState = TimedState.thStarted;
        }
    }

    /**
     * Unlike setStart/setStop, always runs, even when already thNone.
     */
    public synchronized void setNeither() {
        setTimeNow();
        _setLastState();
        timedState = TimedState.thNone;
    }

}
