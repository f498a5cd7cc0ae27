/*
 * Holds a recipe as meta text, a title, ingredients and instruction lines. Convert ignores both of
 * its arguments and returns an instance whose fields are all empty.
 */
package com.belrador.recipe2;

import com.belrador.recipe.RecipeCommon;
import com.belrador.recipe.iRecipeConverter;

/**
 * A rationalized snapshot of a recipe.
 */
public class RecipeRational 
{
    public  String sMetaInfo = "";
    public       String sTitle = "";
    public Ingredient[] sIngredients = new Ingredient[0];
    public String[] sInstructions = new String[0];

    public static RecipeRational Convert(RecipeCommon rec, iRecipeConverter.RecipeType rt)
    {
        return new RecipeRational();
    }
    
    public static String sLastConversionError = "";
}
