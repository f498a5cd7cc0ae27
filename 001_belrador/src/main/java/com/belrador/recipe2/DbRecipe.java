package com.belrador.recipe2;

import com.belrador.Text;

/**
 * A recipe record flattened to one tab-separated line for the data file; toString and fromString
 * must stay symmetric.
 */
public class DbRecipe {

    protected static final String RARE_SEP = "_~$^_";
    public String sAuthor;
    public String sTitle;
    public Ingredient aIngredients[];
    public String sInstructions;

    /**
     * Empty only when all three strings are empty and there are no ingredients; aIngredients must
     * not be null here.
     */
    public boolean isNull() {
        if (!Text.IsEmpty(this.sTitle)) {
            return false;
        }
        if (!Text.IsEmpty(this.sInstructions)) {
            return false;
        }
        if (!Text.IsEmpty(this.sAuthor)) {
            return false;
        }
        if (this.aIngredients.length != 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();

        str.append(this.sAuthor);
        str.append("\t");

        str.append(this.sTitle);
        str.append("\t");

        str.append(this.sInstructions);
        str.append("\t");

        // Each ingredient is serialized on its own, then joined with RARE_SEP so the list fits in
        // the fourth tab field.
        String array[] = new String[this.aIngredients.length];
        for(int ss = 0;ss < this.aIngredients.length; ss++) {
            array[ss] = this.aIngredients[ss].toString();
        }
        str.append(Text.ToString(array, DbRecipe.RARE_SEP));
        str.append("\t");

        return str.toString();
    }

    public boolean fromString(String sObj) {
        if(sObj == null)
            return false;
        String array[] = Text.FromString(sObj, "\t");
        // Exactly four fields are required: author, title, instructions, ingredient list.
        if(array.length != 4)
            return false;

        this.sAuthor = array[0];
        this.sTitle = array[1];
        this.sInstructions = array[2];

        String astring[] = Text.FromString(array[3], DbRecipe.RARE_SEP);
        this.aIngredients= new Ingredient[astring.length];
        for(int ss = 0;ss < astring.length;ss++) {
            this.aIngredients[ss] = new Ingredient();
            // Parsing stops at the first bad ingredient, leaving the remaining array slots null.
            if(!Ingredient.FromString(astring[ss], this.aIngredients[ss]))
                return false;
        }
        return true;
    }

    public boolean isDeleted() {
        return this.isNull();
    }
}
