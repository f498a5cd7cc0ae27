package com.belrador.interfaces;

/**
 * A placeholder reader that returns null or ERROR for every query and reports isNull() as true.
 */
public class cNullReader implements iRecordReader {

    public int getSelected() {
       return ERROR;
    }

    public String get(int iPos) {
        return null;
    }

    public String get() {
        return null;
    }

    public String getNext() {
        return null;
    }

    public String getPrevious() {
        return null;
    }

    public boolean isNull() {
        return true;
    }

}
