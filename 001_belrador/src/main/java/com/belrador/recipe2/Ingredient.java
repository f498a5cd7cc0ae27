package com.belrador.recipe2;

import com.belrador.Text;

import java.util.regex.Pattern;

/**
 *
 * an [Ingredient] consists of more than just its name: a quantity, a
 * unit-of-measurement, and the ingredient itself.
 */
public class Ingredient {

    public static final String RARE_SEP = ".^;_.";
    public double fQuantity = 0;
    public String sUnitOfMeasurement = "";
    public String sIngredient = "";

    public Ingredient() {
    }
    
    private Ingredient(String sQuantity, String sUnit, String sIngred){
        // Throws NumberFormatException when the quantity text is not a number.
        this.fQuantity = Double.parseDouble(sQuantity);
        this.sUnitOfMeasurement = sUnit;
        this.sIngredient = sIngred;
    }
    
    public boolean isNull(){
        if(Text.IsEmpty(this.sIngredient))
            return true;
        return false;
    }

    @Override
    public String toString() {
        return Ingredient.ToString(this);
    }

    public boolean fromString(String str) {
        return Ingredient.FromString(str, this);
    }

    /**
     * Writes quantity, unit, name, each followed by RARE_SEP, e.g. 2.0, cup, flour gives
     * "2.0.^;_.cup.^;_.flour.^;_.".
     */
    public static String ToString(Ingredient ref) {
        StringBuilder sb = new StringBuilder();
        sb.append(ref.fQuantity);
        sb.append(Ingredient.RARE_SEP);
        sb.append(ref.sUnitOfMeasurement);
        sb.append(Ingredient.RARE_SEP);
        sb.append(ref.sIngredient);
        sb.append(Ingredient.RARE_SEP);
        return sb.toString();
    }

    public static boolean FromString(String str, Ingredient result) {
        // The separator is quoted because it holds regex metacharacters; split drops the trailing
        // empty field, leaving three parts.
        String array[] = str.split(Pattern.quote(Ingredient.RARE_SEP));
        // An empty unit or name in the middle still counts, but an empty name at the end is
        // dropped and the count falls below three.
        if(array.length != 3)
            return false;
        // Parsing into a holder first leaves result unchanged if the quantity throws.
        Ingredient holder = new Ingredient(array[0], array[1], array[2]);
        result.fQuantity = holder.fQuantity;
        result.sIngredient = holder.sIngredient;
        result.sUnitOfMeasurement = holder.sUnitOfMeasurement;
        return true;
    }
    
    public static String AsStdUM(String sUOfM){
        return sUOfM;
    }
}
