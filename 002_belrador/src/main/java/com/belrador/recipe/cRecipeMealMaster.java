package com.belrador.recipe;

import com.belrador.picketL.XStringReader;

import java.io.File;
import java.util.ArrayList;

public class cRecipeMealMaster implements iRecipeConverter
{
    public static final String sRecordStart = "\n---------- Recipe via Meal-Master ";
    
    /**
     * Splits the file into Meal-Master records and makes one recipe of each record that has a
     * title. Null when the file cannot be read.
     */
    @Override
    public ZRecipe[] convert(File f)
    {
        String[] aRecords = XStringReader.ReadAll(f, new cRecipeMealMasterEvent());
        if (aRecords == null)
            return null;
        ArrayList<ZRecipe> list = new ArrayList<>();
        for (String sRecord : aRecords)
        {
            ZRecipe recipe = Parse(sRecord);
            if (!recipe.sTitle.isEmpty())
                list.add(recipe);
        }
        return list.toArray(new ZRecipe[0]);
    }

    /**
     * The "Title:" and "Categories:" lines of the header block, then the ingredient lines up to
     * the first blank line, then the directions up to the closing "-----".
     */
    private static ZRecipe Parse(String sRecord)
    {
        ZRecipe recipe = new ZRecipe();
        StringBuilder sbIngredients = new StringBuilder();
        StringBuilder sbInstructions = new StringBuilder();
        // 0 before the header, 1 in the header, 2 before the ingredients, 3 ingredients, 4 directions
        int iPart = 0;
        for (String sLine : sRecord.split("\n"))
        {
            String str = sLine.trim();
            if (str.equals("-----"))
                break;
            switch (iPart)
            {
                case 0:
                    if (str.startsWith("Title:"))
                    {
                        recipe.sTitle = str.substring("Title:".length()).trim();
                        iPart = 1;
                    }
                    break;
                case 1:
                    if (str.startsWith("Categories:"))
                        recipe.sBooks = str.substring("Categories:".length()).trim();
                    else if (str.isEmpty())
                        iPart = 2;
                    break;
                case 2:
                    if (str.isEmpty())
                        break;
                    iPart = 3;
                    // the first ingredient line
                case 3:
                    if (str.isEmpty())
                        iPart = 4;
                    else
                        sbIngredients.append(str).append('\n');
                    break;
                default:
                    sbInstructions.append(str).append('\n');
            }
        }
        recipe.sIngredients = sbIngredients.toString().trim();
        recipe.sInstructions = sbInstructions.toString().trim();
        return recipe;
    }
}
