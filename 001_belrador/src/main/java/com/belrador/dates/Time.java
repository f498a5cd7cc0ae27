package com.belrador.dates;

/**
 * Handles the current clock time.
 */
public class Time extends TimeInfo {

// ---------- CONSTRUCTION ---------- //
    public Time() {
        // The clock is read once, when the object is built.
        super(TimeInfo.Now());
    }

    /**
     * Format as HH:MM:SS
     */
    @Override
    public String toString() {
        return toHHMMSS(false);
    }
}
