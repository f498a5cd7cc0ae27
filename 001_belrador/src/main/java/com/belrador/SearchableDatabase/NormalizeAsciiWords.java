/*
 * Normalizes a record for searching by running it through Text.CleanWords, reducing doubled
 * spaces, upper-casing and trimming; asString joins records normalized this way, and the user view
 * is the raw line.
 */
package com.belrador.SearchableDatabase;

import com.belrador.Text;

/**
 * Normalize text by removing everything but core letters/numbers.
 * 
 */
public class NormalizeAsciiWords implements iNormalize{
    
    @Override
    public String getRecordAsSearchable(String sText) {
        // Newlines become spaces first, so the lines of one record run together as one sequence of
        // words.
        sText = sText.replace("\n"," ");
        return Text.CleanWords(sText,false).replace("  ", " ").replace("   ", " ").toUpperCase().trim();
    }

    @Override
    public String asString(String[] array) {
        StringBuilder sb = new StringBuilder();
        for(int ss = 0;ss < array.length;ss++){
            if(0 != ss)
                sb.append(" ");
            sb.append(getRecordAsSearchable(array[ss]));
        }
        return sb.toString();
    }
    
      @Override
      public String getRecordAsUserView(String sLine){
                return sLine;
       }

    
}
