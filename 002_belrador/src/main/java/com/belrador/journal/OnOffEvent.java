/*
 * Wraps one subject string; FromString stores it as given and toString returns it unchanged.
 */
package com.belrador.journal;

/**
 * The subject of a journal entry.
 */
public class OnOffEvent {

    private String sSubject = "";

    public static OnOffEvent FromString(String sSubject) {
        OnOffEvent ref = new OnOffEvent();
        ref.sSubject = sSubject;
        return ref;
    }

    @Override
    public String toString() {
        return sSubject;
    }
}
