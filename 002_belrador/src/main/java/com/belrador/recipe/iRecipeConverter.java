package com.belrador.recipe;

import java.io.File;

public interface iRecipeConverter
{
    /**
     * Source formats a converter can be asked about; ty_unknown covers unrecognized input.
     */
    public enum RecipeType { ty_Z, ty_Common, ty_MasterCook, ty_MealMaster, ty_unknown };
    
    /**
     * Reads the received file, and (assuming one is known) converts it into an array
     * of recipes.
     *
     * @param f A mandatory input recipe file.
     * @return An array of recipes or null (on error).
     */
    ZRecipe[] convert(File f);
}
