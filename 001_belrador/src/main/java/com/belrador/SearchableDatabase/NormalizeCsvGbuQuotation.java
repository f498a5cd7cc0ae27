/*
 * Reads a line of quoted fields split on the "," sequence between quotes, where field 2 is the
 * data and field 1 the origin. The searchable form is data then origin, with tabs spaced out,
 * upper-cased and passed through Text.MkAlpha. The user view is data, " ---", then origin.
 * asString is not supported.
 */
package com.belrador.SearchableDatabase;

import com.belrador.Text;

public class NormalizeCsvGbuQuotation implements iNormalize {
    @Override
    public String asString(String[] array) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    public String getRecordAsSearchable(String sLine) {
        /*  ID    Origin*/              
        // "anybody","anybody 1-1","3".[1]=data, [2]=source, [0]=double quote
        String[] array = Text.Split(sLine, "\",\"");
        // Fewer than three fields gives an error text rather than an exception, so that text
        // becomes the record's searchable and viewed form.
        if(array.length < 3)
            return "Error: Invalid TDF Format.";
        StringBuilder sb = new StringBuilder();
        sb.append(array[2]); // Data
        sb.append(" ");
        sb.append(array[1]);
        String sText = sb.toString();
        // Outlaw/Strip format tabs, etc
        sText = sText.replace('\t', ' ').toUpperCase();
        // Outlaw dates and punctuation.
        sText = Text.MkAlpha(sText, true).trim();
        return sText.trim();
    }
      @Override
      public String getRecordAsUserView(String sLine){
        /*  ID    Origin*/              
        // "anybody","anybody 1-1","3".[1]=data, [2]=source, [0]=double quote
        String[] array = Text.Split(sLine, "\",\"");
        if(array.length < 3)
            return "Error: Invalid TDF Format.";
        StringBuilder sb = new StringBuilder();
        sb.append(array[2]); // Data; 
        sb.append(" ---"); 
        sb.append(array[1]); // Origin
        return sb.toString();
       }
    }
