/*
 * Leaves text untouched: the searchable and user views both return their input, and asString joins
 * records with single spaces.
 */
package com.belrador.SearchableDatabase;

/**
 * Normalize text by indexing everything.
 * 
 */
public class NormalizeNothing implements iNormalize{
    
    @Override
    public String getRecordAsSearchable(String sText) {
        return sText;
    }

    @Override
    public String asString(String[] array) {
        StringBuilder sb = new StringBuilder();
        for (int ss = 0; ss < array.length; ss++) {
            // The space goes only between elements, so an empty array yields an empty string.
            if (0 != ss) {
                sb.append(" ");
            }
            sb.append(getRecordAsSearchable(array[ss]));
        }
        return sb.toString();
    }
    
    @Override
    public String getRecordAsUserView(String sLine) {
        return sLine;
    }
}
