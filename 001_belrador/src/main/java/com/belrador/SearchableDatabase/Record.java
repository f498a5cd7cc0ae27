package com.belrador.SearchableDatabase;

/**
 * A record that a search found, with its text.
 */
public class Record {

    public final RecordMatch match;
    public final String sPayload;

    /**
     * Pairs a match with its text; neither is checked for null.
     */
    public Record(RecordMatch match, String sPayload) {
        this.match = match;
        this.sPayload = sPayload;
    }
}
