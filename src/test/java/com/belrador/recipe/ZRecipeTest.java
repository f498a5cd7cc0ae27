/*
 * Saves and loads ZRecipe arrays in the legacy file form and parses ZRecipe archive text. It also
 * encodes a table-of-contents row with cTOCRecipe.
 */
package com.belrador.recipe;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZRecipeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ZRecipe recipe(String sTitle) {
        ZRecipe recipe = new ZRecipe();
        recipe.sBooks = "Family";
        recipe.sTitle = sTitle;
        recipe.sIngredients = "2 eggs";
        recipe.sInstructions = "Boil.";
        return recipe;
    }

    @Test
    public void legacyFileAndArchiveText() {
        File file = new File(tmp.getRoot(), "recipes.z");
        assertTrue(ZRecipe.SaveLegacy(file, new ZRecipe[] {recipe("Soup"), new ZRecipe(), recipe("Tea")}, false));
        ZRecipe[] back = ZRecipe.LoadLegacy(file);
        // The empty recipe in the middle does not come back, and the loaded fields end in \r\n.
        assertEquals(2, back.length);
        assertEquals("Soup\r\n", back[0].sTitle);
        assertEquals("Tea\r\n", back[1].sTitle);
        assertEquals("Boil.\r\n", back[1].sInstructions);
        assertTrue(new ZRecipe().isNull());

        ZRecipe z = ZRecipe.FromArchiveString("ZBooks: Family ZRecipe: <b>Pie</b> ZIngredients: flour\nbutter ZInstructions: Bake.");
        // Text between the markers keeps its spaces and loses its HTML tags, and \n in it becomes
        // <br>.
        assertEquals(" Pie ", z.sTitle);
        assertEquals(" flour<br>butter ", z.sIngredients);
        // Text with only the ZBooks marker gives a null recipe.
        assertTrue(ZRecipe.FromArchiveString("ZBooks: only").isNull());

        // The row links the title to the page's file name.
        assertEquals("<tr><td><h3><a href=\"pie.html\">Pie</a></h3></td></tr>", new cTOCRecipe().encodeItem(recipe("Pie"), new File(tmp.getRoot(), "pie.html")));
    }
}
