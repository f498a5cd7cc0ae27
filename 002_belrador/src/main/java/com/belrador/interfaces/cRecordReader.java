package com.belrador.interfaces;

/**
 * Base reader that tracks the selected position. Subclasses implement get(int) and must update
 * iSelected themselves.
 */
public abstract class cRecordReader implements iRecordReader {

    protected int iSelected = ERROR;

    @Override
    public int getSelected() {
        return iSelected;
    }

    @Override
    public abstract String get(int iPos);

    @Override
    public String get() {
        return get(iSelected);
    }

    @Override
    public String getNext() {
        // The position is moved before the read, so iSelected changes even when the read returns
        // null.
        return get(++iSelected);
    }

    @Override
    public String getPrevious() {
        return get(--iSelected);
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
