/*
 * Pairs a database reference with the recipe loaded through it or written with it. The database
 * classes set recipe and read the reference. isNull needs both to be set, while isSaved looks only
 * at the reference's logical position.
 */
package com.belrador.recipe2;

import com.belrador.indexer.IndexLogical;

// input/output recipe object
public class RecipePointer
{
    protected DbReference recipeRef = null; // use as read-only
    protected DbRecipe recipe = null;

    public RecipePointer()
    {
        // null ref
    }

    public RecipePointer(IndexLogical lid)
    {
        recipeRef = new DbReference(lid);
    }

    public boolean isNull()
    {
        if (recipeRef == null)
            return true;
        if (recipe == null)
            return true;
        return false;
    }

    public boolean isSaved()
    {
        if (recipeRef == null)
            return false;
        if (recipeRef.isSaved())
            return true;
        return false;
    }
}
