/*
 * Runs one append, update, read and delete sequence against two iDatabase kinds: DbRecipeDatabase
 * on a flat file, and DbReferenceDatabase, which reaches recipes through a FileIndex. recipe
 * builds a fixed recipe with one ingredient parsed from a string. The flat test also covers saved
 * state, empty ingredient lists, a record that fails to parse and the string round trip. The
 * indexed test uses the shared default recipe database and is skipped if its data file already
 * exists.
 */
package com.belrador.recipe2;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DbRecipeDatabaseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static DbRecipe recipe(String sTitle) {
        DbRecipe recipe = new DbRecipe();
        recipe.sAuthor = "Ann";
        recipe.sTitle = sTitle;
        recipe.sInstructions = "Mix and bake.";
        Ingredient flour = new Ingredient();
        // The quantity, unit and name sit between ".^;_." markers; the quantity 2.5 is checked
        // again after a read.
        assertTrue(flour.fromString("2.5.^;_.cups.^;_.flour.^;_."));
        recipe.aIngredients = new Ingredient[] {flour};
        return recipe;
    }

    private void appendUpdateRead(iDatabase db) {
        RecipePointer first = db.append(recipe("Bread"));
        RecipePointer second = db.append(recipe("Cake"));
        assertEquals(2, db.nelem());
        assertTrue(db.update(first, recipe("Rye bread")));
        // A read by logical index 0 sees the title written by the update through the pointer.
        RecipePointer back = db.read(new IndexLogical(0));
        assertEquals("Rye bread", back.recipe.sTitle);
        // A delta of 0.0 demands the exact value, and 2.5 is exact in binary.
        assertEquals(2.5, back.recipe.aIngredients[0].fQuantity, 0.0);
        assertTrue(db.read(second));
        assertEquals("Cake", second.recipe.sTitle);
        // The count stays 2 after the delete, so nelem counts slots, not live recipes; reading the
        // deleted slot returns false.
        assertTrue(db.delete(second));
        assertFalse(db.read(new RecipePointer(new IndexLogical(1))));
        assertEquals(2, db.nelem());
    }

    @Test
    public void flatRecipeDatabase() {
        DbRecipeDatabase db = new DbRecipeDatabase(new File(tmp.getRoot(), "recipes.jdat"));
        appendUpdateRead(db);
        // A recipe with no ingredients reads back whole.
        DbRecipe plain = recipe("Tea");
        plain.aIngredients = new Ingredient[0];
        RecipePointer tea = db.append(plain);
        // Saved means the reference holds a position, for the pointer and its reference alike.
        assertTrue(tea.isSaved());
        assertTrue(tea.recipeRef.isSaved());
        assertFalse(new DbReference().isSaved());
        assertTrue(db.read(tea));
        assertEquals("Tea", tea.recipe.sTitle);
        assertEquals("Mix and bake.", tea.recipe.sInstructions);
        assertEquals(0, tea.recipe.aIngredients.length);
        // A record that fails to parse reads back as an empty recipe, not a half-filled one.
        DbRecipe salt = recipe("Salt");
        // A blank ingredient between two good ones makes the stored record fail to parse when it
        // is read.
        salt.aIngredients = new Ingredient[] {salt.aIngredients[0], new Ingredient(), salt.aIngredients[0]};
        db.append(salt);
        // Index 3 is the fourth record: the bread, Cake, Tea, then Salt.
        assertTrue(db.read(new IndexLogical(3)).recipe.isNull());
        assertTrue(db.destroy());

        DbRecipe recipe = recipe("Pie");
        DbRecipe copy = new DbRecipe();
        // A recipe parsed back from its own string writes the same string again.
        assertTrue(copy.fromString(recipe.toString()));
        assertEquals(recipe.toString(), copy.toString());
        assertTrue(new DbRecipe().isNull());
        // This shorter ingredient string does not parse.
        assertFalse(new Ingredient().fromString("2.^;_.cups"));
    }

    @Test
    public void indexedRecipeDatabase() {
        // The recipes live in RecipeCentral.jdat in the working folder; a real one is left alone.
        File fileData = new File("RecipeCentral.jdat");
        // assumeFalse skips the test, rather than failing it, when that file is already there.
        assumeFalse(fileData.exists());
        DbReferenceDatabase db = new DbReferenceDatabase(new FileIndex(new File(tmp.getRoot(), "refs")));
        try {
            // Slot 0 of the index names recipe 1, so an update must follow the slot.
            DbRecipeDatabase.GetDefault().append(recipe("Unindexed"));
            appendUpdateRead(db);
            // Position 0 of the default file still holds "Unindexed" after the update, so the
            // update went through the index slot.
            assertEquals("Unindexed", DbRecipeDatabase.GetDefault().read(new IndexLogical(0)).recipe.sTitle);
        } finally {
            // The index and the default data file are both removed even when an assertion fails,
            // so the skip check passes on the next run.
            db.destroy();
            DbRecipeDatabase.GetDefault().destroy();
        }
    }
}
