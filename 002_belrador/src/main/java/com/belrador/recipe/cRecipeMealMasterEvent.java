/*
 * Record-end check: OnChar reports true once the text gathered so far contains five dashes
 * followed by two newlines.
 */
package com.belrador.recipe;

import com.belrador.interfaces.iCharEvent;

public class cRecipeMealMasterEvent implements iCharEvent
{
    // ----------------------------------------------------------------
    //                      No More Recipes !
    // ----------------------------------------------------------------
    public static final String sRecordEnd = "-----\n\n";
    
    @Override
    public boolean OnChar(StringBuilder sLine)
    {
        // The whole builder is searched on each call, so a match anywhere in it counts.
        int iss = sLine.indexOf(sRecordEnd);
        if(iss == -1)
            return false;
        
        return true; // the end of a record was found
    }
}
