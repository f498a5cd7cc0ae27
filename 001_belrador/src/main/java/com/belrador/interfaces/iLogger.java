package com.belrador.interfaces;

/**
 * Something that logs messages.
 */
public interface iLogger {

    /**
     * The result reports whether logging succeeded; callers may ignore it.
     */
    public boolean log(String sMessage);

    public boolean log(Exception e);
}
