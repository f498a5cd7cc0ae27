package com.belrador.templates.element;

import com.belrador.tv.TagPair;

/**
 * One token=value line of a template file.
 */
public class Field extends TagPair {

    /**
     * Split at the first "="; a line without one is all token.
     */
    public static Field FromString(String sLine) {
        Field result = new Field();
        // Only the first separator splits, so "a=b=c" gives tag "a" and value "b=c". Without a
        // separator, the value is not set here.
        int iPos = sLine.indexOf(sTvDefaultSep);
        if (iPos == -1) {
            result.sTag = sLine;
        } else {
            result.sTag = sLine.substring(0, iPos);
            result.sValue = sLine.substring(iPos + sTvDefaultSep.length());
        }
        return result;
    }
}
