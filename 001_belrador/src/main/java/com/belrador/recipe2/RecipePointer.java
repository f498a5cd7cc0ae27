package com.belrador.recipe2;

import com.belrador.indexer.IndexLogical;

public class RecipePointer {
    protected DbReference recipeRef = null;
    protected DbRecipe recipe = null;
    
    public RecipePointer(){
    }
    
    public RecipePointer(IndexLogical lid){
        this.recipeRef = new DbReference(lid);
    }
    
    /**
     * Null when either the reference or the loaded recipe is missing.
     */
    public boolean isNull(){
        if(this.recipeRef == null)
            return true;
        if(this.recipe == null)
            return true;
        return false;
    }

    public boolean isSaved(){
        if(this.recipeRef == null)
            return false;
        // saved != successful write!
        if(this.recipeRef.isSaved())
            return false;
        return true;
    }
}
