/*
 * Simplest iLinearRecord: the record is its line text, stored and returned unchanged.
 */
package com.belrador.newline;

public class LinearStringRecord extends iLinearRecord
{
    public String sLine = "";

    @Override
    public String toString() {
        return sLine;
    }

    @Override
    public iLinearRecord fromString(String str) {
        LinearStringRecord rec = new LinearStringRecord();
        rec.sLine = str;
        return rec;
    } 
    
}
