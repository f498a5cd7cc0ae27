/*
 * Stores a recipe's author, title, ingredients and instructions. toString writes four
 * tab-terminated fields; fromString reads them back. The ingredients field is the Ingredient
 * strings joined with RARE_SEP. Text fields must not contain a tab, because an extra tab changes
 * the field count and fromString then rejects the string. isNull and isDeleted both treat an
 * all-empty record as absent.
 */
package com.belrador.recipe2;

import com.belrador.Text;

public class DbRecipe
{
    protected static final String RARE_SEP = "_~$^_";
    
    public String sAuthor = ""; // hint: RecipeMetaInfo
    public String sTitle = "";
    public Ingredient[] aIngredients = new Ingredient[0];
    public String sInstructions = "";

    /**
     * True only when every field is empty; a single ingredient makes the record non-null.
     */
    public boolean isNull()
    {
        if(!sTitle.isEmpty())
            return false;
        if(!sInstructions.isEmpty())
            return false;
        if(!sAuthor.isEmpty())
            return false;
        if(aIngredients.length != 0)
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder str = new StringBuilder();
        str.append(sAuthor);
        str.append("\t");
        str.append(sTitle);
        str.append("\t");
        str.append(sInstructions);
        str.append("\t");
        //
        String[] array = new String[aIngredients.length];
        for (int ss = 0; ss < aIngredients.length; ss++)
            array[ss] = aIngredients[ss].toString();
        str.append(Text.ToString(array, RARE_SEP));
        //
        str.append("\t");
        return str.toString();
    }

    public boolean fromString(String sObj)
    {
        if(sObj == null)
            return false;

        // The -1 limit keeps empty fields, so the four tab-terminated fields of toString give five
        // pieces, the last one empty.
        String[] array = sObj.split("\t", -1);
        if(array.length != 5)
            return false;

        sAuthor = array[0];
        sTitle = array[1];
        sInstructions = array[2];

        // An empty ingredients field becomes an empty array without calling Text.FromString.
        String[] astring = array[3].isEmpty() ? new String[0] : Text.FromString(array[3], RARE_SEP);
        aIngredients = new Ingredient[astring.length];
        for (int ss = 0; ss < astring.length; ss++)
        {
            aIngredients[ss] = new Ingredient();
            // A bad ingredient returns false after the author, title and instructions have already
            // been overwritten.
            if(!Ingredient.FromString(astring[ss], aIngredients[ss]))
                return false;
        }
        //
        return true;
    }

    /**
     * A deleted record is recognized simply as an empty one.
     */
    public boolean isDeleted()
    {
        return isNull();
    }
}
