package com.belrador.interfaces;

/**
 * Process every char read from the keyboard buffer.
 */
public interface iCharEvent {
    /**
     * A constant on the interface, so every implementer shares the same value.
     */
    public static final boolean bIgnoreLF = true;
    // Return true if processed; false if unknown
    public boolean OnChar(StringBuilder sb);
}
