package com.belrador.recipe2;

import com.belrador.indexer.IndexLogical;

/**
 * For internal use only (except as a PODS object) - to assist in persisting a location in the recipe database.
 */
public class DbReference
{
    protected IndexLogical logicalPos = new IndexLogical();
    
    public DbReference()
    {
        logicalPos = new IndexLogical();
    }

    public DbReference(IndexLogical lSS)
    {
        logicalPos = lSS;
    }

    /**
     * Returns true when the position is not null.
     */
    public boolean isSaved()
    {
        if(logicalPos.isNull())
            return false;
        return true;
    }
}
