/*
 * Keeps only the text after the last tab of a record, both for viewing and for searching. The
 * search form is then cleaned by Text.CleanWords, reduced in doubled spaces, upper-cased and
 * trimmed. asString joins records normalized this way.
 */
package com.belrador.SearchableDatabase;

import com.belrador.Text;

/**
 * Eliminate all up to, and including, the last TAB-SYMBOL. 
 * 
 */
public class NormlaizeAfterTabs implements iNormalize {

    @Override
    public String getRecordAsSearchable(String sText) {
        int iPos = sText.lastIndexOf("\t");
        // With no tab the whole line is kept; for "12\tIn the beginning" the tab is at index 2, so
        // "In the beginning" remains.
        if (iPos != -1) {
            sText = sText.substring(iPos + 1);
        }
        return Text.CleanWords(sText, false)
                .replace("  ", " ")
                .replace("   ", " ")
                .toUpperCase().trim();

    }

    @Override
    public String asString(String[] array) {
        StringBuilder sb = new StringBuilder();
        for (int ss = 0; ss < array.length; ss++) {
            if (0 != ss) {
                sb.append(" ");
            }
            sb.append(getRecordAsSearchable(array[ss]));
        }
        return sb.toString();
    }

    @Override
    public String getRecordAsUserView(String sLine) {
        // A null line is shown as the text "null".
        if (sLine == null) {
            return "null";
        }
        int iPos = sLine.lastIndexOf("\t");
        if (iPos != -1) {
            return sLine.substring(iPos + 1);
        }
        return sLine;
    }
}
