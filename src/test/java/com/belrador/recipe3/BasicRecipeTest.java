/*
 * Checks that a BasicRecipe built from newline-separated text blocks starts empty, counts as
 * complete only once instructions are set, and renders searchable text.
 */
package com.belrador.recipe3;

import static org.junit.Assert.*;

import org.junit.Test;

public class BasicRecipeTest {

    @Test
    public void recipeFromTextBlocks() {
        BasicRecipe recipe = new BasicRecipe();
        assertTrue(recipe.isNull());
        recipe.setTitle("Pancakes");
        recipe.setCategories("breakfast\n quick \n");
        recipe.setIngredients("1 egg\n\n1 cup milk\n");
        assertFalse(recipe.isComplete());
        recipe.setInstructions("Whisk it all.\nRest.\n\nFry.");
        assertTrue(recipe.isComplete());
        // Categories are trimmed and joined with ", ", and the blank ingredient line is dropped,
        // yet the blank line inside the instructions survives.
        assertEquals("Pancakes\n\nbreakfast, quick\n\n1 egg\n1 cup milk\n\nWhisk it all.\nRest.\n\nFry.",
                recipe.toText(BasicRecipe.TextType.tt_Searchable));
    }
}
