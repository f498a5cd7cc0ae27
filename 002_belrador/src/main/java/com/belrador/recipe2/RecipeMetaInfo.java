/*
 * Holds an author and an origin. toString always returns an empty string, and FromString ignores
 * its input and returns blank fields.
 */
package com.belrador.recipe2;

public class RecipeMetaInfo 
{
    public       String sAuthor = "";
    public       String sOrigin = "";

    public static RecipeMetaInfo FromString(String str)
    {
        return new RecipeMetaInfo();
    }
    @Override
    public String toString()
    {
        return "";
    }
}
