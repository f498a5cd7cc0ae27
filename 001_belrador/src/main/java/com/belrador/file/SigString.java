package com.belrador.file;

import java.util.Objects;

/**
 * A line of a file to sort, compared on its key: the whole line here. A subclass that sorts on
 * another key overrides getClone, compareTo and equals.
 */
public class SigString implements Comparable<SigString> {

    private String sLine = null;

    public SigString() {
    }

    /**
     * A new object of the same kind holding the line.
     */
    public SigString getClone(String sLine) {
        // A subclass must return its own type here, or its key is lost when lines are cloned.
        SigString result = new SigString();
        result.sLine = sLine;
        return result;
    }

    /**
     * True for no line or an empty one, the end of the data.
     */
    public boolean isNull() {
        return sLine == null || sLine.isEmpty();
    }

    @Override
    public int compareTo(SigString other) {
        // Both lines must be non-null. A SigString made by the no-argument constructor holds null.
        return sLine.compareTo(other.sLine);
    }

    @Override
    public boolean equals(Object other) {
        // Uses the same key as compareTo, and hashCode follows it, so sorting and hashing agree.
        return other instanceof SigString && Objects.equals(sLine, ((SigString) other).sLine);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sLine);
    }

    /**
     * The line as read.
     */
    @Override
    public String toString() {
        return sLine;
    }
}
