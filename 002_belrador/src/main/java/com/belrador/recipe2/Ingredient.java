/*
 * Stores one ingredient's quantity, unit and name, written as the three values each followed by
 * RARE_SEP. Example: 2.0, "cup", "flour" gives "2.0", sep, "cup", sep, "flour", sep. FromString
 * splits on the quoted separator, and Java's split drops trailing empty pieces, so that string
 * yields exactly three parts.
 */
package com.belrador.recipe2;

import java.util.regex.Pattern;

public class Ingredient
{

    public double fQuantity = 0;
    public String sUnitOfMeasurement = "";
    public String sIngredient = "";
    public static final String RARE_SEP = ".^;_.";

    public Ingredient()
    {
    }

    /**
     * Double.parseDouble throws NumberFormatException for a non-numeric quantity, and FromString
     * does not catch it.
     */
    private Ingredient(String sQuantity, String sUnit, String sIngred)
    {
        fQuantity = Double.parseDouble(sQuantity);
        sUnitOfMeasurement = sUnit;
        sIngredient = sIngred;
    }

    public boolean isNull()
    {
        // Only the name decides; quantity and unit are ignored.
        if (sIngredient.isEmpty())
            return true;
        return false;
    }

    @Override
    public String toString()
    {
        return ToString(this);
    }

    public boolean fromString(String str)
    {
        return FromString(str, this);
    }

    public static String ToString(Ingredient ref)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(ref.fQuantity);
        sb.append(RARE_SEP);
        sb.append(ref.sUnitOfMeasurement);
        sb.append(RARE_SEP);
        sb.append(ref.sIngredient);
        sb.append(RARE_SEP);
        return sb.toString();
    }

    public static boolean FromString(String str, Ingredient result)
    {
        // An empty unit leaves an empty middle piece that split keeps. An empty name falls away
        // with the trailing empties, so the string is rejected.
        String[] array = str.split(Pattern.quote(RARE_SEP));
        if (array.length != 3)
            return false;

        // Parsing into a holder first leaves result unchanged when the quantity fails to parse.
        Ingredient holder = new Ingredient(array[0], array[1], array[2]);
        result.fQuantity = holder.fQuantity;
        result.sIngredient = holder.sIngredient;
        result.sUnitOfMeasurement = holder.sUnitOfMeasurement;
        return true;
    }

    public static String AsStdUM(String sUOfM)
    {
        return sUOfM;
    }
}
