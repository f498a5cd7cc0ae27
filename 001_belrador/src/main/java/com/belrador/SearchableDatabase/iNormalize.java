package com.belrador.SearchableDatabase;

/**
 * 
 * Translate between user record presentation and search/insertion. 
 *  
 */
public interface iNormalize {
    /**
     *Prepare searchable/insertable text from user data.
     * @param sText This could be *any* data/line/record/input
     * @return Normalized text.
     */
    public String getRecordAsSearchable(String sText);
    
    /**
     * Combines several lines into one searchable string, normally space-joined.
     */
    public String asString(String[] aLines);
    
    /**
     * Get a normalized record suitable for user-viewing - might contain EG *everything*. 
     * 
     * @param sLine
     * @return 
     */
    public String getRecordAsUserView(String sLine);
}
