/*
 * Record-end check: OnChar reports true once the text gathered so far contains the dashed line
 * followed by three newlines.
 */
package com.belrador.recipe;

import com.belrador.interfaces.iCharEvent;

public class cRecipeMasterCookEvent implements iCharEvent
{
    // ----------------------------------------------------------------
    //                      No More Recipes !
    // ----------------------------------------------------------------
    public static final String sRecordEnd = "                   - - - - - - - - - - - - - - - - - - \n\n\n";
    
    @Override
    public boolean OnChar(StringBuilder sLine)
    {
        // The whole builder is searched on each call, so a match anywhere in it counts, not only
        // at its end.
        int iss = sLine.indexOf(sRecordEnd);
        if(iss == -1)
            return false;
        
        return true; // the end of a record was found
    }
}
