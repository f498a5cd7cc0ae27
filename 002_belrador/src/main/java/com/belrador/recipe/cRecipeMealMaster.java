package com.belrador.recipe;

import com.belrador.picketL.XStringReader;

import java.io.File;

public class cRecipeMealMaster implements iRecipeConverter
{
    public static final String sRecordStart = "\n---------- Recipe via Meal-Master ";
    
    /**
     * Scans the file with the Meal-Master event but always returns null; no recipes are produced.
     */
    @Override
    public ZRecipe[] convert(File f)
    {
        XStringReader.ReadAll(f, new cRecipeMealMasterEvent());
        return null;
    }
}
