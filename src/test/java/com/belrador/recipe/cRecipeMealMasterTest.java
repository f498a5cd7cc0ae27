/*
 * Writes a two-recipe Meal-Master export with TextReaderWriter.Replace and converts it to ZRecipe
 * objects with cRecipeMealMaster. It checks titles, categories, ingredients and instructions.
 */
package com.belrador.recipe;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class cRecipeMealMasterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void twoRecipesFromAnExport() {
        File file = new File(tmp.getRoot(), "export.mmf");
        TextReaderWriter.Replace(file, new String[] {
            "---------- Recipe via Meal-Master (tm) v8.05", "",
            "      Title: Apple Pie", " Categories: Desserts, Pies", "      Yield: 8 servings", "",
            "      2 c  Flour", "      1 c  Butter", "",
            "  Mix the flour and butter.", "", "  Bake for an hour.", "", "-----", "",
            "---------- Recipe via Meal-Master (tm) v8.05", "",
            "      Title: Tea", " Categories: Drinks", "",
            "      1    Tea bag", "",
            "  Steep.", "", "-----", ""});
        ZRecipe[] recipes = new cRecipeMealMaster().convert(file);
        assertEquals(2, recipes.length);
        assertEquals("Apple Pie", recipes[0].sTitle);
        // The Categories line fills sBooks.
        assertEquals("Desserts, Pies", recipes[0].sBooks);
        // Ingredient lines lose their leading spaces and are joined by \n, with no trailing
        // newline.
        assertEquals("2 c  Flour\n1 c  Butter", recipes[0].sIngredients);
        // The blank line between instruction paragraphs is kept, while the "-----" line is not
        // part of the instructions.
        assertEquals("Mix the flour and butter.\n\nBake for an hour.", recipes[0].sInstructions);
        assertEquals("Tea", recipes[1].sTitle);
        assertEquals("Steep.", recipes[1].sInstructions);
        // A missing file gives null.
        assertNull(new cRecipeMealMaster().convert(new File(tmp.getRoot(), "none.mmf")));
    }
}
