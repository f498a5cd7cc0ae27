package com.belrador.RecordRegistry;

/**
 * A record identifier: its type and its number within the type.
 */
public class RecordID {

    public String sFactoryType;
    public String sWhich;

    /**
     * Stores both parts as given, without checking either for null.
     */
    public RecordID(String sFactoryType, String sWhich) {
        this.sFactoryType = sFactoryType;
        this.sWhich = sWhich;
    }
}
