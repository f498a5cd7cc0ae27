package com.belrador.recipe;

/**
 * The parts that every recipe has.
 */
public class RecipeCommon
{
    public String sBooks = "";
    public String sTitle = "";
    public String sIngredients = "";
    public String sInstructions = "";

    /**
     * True when all four parts are empty.
     */
    public boolean isNull()
    {
        // One non-empty part makes the recipe non-null. No field may be null, or isEmpty throws.
        return sBooks.isEmpty() && sTitle.isEmpty() && sIngredients.isEmpty() && sInstructions.isEmpty();
    }
}
