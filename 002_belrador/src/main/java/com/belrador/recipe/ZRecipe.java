/*
 * Reads and writes recipes in a line-based text format in which each recipe is four marker lines
 * (books, title, ingredients, instructions), each followed by that section's text. It also parses
 * one recipe from an archive string that carries the same markers. SaveLegacy writes the sections
 * in the order of zNewlineModeMarkers, and LoadLegacy accepts the markers only in that same
 * repeating order. FromArchiveString splits on the markers instead, so all three methods depend on
 * that array.
 */
package com.belrador.recipe;

import com.belrador.Text;
import com.belrador.html.TextHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZRecipe extends RecipeCommon
{
    public static final String zBook = "ZBooks:";
    public static final String zTitle = "ZRecipe:";
    public static final String zIngredients = "ZIngredients:";
    public static final String zInstructions = "ZInstructions:";
    /**
     * SaveLegacy writes the sections in this array's order and LoadLegacy expects them in this
     * order, so reordering the array changes the file format.
     */
    public static final String[] zNewlineModeMarkers =
    {
        zBook, zTitle, zIngredients, zInstructions
    };

    /**
     * Returns true once every recipe has been written without an exception, skipping recipes whose
     * isNull() is true. On any exception the error is logged and the result is false.
     */
    public static boolean SaveLegacy(File f, ZRecipe[] recipes, boolean bAppend)
    {
        BufferedWriter wr = null;
        boolean br = false;
        if(!f.exists())
            bAppend = false;
        try
        {
            wr = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, bAppend)));
            for (int ss = 0; ss < recipes.length; ss++)
            {
                if(recipes[ss].isNull())
                    continue;
                wr.write(zNewlineModeMarkers[0]);
                wr.newLine();
                wr.write(recipes[ss].sBooks);
                wr.newLine();
                wr.write(zNewlineModeMarkers[1]);
                wr.newLine();
                wr.write(recipes[ss].sTitle);
                wr.newLine();
                wr.write(zNewlineModeMarkers[2]);
                wr.newLine();
                wr.write(recipes[ss].sIngredients);
                wr.newLine();
                wr.write(zNewlineModeMarkers[3]);
                wr.newLine();
                wr.write(recipes[ss].sInstructions);
                wr.newLine();
            }
            // This is set only after the whole loop, so a failed write anywhere leaves the result
            // false.
            br = true;
        } catch(Exception e)
        {
            Logger.getLogger(ZRecipe.class.getName()).log(Level.SEVERE, null, e);
        } finally
        {
            // The writer is closed in finally so the file is released even after a failed write. A
            // failure while closing is only logged.
            try
            {
                if(wr != null)
                    wr.close();
            } catch (IOException ex)
            {
                Logger.getLogger(ZRecipe.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return br;
    }

    /**
     * Returns the recipes read, or null when the file cannot be opened or reading throws. A file
     * with no book marker gives an empty array. Each text line is appended, with "\r\n", to the
     * current section's field.
     */
    public static ZRecipe[] LoadLegacy(File f)
    {
        // The reader is closed on every path.
        try (BufferedReader il = new BufferedReader(new InputStreamReader(new FileInputStream(f))))
        {
            ArrayList ary = new ArrayList();
            ZRecipe result = new ZRecipe();
            String sLine = null;
            String sNextTag = null;
            // A value of 0 means no book marker has been seen yet, so lines are ignored. Values 1
            // to 4 select books, title, ingredients or instructions. sNextTag is the only marker
            // recognized next.
            int isParseWhat = 0;
            sNextTag = zNewlineModeMarkers[0];
            sLine = "";
            while (sLine != null)
            {
                sLine = il.readLine();
                if(sLine == null)
                    continue;
                // A marker matches as a substring, so any line containing the expected marker
                // counts as that marker. A marker that arrives out of order is kept as ordinary
                // text.
                if(sLine.indexOf(sNextTag) != -1)
                {
                    isParseWhat++;
                    // Example: after the instructions marker the state is 4, and the next book
                    // marker makes it 5. That wraps the state to 1 and stores the finished recipe.
                    if(isParseWhat > zNewlineModeMarkers.length)
                    {
                        // the book marker of the next recipe has just been read
                        isParseWhat = 1;
                        ary.add(result);
                        result = new ZRecipe();
                    }
                    // States are 1-based over a 0-based array, so index isParseWhat names the next
                    // marker. After state 4 that index would run past the end, so the book marker
                    // is expected again.
                    if(isParseWhat == zNewlineModeMarkers.length)
                        sNextTag = zNewlineModeMarkers[0];
                    else
                        sNextTag = zNewlineModeMarkers[isParseWhat];
                    continue;
                }
                else
                {
                    switch (isParseWhat)
                    {
                        case 1 :
                            result.sBooks += sLine + "\r\n";
                            break;
                        case 2 :
                            result.sTitle += sLine + "\r\n";
                            break;
                        case 3 :
                            result.sIngredients += sLine + "\r\n";
                            break;
                        case 4 :
                            result.sInstructions += sLine + "\r\n";
                            break;
                    }
                }
            }
            // No further book marker arrives to store the last recipe, so it is added here.
            if(isParseWhat != 0)
            {
                ary.add(result);
                result = new ZRecipe();
            }
            ZRecipe[] aresult = new ZRecipe[ary.size()];
            return (ZRecipe[]) ary.toArray(aresult);
        } catch (Exception e) {}
        //
        return null;
    }

    /**
     * Replaces all four markers with one separator, strips HTML tags and splits on the separator.
     * The first four non-blank pieces fill books, title, ingredients and instructions in that
     * order, each passed through TextHelper.ToHtml. Fewer or more than four non-blank pieces give
     * an empty recipe rather than a partial one.
     */
    public static ZRecipe FromArchiveString(String s)
    {
        ZRecipe zResult = new ZRecipe();
        String sToken = "12Swdr#dpg%5";
        String str = s.replace(zBook, sToken);
        str = str.replace(zTitle, sToken);
        str = str.replace(zIngredients, sToken);
        str = str.replace(zInstructions, sToken);
        //
        // - first string is rubbish.
        // - Then breaks --> BOOK, TITLE, INGREDIENTS, INSTRUCTIONS
        //
        str = Text.RemoveHtmlTags(str);
        String[] sArray = str.split(sToken);
        // Counts the non-blank pieces taken so far and selects the field for the next one.
        int iss = 0;
        for (int ss = 0; ss < sArray.length; ss++)
        {
            if(!Text.IsWhite(sArray[ss]))
            {
                switch(iss)
                {
                    case 0: zResult.sBooks = TextHelper.ToHtml(sArray[ss]); iss++; break;
                    case 1: zResult.sTitle = TextHelper.ToHtml(sArray[ss]); iss++; break;
                    case 2: zResult.sIngredients = TextHelper.ToHtml(sArray[ss]); iss++; break;
                    case 3:
                        zResult.sInstructions = TextHelper.ToHtml(sArray[ss]);
                        iss++;
                        break;
                    default:
                        return new ZRecipe(); // a null recipe, not a null pointer.
                }
            }
        }
        if(iss != 4)
            return new ZRecipe();
        //
        return zResult;
    }
}
