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
     * Returns true when the position is null, the opposite of what the name suggests;
     * RecipePointer.isSaved inverts it again.
     */
    public boolean isSaved()
    {
        if(logicalPos.isNull())
            return true;
        return false;
    }
}
