package com.belrador.dates;

import java.util.ArrayList;

// purpose: A modular container in support of HtmlCalendar:
public class HtmlCalendarEvent {

    // ---------- VARIABLES ---------- //
    HtmlCalendarStyle.CalStyles sStyle;   // Selected calendar.css style
    Object edStart, edEnd;              // start / end of the event; null when empty
    String sName, sDescription;


    public HtmlCalendarEvent() {
        // A new event has no start, so IsNull is true. HasEvent returns such an object to mean
        // "not found".
        sStyle = HtmlCalendarStyle.CalStyles.normal;
        edStart = edEnd = null;
    }

    boolean IsTaken(int iMonth, int iDay, int iYear) {
        // In this class no day is ever taken; both IsTaken forms return false.
        return false;
    }

    boolean IsTaken(int iMonth, int iYear) {
        return false;
    }

    String ToString() {
        return this.toString();
    }

    // Returns TRUE  if-and only-if the object is null
    boolean IsNull() {
        // Only edStart decides emptiness; edEnd is not consulted.
        return edStart == null;
    }

	/**
	Text shown by the page script when the day is hovered; empty by default.
	Override to suit your needs.
     */
    public String GetDisplayJS() {
        return "";
    }



    /**
     * Scan the 'ain' events for one taken on the given day. If found-- return it.
     * Else return an empty event, so you can check for null.
     */
    public static HtmlCalendarEvent HasEvent(int iMonth, int iDay, int iYear, ArrayList<HtmlCalendarEvent> ain) {
        // Never returns null: with no match the caller gets this fresh empty event. The first
        // matching event wins.
        HtmlCalendarEvent edResult = new HtmlCalendarEvent();
        for (int ss = 0; ss < ain.size(); ss++) {
            HtmlCalendarEvent ed = ain.get(ss);
            if (ed.IsTaken(iMonth, iDay, iYear)) {
                edResult = ed;
                break;
            }
        }
        return edResult;
    }
}
