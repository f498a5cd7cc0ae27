package com.belrador.events;

/**
 * The kinds and editing states that day events share.
 */
public abstract class DayEventCommon {

    /**
     * Written and read back by name.
     */
    public enum dEventType {
        /**
         * The names are stored as text, so renaming a constant stops saved events from reading
         * back.
         */
        holiday,
        event,
        birth,
        death,
        unknown
    }

    public enum EditingStatus {
        esApproved,
        esAutoDeleted,
        esDeleted,
        esDuplicate,
        esUnknown
    }
}
